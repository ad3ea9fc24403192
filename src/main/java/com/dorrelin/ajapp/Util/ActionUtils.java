/*
 * Scan feedback helpers: each writes the code into a TextView, colours it and plays the matching
 * VoiceUtils sound. show applies the text and colour at once on the main thread, and otherwise
 * posts them to the view.
 */
package com.dorrelin.ajapp.Util;

import android.os.Looper;
import android.widget.TextView;

import com.dorrelin.ajapp.R;

/**
 * 扫描结果反馈：在输入框中显示单号并标记成功/失败（颜色与提示音），可在子线程调用
 */
public class ActionUtils {
    public static void ok(TextView v, String code) {
        ok(v, code, false);
    }

    /**
     * @param special 特殊件（如 orderTypeCode == 4）以醒目颜色显示
     */
    public static void ok(TextView v, String code, boolean special) {
        // A special item shows in tip_yellow and any other in main_color; error uses redColor.
        show(v, code, GlobalUtil.getResColor(special ? R.color.tip_yellow : R.color.main_color));
        VoiceUtils.getInstance().playSuccess();
    }

    public static void error(TextView v, String code) {
        show(v, code, GlobalUtil.getResColor(R.color.redColor));
        VoiceUtils.getInstance().playFail();
    }

    private static void show(TextView v, String code, int color) {
        Runnable action = () -> {
            v.setText(code);
            v.setTextColor(color);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            // post queues the update for the view's UI thread, so the sound may start before the
            // text changes.
            v.post(action);
        }
    }
}
