// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): the client that sends requests to the bucket's host.
package com.tencent.cos.xml;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class CosXmlService {

    private final CosXmlServiceConfig mConfig;
    private final OkHttpClient mClient;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        mConfig = config;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /** The object's address: https://<bucket>.cos.<region>.myqcloud.com/<cosPath>. */
    public HttpUrl getObjectUrl(String bucket, String cosPath) {
        String path = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return new HttpUrl.Builder()
                .scheme(mConfig.isHttps() ? "https" : "http")
                .host(bucket + ".cos." + mConfig.getRegion() + ".myqcloud.com")
                .addPathSegments(path)
                .build();
    }
}
