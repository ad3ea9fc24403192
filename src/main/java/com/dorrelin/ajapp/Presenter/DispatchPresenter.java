/*
 * Wraps the server calls used by the dispatch, sign-for, rejection, warehousing and scan-record
 * screens, each as a default method that a class inherits by implementing this interface. A
 * request method builds a Retrofit client for its service, creates the ApiService proxy, and
 * enqueues the call with a MyCallBack. MyCallBack sends both transport failures and server replies
 * through handleResponse, which picks the OnResultListener callback to fire. No state is shared
 * between calls, and methods that send a login token read it when the request is built.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.DeleteSiteDeliveryScanData;
import com.dorrelin.ajapp.data.OnlineUploadDispatchData;
import com.dorrelin.ajapp.data.SiteDeliveryScanData;
import com.dorrelin.ajapp.data.SiteDispatchData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.data.WarehousingUploadVO;
import com.dorrelin.ajapp.vo.DeleteScanRecordVo;
import com.dorrelin.ajapp.vo.DeliveryFailedScanVo;
import com.dorrelin.ajapp.vo.DispatchForceSignSubmitVO;
import com.dorrelin.ajapp.vo.SuppilerSiteScanVo;
import com.dorrelin.ajapp.vo.UploadDispatchOutStoreVo;
import com.dorrelin.ajapp.vo.UploadDispatchSignSubmitVo;
import com.dorrelin.ajapp.vo.WareScanNoBagVo;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The interface declares no fields, so each default method works only from its arguments and the
 * stored token it reads at call time.
 */
public interface DispatchPresenter {
    /**
     * For a reply, handleResponse fires onResultSuccess, or onResultFail followed by onOtherCode,
     * or nothing at all when the server signals logout.
     */
    interface OnResultListener {
        /**
         * apiResponse is the raw body; jsonData is its data field serialized again to a JSON
         * string by fastjson, so a caller can parse it into its own type.
         */
        void onResultSuccess(ApiResponse<Object> apiResponse, String jsonData);

        /**
         * message is either the server's msg or the netFailText fixed by the request method, so
         * the same callback covers server refusals and network failures.
         */
        void onResultFail(String message);

        /**
         * Called right after onResultFail for a non-success, non-logout reply, with the body's
         * code, status, data and msg; the empty default lets listeners ignore it unless they need
         * the code.
         */
        default void onOtherCode(int code, String status, Object data, String msg) {

        }
    }

    /**
     * Trace: null response or null body gives onResultFail(netFailText); a success reply gives
     * onResultSuccess; a logout reply only shows the quit tip; any other reply gives
     * onResultFail(msg) and then onOtherCode.
     */
    static void handleResponse(Response<ApiResponse<Object>> response, OnResultListener onResultListener, String netFailText) {
        // A missing response is treated the same as a missing body: the caller sees the method's
        // own failure text, not a server message.
        if (response == null) {
            onResultListener.onResultFail(netFailText);
        } else {
            // Retrofit returns a null body for non-2xx HTTP statuses, so those replies also end
            // here with netFailText instead of any server text.
            if (response.body() == null) {
                onResultListener.onResultFail(netFailText);
            } else {
                // Success is judged by ResponseUtil from the body, not by the HTTP status alone;
                // the data field is what gets serialized into jsonData.
                if (ResponseUtil.isSuccess(response)) {
                    onResultListener.onResultSuccess(response.body(), JSON.toJSONString(response.body().getData()));
                } else {

                    // On logout the quit tip is shown and the method returns, so the listener gets
                    // no callback at all; a screen waiting on this call is not told that it ended.
                    if (ResponseUtil.isLogOut(response)) {
                        TipUtils.showQuitTip(response.body().getMsg());
                        return;
                    }
                    // onResultFail is called before onOtherCode, so a listener that reacts to a
                    // code sees the failure message first.
                    onResultListener.onResultFail(response.body().getMsg());
                    onResultListener.onOtherCode(response.body().getCode(), response.body().getStatus(), response.body().getData(), response.body().getMsg());
                }
            }
        }
    }

    /**
     * Adapts Retrofit's Callback to OnResultListener. The two fields are public and are read only
     * when the reply arrives, so changing them after enqueue changes which listener and text are
     * used.
     */
    class MyCallBack implements Callback<ApiResponse<Object>> {
        public OnResultListener onResultListener;
        public String netFailText;

        /**
         * Falls back to the generic server-failure string for methods that have no text of their
         * own.
         */
        public MyCallBack(OnResultListener onResultListener) {
            this.onResultListener = onResultListener;
            this.netFailText = StringUtils.getString(R.string.s_net_server_fail);
        }

        public MyCallBack(OnResultListener onResultListener, String netFailText) {
            this.onResultListener = onResultListener;
            this.netFailText = netFailText;
        }

        @Override
        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            // Every reply, including HTTP error statuses, goes through handleResponse.
            handleResponse(response, onResultListener, netFailText);
        }

        @Override
        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            // The Throwable is dropped, so timeouts, connection errors and other call failures all
            // reach the listener as the same netFailText.
            onResultListener.onResultFail(netFailText);
        }
    }

    /**
     * @param waybillNo    运单号
     * @param operatorType 1拣货、2子件出库、3车辆出库、4包裹员工扫描、5任务出库、6快件移动、7司机扫描、8配件订单出库、9提交签收、10派前修改运单备注
     * @func PDA运单单号通用列表
     */
    public default void pdaScanWaybillNumber(String waybillNo, String operatorType, OnResultListener onResultListener) {
        // Inside the new thread it reads the login token from MmkvUtlis, builds the client, and
        // enqueues the scan lookup. The method returns at once and the result arrives later
        // through the listener.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaScanWaybillNumber(waybillNo, operatorType).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * @param waybillNo    运单号
     * @param operatorType 1拣货、2子件出库、3车辆出库、4包裹员工扫描、5任务出库、6快件移动、7司机扫描、8配件订单出库、9提交签收、10派前修改运单备注
     * @func PDA运单单号通用列表
     */
    public default void pdaScanWaybillNumberTow(String waybillNo, String operatorType, OnResultListener onResultListener) {
        // Same client, token and arguments as pdaScanWaybillNumber; only the ApiService endpoint
        // differs.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaScanWaybillNumberTow(waybillNo, operatorType).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * @param waybillNo 运单号
     * @func 派件出库扫描(旧)
     */
    public default void dispatchOutStoreScan(String waybillNo, OnResultListener onResultListener) {
        // Uses the client overload that takes a boolean flag, and reads the token from PDAUtils
        // instead of MmkvUtlis. Two fixed values are sent with the waybill number, so callers
        // cannot choose them.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class).dispatchOutStoreScan(waybillNo, "4", "3").enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * @func 派件出库扫描(新)
     */
    public default void dispatchOutStore(UploadDispatchOutStoreVo uploadDispatchOutStoreVo, OnResultListener onResultListener) {
        // Sends the caller-built UploadDispatchOutStoreVo unchanged to the same service as the
        // older waybill-only scan.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class).dispatchOutStore(uploadDispatchOutStoreVo).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 签收扫描
     *
     * @param scanCode 扫描单号/编码
     * @param opType   扫码类型 0 线下签收、1 预签收扫描、2 签收扫描
     */
    public default void signSubmitScan(String scanCode, String opType, OnResultListener onResultListener) {
        // This two-argument overload only sends the code and scan type; the seven-argument
        // overload below carries the signer and remarks. Java picks one by argument count.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class).signSubmitScan(scanCode, opType).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();

    }

    /**
     * 签收提交扫描
     *
     * @param scanCode   扫描的条码
     * @param opType     扫码类型 0 线下签收、1 预签收扫描、2 签收扫描
     * @param signUserId 签收人
     * @param signImage  签收签名
     * @param expRemark  运单备注
     * @param scanRemark 派件扫描备注
     */
    public default void signSubmitScan(String scanCode, String opType, String signUserId, String signImage, String expRemark, String scanRemark, OnResultListener onResultListener) {
        // Sends the signer id, signature image and both remarks as separate arguments on the same
        // client as the short overload.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class).signSubmitScan(scanCode, opType, signUserId, signImage, expRemark, scanRemark).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 拒收扫描
     *
     * @param waybillNo 运单号
     */
    public default void deliveryFailedScan(String waybillNo, OnResultListener onResultListener) {
        // Wraps the waybill number in a DeliveryFailedScanVo. Using the one-argument MyCallBack
        // constructor gives the generic failure text.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://supplierapi.parcel-app.example/wms/", "3021", PDAUtils.getUserToken()).create(ApiService.class).deliveryFailedScan(new DeliveryFailedScanVo(waybillNo)).enqueue(new MyCallBack(onResultListener))).start();
    }

    /**
     * 拒收提交扫描
     */
    public default void deliveryFailedUpload(UploadDispatchSignSubmitVo submitVo, OnResultListener onResultListener) {
        // Takes the same UploadDispatchSignSubmitVo type as preSignSubmit and signSubmit but goes
        // to a different service, with the generic failure text.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://supplierapi.parcel-app.example/wms/", "3021", PDAUtils.getUserToken()).create(ApiService.class).deliveryFailedUpload(submitVo).enqueue(new MyCallBack(onResultListener))).start();
    }

    /**
     * 预签收提交扫描
     */
    public default void preSignSubmit(UploadDispatchSignSubmitVo submitVo, OnResultListener onResultListener) {
        // preSignSubmit and signSubmit share the client and the body type and differ only in the
        // endpoint called.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class).preSignSubmit(submitVo).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 签收提交扫描
     */
    public default void signSubmit(UploadDispatchSignSubmitVo submitVo, OnResultListener onResultListener) {
        // Formal sign submission; the caller fills the whole UploadDispatchSignSubmitVo
        // beforehand.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class).signSubmit(submitVo).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * @param waybillAndBagCode 运单号或袋子
     * @param operatorType      1拣货、2子件出库、3车辆出库、4包裹员工扫描、5任务出库、6快件移动、7司机扫描、8配件订单出库、9站点扫件
     */
    public default void pdaScanWaybillNumberOrBag(String waybillAndBagCode, String operatorType, OnResultListener onResultListener) {
        // The same code argument may hold either a waybill number or a bag code; the server tells
        // them apart.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaScanWaybillNumberOrBag(waybillAndBagCode, operatorType).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 一条码多件 站点揽件入库扫描
     */
    public default void siteDeliveryWarehouseScan(String boxCode, String expOrderNumber, OnResultListener onResultListener) {
        // Box code and order number are packed into a SiteDeliveryScanData body, on a different
        // service from the order calls.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.parcel-app.example/", "7075", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).siteDeliveryWarehouseScan(new SiteDeliveryScanData(boxCode, expOrderNumber)).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 开始扫描
     *
     * @param staffNumber PDA登录人的工号
     * @param bagCode     可用的袋子编号
     */
    public default void pcSiteDeliveryWarehouseScanNoBagStart(String staffNumber, String bagCode, OnResultListener onResultListener) {
        // Staff number and bag code are sent together in a WareScanNoBagVo to start a scan session
        // with no bag.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.parcel-app.example/", "7075", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pcSiteDeliveryWarehouseScanNoBagStart(new WareScanNoBagVo(staffNumber, bagCode)).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 当使用【配置了一体机的为该用户】情况下，提交可用的揽件格口
     *
     * @param cabinetId           一体机编码
     * @param staffNumber         登录者工号
     * @param expOrderNumberOrBox 快递单号或者袋子
     */
    public default void popUpBoxToSelect(String cabinetId, String staffNumber, String expOrderNumberOrBox, OnResultListener onResultListener) {
        // Sends the three values as separate arguments, not as a body object.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.parcel-app.example/", "7075", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).popUpBoxToSelect(cabinetId, staffNumber, expOrderNumberOrBox).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 上传派件揽件入库扫描数据
     */
    public default void pdaDispatchSubmit(UploadDispatchData uploadDispatchData, OnResultListener onResultListener) {
        // Passes an operation-specific failure string, so a network error tells the user that the
        // dispatch data upload failed.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaDispatchSubmit(uploadDispatchData).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_dispatch_scan_data_upload_fail_net)))).start();
    }

    /**
     * 上传派件签收扫描数据
     */
    public default void pdaSignerSubmit(UploadDispatchData uploadDispatchData, OnResultListener onResultListener) {
        // Shares the failure string with onlinePdaSignerSubmit, so both sign uploads report
        // network errors the same way.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaSignerSubmit(uploadDispatchData).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_dispatch_sign_data_upload_fail_net)))).start();
    }

    /**
     * 上传派件在线签收扫描数据
     */
    public default void onlinePdaSignerSubmit(OnlineUploadDispatchData onlineUploadDispatchData, OnResultListener onResultListener) {
        // Same as pdaSignerSubmit but takes an OnlineUploadDispatchData body and calls the online
        // endpoint.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).onlinePdaSignerSubmit(onlineUploadDispatchData).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_dispatch_sign_data_upload_fail_net)))).start();
    }

    /**
     * 上传站点揽件入库扫描
     */
    public default void pdaSiteCollectWarehouseSubmit(UploadDispatchData uploadDispatchData, OnResultListener onResultListener) {
        // Each of the three site uploads below takes an UploadDispatchData and has its own failure
        // string naming the operation.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaSiteCollectWarehouseSubmit(uploadDispatchData).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_site_scan_ware_data_upload_fail_net)))).start();
    }

    /**
     * 上传站点揽件出库扫描
     */
    public default void pdaSiteCollectOutboundSubmit(UploadDispatchData uploadDispatchData, OnResultListener onResultListener) {
        // Outbound counterpart of the site collection warehouse upload, with its own failure text.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaSiteCollectOutboundSubmit(uploadDispatchData).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_site_out_ware_data_upload_fail_net)))).start();
    }

    /**
     * 上传站点派件入库扫描
     */
    public default void pdaSiteDeliveryWarehouseSubmit(UploadDispatchData uploadDispatchData, OnResultListener onResultListener) {
        // Site dispatch warehouse upload; on a network failure the listener receives the
        // site-dispatch failure text.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaSiteDeliveryWarehouseSubmit(uploadDispatchData).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_site_dispatch_data_upload_fail_net)))).start();
    }

    /**
     * 删除扫描记录
     */
    public default void pdaDeleteScanRecord(String scanRecordId, OnResultListener onResultListener) {
        // Deletes by a string record id on the order service; compare deleteScanRecordByIdNew,
        // which takes an Integer and a remark.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).pdaDeleteScanRecord(scanRecordId).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_delete_dispatch_data_fail_net)))).start();
    }

    /**
     * 删除扫描记录（新接口）
     */
    public default void deleteScanRecordByIdNew(Integer scanRecordId, String remark, OnResultListener onResultListener) {
        // Unlike the other methods this creates no thread: the token read and client build run on
        // the caller's thread, and only the network call runs asynchronously through enqueue.
        RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).deleteScanRecordByIdNew(new DeleteScanRecordVo(scanRecordId, remark)).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_delete_dispatch_data_fail_net)));
    }

    /**
     * 删除 站点派件入库 扫描数据
     */
    public default void deleteSiteDeliveryScanData(List<Integer> scanRecordIdList, OnResultListener onResultListener) {
        // Sends every id in the list in one request wrapped in DeleteSiteDeliveryScanData, so a
        // single reply covers all of them.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.parcel-app.example/", "7075", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).deleteSiteDeliveryScan(new DeleteSiteDeliveryScanData(scanRecordIdList)).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_delete_dispatch_data_fail_net)))).start();
    }

    /**
     * 获取服务器时间
     */
    public default void getServerTime(OnResultListener onResultListener) {
        // Uses getRetrofit with no token, so this call carries no login token, and it has its own
        // failure text for the time lookup.
        new Thread(() -> RetrofitUtils.getInstance().getRetrofit("https://newmanage.parcel-app.example/", true, "6636").create(ApiService.class).getFormatServerTime().enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_get_server_time_error)))).start();
    }

    /**
     * 获取拒收原因
     */
    public default void getDeliveryFailedReason(String waybillNumber, OnResultListener onResultListener) {
        // Per-waybill reason lookup on the order service, with the token from PDAUtils.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://order.parcel-app.example/", "7071", PDAUtils.getUserToken()).create(ApiService.class).getDeliveryFailedReason(waybillNumber).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 获取拒收原因
     */
    public default void getDeliveryFailedReasonNew(OnResultListener onResultListener) {
        // Takes no waybill and fetches the reason list from a different service than
        // getDeliveryFailedReason.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://supplierapi.parcel-app.example/wms/", "3021", PDAUtils.getUserToken()).create(ApiService.class).getDeliveryFailedReasonNew().enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 入库扫描
     */
    public default void serverWareScan(String scanCode, OnResultListener onResultListener) {
        // Wraps the scanned code in a SuppilerSiteScanVo body.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).serverWareScan(new SuppilerSiteScanVo(scanCode)).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 删除扫描记录
     */
    public default void serverDeleteFinalScanRecordById(String scanRecordId, OnResultListener onResultListener) {
        // The record id is passed as a string argument, not wrapped in a body object.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).serverDeleteFinalScanRecordById(scanRecordId).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 入库上传
     */
    public default void serverWareUpload(List<SiteDispatchData> list, OnResultListener onResultListener) {
        // 参数校验
        if (ValidationUtil.isEmpty(list)) {
            // An empty list returns before any request is made, so the listener is never called;
            // callers must not wait for a callback in that case.
            return;
        }

        // Three parallel lists: index i in each refers to the same record, because all three are
        // appended together in one branch.
        List pkgNumber = new ArrayList<>();
        List dataId = new ArrayList<>();
        List dispatchUsers = new ArrayList<>();

        for (SiteDispatchData siteDispatchData : list) {
            // Records with an empty package number are left out of all three lists. For example,
            // with three records where the second is empty, each list gets two entries: the first
            // and third records in that order.
            if (!siteDispatchData.getPkgNumber().equals("")) {
                pkgNumber.add(siteDispatchData.getPkgNumber());
                dataId.add(siteDispatchData.getScanRecordId());
                dispatchUsers.add(new WarehousingUploadVO.DispatchUser(siteDispatchData.getPkgNumber(), siteDispatchData.getDispatchUserId(), siteDispatchData.getDispatchUserName(), siteDispatchData.getShelves()));
            }
        }
        // The lists are complete before the thread starts, so the lambda captures their final
        // contents; 0 is passed unchanged as the third constructor argument.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).serverWareUpload(new WarehousingUploadVO(pkgNumber, dataId, 0, dispatchUsers)).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 校验强制验证码
     */
    public default void checkVerifyCode(OnResultListener onResultListener) {
        // Sends no arguments, so the server decides from the token alone.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.parcel-app.example/", true, "3021", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).checkVerifyCode().enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * 强制签收扫描
     */
    public default void dispatchForceSignSubmit(DispatchForceSignSubmitVO dispatchForceSignSubmitVO, OnResultListener onResultListener) {
        // The client comes from the ApiEnums factory method instead of RetrofitUtils, so its base
        // address and token handling are set there.
        new Thread(() -> ApiEnums.SUPPLIER_REFACTOR_3021().dispatchForceSignSubmit(dispatchForceSignSubmitVO).enqueue(new MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

}
