/*
 * Rejects repeat clicks per View; the WeakHashMap lets discarded views be collected.
 */
package com.dorrelin.ajapp.Util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防抖：同一 View 在间隔内的再次点击视为无效
 */
public class AntiShakeUtils {
    private static final long INTERVAL_MS = 1000;
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static synchronized boolean isInvalidClick(View target) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(target);
        // A rejected click does not update the time. For clicks at 0, 600 and 1100 ms, the one at
        // 600 is rejected and the one at 1100 is accepted.
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        lastClickTimes.put(target, now);
        return false;
    }
}
