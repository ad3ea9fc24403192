// Stand-in for the Tencent COS SDK (com.tencent.qcloud.core.auth, not served here): the temporary key; its session token goes with each upload.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials {

    private final String mSessionToken;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        mSessionToken = token;
    }

    public String getToken() {
        return mSessionToken;
    }
}
