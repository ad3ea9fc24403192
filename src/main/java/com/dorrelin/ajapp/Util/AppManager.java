/*
 * A lazily created singleton that keeps activities in a Stack, with the most recently added one on
 * top.
 */
package com.dorrelin.ajapp.Util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager mInstance;
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    public void addActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        // Removes the first matching entry. The stack holds strong references until this is
        // called.
        activityStack.remove(activity);
    }

    /**
     * 栈顶 Activity，栈为空时为 null
     */
    public AppCompatActivity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static boolean isDestroy(Activity activity) {
        // Treats null, finishing and destroyed activities alike, so a caller can skip UI work with
        // one check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
