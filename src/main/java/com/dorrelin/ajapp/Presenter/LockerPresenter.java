/*
 * Calls the parcel locker service to read locker details, open lockers for pickup or delivery,
 * record multi-parcel deliveries and get pickup codes. Each request method builds a Retrofit
 * client for the locker host on port 8010, enqueues the call from a new thread, and sends both the
 * response and transport failures through handleResponse or the fixed failure message.
 * handleResponse turns a reply into one of three outcomes: success with the data re-serialised to
 * JSON, a logout prompt, or failure with a message. The nested OnResultListener is the caller's
 * contract, and OnHandleListener is only the bridge between handleResponse and it.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Locker.DeliveryScanData;
import com.dorrelin.ajapp.Locker.OpenLockerData;
import com.dorrelin.ajapp.Locker.SendOpenLockerData;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Does not extend BaseCallBackPresenter, so it declares its own response handling and its own
 * listener types.
 */
public interface LockerPresenter {

    /**
     * A null response or a null body reports failureMessage. A failure carried in the body reports
     * the server's msg instead, which may itself be null.
     */
    default void handleResponse(Response<ApiResponse<Object>> response, OnHandleListener listener, String failureMessage) {
        if (response == null) {
            listener.handleFail(failureMessage);
            return;
        }
        if (response.body() == null) {
            listener.handleFail(failureMessage);
            return;
        }
        // Success is decided by ResponseUtil.isSuccess. The data object is turned back into a JSON
        // string with fastjson, so the listener always gets text and must parse it again.
        if (ResponseUtil.isSuccess(response)) {
            String data = JSON.toJSONString(response.body().getData());
            listener.handleSuccess(data);
        } else if (ResponseUtil.isLogOut(response)) {
            // On logout only the quit prompt is shown: neither handleSuccess nor handleFail is
            // called, so the caller's callback never fires for that reply.
            TipUtils.showQuitTip(response.body().getMsg());
        } else {
            String msg = response.body().getMsg();
            listener.handleFail(msg);
        }
    }

    /**
     * Lets each request method map handleResponse's outcome onto its own OnResultListener.
     */
    interface OnHandleListener {
        void handleSuccess(String data);

        void handleFail(String message);
    }

    /**
     * 获取快递柜信息
     */
    default void getLockerDetails(String wayNum, OnResultListener resultListener){
        // The new thread only builds the client and enqueues the call, then ends. The result
        // arrives later through the Retrofit callback, not on this thread.
        new Thread(() -> RetrofitUtils.getInstance()
                .getLockerRetrofitWithPort("https://locker.service.example/", "8010")
                .create(ApiService.class)
                .getLockerDetails(wayNum)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        // Both the success and failure paths go through handleResponse, which uses
                        // the receive-failure string when there is no response or no body.
                        handleResponse(response, new OnHandleListener() {
                            @Override
                            public void handleSuccess(String data) {
                                // The success callback gets the whole response body as well as the
                                // serialised data string.
                                resultListener.onResultSuccess(response.body(), data);
                            }

                            @Override
                            public void handleFail(String message) {
                                resultListener.onResultFail(message);
                            }
                        }, StringUtils.getString(R.string.s_receive_fail_info));
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        // A transport or conversion error drops the Throwable and reports only the
                        // fixed receive-failure string.
                        resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                    }
                })).start();
    }

    /**
     * 快递员主动扫描开门
     * @param openLockerData 快递员主动扫描开门参数
     * @param resultListener 回调结果
     */
    default void openPickLocker(OpenLockerData openLockerData, OnResultListener resultListener){
        // Uses the same flow as getLockerDetails but posts the pickup-open data. The failure text
        // is the same fixed receive-failure string.
        new Thread(() -> RetrofitUtils.getInstance()
                .getLockerRetrofitWithPort("https://locker.service.example/", "8010")
                .create(ApiService.class)
                .openPickLocker(openLockerData)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        handleResponse(response, new OnHandleListener() {
                            @Override
                            public void handleSuccess(String data) {
                                resultListener.onResultSuccess(response.body(), data);
                            }

                            @Override
                            public void handleFail(String message) {
                                resultListener.onResultFail(message);
                            }
                        }, StringUtils.getString(R.string.s_receive_fail_info));
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                    }
                })).start();
    }

    /**
     * 用于送货多包裹到快递柜
     * @param deliveryScanData 参数
     */
    default void deliveryScan( DeliveryScanData deliveryScanData, OnResultListener resultListener){
        // Posts the multi-parcel delivery data. The flow and failure handling are the same as in
        // the other locker calls.
        new Thread(() -> RetrofitUtils.getInstance()
                .getLockerRetrofitWithPort("https://locker.service.example/", "8010")
                .create(ApiService.class)
                .deliveryScan(deliveryScanData)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        handleResponse(response, new OnHandleListener() {
                            @Override
                            public void handleSuccess(String data) {
                                resultListener.onResultSuccess(response.body(), data);
                            }

                            @Override
                            public void handleFail(String message) {
                                resultListener.onResultFail(message);
                            }
                        }, StringUtils.getString(R.string.s_receive_fail_info));
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                    }
                })).start();
    }

    /**
     * 快递员主动扫描开门
     * @param sendOpenLockerData 快递员主动扫描开门参数
     * @param resultListener 回调结果
     */
    default void openSendLocker(SendOpenLockerData sendOpenLockerData, OnResultListener resultListener){
        // Posts the send-side open request. Only the payload type and the endpoint differ from
        // openPickLocker.
        new Thread(() -> RetrofitUtils.getInstance()
                .getLockerRetrofitWithPort("https://locker.service.example/", "8010")
                .create(ApiService.class)
                .openSendLocker(sendOpenLockerData)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        handleResponse(response, new OnHandleListener() {
                            @Override
                            public void handleSuccess(String data) {
                                resultListener.onResultSuccess(response.body(), data);
                            }

                            @Override
                            public void handleFail(String message) {
                                resultListener.onResultFail(message);
                            }
                        }, StringUtils.getString(R.string.s_receive_fail_info));
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                    }
                })).start();
    }

    /**
     * 通过运单编号获取取件码
     */
    default void getPickUpCode(String wayNum, OnResultListener resultListener){
        // Looks up the pickup code by waybill number, using the same thread, enqueue and
        // handleResponse flow.
        new Thread(() -> RetrofitUtils.getInstance()
                .getLockerRetrofitWithPort("https://locker.service.example/", "8010")
                .create(ApiService.class)
                .getPickUpCode(wayNum)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        handleResponse(response, new OnHandleListener() {
                            @Override
                            public void handleSuccess(String data) {
                                resultListener.onResultSuccess(response.body(), data);
                            }

                            @Override
                            public void handleFail(String message) {
                                resultListener.onResultFail(message);
                            }
                        }, StringUtils.getString(R.string.s_receive_fail_info));
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                    }
                })).start();
    }

    /**
     * The callback for locker requests. On logout replies neither method is called.
     */
    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> response, String data);

        void onResultFail(String message);
    }
}
