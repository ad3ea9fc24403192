/*
 * Sends two seller-side requests, a pickup-code check and a collection submit, each building and
 * enqueuing a Retrofit call on a new thread. Both responses pass through handleResponse, which
 * reduces them to success or failure on an inner OnHandleListener. The anonymous callbacks forward
 * that result to the caller's OnResultListener together with the raw body. Transport failures and
 * empty responses both end as onResultFail with the same resource text, while a logout code shows
 * a quit tip and reports nothing to the listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.vo.CheckCollectSubmitVo;
import com.dorrelin.ajapp.vo.CheckPickCodeVo;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface SellerPresenter {

    /**
     * Checks run in this order: missing response, missing body, success, logout. Success converts
     * only body.getData() to JSON with fastjson. Failure passes the server's own message, so
     * errorText is used only when there is nothing to read.
     */
    default void handleResponse(Response<ApiResponse<Object>> response,OnHandleListener handlerListener,String errorText){
        if (response == null ) {
            handlerListener.handleFail(errorText);
            return;
        }

        // Retrofit leaves body() null for non-2xx HTTP statuses, so those responses land here with
        // errorText rather than a server message.
        if (response.body() == null) {
            handlerListener.handleFail(errorText);
            return;
        }

        if (ResponseUtil.isSuccess(response)) {

            handlerListener.handleSuccess(JSON.toJSONString(response.body().getData()));

        } else {
            // In the logout case neither handler method runs, so the caller gets no callback at
            // all for this request.
            if (ResponseUtil.isLogOut(response)) {
                TipUtils.showQuitTip(response.body().getMsg());
            } else {
                handlerListener.handleFail(response.body().getMsg());
            }
        }
    }

    /**
     * Checks a pickup code on the newmanage host, authenticating with PDAUtils.getUserToken(). The
     * listener receives either the body plus its data as JSON, or a failure message.
     */
    default void checkActPickupCode(CheckPickCodeVo checkPickCodeVo,OnResultListener resultListener){
        // The new thread only builds the client and enqueues. Retrofit runs the call
        // asynchronously, and the thread ends right after enqueue returns.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/",true, "6686", PDAUtils.getUserToken())
                .create(ApiService.class).checkActPickupCode(checkPickCodeVo)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        handleResponse(response, new OnHandleListener() {
                            @Override
                            public void handleSuccess(String json) {
                                // The response captured from onResponse is non-null with a body
                                // here, because handleResponse already checked both before calling
                                // handleSuccess.
                                resultListener.onResultSuccess(response.body(), json);
                            }

                            @Override
                            public void handleFail(String message) {
                                resultListener.onResultFail(message);
                            }
                        },StringUtils.getString(R.string.s_receive_fail_info));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        // The Throwable is discarded, so every network error becomes the same
                        // resource message.
                        resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                    }
                })).start();
    }

    /**
     * Follows the same flow as checkActPickupCode, but calls the collection host through the
     * overload that takes no boolean flag.
     */
    default void checkCollectSubmit(CheckCollectSubmitVo checkCollectSubmitVo ,OnResultListener resultListener){
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit(  "https://collection.example/","7075", PDAUtils.getUserToken())
                        .create(ApiService.class).checkCollectSubmit(checkCollectSubmitVo)
                        .enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                handleResponse(response, new OnHandleListener() {
                                    @Override
                                    public void handleSuccess(String json) {
                                        resultListener.onResultSuccess(response.body(), json);
                                    }

                                    @Override
                                    public void handleFail(String message) {
                                        resultListener.onResultFail(message);
                                    }
                                },StringUtils.getString(R.string.s_receive_fail_info));
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                resultListener.onResultFail(StringUtils.getString(R.string.s_receive_fail_info));
                            }
                        })).start();
    }
    /**
     * On success the caller gets both the whole ApiResponse and its data as a JSON string; on
     * failure it gets a display message.
     */
    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> resultResponse, String jsonString);

        void onResultFail(String message);
    }

    /**
     * Carries the two-way split produced by handleResponse, which each request method adapts to
     * OnResultListener.
     */
    interface OnHandleListener{
        void handleSuccess(String jsonString);
        void handleFail(String message);
    }
}
