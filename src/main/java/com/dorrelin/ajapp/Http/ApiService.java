/*
 * Declares, as a Retrofit service interface, the HTTP endpoints a handheld scanning client calls
 * for login, collection, bagging, vehicle loading and unloading, stock and warehouse scans,
 * dispatch and signing, returns, lockers, messages and logs. A Retrofit instance configured
 * elsewhere builds the implementation, and each method maps its arguments to path segments, query
 * parameters, headers or a request body. That body is serialized by whatever converter the
 * instance registers. Many groups follow the same shape: a scan call, a delete call keyed by a
 * scanId, and a submit or upload call that posts a VO or a list. Every response except the raw
 * download is typed as ApiResponse with an Object payload, so each caller decides how to read the
 * returned data.
 */
package com.dorrelin.ajapp.Http;

import com.dorrelin.ajapp.Bean.ApartUploadQuickData;
import com.dorrelin.ajapp.Bean.BagQueryData;
import com.dorrelin.ajapp.Bean.ChangPassBean;
import com.dorrelin.ajapp.Bean.CusNameBean;
import com.dorrelin.ajapp.Bean.DirectScanData;
import com.dorrelin.ajapp.Bean.ProblemData;
import com.dorrelin.ajapp.Bean.QueryCollectBean;
import com.dorrelin.ajapp.Bean.QueryOrderBean;
import com.dorrelin.ajapp.Bean.ScanCoverBagVO;
import com.dorrelin.ajapp.Bean.ServerQueryBagPkgBean;
import com.dorrelin.ajapp.Bean.ServerUserBean;
import com.dorrelin.ajapp.Bean.SignPushData;
import com.dorrelin.ajapp.Bean.SmallCoverBagData;
import com.dorrelin.ajapp.Bean.UploadCollectData;
import com.dorrelin.ajapp.Bean.UploadCoverData;
import com.dorrelin.ajapp.Bean.UploadFileData;
import com.dorrelin.ajapp.Bean.UploadQuickData;
import com.dorrelin.ajapp.Bean.UploadScanBean;
import com.dorrelin.ajapp.Bean.UserBean;
import com.dorrelin.ajapp.Bean.WareHouseSignData;
import com.dorrelin.ajapp.Locker.DeliveryScanData;
import com.dorrelin.ajapp.Locker.OpenLockerData;
import com.dorrelin.ajapp.Locker.SendOpenLockerData;
import com.dorrelin.ajapp.data.AddressSortVO;
import com.dorrelin.ajapp.data.CheckVehicleData;
import com.dorrelin.ajapp.data.CheckWayBillData;
import com.dorrelin.ajapp.data.DeleteSiteDeliveryScanData;
import com.dorrelin.ajapp.data.LargeLoadingUploadData;
import com.dorrelin.ajapp.data.LoadCarUploadData;
import com.dorrelin.ajapp.data.OnlineUploadDispatchData;
import com.dorrelin.ajapp.data.QueryTaskSenderData;
import com.dorrelin.ajapp.data.ScanShipmentVO;
import com.dorrelin.ajapp.data.SignScanVo;
import com.dorrelin.ajapp.data.SiteDeliveryScanData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.StockSignData;
import com.dorrelin.ajapp.data.UnLoadUploadCarBag;
import com.dorrelin.ajapp.data.UnLoadUploadSignData;
import com.dorrelin.ajapp.data.UnsealUploadData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.data.UploadWeighingVO;
import com.dorrelin.ajapp.data.WareScanUploadData;
import com.dorrelin.ajapp.data.WareScanVo;
import com.dorrelin.ajapp.data.WarehousingUploadVO;
import com.dorrelin.ajapp.vo.ArriveGoodsUploadVo;
import com.dorrelin.ajapp.vo.BigPackageDeliveryUploadVo;
import com.dorrelin.ajapp.vo.CarActionUploadVo;
import com.dorrelin.ajapp.vo.CargoScanCarTagNumberVO;
import com.dorrelin.ajapp.vo.CargoScanWaybillNumberVO;
import com.dorrelin.ajapp.vo.CheckCollectSubmitVo;
import com.dorrelin.ajapp.vo.CheckDispatchTaskVO;
import com.dorrelin.ajapp.vo.CheckPickCodeVo;
import com.dorrelin.ajapp.vo.CheckVehicleLoadedBagNumberVO;
import com.dorrelin.ajapp.vo.CollectNumberCreatorVO;
import com.dorrelin.ajapp.vo.ComplaintReadMessageVO;
import com.dorrelin.ajapp.vo.CreateMasterNewScanVo;
import com.dorrelin.ajapp.vo.CreateMasterScanVo;
import com.dorrelin.ajapp.vo.DeleteScanRecordVo;
import com.dorrelin.ajapp.vo.DeleteSignOrderScanVo;
import com.dorrelin.ajapp.vo.DeliveryFailedScanVo;
import com.dorrelin.ajapp.vo.DispatchForceSignSubmitVO;
import com.dorrelin.ajapp.vo.ExpressReturnNewScanVo;
import com.dorrelin.ajapp.vo.ExpressReturnScanVo;
import com.dorrelin.ajapp.vo.ExpressReturnUploadVo;
import com.dorrelin.ajapp.vo.ForceSignSubmitVO;
import com.dorrelin.ajapp.vo.GetComplaintWorkOrderByRiderIdVO;
import com.dorrelin.ajapp.vo.GetComplaintWorkOrderVO;
import com.dorrelin.ajapp.vo.GetMessageRiderVO;
import com.dorrelin.ajapp.vo.GetSignedRecordsVO;
import com.dorrelin.ajapp.vo.GetUserMessageVO;
import com.dorrelin.ajapp.vo.GirdNumVo;
import com.dorrelin.ajapp.vo.InspectSubmitVO;
import com.dorrelin.ajapp.vo.LocationUploadVO;
import com.dorrelin.ajapp.vo.LogVo;
import com.dorrelin.ajapp.vo.MultipleSubmitVO;
import com.dorrelin.ajapp.vo.NonForecastScanUploadData;
import com.dorrelin.ajapp.vo.NonForecastScanVo;
import com.dorrelin.ajapp.vo.OfflineDispatchSignUploadVo;
import com.dorrelin.ajapp.vo.ProblemCheckVo;
import com.dorrelin.ajapp.vo.ProblemTypesNewVO;
import com.dorrelin.ajapp.vo.QueryAddressVo;
import com.dorrelin.ajapp.vo.QueryBagCountAndSiteByBagNumberVO;
import com.dorrelin.ajapp.vo.QueryOtherWayBillVo;
import com.dorrelin.ajapp.vo.QueryProviderSystemVo;
import com.dorrelin.ajapp.vo.QueryUnloadSignInfoVO;
import com.dorrelin.ajapp.vo.ReShipmentUploadVo;
import com.dorrelin.ajapp.vo.RegisterSubmitVO;
import com.dorrelin.ajapp.vo.RequestSumVO;
import com.dorrelin.ajapp.vo.ReturnWareUploadVo;
import com.dorrelin.ajapp.vo.ReverseSignSubmitVo;
import com.dorrelin.ajapp.vo.ScanIdVO;
import com.dorrelin.ajapp.vo.ScanWaybillNumberVO;
import com.dorrelin.ajapp.vo.SealVehicleScanVO;
import com.dorrelin.ajapp.vo.SealVehicleUploadVO;
import com.dorrelin.ajapp.vo.SendGoodsUploadVo;
import com.dorrelin.ajapp.vo.SendMessageRiderProviderVO;
import com.dorrelin.ajapp.vo.ServerOfflineDispatchSignUploadVo;
import com.dorrelin.ajapp.vo.StockScanUploadVo;
import com.dorrelin.ajapp.vo.SubPackageScanVo;
import com.dorrelin.ajapp.vo.SubPackageWeightVo;
import com.dorrelin.ajapp.vo.SubmitDetainedResultVO;
import com.dorrelin.ajapp.vo.SuppilerSiteScanVo;
import com.dorrelin.ajapp.vo.TaskAllocationToPDAVo;
import com.dorrelin.ajapp.vo.TaskSignSubmitVO;
import com.dorrelin.ajapp.vo.TransitWareUploadVo;
import com.dorrelin.ajapp.vo.UnloadedVehicleVo;
import com.dorrelin.ajapp.vo.UnsealCarScanVo;
import com.dorrelin.ajapp.vo.UpLoadDistributionVo;
import com.dorrelin.ajapp.vo.UploadBagSealingVo;
import com.dorrelin.ajapp.vo.UploadCreareMasterScanVo;
import com.dorrelin.ajapp.vo.UploadDispatchOutStoreVo;
import com.dorrelin.ajapp.vo.UploadDispatchSignSubmitVo;
import com.dorrelin.ajapp.vo.UploadManualCollectBagVo;
import com.dorrelin.ajapp.vo.WareScanNoBagVo;
import com.dorrelin.ajapp.vo.WayBillNumberVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every method returns a Call that sends nothing until the caller runs execute or enqueue. A Call
 * can run only once, so a retry needs clone. Several methods share the same path and body and so
 * build identical requests; this matters when changing one route, because its twin must change as
 * well.
 */
public interface ApiService {
    //登录
    @POST("api/express/v1/collectDriver/driver/login")
    Call<ApiResponse<Object>> login(@Body UserBean userBean);
    //重置密码
    @POST("api/express/v1/collectDriver/pdaResetPassword")
    Call<ApiResponse<Object>> pdaResetPassword(@Body ChangPassBean changPassBean);
    //查询扫描记录列表
    @POST("api/express/v1/collectList/list")
    Call<ApiResponse<Object>> getOrderList(@Body QueryOrderBean queryOrderBean);
    //删除扫描记录(揽件)
    @DELETE("api/express/v1/collectOrderScan/scanInfo/deletedScan/{number}")
    Call<ApiResponse<Object>> deletedScan(@Path("number") String orderNumber);
    /**
     * Posts a QueryCollectBean to the queryCollectList route. getOrderList posts a different bean
     * type to the plain list route of the same resource, so the two lookups cannot share a request
     * object.
     */
    @POST("api/express/v1/collectList/queryCollectList")
    Call<ApiResponse<Object>> getOrderByNumber(@Body QueryCollectBean collectBean);
    //获取客户名称
    @POST("api/express/v1/customer/collectQueryCustomer")
    Call<ApiResponse<Object>> collectQueryCustomer(@Body CusNameBean cusNameBean);
    //获取orderNo
    @POST("collection/collectNumber/creator")
    Call<ApiResponse<Object>> collectNumberCreator(@Body CollectNumberCreatorVO collectNumberCreatorVO);
    //检查小件袋子
    @GET("api/express/v1/bag/checkBagNumberUsable")
    Call<ApiResponse<Object>> checkBagNumberUsable(@Query("bagNumber") String bagNumber,
                                                   @Query("operationType") String operationType,
                                                   @Query("pdaCode") String pdaCode);
    /**
     * This path has no leading slash, so it is appended to the base URL's path. directScanPda
     * below starts with a slash and resolves from the host root instead. DirectScanData is also
     * the body of directScan and individualScan, which each go to a different route.
     */
    @POST("api/v2/collection/collection/directScanSealer")
    Call<ApiResponse<Object>> smallSellerDirectScan(@Body DirectScanData directScanData);
    //单票封袋
    @POST("api/v2/collection/collection/individualSealBag")
    Call<ApiResponse<Object>> individualSealBag(@Body UploadCoverData data);
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * prefix carried by the base URL. Routes written without the slash keep that prefix.
     */
    @POST("/api/v2/collection/collection/directScanPda")
    Call<ApiResponse<Object>> directScanPda(@Body ScanCoverBagVO scanCoverBagVO);
    //批量上传封袋
    @POST("api/v2/collection/collection/pdaSealBagSubmit")
    Call<ApiResponse<Object>> pdaSealBagSubmit(@Body SmallCoverBagData collectBagData);

    /**
     * All three arguments go into the query string. Retrofit leaves out any argument that is null,
     * so the server sees only the parameters that were actually given.
     */
    @GET("api/v2/collection/collection/popUpBoxToSelect")
    Call<ApiResponse<Object>> popUpBoxToSelect(@Query("windowType") String windowType,
                                               @Query("yesOrNo") String yesOrNo,
                                               @Query("scanId") String scanId);
    /**
     * Shares this GET path and its single scanId query with reverseSignDelete and
     * deleteReverseScanRecord. The three methods therefore build identical requests.
     */
    @GET("order/logistics/order/deliver/return/deleteScanRecord")
    Call<ApiResponse<Object>> delNewExpressReturnScan(@Query("scanId") String scanId);

    /**
     * The id replaces the {id} segment and is URL-encoded. A null id is not sent as an empty
     * segment; Retrofit throws when it builds the request.
     */
    @GET("admin/collectTagNumberDetail/getLatestVehicleLoad/{id}")
    Call<ApiResponse<Object>> getLatestVehicleLoad(@Path("id") String id);
    @GET("admin/collectTagNumberDetail/loadedVehicle/data")
    Call<ApiResponse<Object>> getLoadedVehicle(@Query("vehicleId") String id);
    /**
     * The loading check posts a VO body. Its unloading counterpart,
     * checkVehicleUnloadedBagNumberNew, sends bagNumber and vehicleId as GET query parameters to a
     * root-relative checkUnloadInfo route.
     */
    @POST("collection/scan/checkLoadInfo")
    Call<ApiResponse<Object>> checkVehicleLoadedBagNumber(@Body CheckVehicleLoadedBagNumberVO vo);
    /**
     * Removal is done with a GET, so the bag and the vehicle are identified only by query
     * parameters. If vehicleId is null it is omitted and only bagNumber reaches the server.
     */
    @GET("admin/bag/deletedVehicleLoadedBagNumber")
    Call<ApiResponse<Object>> deletedVehicleLoadedBagNumber(@Query("bagNumber") String bagNumber,
                                                            @Query("vehicleId") String vehicleId);
    //下一站
    @GET("admin/site/queryPage")
    Call<ApiResponse<Object>> getLoadCarNextStation(@Query("name") String name, @Query("load") Boolean type);

    /**
     * The same ProblemData type is also posted by serverProblemRegistration to the dispatch
     * problem-item route. A change to that class therefore alters both registrations.
     */
    @POST("collection/problemPdaRegistration")
    Call<ApiResponse<Object>> problemPdaRegistration(@Body ProblemData data);

    /**
     * carTag and vehicleId travel as query parameters, and Retrofit drops a null one from the URL
     * rather than sending an empty value.
     */
    @GET("api/v2/collection/collection/checkUnloadedVehicleScan")
    Call<ApiResponse<Object>> checkUnloadedVehicleScan(@Query("carTag") String carTag,
                                                       @Query("vehicleId") String vehicleId);
    //卸车开始
    @POST("api/v2/collection/collection/CheckUnloadedVehicle")
    Call<ApiResponse<Object>> CheckUnloadedVehicle(@Body CheckVehicleData data);

    //卸车开始
    @POST("api/v2/collection/collection/CheckUnloadedVehiclePicture")
    Call<ApiResponse<Object>> CheckUnloadedVehicleNew(@Body CheckVehicleData data);
    //仓库扫描
    @POST("api/v2/collection/collection/box/collectScan")
    Call<ApiResponse<Object>> wareToWareScan(@Body WareScanVo vo);

    /**
     * Mirrors deletedVehicleLoadedBagNumber, with the same bagNumber and vehicleId query names.
     * This route sits under the express bag path instead of the admin bag path.
     */
    @GET("api/express/v1/bag/deletedVehicleUnloadedBagNumber")
    Call<ApiResponse<Object>> deletedVehicleUnloadedBagNumber(@Query("bagNumber") String bagNumber,
                                                              @Query("vehicleId") String vehicleId);

    @POST("api/v2/collection/collection/finish")
    Call<ApiResponse<Object>> uploadCollect(@Body UploadCollectData data);

    /**
     * Only userId is sent. If it is null, Retrofit omits it and the request carries no query
     * string at all.
     */
    @GET("admin/unForecastOrder/scan")
    Call<ApiResponse<Object>> getNonForecastScanData(@Query("userId") String userId);

    /**
     * The Java parameter is named bagNumber, but it is sent as customerNumber. signMessage below
     * sends the same query name to the api/v2 stock route instead of this collection route.
     */
    @GET("collection/stock/query/signMessage")
    Call<ApiResponse<Object>> getStockSignInfo(@Query("customerNumber") String bagNumber);
    //删除入场扫描
    @GET("collection/stock/deleted/stockScan")
    Call<ApiResponse<Object>> deleteStockScanRecord(@Query("scanId") String scanId);
    //上传入场件
    @POST("api/v2/stock/collect/order")
    Call<ApiResponse<Object>> uploadStockOrder(@Body List<StockScanData.UploadStockScanData>  listData);
    @GET("api/v2/stock/query/signMessage")
    Call<ApiResponse<Object>> signMessage(@Query("customerNumber") String customerNumber);
    /**
     * The whole list is serialized as a single request body. This interface does not skip an empty
     * list or split a large one.
     */
    @POST("collection/stock/sign/order")
    Call<ApiResponse<Object>> uploadStockSignOrder(@Body List<StockSignData.UploadStockSignData>  listData);

    //Multiple scan START--------------------------
    @POST("api/v2/order/logistics/order/multiple/sign/scan")
    Call<ApiResponse<Object>> multipleScan(@Body ScanWaybillNumberVO map);

    /**
     * Deletes a multiple-sign scan by posting a ScanIdVO body. Most deletes in this interface are
     * GETs that carry scanId in the query string instead.
     */
    @POST("api/v2/order/logistics/order/multiple/sign/delete")
    Call<ApiResponse<Object>> multipleDelete(@Body ScanIdVO scanId);
    /**
     * Submits the multiple-sign batch. The scan and delete calls above work on the same
     * multiple/sign resource.
     */
    @POST("api/v2/order/logistics/order/multiple/sign/submit")
    Call<ApiResponse<Object>> multipleSubmit(@Body MultipleSubmitVO map);
    //Multiple scan END--------------------------

    //获取服务器时间
    @GET("api/express/v1/app/manage/getServerTime")
    Call<ApiResponse<Object>> getServerTime();
    /**
     * Posts to the paged transit bag route. createMasterNewScan posts its own VO type to the
     * checkBagNumber route of the same resource.
     */
    @POST("api/express/v1/transitBagNumber/page")
    Call<ApiResponse<Object>> createMasterScan(@Body CreateMasterScanVo vo);
    //扫描
    @POST("api/express/v1/transitBagNumber/checkBagNumber")
    Call<ApiResponse<Object>> createMasterNewScan(@Body CreateMasterNewScanVo vo);

    /**
     * Posts BagQueryData to the admin bag count route. queryBagCountAndSiteByBagNumber posts a
     * list of VOs to a neighbouring route that returns counts together with sites.
     */
    @POST("admin/bag/queryCountByBagNumber")
    Call<ApiResponse<Object>> queryCountByBagNumber(@Body BagQueryData data);

    @GET("api/wms/console/v1/storage/pda/checkVerifyCode")
    Call<ApiResponse<Object>> checkVerifyCode();

    /**
     * Sends six query parameters. The two-argument overload on the same path sends only
     * scanWaybillNumber and operationType, and Java chooses between them by argument count.
     * Because Retrofit omits null query values, calling this overload with the last four arguments
     * null produces the same request as the shorter one.
     */
    @GET("api/wms/console/v1/storage/pda/signSumitScan")
    Call<ApiResponse<Object>> signSubmitScan(@Query("scanWaybillNumber")String waybillNumber,
                                             @Query("operationType")String operationType,
                                             @Query("lat")String lat,
                                             @Query("lng")String lng,
                                             @Query("prevWaybillNumber")String prevWaybill,
                                             @Query("signScanNode")String signScanNode);

    /**
     * The taskId is the only query parameter. It is omitted when null.
     */
    @GET("api/wms/console/v1/dispatch/queryWaybillInfoNew")
    Call<ApiResponse<Object>> queryWaybillInfo(@Query("taskId") String taskId);

    /**
     * QueryAddressVo is also posted by addressInfo and addressInfoV2 to the address service, so
     * changing that class changes three different requests.
     */
    @POST("api/wms/console/v1/dispatch/queryAddressInfo")
    Call<ApiResponse<Object>> queryAddressInfo(@Body QueryAddressVo listOpenPaperData);
    //关联其它件接口
    @POST("api/wms/console/v1/dispatch/queryOtherWaybillInfo")
    Call<ApiResponse<Object>> queryOtherWaybillInfo(@Body QueryOtherWayBillVo listOpenPaperData);

    /**
     * The body is a free-form map, so keys and value types are not checked at compile time. The
     * server receives whatever the configured converter makes of the values.
     */
    @POST("api/wms/console/v1/storage/pda/signImageUpload")
    Call<ApiResponse<Object>> signImageUpload(@Body Map<String,Object> data);

    /**
     * Overloads the signSubmit that takes an UploadDispatchSignSubmitVo. Both post to this same
     * path, and the compiler picks one by the static type of the argument.
     */
    @POST("api/wms/console/v1/storage/pda/signSumitNew")
    Call<ApiResponse<Object>> signSubmit(@Body TaskSignSubmitVO listOpenPaperData);

    /**
     * Posts UploadDispatchSignSubmitVo, the same body type that signSubmit's overload and
     * deliveryFailedUpload send to their own routes.
     */
    @POST("api/wms/console/v1/storage/signSubmitPre")
    Call<ApiResponse<Object>> preSignSubmit(@Body UploadDispatchSignSubmitVo listOpenPaperData);

    /**
     * A second server-time route, this one on the admin service. getServerTime reads from the
     * express app manage path instead.
     */
    @GET("admin/app/manage/getFormatServerTime")
    Call<ApiResponse<Object>> getFormatServerTime();

    @GET("manage/api/express/v1/dict/queryTestPdaIp")
    Call<ApiResponse<Object>> queryPdaIp();
    @GET
    Call<ResponseBody> download(@Url String url);
    /**
     * Posts a ProblemTypesNewVO. serverGetProblemType and getAllProblemType fetch problem types
     * with query parameters on admin routes instead.
     */
    @POST("api/wms/console/v1/dict/problemTypesNew")
    Call<ApiResponse<Object>> problemTypesNew(@Body ProblemTypesNewVO problemTypesNewVO);
    //录入上传异常件
    @POST("api/wms/console/v1/dispatch/problemItem/upload")
    Call<ApiResponse<Object>> serverProblemRegistration(@Body ProblemData problemData);
    //扫描
    @POST("api/wms/console/v1/dispatch/problemItem/scan")
    Call<ApiResponse<Object>> serverProblemCheck(@Body ProblemCheckVo problemCheckVo);

    /**
     * Both filters are query parameters. getAllProblemType sends the same numberType name,
     * together with problemItemType, to a different admin route.
     */
    @GET("admin/problemType/optionSelect")
    Call<ApiResponse<Object>> serverGetProblemType(@Query("type") String type,
                                                   @Query("numberType") String numberType);
    /**
     * Provider account login, taking ServerUserBean. login and pdaLogin each post a UserBean to
     * their own routes.
     */
    @POST("api/express/provider/v1/account/pda/login")
    Call<ApiResponse<Object>> serverLogin(@Body ServerUserBean bean);

    /**
     * Takes no arguments. getAllSite reads a similarly named queryAll route under the express
     * service instead of the storage service.
     */
    @GET("api/wms/console/v1/storage/site/queryAll")
    Call<ApiResponse<Object>> serverGetAllSite();

    //仓到站 --扫描接单号
    @POST("api/wms/console/v1/storage/dispatch/warehousingScan")
    Call<ApiResponse<Object>> serverWareScan(@Body SuppilerSiteScanVo vo);

    //仓到站 --上传仓到站
    @POST("api/wms/console/v1/storage/dispatch/warehousingUpload")
    Call<ApiResponse<Object>> serverWareUpload(@Body WarehousingUploadVO vo);

    //封车
    @POST("api/wms/console/v1/dispatch/sealVehicle/scan")
    Call<ApiResponse<Object>> serviceSealVehicleScan(@Body SealVehicleScanVO vo);

    /**
     * Same path and body type as sealVehicleUpload. serviceSealVehicleScan likewise matches
     * sealVehicleScan, so either name produces an identical request.
     */
    @POST("api/wms/console/v1/dispatch/sealVehicle/upload")
    Call<ApiResponse<Object>> serviceSealVehicleUpload(@Body SealVehicleUploadVO vo);

    /**
     * Offline sign submit for the storage service. pdaOfflineSignerSubmit posts a different VO
     * type to the order client route.
     */
    @POST("api/wms/console/v1/storage/offline/signSubmit")
    Call<ApiResponse<Object>> serverOfflineSignSubmit(@Body ServerOfflineDispatchSignUploadVo data);

    /**
     * ExpressReturnUploadVo is posted by four methods to four routes: this one,
     * submitReverseDelivery, expressReturnNewUpload and expressReturnUpload.
     */
    @POST("api/wms/console/v1/storage/pda/returnParcel")
    Call<ApiResponse<Object>> serverExpressReturnUpload(@Body ExpressReturnUploadVo data);

    /**
     * ExpressReturnNewScanVo is the body for three scan routes: this one, reverseScan and
     * expressNewReturnScan.
     */
    @POST("api/wms/console/v1/storage/pda/scanReturn")
    Call<ApiResponse<Object>> serverExpressReturnScan(@Body ExpressReturnNewScanVo data);

    /**
     * One of three methods on this exact GET path with a scanId query.
     * delReturnTransitWarehouseScan and deleteTaskScanRecordById send the same request.
     */
    @GET("api/wms/console/v1/storage/pda/return/deleteFinalScanRecordById")
    Call<ApiResponse<Object>> serverDeleteFinalScanRecordById(@Query("scanId") String scanId);

    /**
     * Same path as dispatchForceSignSubmit. The two differ only in the body object the converter
     * serializes, ForceSignSubmitVO here and DispatchForceSignSubmitVO there.
     */
    @POST("api/wms/console/v1/storage/pda/forceSignSubmitNew")
    Call<ApiResponse<Object>> forceSignSubmit(@Body ForceSignSubmitVO data);
    //司机修改密码
    @POST("user/pm/account/pda/changePassword")
    Call<ApiResponse<Object>> serverChangePassword(@Body ChangPassBean bean);

    /**
     * Posts QueryTaskSenderData to the account page query route of the user service.
     */
    @POST("user/pm/account/pageQuery")
    Call<ApiResponse<Object>> getTaskSender(@Body QueryTaskSenderData data);
    //删除其中一条扫描
    @POST("collection/collect/deletedBagNumber")
    Call<ApiResponse<Object>> deleteSignOrderBag(@Body DeleteSignOrderScanVo data);
    /**
     * The waybill goes in the query string here. transitWarehouseSendScan below puts it into the
     * path, where it is URL-encoded and must not be null.
     */
    @GET("api/wms/console/v1/storage/pda/return/transitWarehouseScan")
    Call<ApiResponse<Object>> returnTransitWarehouseScan(@Query("waybillNumber")String number);
    /**
     * The {waybillNumber} segment is filled from the argument. A value containing a slash is
     * encoded rather than splitting the path.
     */
    @GET("order/logistics/order/return/transitWarehouseSendScan/{waybillNumber}")
    Call<ApiResponse<Object>> transitWarehouseSendScan(@Path("waybillNumber")String number);
    //删除最近扫描记录
    @GET("api/wms/console/v1/storage/pda/return/deleteFinalScanRecordById")
    Call<ApiResponse<Object>> delReturnTransitWarehouseScan(@Query("scanId") String scanId);
    //司机入仓
    @GET("api/v2/order/logistics/order/return/transitWarehouseSignScan")
    Call<ApiResponse<Object>> transitWarehouseSignScan(@Query("waybillNumber")String number);

    //司机入仓
    @POST("api/wms/console/v1/storage/pda/return/transitWarehouseUpload")
    Call<ApiResponse<Object>> transitWarehouseUpload(@Body TransitWareUploadVo vo);

    @GET("order/logistics/order/deliver/return/deleteScanRecord")
    Call<ApiResponse<Object>> reverseSignDelete(@Query("scanId") String s);

    /**
     * The scan body is a map of strings, so every value must already be text. The keys are
     * whatever the caller inserts.
     */
    @POST("order/logistics/order/reverse/sign/scan")
    Call<ApiResponse<Object>> reverseSignScan(@Body Map<String,String> map);
    /**
     * Reverse sign submit takes its own VO. The reverse dispatch submit nearby posts
     * ExpressReturnUploadVo instead.
     */
    @POST("order/logistics/order/reverse/sign/submit")
    Call<ApiResponse<Object>> reverseSignSubmit(@Body ReverseSignSubmitVo vo);
    //逆向扫描提交
    @POST("order/logistics/order/reverse/dispatch/submit")
    Call<ApiResponse<Object>> submitReverseDelivery(@Body ExpressReturnUploadVo data);

    //逆向扫描
    @POST("order/logistics/order/reverse/dispatch/scan")
    Call<ApiResponse<Object>> reverseScan(@Body ExpressReturnNewScanVo data);

    //逆向扫描删除
    @GET("order/logistics/order/deliver/return/deleteScanRecord")
    Call<ApiResponse<Object>> deleteReverseScanRecord(@Query("scanId") String s);


    /**
     * Shipment removal is a GET with scanId in the query. sendGoodsScan adds a shipment scan and
     * uploadGoodsScan submits, both under the same transitBag route prefix.
     */
    @GET("api/wms/console/v1/wmsApi/transitBag/removeShipment")
    Call<ApiResponse<Object>> deleteGoodsScan(@Query("scanId") String s);
    @POST("api/wms/console/v1/wmsApi/transitBag/scanShipment")
    Call<ApiResponse<Object>> sendGoodsScan(@Body ScanShipmentVO vo);

    //上传发快件
    @POST("api/wms/console/v1/wmsApi/transitBag/uploadShipment")
    Call<ApiResponse<Object>> uploadGoodsScan(@Body SendGoodsUploadVo vo);

    /**
     * The waybill goes in the query string and is omitted when null.
     */
    @GET("admin/site/querySiteInfo")
    Call<ApiResponse<Object>> querySiteInfo(@Query("waybillNumber")  String number);
    //订单签收列表
    @POST("admin/orderWaybill/getSignedRecords")
    Call<ApiResponse<Object>> getSignedRecords(@Body GetSignedRecordsVO vo);

    //服务器上传log
    @POST("api/v1/logPlat/addLog")
    Call<ApiResponse<Object>> addLog(@Body LogVo vo);

    /**
     * manualCollectBagScan and manualCollectWaybillScan declare HashMap rather than Map, so
     * callers must pass a HashMap or a subclass of it. manualCollectUpload posts a typed VO to the
     * saveTransitBag route.
     */
    @POST("api/wms/console/v1/wms/transitBag/queryTransitBagNumber")
    Call<ApiResponse<Object>> manualCollectBagScan(@Body HashMap<String,Object> map);

    @POST("api/wms/console/v1/wms/transitBag/queryTransitBag")
    Call<ApiResponse<Object>> manualCollectWaybillScan(@Body HashMap<String,Object> map);

    @POST("api/wms/console/v1/wms/transitBag/saveTransitBag")
    Call<ApiResponse<Object>> manualCollectUpload(@Body UploadManualCollectBagVo map);

    //装车
    @POST("collection/loadedVehicle")
    Call<ApiResponse<Object>> loadedVehicleNew(@Body LoadCarUploadData bean);

    /**
     * Posts a list of UploadScanBean as one body to the wms collection info accept route.
     */
    @POST("api/v2/wms/collection/info/accept")
    Call<ApiResponse<Object>> uploadDevice(@Body List<UploadScanBean> bean);
    //获取所有站点
    @GET("api/express/v1/site/queryAll")
    Call<ApiResponse<Object>> getAllSite();

    /**
     * Commits non-forecast data. unForecastOrderScan scans under the same collect path, and
     * deleteForecastScan removes a scan by scanId.
     */
    @POST("collection/collect/signCommit")
    Call<ApiResponse<Object>> uploadNonForecastData(@Body NonForecastScanUploadData data);

    //非预报扫描
    @POST("collection/collect/unForecastOrderScan")
    Call<ApiResponse<Object>> unForecastOrderScan(@Body NonForecastScanVo vo);

    // 封车
    @POST("api/v1/cargo/collect/finishCollect")
    Call<ApiResponse<Object>> finishCollect(@Body LargeLoadingUploadData upLoadData);
    /**
     * Removes a waybill from a cargo collection by posting a VO. Most removals in this interface
     * use GET with query parameters instead.
     */
    @POST("api/v1/cargo/collect/removeWaybillNumber")
    Call<ApiResponse<Object>> cargoRemoveWaybillNumber(@Body CargoScanWaybillNumberVO vo);
    /**
     * Posts CargoScanCarTagNumberVO to the endCargoLoading route under collection.
     */
    @POST("collection/endCargoLoading")
    Call<ApiResponse<Object>> cargoScanCarTagNumber(@Body CargoScanCarTagNumberVO vo);
    // 查询装车扫描
    @GET("admin/cargoOrder/checkVehicleLoadedBagNumber")
    Call<ApiResponse<Object>> cargoScanWaybillNumber(@Query("bagNumber") String bagNumber,
                                                     @Query("vehicleId") String vehicleId,
                                                     @Query("siteType") String type,
                                                     @Query("siteId") String siteId,
                                                     @Query("preDeliverStationId") String preDeliverStationId,
                                                     @Query("fmGlpType") int fmGlpType,
                                                     @Query("sendName") String sendName);

    /**
     * Posts WareHouseSignData to the collect warehouseSign route.
     */
    @POST("collection/collect/warehouseSign")
    Call<ApiResponse<Object>> warehouseSign(@Body WareHouseSignData wareHouseSignData);
    //收货扫描
    @GET("api/wms/console/v1/warehouse/receive/scan/{scanNum}")
    Call<ApiResponse<Object>> arriveScan(@Path("scanNum") String scanNum);
    //到货上传
    @POST("api/wms/console/v1/warehouse/receive/upload")
    Call<ApiResponse<Object>> arriveUpload(@Body ArriveGoodsUploadVo data);
    //收货扫描删除
    @GET("api/wms/console/v1/scanRecord/delete/{scanId}")
    Call<ApiResponse<Object>> deleteArriveScan(@Path("scanId") String scanId);
    /**
     * pdaScanWaybillNumber, pdaScanWaybillNumberOrBag and pdaScanWaybillNumberTow send the same
     * two query names to three sibling routes under order client.
     */
    @GET("api/v2/order/logistics/order/client/pdaScanWaybillNumber")
    Call<ApiResponse<Object>> pdaScanWaybillNumber(@Query("scanWaybillNumber") String wayBillNumber,
                                                   @Query("operationType") String operationType);

    /**
     * Removes a bag number with a GET keyed by bagNumber and pdaCode. Either one is omitted if
     * null.
     */
    @GET("admin/bag/deleteRedisBagNumber")
    Call<ApiResponse<Object>> deleteRedisBagNumber(@Query("bagNumber") String bagNumber,
                                                   @Query("pdaCode") String pdaCode);

    /**
     * Takes the same TransitWareUploadVo as transitWarehouseUpload, but this route is under
     * order/logistics instead of the storage pda path.
     */
    @POST("order/logistics/order/return/transitWarehouseSendSubmit")
    Call<ApiResponse<Object>> transitWarehouseSendSubmit(@Body TransitWareUploadVo vo);
    /**
     * Posts ReturnWareUploadVo. transitWarehouseSignScan is the query-parameter scan on the same
     * api/v2 return resource.
     */
    @POST("api/v2/order/logistics/order/return/transitWarehouseSignUpload")
    Call<ApiResponse<Object>> transitWarehouseSignUpload(@Body ReturnWareUploadVo vo);
    /**
     * Scan and upload are combined in one GET keyed by the waybill query parameter. The separate
     * transitWarehouseSignScan and transitWarehouseSignUpload calls cover the same steps one at a
     * time.
     */
    @GET("order/logistics/order/return/transitWarehouseSignScanAndUpload")
    Call<ApiResponse<Object>> transitWarehouseSignScanAndUpload(@Query("waybillNumber") String wayBillNumber);



    /**
     * The body is an untyped map with Object values, so its shape is checked only by the server.
     */
    @POST("api/v2/wms/wms/storageRecordNo/checkWaybillStorage")
    Call<ApiResponse<Object>> checkWaybillStorage(@Body Map<String,Object> vo);

    //上传称重
    @POST("api/v2/wms/wms/storageRecordNo/saveStorageRecordNo")
    Call<ApiResponse<Object>> saveStorageRecordNo(@Body UploadWeighingVO vo);

    //发货扫描
    @POST("api/v2/wms/wms/scanOut/getScanOut")
    Call<ApiResponse<Object>> getScanOut(@Body Map<String,String> vo);

    //发货上传
    @POST("api/v2/wms/wms/scanOut/saveScanOut")
    Call<ApiResponse<Object>> saveScanOut(@Body BigPackageDeliveryUploadVo vo);
    /**
     * Every bag in the list travels in a single request body to the sorter sealing route.
     */
    @POST("api/wms/console/v1/wms/sorter/sealing/bagSealing")
    Call<ApiResponse<Object>> bagSealing(@Body List<UploadBagSealingVo> bags);

    /**
     * The number goes in the query string. It is omitted when null.
     */
    @GET("api/wms/console/v1/dispatch/getTaskByNumber")
    Call<ApiResponse<Object>> getTaskByNumber(@Query("number") String str);
    //关联运单列表
    @GET("api/v2/order/logistics/order/client/pdaScanWaybillNumberOrBag")
    Call<ApiResponse<Object>> pdaScanWaybillNumberOrBag(@Query("scanWaybillNumber") String str, @Query("operationType") String yes);
    @GET("api/v2/order/logistics/order/client/pdaScanWaybillNumberTow")
    Call<ApiResponse<Object>> pdaScanWaybillNumberTow(@Query("scanWaybillNumber") String str,
                                                      @Query("operationType") String yes);
    //删除关联运单
    @GET("api/v2/order/logistics/order/client/pdaDeleteScanRecord")
    Call<ApiResponse<Object>> pdaDeleteScanRecord(@Query("scanRecordId") String id);
    //上传
    @POST("api/v2/order/logistics/order/client/pdaSignerSubmit")
    Call<ApiResponse<Object>> pdaSignerSubmit(@Body UploadDispatchData dispatchData);

    /**
     * Takes no arguments. getDeliveryFailedReason, further down, sends a waybillNumber query to an
     * order client route.
     */
    @GET("api/wms/console/v1/storage/pda/getDeliveryFailedReason")
    Call<ApiResponse<Object>> getDeliveryFailedReasonNew();

    /**
     * The argument fills the {str} path segment. It is URL-encoded and must not be null.
     */
    @GET("admin/returnCode/existDict/{str}")
    Call<ApiResponse<Object>> existDict(@Path("str") String str);

    /**
     * UploadDispatchData is posted by five methods: pdaSignerSubmit, this one,
     * pdaSiteCollectWarehouseSubmit, pdaSiteCollectOutboundSubmit and
     * pdaSiteDeliveryWarehouseSubmit, each to its own client route.
     */
    @POST("api/v2/order/logistics/order/client/pdaDispatchSubmit")
    Call<ApiResponse<Object>> pdaDispatchSubmit(@Body UploadDispatchData uploadDispatchData);

    //扫码查询
    @GET("api/wms/console/v1/storage/pda/dispatchOutStoreScan")
    Call<ApiResponse<Object>> dispatchOutStoreScan(@Query("scanWaybillNumber") String waybillNumber,
                                                   @Query("operationType") String operationType,
                                                   @Query("sourceType") String yesNo);
    //提交到服务器
    @POST("api/wms/console/v1/storage/pda/dispatchOutStore")
    Call<ApiResponse<Object>> dispatchOutStore(@Body UploadDispatchOutStoreVo uploadDispatchOutStoreVo);
    /**
     * Posts UpLoadDistributionVo, although the parameter name suggests the out-store VO. Only the
     * declared type matters to the compiler.
     */
    @POST("api/wms/console/v1/storage/dispatch/printListTaskNumber")
    Call<ApiResponse<Object>> printListTaskNumber(@Body UpLoadDistributionVo uploadDispatchOutStoreVo);

    /**
     * Shares its path with forceSignSubmit. Both requests hit the same server handler, with a
     * different body type for each.
     */
    @POST("api/wms/console/v1/storage/pda/forceSignSubmitNew")
    Call<ApiResponse<Object>> dispatchForceSignSubmit(@Body DispatchForceSignSubmitVO auditInfoVo);
    /**
     * The second signSubmit overload. A caller holding an UploadDispatchSignSubmitVo gets this
     * one, and a caller holding a TaskSignSubmitVO gets the other, both on signSumitNew.
     */
    @POST("api/wms/console/v1/storage/pda/signSumitNew")
    Call<ApiResponse<Object>> signSubmit(@Body UploadDispatchSignSubmitVo uploadDispatchSignSubmitVo);
    /**
     * The short signSubmitScan overload. It sends only the two query parameters, while the
     * six-argument form adds location and previous-waybill data.
     */
    @GET("api/wms/console/v1/storage/pda/signSumitScan")
    Call<ApiResponse<Object>> signSubmitScan(@Query("scanWaybillNumber") String waybillNumber,
                                             @Query("operationType") String operationType);

    /**
     * The name query goes to the admin app manage info route.
     */
    @GET("admin/app/manage/info")
    Call<ApiResponse<Object>> checkUpdate(@Query("name") String name);

    //取件码
    @GET("api/express/v1/locker/collectLocker/getPickUpCode")
    Call<ApiResponse<Object>> getPickUpCode(@Query("scanNumber")String name);


    /**
     * getGoogleKey and googleMapKey take no arguments and read from two different services.
     */
    @GET("api/wms/console/v1/dispatch/getGoogleKey")
    Call<ApiResponse<Object>> getGoogleKey();

    @GET("api/address/v1/address/v1/googleMapKeyEncrypted")
    Call<ApiResponse<Object>> googleMapKey();

    /**
     * Posts UnLoadUploadSignData to the admin bag route.
     */
    @POST("admin/bag/updateUnloadSignImg")
    Call<ApiResponse<Object>> updateUnloadSignImg(@Body UnLoadUploadSignData unLoadUploadSignData);


    /**
     * Registration lookups on the deliveryRegister resource. getBanks, requestSum, checkCode and
     * submitInfo all share that prefix.
     */
    @GET("user/deliveryRegister/getDictData/bank")
    Call<ApiResponse<Object>> getBanks();
    //获取分拨中心
    @GET("admin/site/getTransferCenterList")
    Call<ApiResponse<Object>> getTransferCenterList();
    //请求供应商短信验证码
    @POST("user/deliveryRegister/requestSum")
    Call<ApiResponse<Object>> requestSum(@Body RequestSumVO requestSumVO);
    /**
     * Submits the registration VO. checkCode on the same resource sends code and deviceId as query
     * parameters.
     */
    @POST("user/deliveryRegister/submitInfo")
    Call<ApiResponse<Object>> submitInfo(@Body RegisterSubmitVO vo);
    /**
     * Provider messages are listed and marked read with HashMap bodies on the admin pmMessage
     * routes. getUserMessage posts a typed VO to a pda route there.
     */
    @POST("admin/pmMessage/selectPmMessageUser")
    Call<ApiResponse<Object>> getProviderAppMessage(@Body HashMap<String,Object> map);
    @POST("admin/pmMessage/readPmMessageUser")
    Call<ApiResponse<Object>> readProviderAppMessage(@Body HashMap<String,Object> map);

    /**
     * System messages use HashMap bodies too, but on the express message service. Their keys are
     * not checked until the server reads them.
     */
    @POST("api/express/v1/message/receiveMessage")
    Call<ApiResponse<Object>> getSystemAppMessage(@Body HashMap<String,Object> map);
    //站内信阅读
    @POST("api/express/v1/message/setReadMessage")
    Call<ApiResponse<Object>> readSystemAppMessage(@Body HashMap<String,Object> map);

    /**
     * Both arguments are query parameters. A null one is dropped from the URL.
     */
    @GET("api/wms/console/v1/storage/scan/retained")
    Call<ApiResponse<Object>> scanRetained(@Query("scanOrderNumber")String scanOrderNumber,
                                           @Query("sourceType")String sourceType);

    /**
     * Posts InspectSubmitVO. inspectSubmitResult posts SubmitDetainedResultVO to the matching
     * pcInspectSubmitResult route.
     */
    @POST("api/v2/collection/collect/pcInspectSubmit")
    Call<ApiResponse<Object>> pcInspectSubmit(@Body InspectSubmitVO vo);

    @POST("api/v2/collection/collect/pcInspectSubmitResult")
    Call<ApiResponse<Object>> inspectSubmitResult(@Body SubmitDetainedResultVO vo);
    /**
     * The waybill fills the path segment and must not be null.
     */
    @GET("admin/orderItem/getOrderItemByWaybill/{waybill}")
    Call<ApiResponse<Object>> getOrderItemByWaybill(@Path("waybill")String scanNum);

    //地址查询
    @POST("api/address/v1/address/v1/info")
    Call<ApiResponse<Object>> addressInfo(@Body QueryAddressVo queryAddressVo);

    /**
     * A string map body. Every value must be converted to text by the caller.
     */
    @POST("api/v2/collection/collect/pcReplaceCollectOrderBag")
    Call<ApiResponse<Object>> pcReplaceCollectOrderBag(@Body Map<String,String> map);
    /**
     * Same path as unloadedVehicle, which posts a List<UnLoadUploadCarBag>. This method posts a
     * single UnloadedVehicleVo, so the server receives one object here and a list there.
     */
    @POST("api/v2/collection/collection/unloadedVehicle")
    Call<ApiResponse<Object>> startUnloadedVehicle(@Body UnloadedVehicleVo vo);
    //请求轨迹查询
    @POST("admin/track/pda/getWaybillNumberTrack")
    Call<ApiResponse<Object>> trackQuery(@Body WayBillNumberVO wayBillNumberVO);
    /**
     * DirectScanData goes to the collection directScan route. smallSellerDirectScan and
     * individualScan send the same type elsewhere.
     */
    @POST("collection/directScan")
    Call<ApiResponse<Object>> directScan(@Body DirectScanData data);
    @POST("api/v2/order/logistics/order/client/pdaSiteCollectWarehouseSubmit")
    Call<ApiResponse<Object>> pdaSiteCollectWarehouseSubmit(@Body UploadDispatchData uploadDispatchData);
    /**
     * Site delivery warehouse scans use three routes: scan, start without a bag, and delete. Each
     * takes its own data type.
     */
    @POST("api/v2/collection/logistics/order/client/pcSiteDeliveryWarehouseScan")
    Call<ApiResponse<Object>> siteDeliveryWarehouseScan(@Body SiteDeliveryScanData siteDeliveryScanData);
    @POST("api/v2/collection/logistics/order/client/pcSiteDeliveryWarehouseScanNoBagStart")
    Call<ApiResponse<Object>> pcSiteDeliveryWarehouseScanNoBagStart(@Body WareScanNoBagVo vo);
    @POST("api/v2/collection/collection/pcSiteDeliveryWarehouseScanDeleted")
    Call<ApiResponse<Object>> deleteSiteDeliveryScan(@Body DeleteSiteDeliveryScanData deleteSiteDeliveryScanData);
    /**
     * Both values are query parameters and are omitted when null.
     */
    @GET("api/v2/stock/check/collectMessage")
    Call<ApiResponse<Object>> collectMessage(@Query("senderName")String senderName,
                                             @Query("pickUpCode")String pickUpCode);
    /**
     * Checks a customer number for a scanning user. Either query value is omitted when null.
     */
    @GET("api/v2/stock/check/signWaybillNumber")
    Call<ApiResponse<Object>> signWaybillNumber(@Query("customerNumber")String customerNumber,
                                                @Query("scanUserId")String scanUserId);
    /**
     * The leading slash resolves from the host root. An overload with the same name but a HashMap
     * body posts to the replenishment checkBagNumber route instead, and Java picks between them by
     * argument type.
     */
    @POST("/collection/collect/checkBagNumber")
    Call<ApiResponse<Object>> checkBagNumber(@Body SignScanVo signScanVo);

    /**
     * Deletes a stock waybill scan by scanId through a GET query.
     */
    @GET("api/v2/stock/deleted/waybillNumber")
    Call<ApiResponse<Object>> waybillNumber(@Query("scanId")String scanId);
    @GET("api/v2/stock/temp/scanRecord")
    Call<ApiResponse<Object>> tempScanRecord(@Query("customerNumber")String scanOrderNumber,
                                             @Query("scanUserId")String yesNo,
                                             @Query("customerName")String customerName,
                                             @Query("weight")String weight,
                                             @Query("operationType")String operationType);
    @GET("api/v2/stock/temp/deleted")
    Call<ApiResponse<Object>> tempDeleteStockScanRecord(@Query("scanId")String scanId);
    /**
     * tempUploadStockOrder and tempUploadStockSignOrder post to the same path. Their bodies are
     * lists of two different element types, so the server decides from the content what it
     * received.
     */
    @POST("api/v2/stock/temp/collect/order")
    Call<ApiResponse<Object>> tempUploadStockOrder(@Body List<StockScanData.UploadStockScanData> data);
    @POST("api/v2/stock/temp/collect/order")
    Call<ApiResponse<Object>> tempUploadStockSignOrder(@Body List<StockSignData.UploadStockSignData> data);
    /**
     * CheckWayBillData is also posted by checkCustomerNumber to the stock check route.
     */
    @POST("api/v2/stock/update/waybillWeight")
    Call<ApiResponse<Object>> waybillWeight(@Body CheckWayBillData data);
    //分包扫描
    @POST("collection/stock/check/subpackageScan")
    Call<ApiResponse<Object>> subpackageScan(@Body SubPackageScanVo vo);
    //分包称重
    @POST("collection/stock/update/subpackageWeight")
    Call<ApiResponse<Object>> subpackageWeight(@Body SubPackageWeightVo vo);

    //获取当前用户异常件列表
    @POST("admin/complaintWorkOrder/getComplaintWorkOrder")
    Call<ApiResponse<Object>> getComplaintWorkOrder(@Body GetComplaintWorkOrderVO vo);

    /**
     * Posts ComplaintReadMessageVO to the admin complaint work order route.
     */
    @POST("admin/complaintWorkOrder/readMessage")
    Call<ApiResponse<Object>> complaintReadMessage(@Body ComplaintReadMessageVO vo);


    //获取异常件列表
    @POST("admin/complaintWorkOrder/getComplaintWorkOrderByRiderId")
    Call<ApiResponse<Object>> getComplaintWorkOrderByRiderId(@Body GetComplaintWorkOrderByRiderIdVO vo);
    /**
     * The dispatch task check posts a VO. checkDispatchTaskSubmit then sends only the
     * dispatchTaskId as a query parameter.
     */
    @POST("api/wms/console/v1/dispatch/task/check")
    Call<ApiResponse<Object>> checkDispatchTask(@Body CheckDispatchTaskVO vo);
    @GET("api/wms/console/v1/dispatch/task/check/submit")
    Call<ApiResponse<Object>> checkDispatchTaskSubmit(@Query("dispatchTaskId") String dispatchTaskId);
    /**
     * The waybill is sent as a query parameter and omitted when null.
     */
    @GET("api/v2/order/logistics/order/client/getDeliveryFailedReason")
    Call<ApiResponse<Object>> getDeliveryFailedReason(@Query("waybillNumber")String waybillNumber);
    /**
     * Posts CheckCollectSubmitVo to the collection checkCollectSubmit route.
     */
    @POST("api/v2/collection/collection/checkCollectSubmit")
    Call<ApiResponse<Object>> checkCollectSubmit(@Body CheckCollectSubmitVo vo);

    /**
     * Posts ApartUploadQuickData, although the parameter is named uploadCollectData. quickFinish
     * posts UploadQuickData to its own route.
     */
    @POST("collection/individualCollect")
    Call<ApiResponse<Object>> individualCollect(@Body ApartUploadQuickData uploadCollectData);
    /**
     * uploadBoxCollect and uploadSignBoxCollect post the same WareScanUploadData type to
     * box/collect and box/sign. deleteBox removes a box scan by scanId.
     */
    @POST("api/v2/collection/collection/box/collect")
    Call<ApiResponse<Object>> uploadBoxCollect(@Body WareScanUploadData wareScanUploadData);

    @POST("api/v2/collection/collection/box/sign")
    Call<ApiResponse<Object>> uploadSignBoxCollect(@Body WareScanUploadData wareScanUploadData);

    @GET("api/v2/collection/collection/box/deleted")
    Call<ApiResponse<Object>> deleteBox(@Query("scanId") String scanId);
    //单票快件
    @POST("api/v2/collection/collection/individualScan")
    Call<ApiResponse<Object>> individualScan(@Body DirectScanData data);
    /**
     * Posts UploadQuickData to the collection quickFinish route.
     */
    @POST("collection/quickFinish")
    Call<ApiResponse<Object>> quickFinish(@Body UploadQuickData data);

    /**
     * Posts OfflineDispatchSignUploadVo to the order client offline signer route.
     */
    @POST("api/v2/order/logistics/order/client/pdaOfflineSignerSubmit")
    Call<ApiResponse<Object>> pdaOfflineSignerSubmit(@Body OfflineDispatchSignUploadVo data);

    /**
     * str, type and number are sent as packageNumber, problemItemType and numberType. A null among
     * them is omitted.
     */
    @GET("collection/checkProblemPdaPackageNumber")
    Call<ApiResponse<Object>> checkProblemPdaPackageNumber(@Query("packageNumber")String str, @Query("problemItemType")String type, @Query("numberType")String number);
    @POST("api/v2/order/logistics/order/client/pdaSiteCollectOutboundSubmit")
    Call<ApiResponse<Object>> pdaSiteCollectOutboundSubmit(@Body UploadDispatchData data);
    //获取所有问题件
    @GET("admin/collectProblem/getAllProblemType")
    Call<ApiResponse<Object>> getAllProblemType(@Query("problemItemType") String infoType,
                                                @Query("numberType") String codeType);

    /**
     * The body is a list of VOs. queryUnloadBagCountAndSiteByBagNumber posts a single VO to the
     * unload variant of this route.
     */
    @POST("admin/bag/queryBagCountAndSiteByBagNumber")
    Call<ApiResponse<Object>> queryBagCountAndSiteByBagNumber(@Body List<QueryBagCountAndSiteByBagNumberVO> list);
    @POST("admin/bag/queryUnloadBagCountAndSiteByBagNumber")
    Call<ApiResponse<Object>> queryUnloadBagCountAndSiteByBagNumber(@Body QueryUnloadSignInfoVO vo);
    //供应商列表
    @POST("admin/providerSystem/page")
    Call<ApiResponse<Object>> getProviderSystem(@Body QueryProviderSystemVo vo);

    /**
     * Posts ServerQueryBagPkgBean to the admin scan record query route.
     */
    @POST("admin/scanRecord/queryRecord")
    Call<ApiResponse<Object>> serverQueryScanRecord(@Body ServerQueryBagPkgBean data);

    /**
     * The scan number is sent as a query parameter.
     */
    @GET("admin/collectOrder/getInvoiceMsg")
    Call<ApiResponse<Object>> getInvoiceMsg(@Query("scanNumber") String data);

    /**
     * The value fills {name} and must not be null.
     */
    @GET("admin/orderWaybill/getWaybillDirByWayNum/{name}")
    Call<ApiResponse<Object>> getWaybillDirByWayNum(@Path("name") String data);

    /**
     * The path ends with a fixed /0 segment after the substituted number, so only the number
     * varies from call to call.
     */
    @GET("api/express/v1/collectOrderScan/scanInfo/inspectOrderScan/{number}/0")
    Call<ApiResponse<Object>> inspectOrderScan(@Path("number") String packageName);

    /**
     * The site code fills the path. A null value makes request building throw.
     */
    @GET("admin/site/selectSite/{siteCode}")
    Call<ApiResponse<Object>> queryNextStationCode(@Path("siteCode") String siteCode);
    @GET("admin/waybill/getOrderMsg")
    Call<ApiResponse<Object>> getOrderMsg(@Query("scanNumber")String scanNumber );

    /**
     * The three query parameters are fixed in the annotation and cannot change per call. The
     * method takes no arguments, so nothing else is added.
     */
    @GET("api/express/v1/collectOrderScan/scanInfo/queryScanLogData?operationType=22&sourceType=0&timeDay=2")
    Call<ApiResponse<Object>> queryScanLog();

    /**
     * Posts UploadFileData to the express collect order upload route.
     */
    @POST("api/express/v1/collectOrder/uploadToObsBase")
    Call<ApiResponse<Object>> uploadToObs(@Body UploadFileData data);

    @GET("admin/site/getTransitCenter")
    Call<ApiResponse<Object>> getTransitCenter();

    /**
     * The body is a string map posted to the provider task allocation service.
     */
    @POST("api/express/provider/v1/taskAllocation/cleanUpPackage")
    Call<ApiResponse<Object>> cleanUpPackage(@Body Map<String, String> map);
    /**
     * The locker id is sent under the query name lockerNumber.
     */
    @GET("api/express/v1/locker/collectLocker/getLockerDetails")
    Call<ApiResponse<Object>> getLockerDetails(@Query("lockerNumber") String lockerId);
    /**
     * Rider messages are sent and read through two complaint work order routes, each with its own
     * VO.
     */
    @POST("admin/complaintWorkOrder/sendMessageRiderProvider")
    Call<ApiResponse<Object>> sendMessageRiderProvider(@Body SendMessageRiderProviderVO bean);
    @POST("admin/complaintWorkOrder/getMessageRider")
    Call<ApiResponse<Object>> getMessageRider(@Body GetMessageRiderVO bean);
    @POST("admin/pmMessage/pda/getUserMessage")
    Call<ApiResponse<Object>> getUserMessage(@Body GetUserMessageVO vo);
    // 收件人地址排序
    @POST("api/address/v1/address/v1/addressSort")
    Call<ApiResponse<Object>> addressSort(@Body AddressSortVO addressSortVO);

    /**
     * The replenishment upload posts a typed VO. The bag and waybill checks that follow use
     * HashMap bodies on the same replenishment prefix.
     */
    @POST("api/wms/console/v1/wmsApi/transitBag/replenishment/upload")
    Call<ApiResponse<Object>> replenishmentUpload(@Body ReShipmentUploadVo map);
    @POST("api/wms/console/v1/wmsApi/transitBag/replenishment/checkBagNumber")
    Call<ApiResponse<Object>> checkBagNumber(@Body HashMap<String,Object> map);
    @POST("api/wms/console/v1/wmsApi/transitBag/replenishment/checkWaybillNumber")
    Call<ApiResponse<Object>> checkWaybillNumber(@Body HashMap<String,Object> map);
    /**
     * scanBagNumber, deleteScanGirdCollectBagData and scanGird post HashMap bodies to sorter
     * routes. getGridNum posts a typed GirdNumVo.
     */
    @POST("api/wms/console/v1/wms/sorter/sealing/scanBagNumber")
    Call<ApiResponse<Object>> scanBagNumber(@Body HashMap<String,Object> map);
    // 删除网格与包裹关联表的数据
    @POST("api/wms/console/v1/wms/sorter/sealing/deleteGridPackageRelationship")
    Call<ApiResponse<Object>> deleteScanGirdCollectBagData(@Body HashMap<String,Object> map);
    @POST("api/wms/console/v1/wms/getGridNum")
    Call<ApiResponse<Object>> getGridNum(@Body GirdNumVo vo);
    @POST("api/wms/console/v1/wms/sorter/sealing/scanGrid")
    Call<ApiResponse<Object>> scanGird(@Body HashMap<String,Object> map);
    /**
     * The scan number fills the bagTrack path segment.
     */
    @GET("admin/track/bagTrack/{scanNum}")
    Call<ApiResponse<Object>> bagTrack(@Path("scanNum")String scanNum);

    /**
     * The v2 address info route, taking the same QueryAddressVo as addressInfo's v1 route.
     */
    @POST("api/address/v1/address/v2/info")
    Call<ApiResponse<Object>> addressInfoV2(@Body QueryAddressVo queryAddressVo);

    /**
     * Posts CheckPickCodeVo to the collection checkActPickupCode route.
     */
    @POST("collection/checkActPickupCode")
    Call<ApiResponse<Object>> checkActPickupCode(@Body CheckPickCodeVo vo);

    /**
     * Both query values are omitted when null. With both null, the request has no query string.
     */
    @GET("user/deliveryRegister/checkCode")
    Call<ApiResponse<Object>> checkCode(@Query("code") String code, @Query("deviceId") String deviceId);

    @POST("api/v2/stock/check/waybillNumber")
    Call<ApiResponse<Object>> checkCustomerNumber(@Body CheckWayBillData data);

    /**
     * vehicleId and type are query parameters on the express bag route.
     */
    @GET("api/express/v1/bag/checkLicencePlate")
    Call<ApiResponse<Object>> checkLicencePlate(@Query("vehicleId") String vehicleId, @Query("type") String type);

    /**
     * Sends bagNumber and pdaCode only. checkBagNumberUsable adds operationType on its own route.
     */
    @GET("api/express/v1/bag/checkBagNumber")
    Call<ApiResponse<Object>> checkOldBagNumber(@Query("bagNumber") String bagNumber, @Query("pdaCode") String pdaCode);

    /**
     * The body is a string map.
     */
    @POST("admin/returnCode/checkValidReturnCode")
    Call<ApiResponse<Object>> checkValidReturnCode(@Body Map<String, String> map);

    /**
     * Sends vehicleId as the only query parameter.
     */
    @GET("admin/bag/checkVehicle")
    Call<ApiResponse<Object>> checkVehicle(@Query("vehicleId") String vehicleId);

    /**
     * Uses the same query names as checkVehicleUnloadedBagNumberNew below. The two differ in
     * route, and the one below resolves from the host root.
     */
    @GET("api/express/v1/bag/checkVehicleUnloadedBagNumber")
    Call<ApiResponse<Object>> checkVehicleUnloadedBagNumber(@Query("bagNumber") String bagNumber,
                                                            @Query("vehicleId") String vehicleId);

    /**
     * The leading slash drops any path prefix in the base URL.
     */
    @GET("/collection/scan/checkUnloadInfo")
    Call<ApiResponse<Object>> checkVehicleUnloadedBagNumberNew(@Query("bagNumber") String bagNumber,
                                                               @Query("vehicleId") String vehicleId);

    /**
     * Deletes an express return scan by scanId with a GET query.
     */
    @GET("api/v2/collection/collection/expressReturnScan/deleted")
    Call<ApiResponse<Object>> delExpressReturnScan(@Query("scanId") String scanId);

    /**
     * This route sits under order/logistics. The storage pda route with a similar name is used by
     * three other methods.
     */
    @GET("order/logistics/order/return/deleteFinalScanRecordById")
    Call<ApiResponse<Object>> deleteFinalScanRecordById(@Query("scanId") String scanId);

    /**
     * Deletes a non-forecast scan by scanId.
     */
    @GET("collection/deleted/unForecastOrderScan")
    Call<ApiResponse<Object>> deleteForecastScan(@Query("scanId") String scanId);

    /**
     * operationType and orderId are boxed types, so a null one is omitted like a null String. A
     * non-null value is written using its string form.
     */
    @GET("api/express/v1/collectOrderPackage/deleteRedisPackage")
    Call<ApiResponse<Object>> deleteRedisPackage(@Query("packageNumber") String packageNumber,
                                                 @Query("customerId") String customerId,
                                                 @Query("driverId") String driverId,
                                                 @Query("operationType") Integer operationType,
                                                 @Query("pdaCode") String pdaCode,
                                                 @Query("orderId") Long orderId);

    /**
     * Deletes a scan record by posting a VO body, unlike the GET deletes keyed by scanId.
     */
    @POST("api/wms/console/v1/storage/pda/deleteScanRecordById")
    Call<ApiResponse<Object>> deleteScanRecordByIdNew(@Body DeleteScanRecordVo vo);

    /**
     * Builds the same request as serverDeleteFinalScanRecordById and
     * delReturnTransitWarehouseScan.
     */
    @GET("api/wms/console/v1/storage/pda/return/deleteFinalScanRecordById")
    Call<ApiResponse<Object>> deleteTaskScanRecordById(@Query("scanId") String scanId);

    /**
     * Same path and body as deleteSignOrderBag.
     */
    @POST("collection/collect/deletedBagNumber")
    Call<ApiResponse<Object>> deletedBagNumber(@Body DeleteSignOrderScanVo data);

    /**
     * deliveryFailedScan and deliveryFailedUpload form the delivery-failed pair on the dispatch
     * service.
     */
    @POST("api/wms/console/v1/dispatch/deliveryfailed/scan")
    Call<ApiResponse<Object>> deliveryFailedScan(@Body DeliveryFailedScanVo vo);

    @POST("api/wms/console/v1/dispatch/deliveryfailed/upload")
    Call<ApiResponse<Object>> deliveryFailedUpload(@Body UploadDispatchSignSubmitVo vo);

    /**
     * Posts DeliveryScanData to the locker delivery scan route.
     */
    @POST("api/express/v1/locker/collectLocker/deliveryScan")
    Call<ApiResponse<Object>> deliveryScan(@Body DeliveryScanData data);

    /**
     * The api/v2 deliver return pair: the scan takes ExpressReturnNewScanVo and the upload takes
     * ExpressReturnUploadVo.
     */
    @POST("api/v2/order/logistics/order/deliver/return/scan")
    Call<ApiResponse<Object>> expressNewReturnScan(@Body ExpressReturnNewScanVo data);

    @POST("api/v2/order/logistics/order/deliver/return")
    Call<ApiResponse<Object>> expressReturnNewUpload(@Body ExpressReturnUploadVo data);

    /**
     * The collection return pair: the scan takes ExpressReturnScanVo, a different type from the
     * new scan routes.
     */
    @POST("api/v2/collection/collection/expressReturnScan")
    Call<ApiResponse<Object>> expressReturnScan(@Body ExpressReturnScanVo data);

    @POST("api/v2/collection/collection/expressReturnUpload")
    Call<ApiResponse<Object>> expressReturnUpload(@Body ExpressReturnUploadVo data);

    /**
     * The image upload body is a map with Object values. Its content is defined only by what the
     * caller inserts.
     */
    @POST("api/wms/console/v1/storage/pda/forceSignImageUpload")
    Call<ApiResponse<Object>> forceSignImageUpload(@Body Map<String, Object> map);

    /**
     * WayBillNumberVO is also the body of trackQuery on the admin track route.
     */
    @POST("api/wms/console/v1/storage/pda/forceSignWayBillInfo")
    Call<ApiResponse<Object>> forceSignWayBillInfo(@Body WayBillNumberVO wayBillNumberVO);

    /**
     * A generic GET: the full address comes from url, and each map entry becomes a query
     * parameter. Retrofit rejects a null map, or a null key or value inside it, when it builds the
     * request.
     */
    @GET
    Call<ApiResponse<Object>> get(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The Authorization value is supplied per call rather than by shared client setup. Retrofit
     * omits the header if the argument is null.
     */
    @GET("delivery/deliveryPDA")
    Call<ApiResponse<Object>> getDeliveryList(@Header("Authorization") String authorization);

    /**
     * Takes no arguments. It is a GET on the provider account filter route.
     */
    @GET("api/express/provider/v1/account/filter/DeactivateAccount")
    Call<ApiResponse<Object>> getDispatch();

    /**
     * getDispatchDriverCount and getDriverCount each send one driverId query parameter to sibling
     * routes.
     */
    @GET("api/express/v1/collectDriver/getDispatchDriverCount")
    Call<ApiResponse<Object>> getDispatchDriverCount(@Query("driverId") String driverId);

    @GET("api/express/v1/collectDriver/getDriverCount")
    Call<ApiResponse<Object>> getDriverCount(@Query("driverId") String driverId);

    /**
     * getLoadCarNextSite takes no arguments. getLoadCarNextStation takes a name and a load flag as
     * query parameters.
     */
    @GET("api/express/v1/site/queryAllSort")
    Call<ApiResponse<Object>> getLoadCarNextSite();

    /**
     * The leading slash resolves from the host root. The query entries come from the map, and the
     * token goes in a header named token, which is left out when null.
     */
    @GET("/base/cos/temp-secret")
    Call<ApiResponse<Object>> getTemporaryToken(@QueryMap Map<String, String> map, @Header("token") String token);

    /**
     * A string map body posted to the address service.
     */
    @POST("api/address/v1/address/v1/infoByAddress")
    Call<ApiResponse<Object>> infoByAddress(@Body Map<String, String> map);

    /**
     * Posts LocationUploadVO to the dispatch location upload route.
     */
    @POST("api/wms/console/v1/dispatch/location/upload")
    Call<ApiResponse<Object>> locationUpload(@Body LocationUploadVO vo);

    /**
     * Same path as pdaSignerSubmit, but with OnlineUploadDispatchData as the body.
     */
    @POST("api/v2/order/logistics/order/client/pdaSignerSubmit")
    Call<ApiResponse<Object>> onlinePdaSignerSubmit(@Body OnlineUploadDispatchData data);

    /**
     * openPickLocker and openSendLocker post separate data types to the collect and delivery
     * locker routes.
     */
    @POST("api/express/v1/locker/collectLocker/collect/openLocker")
    Call<ApiResponse<Object>> openPickLocker(@Body OpenLockerData data);

    @POST("api/express/v1/locker/collectLocker/deliveryOpenDoor")
    Call<ApiResponse<Object>> openSendLocker(@Body SendOpenLockerData data);

    /**
     * Posts UserBean, the same type that login sends to the collect driver route.
     */
    @POST("api/v2/user/user/pdaLogin")
    Call<ApiResponse<Object>> pdaLogin(@Body UserBean userBean);

    /**
     * Another UploadDispatchData submit, this one to the site delivery warehouse route.
     */
    @POST("api/v2/order/logistics/order/client/pdaSiteDeliveryWarehouseSubmit")
    Call<ApiResponse<Object>> pdaSiteDeliveryWarehouseSubmit(@Body UploadDispatchData data);

    /**
     * A generic POST to any URL. The body's declared type is Object, so the configured converter
     * factory decides how the value is serialized, and Retrofit throws on a null body.
     */
    @POST
    Call<ApiResponse<Object>> post(@Url String url, @Body Object body);

    /**
     * The page number travels in the query string. The POST carries an empty body.
     */
    @POST("api/v1/logPlat/queryAllLog")
    Call<ApiResponse<Object>> queryAllLog(@Query("pageNum") String pageNum);

    /**
     * The user filter is a query parameter on a POST with no body.
     */
    @POST("api/v1/logPlat/queryLogByUser")
    Call<ApiResponse<Object>> queryLogByUser(@Query("logUser") String logUser);

    /**
     * queryType and conditions are query parameters on the admin collect order route.
     */
    @GET("admin/collectOrder/getPackageByBagNumber")
    Call<ApiResponse<Object>> queryNewPackageList(@Query("queryType") String queryType,
                                                  @Query("conditions") String conditions);

    /**
     * Takes no arguments.
     */
    @GET("api/wms/console/v1/dispatch/queryTaskList")
    Call<ApiResponse<Object>> queryTaskList();

    /**
     * Duplicates serviceSealVehicleScan and serviceSealVehicleUpload, with the same paths and body
     * types.
     */
    @POST("api/wms/console/v1/dispatch/sealVehicle/scan")
    Call<ApiResponse<Object>> sealVehicleScan(@Body SealVehicleScanVO vo);

    @POST("api/wms/console/v1/dispatch/sealVehicle/upload")
    Call<ApiResponse<Object>> sealVehicleUpload(@Body SealVehicleUploadVO vo);

    /**
     * Posts SignPushData to the collection signPush route.
     */
    @POST("collection/signPush")
    Call<ApiResponse<Object>> signPush(@Body SignPushData data);

    /**
     * A map body with Object values, posted to the warehouse receive submit route.
     */
    @POST("api/wms/console/v1/warehouse/receive/submit")
    Call<ApiResponse<Object>> submitWeight(@Body Map<String, Object> map);

    /**
     * Posts TaskAllocationToPDAVo to the storage dispatch route.
     */
    @POST("api/wms/console/v1/storage/dispatch/taskAllocationToPDA")
    Call<ApiResponse<Object>> taskAllocationToPDA(@Body TaskAllocationToPDAVo vo);

    /**
     * Posts a whole list to the path that startUnloadedVehicle uses with a single VO.
     */
    @POST("api/v2/collection/collection/unloadedVehicle")
    Call<ApiResponse<Object>> unloadedVehicle(@Body List<UnLoadUploadCarBag> list);

    /**
     * The provider-named and plain unseal methods share both paths and both body types, so each
     * pair builds identical requests.
     */
    @POST("api/wms/console/v1/dispatch/unsealVehicle/scan")
    Call<ApiResponse<Object>> unsealCarProviderScan(@Body UnsealCarScanVo vo);

    @POST("api/wms/console/v1/dispatch/unsealVehicle/upload")
    Call<ApiResponse<Object>> unsealCarProviderUpload(@Body UnsealUploadData data);

    @POST("api/wms/console/v1/dispatch/unsealVehicle/scan")
    Call<ApiResponse<Object>> unsealCarScan(@Body UnsealCarScanVo vo);

    @POST("api/wms/console/v1/dispatch/unsealVehicle/upload")
    Call<ApiResponse<Object>> unsealCarUpload(@Body UnsealUploadData data);

    /**
     * Both values travel in the query string of a POST with no body.
     */
    @POST("api/v1/logPlat/updateStatus")
    Call<ApiResponse<Object>> updateStatus(@Query("logId") String logId, @Query("logStatus") String logStatus);

    /**
     * Posts CarActionUploadVo to the express bag checkVehiclePhotographic route.
     */
    @POST("api/express/v1/bag/checkVehiclePhotographic")
    Call<ApiResponse<Object>> uploadCarAction(@Body CarActionUploadVo vo);

    /**
     * The leading slash resolves from the host root.
     */
    @POST("/api/v2/wms/wms/createBigBagNo")
    Call<ApiResponse<Object>> uploadMasterScan(@Body UploadCreareMasterScanVo vo);

    /**
     * Posts a list of StockScanUploadVo under collection/stock. uploadStockOrder posts a list of a
     * different type to the api/v2 stock route.
     */
    @POST("collection/stock/collect/order")
    Call<ApiResponse<Object>> uploadStockScanData(@Body List<StockScanUploadVo> list);

}
