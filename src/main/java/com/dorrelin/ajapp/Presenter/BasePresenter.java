/*
 * Turns a Retrofit ApiResponse into calls on a listener that needs only the data as a JSON string
 * or an error message. handleResponse sends success data to handleSuccess, and sends failures to
 * handleFail with either errorText or the server message.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.TipUtils;
import com.alibaba.fastjson.JSON;

import retrofit2.Response;

public interface BasePresenter {
    default void handleResponse(Response<ApiResponse<Object>> response, OnHandleListener listener, String errorText) {
        if (response == null) {
            listener.handleFail(errorText);
            return;
        }
        if (response.body() == null) {
            listener.handleFail(errorText);
            return;
        }
        if (ResponseUtil.isSuccess(response)) {
            listener.handleSuccess(JSON.toJSONString(response.body().getData()));
        } else {
            // A logout is recognised here when the data payload equals the string LOG_OUT, not
            // through ResponseUtil. In that case the quit tip is shown and neither listener method
            // runs.
            if (response.body().getData() != null && response.body().getData().equals("LOG_OUT")) {
                TipUtils.showQuitTip(response.body().getMsg());
            } else {
                listener.handleFail(response.body().getMsg());
            }
        }
    }
    interface OnHandleListener {
        void handleSuccess(String json);
        void handleFail(String msg);
    }

    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> response, String json);
        void onResultFail(String msg);
    }
}
