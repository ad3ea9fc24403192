/*
 * Hides both the status bar and the navigation bar for the given activity through ImmersionBar;
 * nothing takes effect until init is called.
 */
package com.dorrelin.ajapp.Util;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 全屏（隐藏状态栏与导航栏）
     */
    public static void fullScreen(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }
}
