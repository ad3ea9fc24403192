// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): the service's answer.
package com.tencent.cos.xml.model;

import okhttp3.Headers;

public class CosXmlResult {

    private final Headers mHeaders;

    public CosXmlResult(Headers headers) {
        mHeaders = headers;
    }

    public String getHeader(String name) {
        return mHeaders.get(name);
    }
}
