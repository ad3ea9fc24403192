/*
 * Checks whether a bag number can be used for a given next destination in quick scan. It shows a
 * loading dialog, calls the system service on port 7070 with the stored login token and a device
 * id, and reports pass or fail through OnQuickScanListener. Every branch of the Retrofit callback
 * dismisses the dialog, while a logout reply shows the quit prompt and calls neither listener
 * method.
 */
package com.dorrelin.ajapp.Presenter;

import android.app.Dialog;
import android.content.Context;
import android.device.DeviceManager;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.LoadingAnim;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static members and keeps no state; each call owns its own dialog.
 */
public class QuickScanPresenter  {

    /**
     *   验证 快速扫描 袋号
     *
     * @param bagNumber 袋号
     * @param nextDestination 目的地id
     * @param context 上下文
     * @param listener 结果回调
     */
    public static void checkBagNumber(String bagNumber, String nextDestination, Context context, OnQuickScanListener listener){
        // The dialog is tied to the given context and stays open until one of the response
        // branches dismisses it.
        Dialog dialog = LoadingAnim.show(context);
        // The token is read from MMKV under "tag_user_login_token". The device id comes from
        // DeviceManager on a PDA and from DeviceUtils.getUniqueDeviceId otherwise.
        RetrofitUtils.getInstance()
                .getTokenPortRetrofit("https://system.service.example/", "7070", MmkvUtlis.getInstance().getValues("tag_user_login_token"))
                .create(ApiService.class)
                .checkBagNumberUsable(bagNumber, nextDestination, PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId())
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        // A null body is reported as the bag-check failure string rather than the
                        // server's message.
                        if (response.body() != null) {
                            if (ResponseUtil.isSuccess(response)) {
                                // The listener is notified before the dialog is dismissed, so its
                                // code runs while the dialog is still showing.
                                listener.onCheckPass();
                                dialog.dismiss();
                            } else if(response.body().getData() != null && response.body().getData().equals("LOG_OUT")) {
                                TipUtils.showQuitTip(response.body().getMsg());
                                dialog.dismiss();
                            }
                            else {
                                // Any other non-success reply passes the server's msg to
                                // onCheckFail.
                                listener.onCheckFail(response.body().getMsg());
                                dialog.dismiss();
                            }
                        } else {
                            listener.onCheckFail(StringUtils.getString(R.string.s_scan_check_bag_fail));
                            dialog.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        // Transport errors report the fixed bag-check failure string and drop the
                        // Throwable.
                        listener.onCheckFail(StringUtils.getString(R.string.s_scan_check_bag_fail));
                        dialog.dismiss();

                    }
                });
    }


    /**
     * 快速扫描 监听器
     */
    public interface OnQuickScanListener {
        void onCheckPass();
        void onCheckFail(String msg);
    }


}
