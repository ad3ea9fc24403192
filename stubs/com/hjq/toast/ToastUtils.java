// Stand-in for the com.hjq.toast library (not served here): shows an Android Toast through the Application.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(int id) {
        // A missing string id throws here, where the library shows the number itself as the text.
        show(sApplication.getText(id));
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    public static void delayedShow(int id, long delayMillis) {
        HANDLER.postDelayed(() -> show(id), delayMillis);
    }

    private static void showNow(CharSequence text) {
        // A new message replaces the one still on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }
}
