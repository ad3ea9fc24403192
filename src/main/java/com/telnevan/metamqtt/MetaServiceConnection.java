/*
 * A ServiceConnection whose callbacks do nothing, so subclasses override only the callbacks they
 * need.
 */
package com.telnevan.metamqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class MetaServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
