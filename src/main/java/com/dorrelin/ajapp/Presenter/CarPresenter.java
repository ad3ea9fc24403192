/*
 * Sends vehicle loading and unloading requests. Each method starts a new Thread that builds an
 * ApiService for a fixed host and port with the current user token, then enqueues the call with a
 * MyCallBack holding the error text for that request. This interface has its own OnResultListener,
 * whose onResultFail also receives the ApiResponse body, or null when there is none. MyCallBack
 * sends responses through the static handleResponse, which splits them into success, logout and
 * error. Each method uses either the four-argument getTokenPortRetrofit with isRefactor true or
 * the three-argument overload, which has no such flag.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.CheckVehicleData;
import com.dorrelin.ajapp.data.LoadCarUploadData;
import com.dorrelin.ajapp.data.UnLoadUploadCarBag;
import com.dorrelin.ajapp.data.UnLoadUploadSignData;
import com.dorrelin.ajapp.vo.CarActionUploadVo;
import com.dorrelin.ajapp.vo.CheckVehicleLoadedBagNumberVO;
import com.dorrelin.ajapp.vo.QueryBagCountAndSiteByBagNumberVO;
import com.dorrelin.ajapp.vo.QueryUnloadSignInfoVO;
import com.dorrelin.ajapp.vo.UnloadedVehicleVo;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface CarPresenter {


    /**
     * All five values go into one CheckVehicleLoadedBagNumberVO. The token is read inside the
     * lambda, so the request uses whatever PDAUtils holds when the thread runs, not when this
     * method is called.
     */
    default void checkVehicleLoadedBagNumber(String vehicleNumber,
                                             String bagGroupNumber,
                                             String siteCode,
                                             String siteName,
                                             String transportPlatformName,
                                             OnResultListener listener) {
        // The new thread only builds the service and enqueues the call; enqueue returns at once,
        // so the thread ends before the response arrives.
        new Thread(() ->
            RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6686", PDAUtils.getUserToken())
                    .create(ApiService.class)
                    .checkVehicleLoadedBagNumber(new CheckVehicleLoadedBagNumberVO(vehicleNumber, bagGroupNumber, siteCode, siteName, transportPlatformName))
                    .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_check_bag_num_fail_net)))
        ).start();
    }


    /**
     * Vehicle and bag numbers are sent as separate arguments. Failures report the delete-bag error
     * text, not the generic server-failure text.
     */
    default void deletedVehicleLoadedBagNumber(String vehicleNumber, String bagNumber, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6686", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .deletedVehicleLoadedBagNumber(vehicleNumber, bagNumber)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_delete_bag_fail_net)))
        ).start();
    }


    /**
     * Uses the same host as the loaded-bag check but a different fixed port. The caller's list is
     * handed to Retrofit unchanged, and failures use the generic server-failure text.
     */
    default void queryBagCountAndSiteByBagNumber(List<QueryBagCountAndSiteByBagNumberVO> list, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6636", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .queryBagCountAndSiteByBagNumber(list)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }

    /**
     * Calls the ApiService method queryUnloadBagCountAndSiteByBagNumber and passes the VO
     * unchanged.
     */
    default void queryUnloadSignInfo(QueryUnloadSignInfoVO vo, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6636", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .queryUnloadBagCountAndSiteByBagNumber(vo)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }

    //查询下一站点
    default void getLoadCarNextSite( OnResultListener listener) {
        // Takes no request data and uses the three-argument getTokenPortRetrofit overload, so no
        // isRefactor flag is passed.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.example/", "7070", PDAUtils.getUserToken())
                .create(ApiService.class)
                .getLoadCarNextSite()
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }

    //装车上车
    default void loadedNewVehicle(LoadCarUploadData data, OnResultListener listener) {
        // Sends the LoadCarUploadData unchanged through loadedVehicleNew. Failures report the
        // loaded-car upload error text.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6686", PDAUtils.getUserToken())
                .create(ApiService.class)
                .loadedVehicleNew(data)
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_loaded_car_up_fail_net)))
        ).start();
    }

    //卸车上车
    default void checkVehicleUnloadedBagNumber(String vehicleNumber,
                                  String bagGroupNumber, OnResultListener listener) {
        // Uses the three-argument system-host setup. checkVehicleUnloadedBagNumberNew below sends
        // the same two arguments to another host and port with isRefactor true.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.example/", "7070", PDAUtils.getUserToken())
                .create(ApiService.class)
                .checkVehicleUnloadedBagNumber(vehicleNumber, bagGroupNumber)
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }
    /**
     * Same arguments and generic failure text as checkVehicleUnloadedBagNumber, but it calls
     * checkVehicleUnloadedBagNumberNew on the host and port used by the loaded-bag check.
     */
    default void checkVehicleUnloadedBagNumberNew(String vehicleNumber,
                                               String bagGroupNumber, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6686", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .checkVehicleUnloadedBagNumberNew(vehicleNumber, bagGroupNumber)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }

    //卸车删除代码
    default void deletedVehicleUnloadedBagNumber(String vehicleNumber,
                              String bagGroupNumber, OnResultListener listener) {
        // Failures report the delete-bag error text, the same text deletedVehicleLoadedBagNumber
        // uses.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.example/", "7070", PDAUtils.getUserToken())
                .create(ApiService.class)
                .deletedVehicleUnloadedBagNumber(vehicleNumber, bagGroupNumber)
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_delete_bag_fail_net)))
        ).start();
    }
    //卸车上车保存数据接口
    default void unloadedVehicle(List<UnLoadUploadCarBag> items, OnResultListener listener) {
        // Posts the whole list of UnLoadUploadCarBag items. There is no empty-list check here, so
        // an empty list is still sent.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7075", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .unloadedVehicle(items)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_loaded_car_up_fail_net)))
        ).start();
    }

    /**
     * Uploads the unload sign data on the same host and port as queryUnloadSignInfo.
     */
    default void updateUnloadSignImg(UnLoadUploadSignData data, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6636", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .updateUnloadSignImg(data)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }

    //司机校验车牌号
    default void checkVehicle(String driverName, OnResultListener listener) {
        // Sends only the driver name. Failures use the check-car error text, which
        // checkLicencePlate also uses.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true, "6636", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .checkVehicle(driverName)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_check_car_fail_net)))
        ).start();
    }

    //查询去向场地
    default void checkLicencePlate(String driverName, String siteCode, OnResultListener listener) {
        // Sends the driver name and site code to the system host with the three-argument overload.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.example/", "7070", PDAUtils.getUserToken())
                .create(ApiService.class)
                .checkLicencePlate(driverName, siteCode)
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_check_car_fail_net)))
        ).start();
    }

    //校验车牌号
    default void CheckUnloadedVehicleNew(String licencePlate,
                                         String originTransferCenterCode,
                                         List<String> list,
                                         String describe,
                                         OnResultListener listener) {
        // The driver id is read from PDAUtils on the background thread, and url and remark are
        // sent as empty strings. For example, describe "x" and list ["a"] give
        // CheckVehicleData(licencePlate, originTransferCenterCode, driverId, ["a"], "x", "", "").
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7075", PDAUtils.getUserToken())
                .create(ApiService.class)
                .CheckUnloadedVehicleNew(new CheckVehicleData(licencePlate, originTransferCenterCode, PDAUtils.getDriver().getId(), list, describe, "", ""))
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_check_car_num_fail_net)))
        ).start();
    }

    /**
     * Sends the UnloadedVehicleVo unchanged to startUnloadedVehicle. Failures use the generic
     * server-failure text.
     */
    default void startUnloadedVehicle(UnloadedVehicleVo vo, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7075", PDAUtils.getUserToken())
                .create(ApiService.class)
                .startUnloadedVehicle(vo)
                .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }
    //校验车牌号
    default void CheckUnloadedVehicle(String licencePlate,
                                      String originTransferCenterCode,
                                      List<String> list,
                                      String describe,
                                      String url,
                                      String remark,
                                      OnResultListener listener) {
        // Same as CheckUnloadedVehicleNew, except that url and remark come from the caller and the
        // call goes to CheckUnloadedVehicle.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7075", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .CheckUnloadedVehicle(new CheckVehicleData(licencePlate, originTransferCenterCode, PDAUtils.getDriver().getId(), list, describe, url, remark))
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_check_car_num_fail_net)))
        ).start();
    }

    //校验车牌号
    default void checkUnloadedVehicleScan(String trailerSealCode, String originTransferCenterCode, OnResultListener listener) {
        // Checks by trailer seal code and origin transfer center code, and reuses the
        // check-car-number error text.
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7075", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .checkUnloadedVehicleScan(trailerSealCode, originTransferCenterCode)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_check_car_num_fail_net)))
        ).start();
    }

    /**
     * Uploads a CarActionUploadVo to the system host with the three-argument overload.
     */
    default void uploadCarAction(CarActionUploadVo vo, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.example/", "7070",PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .uploadCarAction(vo)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }
    /**
     * Takes no arguments. The transit center data comes back only as the success JSON string and
     * response body.
     */
    default void getTransitCenter(OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true,"6636", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .getTransitCenter()
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }
    /**
     * Sends the licence plate to the ApiService method getLoadedVehicle on the same host and port
     * as getTransitCenter.
     */
    default void getNeedUnload(String licencePlate, OnResultListener listener) {
        new Thread(() ->
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage.example/",true,"6636", PDAUtils.getUserToken())
                        .create(ApiService.class)
                        .getLoadedVehicle(licencePlate)
                        .enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))
        ).start();
    }

    /**
     * onResultFail gets a null response for a transport failure, a null response or a null body,
     * and gets the server's ApiResponse when the server returns an error code.
     */
    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> response, String json);
        void onResultFail(@Nullable ApiResponse<Object> response, String msg);
    }

    /**
     * Follows the same order of checks as BaseCallBackPresenter.handleResponse, but passes the
     * body to onResultFail and has no onOtherCode step. A logout response shows the quit tip and
     * calls neither listener method.
     */
    static void handleResponse(Response<ApiResponse<Object>> response, OnResultListener listener, String errorText) {
        if (response == null) {
            listener.onResultFail(null, errorText);
            return;
        }
        if (response.body() == null) {
            listener.onResultFail(null, errorText);
            return;
        }
        if (ResponseUtil.isSuccess(response)) {
            listener.onResultSuccess(response.body(), JSON.toJSONString(response.body().getData()));
        } else {
            if (ResponseUtil.isLogOut(response)) {
                TipUtils.showQuitTip(response.body().getMsg());
            } else {
                listener.onResultFail(response.body(), response.body().getMsg());
            }
        }
    }

    /**
     * The only constructor requires errorText, so each request picks its own failure message.
     * onFailure drops the Throwable and passes a null response.
     */
    class MyCallBack implements Callback<ApiResponse<Object>>{
        public OnResultListener listener;
        public String errorText;

        public MyCallBack(OnResultListener listener, String errorText) {
            this.listener = listener;
            this.errorText = errorText;
        }

        @Override
        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            handleResponse(response, this.listener, errorText);
        }

        @Override
        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            listener.onResultFail(null, errorText);
        }
    }

}
