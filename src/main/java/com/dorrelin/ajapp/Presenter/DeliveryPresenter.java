/*
 * Runs two standalone Retrofit requests, server time and the delivery list, without
 * executeApiService. Each request starts a thread that builds a service from RetrofitUtils and
 * enqueues the call with a MyCallBack. MyCallBack routes every outcome to exactly one listener
 * method. The fallback error text is read from string resources when the request starts.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The failure hands over the HTTP response, whose error body the caller reads. Without one (no
 * connection, or a reply that is not a success) it gets an empty error response instead.
 */
public interface DeliveryPresenter {

    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> body, String msg);

        void onResultFail(Response<ApiResponse<Object>> response, String msg);
    }

    /**
     * data is the server time as "yyyy-MM-dd HH:mm:ss".
     */
    default void getServerTime(OnResultListener listener) {
        // getRetrofit takes the base address, a true flag and a "6636" argument. The thread only
        // builds the call and enqueues it, because enqueue returns at once and the reply arrives
        // through MyCallBack.
        new Thread(() -> RetrofitUtils.getInstance().getRetrofit("https://newmanage.service.example/", true, "6636").create(ApiService.class).getFormatServerTime().enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_get_server_time_error)))).start();
    }

    /**
     * The user token goes in the Authorization header.
     */
    default void getDeliveryList(OnResultListener listener) {
        // Uses getDeliveryRetrofit instead of getRetrofit, and reads the token from PDAUtils when
        // the thread runs.
        new Thread(() -> RetrofitUtils.getInstance().getDeliveryRetrofit("https://order.courier.example/").create(ApiService.class).getDeliveryList(PDAUtils.getUserToken()).enqueue(new MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    class MyCallBack implements Callback<ApiResponse<Object>> {
        private final OnResultListener listener;
        private final String errorText;

        public MyCallBack(OnResultListener listener, String errorText) {
            this.listener = listener;
            this.errorText = errorText;
        }

        @Override
        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            if (ResponseUtil.isSuccess(response)) {
                // The second argument is the data serialised to JSON by fastjson, not a message,
                // although the interface names it msg.
                listener.onResultSuccess(response.body(), JSON.toJSONString(response.body().getData()));
            } else if (response.errorBody() != null) {
                listener.onResultFail(response, errorText);
            } else {
                // Reached when isSuccess rejects a reply that has no error body, as Retrofit
                // leaves it for 2xx replies. The listener gets the envelope's msg when a body was
                // parsed, and errorText otherwise.
                listener.onResultFail(Response.error(500, ResponseBody.create("", null)), response.body() == null ? errorText : response.body().getMsg());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            // A network or conversion failure has no HTTP response, so the listener gets a locally
            // built 500 response together with errorText.
            listener.onResultFail(Response.error(500, ResponseBody.create("", null)), errorText);
        }
    }
}
