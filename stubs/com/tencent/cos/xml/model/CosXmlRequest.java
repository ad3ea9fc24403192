// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): a request to the service.
package com.tencent.cos.xml.model;

import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public abstract class CosXmlRequest {

    private SessionQCloudCredentials mCredential;

    public void setCredential(SessionQCloudCredentials credential) {
        mCredential = credential;
    }

    public SessionQCloudCredentials getCredential() {
        return mCredential;
    }
}
