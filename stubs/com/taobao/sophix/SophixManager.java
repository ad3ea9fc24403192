// Stand-in for Aliyun Sophix (com.taobao.sophix, not served here): the hot-fix service, which never finds a patch here.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {

    private static final int MODE_QUERY = 0;
    private static final int CODE_REQ_NOUPDATE = 6;
    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener mListener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    // No patch server is reached, so the app's identity and debug switches change nothing.
    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enable) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    /** No patch is stored on the device, so none is loaded. */
    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
        if (mListener != null) {
            mListener.onLoad(MODE_QUERY, CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }
}
