/*
 * Keeps one DEBUG_CHOICE per page tag in MMKV, stored under the key prefix plus the tag as the
 * constant's name and read back by matching names, and writes debug messages to Logcat. A missing
 * or unrecognised stored value falls back to DEBUG_发版模式.
 */
package com.dorrelin.ajapp.Util;

import android.util.Log;

import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;

/**
 * 调试工具类：调试日志，以及按页面保存的模式标记（存于 MMKV，未设置时为发版模式）
 */
public class DebugUtils {
    private static final String KEY_PREFIX = "tag_debug_choice_";
    private static DebugUtils mInstance;

    public static synchronized DebugUtils getInstance() {
        if (mInstance == null) {
            mInstance = new DebugUtils();
        }
        return mInstance;
    }

    public void debug(String msg) {
        Log.d("TAG_DEBUG", msg);
    }

    public void setDebugTag(String tag, DEBUG_CHOICE choice) {
        MmkvUtlis.getInstance().setValues(KEY_PREFIX + tag, choice.name());
    }

    public DEBUG_CHOICE getDebugTAG(String tag) {
        String value = MmkvUtlis.getInstance().getValues(KEY_PREFIX + tag);
        // Matching by name instead of valueOf means a null, renamed or removed value falls back to
        // the default rather than throwing.
        for (DEBUG_CHOICE choice : DEBUG_CHOICE.values()) {
            if (choice.name().equals(value)) {
                return choice;
            }
        }
        return DEBUG_CHOICE.DEBUG_发版模式;
    }

    public boolean isExpressSystem() {
        return PDAUtils.isExpressSystem();
    }
}
