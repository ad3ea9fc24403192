// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): an object to put into a bucket, from a file or from bytes.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PutObjectRequest extends CosXmlRequest {

    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final String mBucket;
    private final String mCosPath;
    private final RequestBody mBody;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        mBucket = bucket;
        mCosPath = cosPath;
        mBody = RequestBody.create(new File(srcPath), OCTET_STREAM);
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        mBucket = bucket;
        mCosPath = cosPath;
        mBody = RequestBody.create(data, OCTET_STREAM);
    }

    public String getBucket() {
        return mBucket;
    }

    public String getCosPath() {
        return mCosPath;
    }

    public RequestBody getBody() {
        return mBody;
    }
}
