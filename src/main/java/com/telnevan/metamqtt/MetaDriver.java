package com.telnevan.metamqtt;

import android.content.Context;

/**
 * Single driver behind MetaMqtt; it keeps the application context it was last given.
 */
public class MetaDriver implements MetaManager {
    private static final MetaDriver INSTANCE = new MetaDriver();
    private Context mContext;

    private MetaDriver() {
    }

    public static MetaDriver getInstance() {
        return INSTANCE;
    }

    public MetaManager setContext(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }
}
