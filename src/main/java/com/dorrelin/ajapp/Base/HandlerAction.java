/*
 * Handler.postDelayed returns false when the runnable could not be queued, for example because the
 * main looper is exiting, and that result is passed straight back.
 */
package com.dorrelin.ajapp.Base;

import android.os.Handler;
import android.os.Looper;

/**
 * desc   : Handler 意图处理，所有实现者共用一个主线程 Handler
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        return HANDLER.postDelayed(runnable, delayMillis);
    }
}
