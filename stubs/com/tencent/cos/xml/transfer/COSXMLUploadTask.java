// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): one upload, sent as an HTTPS PUT of the object to the bucket's host.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class COSXMLUploadTask {

    private final CosXmlService mService;
    private final PutObjectRequest mRequest;
    private volatile CosXmlProgressListener mProgressListener;
    private CosXmlResultListener mResultListener;
    // The outcome waits here if the upload ends before the app has set its listener.
    private OutcomeDelivery mOutcome;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        mService = service;
        mRequest = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        mProgressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        mResultListener = listener;
        if (mOutcome != null) {
            mOutcome.deliver(listener);
        }
    }

    void start() {
        HttpUrl url = mService.getObjectUrl(mRequest.getBucket(), mRequest.getCosPath());
        Request.Builder builder = new Request.Builder().url(url).put(mRequest.getBody());
        // Only the session token is sent here; no Authorization signature is worked out from the
        // credentials, unlike the COS SDK, which signs requests made with credentials.
        if (mRequest.getCredential() != null && mRequest.getCredential().getToken() != null) {
            builder.header("x-cos-security-token", mRequest.getCredential().getToken());
        }
        mService.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CosXmlClientException exception = new CosXmlClientException(String.valueOf(e.getMessage()), e);
                finish(listener -> listener.onFail(mRequest, exception, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        CosXmlServiceException exception = new CosXmlServiceException(
                                "HTTP " + r.code() + " " + r.message());
                        finish(listener -> listener.onFail(mRequest, null, exception));
                        return;
                    }
                    long length = contentLength();
                    CosXmlProgressListener progressListener = mProgressListener;
                    // Progress is reported once, as complete, after the server has answered,
                    // whereas the COS SDK reports it repeatedly while the bytes are being sent.
                    if (progressListener != null) {
                        progressListener.onProgress(length, length);
                    }
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult(r.headers(), url.toString());
                    finish(listener -> listener.onSuccess(mRequest, result));
                }
            }
        });
    }

    private long contentLength() {
        try {
            return mRequest.getBody().contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    private synchronized void finish(OutcomeDelivery outcome) {
        mOutcome = outcome;
        if (mResultListener != null) {
            outcome.deliver(mResultListener);
        }
    }

    private interface OutcomeDelivery {
        void deliver(CosXmlResultListener listener);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {

        public final String accessUrl;

        COSXMLUploadTaskResult(Headers headers, String accessUrl) {
            super(headers);
            this.accessUrl = accessUrl;
        }
    }
}
