/*
 * Shows and hides modal loading dialogs sized to their content and centered on screen. Two static
 * slots are kept: one shared by the plain and the text variants, which show replaces after closing
 * the previous dialog, and one for the simple variant used by showSimple and dismissSimple. Each
 * dialog is built the same way: inflate a layout, make it non-cancelable, then size the window to
 * the layout's measured size.
 */
package com.dorrelin.ajapp.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelin.ajapp.R;

/**
 * 加载旋转动画组件
 */
public class LoadingAnim {
    /**
     * Holds only the most recent dialog. Calling show again first closes the previous one before
     * replacing the reference.
     */
    private static Dialog loading; //正常动画

    /**
     * Separate from loading, so dismiss() leaves a simple dialog open; dismissSimple is the method
     * here that closes it.
     */
    private static Dialog simpleLoading; //简单动画

    /**
     * 显示正常动画
     */
    public static Dialog show(Context context) {
        dismiss();
        loading = createLoading(context);
        // The new dialog is returned as well as kept, so callers may close it directly or through
        // dismiss().
        loading.show();
        return loading;
    }

    /**
     * 显示带文字的动画
     */
    public static Dialog show(Context context, String msg) {
        dismiss();
        loading = createLoading(context, msg);
        loading.show();
        return loading;
    }

    /**
     * 显示简单动画
     */
    public static Dialog showSimple(Context context) {
        simpleLoading = createSimpleLoading(context);
        simpleLoading.show();
        return simpleLoading;
    }

    /**
     * 隐藏动画
     */
    public static void dismiss() {
        // The reference is cleared only if the dialog was still showing; a dialog already closed
        // some other way stays referenced until the next show replaces it.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * 隐藏动画
     */
    public static void dismissSimple() {
        if (simpleLoading != null && simpleLoading.isShowing()) {
            simpleLoading.dismiss();
            simpleLoading = null;
        }
    }

    /**
     * 创建简单动画
     */
    private static Dialog createSimpleLoading(Context context){
        // Same layout as createLoading, but with the BottomDialog style instead of the fade style.
        Dialog loadingDialog = new Dialog(context, R.style.BottomDialog);

        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_loading_dialog, null);

        loadingDialog.setContentView(v);
        // Not cancelable, so back presses and outside touches do not close it; it closes only
        // through a dismiss call.
        loadingDialog.setCancelable(false);

        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets keep the window exactly at the gravity position, the screen center.
        lp.x = 0;
        lp.y = 0;
        //取得container的大小
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the layout's natural size, and the window takes that
        // size so it wraps the content.
        lp.width = v.getMeasuredWidth(); //设定宽度
        lp.height = v.getMeasuredHeight(); //设定高度
        lp.alpha = 9f; //设定透明度
        window.setAttributes(lp); //将属性设置给窗体
        return loadingDialog;
    }

    /**
     * 创建动画
     */
    private static Dialog createLoading(Context context) {
        Dialog loadingDialog = new Dialog(context, R.style.anim_fade);

        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_loading_dialog, null);

        loadingDialog.setContentView(v);
        loadingDialog.setCancelable(false);

        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        //取得container的大小
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.width = v.getMeasuredWidth(); //设定宽度
        lp.height = v.getMeasuredHeight(); //设定高度
        lp.alpha = 9f; //设定透明度
        window.setAttributes(lp); //将属性设置给窗体
        return loadingDialog;
    }

    //加载文字动画
    private static Dialog createLoading(Context context,String message) {
        Dialog loadingDialog = new Dialog(context, R.style.anim_fade);
        LinearLayout container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loding_dialog, null);

        TextView ld_text = container.findViewById(R.id.ld_text);
        // The message is set before measuring, so a longer message widens the measured container
        // and therefore the window.
        ld_text.setText(message);

        loadingDialog.setContentView(container);
        loadingDialog.setCancelable(false);

        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        //取得container的大小
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.width = container.getMeasuredWidth(); //设定宽度
        lp.height = container.getMeasuredHeight(); //设定高度
        lp.alpha = 9f; //设定透明度
        window.setAttributes(lp); //将属性设置给窗体
        return loadingDialog;
    }
}
