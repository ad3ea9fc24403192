/*
 * Gets the formatted server time from the manage service on port 6636 and reports it through
 * OnResultListener. The request is built and enqueued on a new thread. Both the Retrofit response
 * and transport failures go through handleResponse or the server-time error string. handleResponse
 * works the same way as LockerPresenter's: success re-serialises the data to JSON, a logout shows
 * the quit prompt without calling back, and anything else reports a failure message.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface NetPresenter {

     /**
      * A missing response or body reports failureMessage. A server-side failure reports the body's
      * msg.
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
          // The data is serialised back to a JSON string, so the listener must parse it again.
          if (ResponseUtil.isSuccess(response)) {
               String data = JSON.toJSONString(response.body().getData());
               listener.handleSuccess(data);
          } else if (ResponseUtil.isLogOut(response)) {
               // Logout replies call neither listener method, so the caller gets no callback for
               // them.
               TipUtils.showQuitTip(response.body().getMsg());
          } else {
               String msg = response.body().getMsg();
               listener.handleFail(msg);
          }

     }

     /**
      * 获取服务端时间
      * @param resultListener
      */
     default void getServerTime(OnResultListener resultListener) {
          // The client uses the manage host with true and port 6636. The thread exits once the
          // call is enqueued.
          new Thread(() -> RetrofitUtils.getInstance()
                  .getRetrofit("https://newmanage.service.example/", true, "6636")
                  .create(ApiService.class)
                  .getFormatServerTime()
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
                            }, StringUtils.getString(R.string.s_get_server_time_error));
                       }

                       @Override
                       public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            // Network errors drop the Throwable and report only the server-time
                            // error string.
                            resultListener.onResultFail(StringUtils.getString(R.string.s_get_server_time_error));
                       }
                  })).start();
     }


     /**
      * Bridges handleResponse to the caller's OnResultListener inside getServerTime.
      */
     public interface OnHandleListener {
          void handleSuccess(String data);
          void handleFail(String message);
     }

     /**
      * The caller-facing callback. onResultSuccess receives the whole body and the data as a JSON
      * string.
      */
     public interface OnResultListener {
          void onResultSuccess(ApiResponse<Object> response, String data);
          void onResultFail(String message);
     }
}
