/*
 * Gives callers the shared MetaDriver, bound to their Context, as a MetaManager.
 */
package com.telnevan.metamqtt;

import android.content.Context;

public class MetaMqtt {

    public static MetaManager with(Context context) {

        return MetaDriver.getInstance().setContext(context);
    }

}
