/*
 * Routes user-facing messages: short toasts, an error dialog that ends the session, a blocking
 * dialog for a wrong device clock, and a helper that sorts an API response into success, logout or
 * other error. handleResponse reports success to the listener, hands a logout response to
 * showQuitTip and passes the server message of any other failure back to the listener; a missing
 * body falls back to the given string resource. showQuitTip logs the account, calls unInit on
 * OfflineUploadUtils and relaunches the app once the user confirms.
 */
package com.dorrelin.ajapp.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;

import retrofit2.Response;

/**
 * 提示工具类：普通提示、退出登录提示（401 / LOG_OUT）、时间错误提示
 */
public class TipUtils {

    /**
     * 显示提示后，确认即退出登录并重启APP
     */
    public static void showQuitTip(String msg) {
        PDAUtils.showErrorDialog(msg, new PDAUtils.ErrorDialogDismissCallBack() {
            // Nothing happens on dismiss; only onConfirm ends the session.
            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm() {
                // The account is read before unInit and the relaunch, so the log line records
                // which account was signed out.
                FileUtils.writeLogToFile("PDA退出登录：退出账号为：" + MmkvUtlis.getInstance().getValues("tag_user_account"));
                OfflineUploadUtils.getInstance().unInit();
                AppUtils.relaunchApp();
            }
        });
    }

    public static void showTip(String msg) {
        PDAUtils.showNormalToast(msg);
    }

    /**
     * 设备时间错误提示，按钮跳转到系统时间设置
     */
    public static void showTimeErrorDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.anim_fade);
        // Neither the back key nor a tap outside closes the dialog; the settings button also
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_warn_time, null);
        TextView goSetting = layout.findViewById(R.id.dwt_go_setting);
        goSetting.setOnClickListener(v -> {
            context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            dialog.dismiss();
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    public static void handleResponse(Response<ApiResponse<Object>> response, @StringRes int failText, OnResponseListener listener) {
        // A missing response or body counts as a failure with the fallback text, so the listener
        // still receives exactly one callback in that case.
        if (response == null || response.body() == null) {
            listener.onHandleOther(StringUtils.getString(failText));
            return;
        }
        // Success is checked before logout, so a response that matches both is treated as success;
        // a logout goes to the dialog and the listener is not called at all.
        if (ResponseUtil.isSuccess(response)) {
            listener.onHandleOk();
        } else if (ResponseUtil.isLogOut(response)) {
            showQuitTip(response.body().getMsg());
        } else {
            listener.onHandleOther(response.body().getMsg());
        }
    }

    /**
     * Callbacks for handleResponse: onHandleOk on success, and onHandleOther with a message for
     * every failure that is not a logout.
     */
    public interface OnResponseListener {
        void onHandleOk();

        void onHandleOther(String msg);
    }
}
