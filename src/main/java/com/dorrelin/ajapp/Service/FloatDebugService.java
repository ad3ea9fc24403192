/*
 * Adds a FloatDebugView to the WindowManager when the service is created and removes it when the
 * service is destroyed; onBind returns null, so the service cannot be bound.
 */
package com.dorrelin.ajapp.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import com.dorrelin.ajapp.widget.FloatDebugView;

/**
 * Shows the floating log window over the app while it runs (needs the overlay permission).
 */
public class FloatDebugService extends Service {
    private WindowManager mWindowManager;
    private FloatDebugView mFloatDebugView;

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mFloatDebugView = new FloatDebugView(this, mWindowManager);
        // addView uses the view's own window params. Without the overlay permission Android throws
        // here, so creation fails.
        mWindowManager.addView(mFloatDebugView, mFloatDebugView.getWindowParams());
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate in order: first the view's broadcast registration is dropped, then the
        // view leaves the window, and only after both does super.onDestroy run.
        mFloatDebugView.unRegisterBroadcast();
        mWindowManager.removeView(mFloatDebugView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
