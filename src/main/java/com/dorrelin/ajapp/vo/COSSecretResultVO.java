/*
 * Read-only result holding a temporary secret id, a secret key and a session token as strings,
 * plus expiredTime as a long. No code here assigns them, so each stays null or 0 unless set by
 * reflection.
 */
package com.dorrelin.ajapp.vo;

public class COSSecretResultVO {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long expiredTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
