/*
 * Hot-fix entry application that sets up the Sophix patch manager in attachBaseContext, before the
 * real application class starts. Patch load results are only logged by status code.
 */
package com.dorrelin.ajapp.Base;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * @desc Sophix 热修复入口
 */
public class SophixControllApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    /**
     * The Sophix annotation on this empty stub names MyApplication as the application to run once
     * patching is set up.
     */
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        // If the package lookup throws, "0.0.0" is sent as the app version, so patch matching uses
        // that value.
        String version = "0.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // Copied into an effectively final local before being passed into the builder chain.
        String appVersion = version;
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 补丁加载回调通知
                    if (code == 1) {
                        // 表明补丁加载成功
                        Log.e("TAG_ME","Sophix 补丁下载成功");
                    } else if (code == 12) {
                        // 表明新补丁生效需要重启
                        Log.e("TAG_ME","Sophix 补丁预加载成功，重启APP生效");
                    } else {
                        // 其它状态
                        Log.e("TAG_ME","Sophix 状态码："+code+" 描述："+info);
                    }
                }).initialize();
    }

}
