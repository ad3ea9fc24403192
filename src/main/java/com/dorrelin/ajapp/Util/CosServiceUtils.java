/*
 * Uploads images to Tencent Cloud Object Storage (COS). Each public entry builds an object key,
 * asks a backend for temporary COS credentials through Retrofit, wraps them in
 * SessionQCloudCredentials and hands a file or a byte array to a private upload method. That
 * method runs a TransferManager task and reports progress, success with the access URL, or failure
 * through OnResultListener. A single CosXmlService built in the static initializer is shared by
 * every upload, and file uploads can delete the local file when the task ends.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.vo.COSSecretResultVO;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class CosServiceUtils {
    /**
     * REGION and BUCKET_NAME are sent in the token request and used again in every
     * PutObjectRequest, so the credentials and the upload target refer to the same bucket.
     */
    private static final String REGION = "sa-saopaulo";
    private static final String BUCKET_NAME = "YOUR_BUCKET_NAME-APPID";
    private static final CosXmlServiceConfig serviceConfig;

    private static final CosXmlService cosXmlService;
    static {
        // Runs once at class load with a 90000 ms connection timeout over HTTPS; it needs
        // GlobalUtil.mApplication to be set by then.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setConnectionTimeout(90000)
                .setRegion(REGION)
                .isHttps(true)
                .builder();

        cosXmlService = new CosXmlService(GlobalUtil.mApplication, serviceConfig);
    }

    public static void uploadPicToObs(Context context, String category, InputStream inputStream,
    OnResultListener listener) {
        // The stream is written to a file first. That file goes through the overload that deletes
        // it once the upload ends, and is deleted here when the upload fails before it starts.
        File file = FileUtils.streamToFile(inputStream);
        // The wrapper listener forwards success and progress unchanged and only adds cleanup on
        // failure.
        uploadPicToObs(context, category, file, new OnResultListener() {
            @Override
            public void onFail(String errorStr) {
                // A second delete after upload already removed the file is harmless, since
                // File.delete just returns false for a missing file.
                if (file != null) {
                    file.delete();
                }
                listener.onFail(errorStr);
            }

            @Override
            public void onSuccess(String url, String localUrl) {
                listener.onSuccess(url, localUrl);
            }

            @Override
            public void onProgress(int percent) {
                listener.onProgress(percent);
            }
        });
    }

    /**
     * 上传图片到Obs
     * @param context context
     * @param category category
     * @param file 上传文件
     */
    public static void uploadPicToObs(Context context, String category, File file,
                                      OnResultListener listener) {
        // Passes isNeedDelFile = true, so the local file is removed after the upload ends, whether
        // it succeeded or failed.
        uploadPicToObs(context, category, file, true, listener);
    }

    public static void uploadPicToObs(Context context, String category, File file,
                                      boolean isNeedDelFile, OnResultListener listener) {
        // The same key goes into the token request and then becomes the object key for the upload,
        // so the two always match.
        String key = COSEncryptUtil.INSTANCE.newPath(category);
        Map<String, String> map = new ArrayMap<>();
        map.put("path", key);
        map.put("bucket", BUCKET_NAME);
        map.put("region", REGION);
        // This overload uses getUploadImgRetrofitInstance; the byte-array overload uses
        // getTokenPortRetrofit and also sends the token as a header from getHeader.
        RetrofitUtils.getInstance()
                .getUploadImgRetrofitInstance("https://api.example")
                .create(ApiService.class)
                .getTemporaryToken(map, COSEncryptUtil.INSTANCE.getToken())
                .enqueue(new BaseCallBackPresenter.MyCallBack(
                        new BaseCallBackPresenter.OnResultListener() {
                            @Override
                            public void onResultSuccess(ApiResponse<Object> apiResponse, String json) {
                                COSSecretResultVO secretVO =
                                        BaseCallBackPresenter.sGson.fromJson(json, COSSecretResultVO.class);
                                // If the reply can't be parsed into a COSSecretResultVO, onFail is
                                // called.
                                if (secretVO != null) {
                                    // The credential start time is the device clock in whole
                                    // seconds, milliseconds / 1000, e.g. 12,345 ms becomes 12; the
                                    // expiry comes from the server reply.
                                    SessionQCloudCredentials credential =
                                            new SessionQCloudCredentials(secretVO.getTmpSecretId(),
                                                    secretVO.getTmpSecretKey(), secretVO.getSessionToken(),
                                                    System.currentTimeMillis() / 1000, secretVO.getExpiredTime());
                                    upload(credential, context, key, file, isNeedDelFile, listener);
                                } else {
                                    listener.onFail(StringUtils.getString(R.string.s_get_secret_fail));
                                }
                            }

                            @Override
                            public void onResultFail(String failStr) {
                                // Any failure of the token request is reported with the same fixed
                                // message; failStr is not passed on.
                                listener.onFail(StringUtils.getString(R.string.s_get_secret_fail));
                            }
                        }, StringUtils.getString(R.string.s_net_server_fail)));
    }

    // file为空时上传byte数组
    public static void uploadPicToObs(Context context, String category, File file, byte[] fileByte,
                                      boolean isNeedDelFile, OnResultListener listener) {
        // When both are given, file wins and fileByte is used only if file is null; if both are
        // null the byte upload reports the file-null failure.
        String key = COSEncryptUtil.INSTANCE.newPath(category);
        Map<String, String> map = new ArrayMap<>();
        map.put("path", key);
        map.put("bucket", BUCKET_NAME);
        map.put("region", REGION);
        RetrofitUtils.getInstance()
                .getTokenPortRetrofit("https://api.example", "", getHeader())
                .create(ApiService.class)
                .getTemporaryToken(map, COSEncryptUtil.INSTANCE.getToken())
                .enqueue(new BaseCallBackPresenter.MyCallBack(
                        new BaseCallBackPresenter.OnResultListener() {
                            @Override
                            public void onResultSuccess(ApiResponse<Object> apiResponse, String json) {
                                COSSecretResultVO secretVO =
                                        BaseCallBackPresenter.sGson.fromJson(json, COSSecretResultVO.class);
                                if (secretVO != null) {
                                    SessionQCloudCredentials credential =
                                            new SessionQCloudCredentials(secretVO.getTmpSecretId(),
                                                    secretVO.getTmpSecretKey(), secretVO.getSessionToken(),
                                                    System.currentTimeMillis() / 1000, secretVO.getExpiredTime());
                                    // The choice between file and bytes is made only after
                                    // credentials arrive, inside the callback.
                                    if (file != null) {
                                        upload(credential, context, key, file, isNeedDelFile, listener);
                                    } else {
                                        upload(credential, context, key, fileByte, isNeedDelFile, listener);
                                    }
                                } else {
                                    listener.onFail(StringUtils.getString(R.string.s_get_secret_fail));
                                }
                            }

                            @Override
                            public void onResultFail(String failStr) {
                                listener.onFail(StringUtils.getString(R.string.s_get_secret_fail));
                            }
                        }, StringUtils.getString(R.string.s_net_server_fail)));
    }

    /**
     * Builds a fresh map on every call so the header always carries the token current at request
     * time.
     */
    private static ArrayMap<String, String> getHeader() {
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("token", COSEncryptUtil.INSTANCE.getToken());
        return header;
    }

    private static void upload(SessionQCloudCredentials credentials, Context context,
                               String key, File file, boolean isNeedDelFile,
                               OnResultListener onResultListener) {
        // A missing file fails before any upload starts, and on this path the file is not deleted.
        if (!file.exists()) {
            onResultListener.onFail(StringUtils.getString(R.string.s_upload_fail_file_null));
            return;
        }
        String path = file.getAbsolutePath();
        // Passing a path lets the SDK read the file itself instead of holding it in memory.
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, key, path);
        putObjectRequest.setCredential(credentials);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // A new TransferManager with default settings is created per upload, all sharing the one
        // static cosXmlService.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        COSXMLUploadTask putObjectTask = transferManager.upload(putObjectRequest, null);

        //设置进度监听[可选]
        putObjectTask.setCosXmlProgressListener((progress, max) -> {
            // Float division keeps the fraction: progress 512 of max 2048 gives 0.25 * 100 = 25;
            // integer division would report 0 until the end.
            int showStr = (int) (progress / (float) max * 100);
            onResultListener.onProgress(showStr);
        });

        putObjectTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // The cast exposes accessUrl, which becomes the url passed to onSuccess.
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                FileUtils.writeLogToFile("File形式上传图片成功!");
                // The listener runs before the file is deleted, so localUrl can point to a file
                // that is gone right after this call returns.
                onResultListener.onSuccess(result.accessUrl, file.getAbsolutePath());
                Log.e("TAG_ME", "id:" + cosXmlResult.getHeader("x-cos-request-id"));
                if (isNeedDelFile) {
                    file.delete();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // Uses the client exception when there is one, otherwise the service exception, so
                // one exception is both logged and put into the message.
                Exception exception = null;
                if (e != null) {
                    exception = e;
                    e.printStackTrace();
                } else {
                    exception = e1;
                    e1.printStackTrace();
                }
                FileUtils.writeLogToFile("File形式上传图片失败---" + exception.getMessage());
                // The message is the localized upload-failure text followed by the exception
                // message.
                onResultListener.onFail(context.getString(R.string.s_pic_upload_fail) + exception.getMessage());
                if (isNeedDelFile) {
                    file.delete();
                }
            }
        });
    }

    /***
     * 创建一个云对象
     * @param credentials credentials
     * @param context context
     * @param cloudPath cloudPath
     * @param fileByte 上传文件byte数组
     */
    private static void upload(SessionQCloudCredentials credentials, Context context,
                               String cloudPath, byte[] fileByte, boolean isNeedDelFile,
                               OnResultListener onResultListener) {
        // A null array fails at once, before any transfer task is created.
        if (fileByte == null) {
            onResultListener.onFail(StringUtils.getString(R.string.s_upload_fail_file_null));
            return;
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, cloudPath, fileByte);
        putObjectRequest.setCredential(credentials);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        COSXMLUploadTask putObjectTask = transferManager.upload(putObjectRequest, null);

        //设置进度监听[可选]
        putObjectTask.setCosXmlProgressListener((progress, max) -> {
            int showStr = (int) (progress / (float) max * 100);
            onResultListener.onProgress(showStr);
        });

        putObjectTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                FileUtils.writeLogToFile("File形式上传图片成功!");
                // localUrl is an empty string because there is no local file for a byte upload.
                onResultListener.onSuccess(result.accessUrl, "");
                Log.e("TAG_ME", "id:" + cosXmlResult.getHeader("x-cos-request-id"));
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                Exception exception = null;
                if (e != null) {
                    exception = e;
                    e.printStackTrace();
                } else {
                    exception = e1;
                    e1.printStackTrace();
                }
                FileUtils.writeLogToFile("File形式上传图片失败---" + exception.getMessage());
                onResultListener.onFail(context.getString(R.string.s_pic_upload_fail) + exception.getMessage());
            }
        });
    }

    /**
     * onProgress has an empty default, so callers only have to implement onFail and onSuccess.
     */
    public interface OnResultListener {
        void onFail(String errorStr);
        void onSuccess(String url, String localUrl);
        default void onProgress(int percent) {}
    }

}
