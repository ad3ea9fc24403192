/*
 * Builds Retrofit ApiService instances for fixed hosts and ports, and runs ApiResponse calls
 * through one shared result path. A caller builds a service, gets a Call from it and passes the
 * Call to executeApiService. That method enqueues the Call from the RetrofitUtils thread pool with
 * a MyCallBack, which sends each response to handleResponse. handleResponse gives success data to
 * the listener as a JSON string, shows the quit tip on a logout response, and otherwise calls
 * onResultFail and then onOtherCode. The Gson helpers turn those JSON strings back into objects.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface BaseCallBackPresenter {

    /**
     * The two-argument form passes false for isRefactor. The user token is read from PDAUtils each
     * time a service is built; it is not cached here.
     */
    default ApiService buildNormalApiService(String baseUrl, String port) {
        return buildNormalApiService(baseUrl, false, port);
    }
    default ApiService buildNormalApiService(String baseUrl,boolean isRefactor, String port) {
        return RetrofitUtils.getInstance().getTokenPortRetrofit(baseUrl,isRefactor, port, PDAUtils.getUserToken()).create(ApiService.class);
    }
    /**
     * Both presets pass isRefactor true, use a fixed host and port, and take the token from
     * PDAUtils.
     */
    default ApiService buildServiceRefactorApiService() {
        return buildNormalApiService("https://supplier.example/",true, "3021");
    }
    default ApiService buildExpressRefactorApiService() {
        return buildNormalApiService("https://manage.example/", true,"6636");
    }
    /**
     * The log and test-server services come from their own RetrofitUtils builders and take no
     * host, port or token here.
     */
    default ApiService buildLogApiService() {
        return RetrofitUtils.getInstance().getLogRetrofit().create(ApiService.class);
    }
    default ApiService buildTestServerService() {
        return RetrofitUtils.getInstance().getTestServerRetrofit().create(ApiService.class);
    }
    /**
     * This overload takes the token from the caller instead of PDAUtils and uses the
     * getTokenPortRetrofit overload that has no isRefactor flag.
     */
    default ApiService buildNormalApiService(String baseUrl, String port, String token) {
        return RetrofitUtils.getInstance().getTokenPortRetrofit(baseUrl, port, token).create(ApiService.class);
    }
    /**
     * A null call is logged and reported to a non-null listener as the server-failure text plus a
     * " - X" suffix; the executor is not used. On the normal path the listener must be non-null,
     * because MyCallBack calls it without checking.
     */
    default void executeApiService(Call<ApiResponse<Object>> call, OnResultListener listener) {
        if (call == null) {
            FileUtils.writeLogToFile("出现call为空的情况");
            if (listener != null) {
                listener.onResultFail(StringUtils.getString(R.string.s_net_server_fail) + " - X");
            }
            return;
        }
        // enqueue is itself asynchronous, so the pooled task only hands the call to Retrofit. A
        // Retrofit Call can be enqueued only once, so each request needs a fresh Call from the
        // service.
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(() -> call.enqueue(new MyCallBack(listener)));
    }

    /**
     * Interface fields are implicitly static and final, so every implementer shares this one Gson
     * instance.
     */
    Gson sGson = new Gson();
    default <T>  T convertJson(String data, Class<T> clz) {
        if (ValidationUtil.isEmpty(data)) {
            return null;
        }
        return sGson.fromJson(data, clz);
    }
    /**
     * Empty input gives a new mutable ArrayList. Parsed input gives an Arrays.asList view, which
     * is fixed-size, so callers cannot add to it or remove from it.
     */
    default <T>  List<T> convertJsonList(String data, Class<T[]> clz) {
        if (ValidationUtil.isEmpty(data)) {
            return new ArrayList<>();
        }
        T[] array =  sGson.fromJson(data, clz);
        return Arrays.asList(array);
    }

    /**
     * A null response and a null body both report errorText. A logout response only shows the quit
     * tip and calls neither listener method, so the caller gets no callback in that case.
     */
    static void handleResponse(Response<ApiResponse<Object>> response, OnResultListener listener, String errorText) {
        if (response == null) {
            listener.onResultFail(errorText);
            return;
        }
        if (response.body() == null) {
            listener.onResultFail(errorText);
            return;
        }
        if (ResponseUtil.isSuccess(response)) {
            listener.onResultSuccess(response.body(), JSON.toJSONString(response.body().getData()));
        } else {

            if (ResponseUtil.isLogOut(response)) {
                TipUtils.showQuitTip(response.body().getMsg());
            } else {
                listener.onResultFail(response.body().getMsg());
                listener.onOtherCode(response.body().getCode(), response.body().getStatus(), response.body().getData(), response.body().getMsg());
            }
        }
    }

    /**
     * The one-argument constructor sets errorText to the generic server-failure string. onFailure
     * reports only errorText and drops the Throwable.
     */
    class MyCallBack implements Callback<ApiResponse<Object>>{
        public OnResultListener listener;
        public String errorText;

        public MyCallBack(OnResultListener listener) {
            this.listener = listener;
            errorText = StringUtils.getString(R.string.s_net_server_fail);
        }

        public MyCallBack(OnResultListener listener, String errorText) {
            this.listener = listener;
            this.errorText = errorText;
        }

        @Override
        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            handleResponse(response, listener, errorText);
        }

        @Override
        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            listener.onResultFail(errorText);
        }
    }

    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> response, String json);
        void onResultFail(String msg);
        /**
         * Called right after onResultFail for a response that is neither a success nor a logout,
         * with the raw code, status, data and message. By default it does nothing.
         */
        default void onOtherCode(int otherCode, String status, Object data, String msg) {}
    }
}
