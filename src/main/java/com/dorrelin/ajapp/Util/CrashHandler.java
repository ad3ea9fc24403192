/*
 * Installs a process-wide uncaught-exception handler that writes each crash's stack trace to the
 * log file through FileUtils. When the crash is on the main thread, it keeps the app alive by
 * re-entering the Looper. Callers get the instance with getInstance and then call init.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

public class CrashHandler {
    private static CrashHandler mInstance;
    private static Context mContext;

    public static CrashHandler getInstance(Context context) {
        if (mInstance == null) {
            // Only the first call stores a context, and it keeps the application context rather
            // than the one passed in.
            mContext = context.getApplicationContext();
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init() {
        // 主线程和其他线程的未捕获异常都能捕获
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            //捕获到异常
            Log.e("uncaughtException-->", e.toString());
            //将异常信息写入到文件
            handleFileException(e);
            //主线程
            if (t == Looper.getMainLooper().getThread()) {
                handleMainThread(e);
            }
        });
    }

    /**
     * 将 Crash 信息写入到文件中
     */
    private void handleFileException(Throwable e) {
        FileUtils.writeLogToFile("出现异常："+Log.getStackTraceString(e));
    }

    /**
     * 处理主线程
     */
    private void handleMainThread(Throwable e) {
        // Looper.loop does not return while the loop runs, so this method never returns; each
        // throwable from a message is logged and the loop starts again.
        while (true) {
            try {
                //核心要素，才能使主线程起死回生。
                Looper.loop();
            } catch (Throwable err) {
                //记录异常后继续循环
                handleFileException(err);
            }
        }
    }
}
