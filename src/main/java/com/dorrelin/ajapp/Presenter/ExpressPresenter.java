/*
 * Sends a GirdNumVo to the getGridNum endpoint and reports the reply to an OnResultListener.
 * getGridNum builds the express client on a new thread and enqueues the call. MyCallBack then
 * routes failures and replies through handleResponse, which works like DispatchPresenter's handler
 * but has no onOtherCode callback.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.vo.GirdNumVo;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface ExpressPresenter {
    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> apiResponse, String jsonData);

        void onResultFail(String message);
    }

    /**
     * Trace: a null response or null body gives onResultFail(netFailText); success gives
     * onResultSuccess; logout shows the quit tip and fires nothing; any other reply gives only
     * onResultFail(msg).
     */
    static void handleResponse(Response<ApiResponse<Object>> response, OnResultListener onResultListener, String netFailText) {
        if (response == null) {
            onResultListener.onResultFail(netFailText);
        } else {
            // Retrofit leaves the body null for non-2xx statuses, so those replies report
            // netFailText.
            if (response.body() == null) {
                onResultListener.onResultFail(netFailText);
            } else {
                if (ResponseUtil.isSuccess(response)) {
                    onResultListener.onResultSuccess(response.body(), JSON.toJSONString(response.body().getData()));
                } else {

                    // Returning here means the listener gets no callback when the server signals
                    // logout.
                    if (ResponseUtil.isLogOut(response)) {
                        TipUtils.showQuitTip(response.body().getMsg());
                        return;
                    }
                    onResultListener.onResultFail(response.body().getMsg());
                }
            }
        }
    }

    /**
     * The only constructor requires an explicit failure text; there is no default string as in
     * DispatchPresenter.
     */
    class MyCallBack implements Callback<ApiResponse<Object>> {
        public OnResultListener onResultListener;
        public String netFailText;

        public MyCallBack(OnResultListener onResultListener, String netFailText) {
            this.onResultListener = onResultListener;
            this.netFailText = netFailText;
        }

        @Override
        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            ExpressPresenter.handleResponse(response, onResultListener, netFailText);
        }

        @Override
        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            // The Throwable is ignored, so every transport failure shows the same netFailText.
            onResultListener.onResultFail(netFailText);
        }
    }

    //获取格口数量
    public default void getGridNum(GirdNumVo girdNumVo, OnResultListener onResultListener) {
        // getExpressRetrofit takes no token argument, and the client is built inside the new
        // thread before the call is enqueued.
        new Thread(() -> RetrofitUtils.getInstance().getExpressRetrofit("https://newmanage.parcel-app.example/", "3021", true).create(ApiService.class).getGridNum(girdNumVo).enqueue(new ExpressPresenter.MyCallBack(onResultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }
}
