// Stand-in for Aliyun Sophix (com.taobao.sophix, not served here): told how a patch query or load went.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
