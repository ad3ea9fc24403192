/*
 * Shows a non-cancelable progress dialog while a batch of images, given as file paths or bitmaps,
 * is uploaded through CosServiceUtils, and reports the outcome to a listener. Each upload method
 * rebuilds the dialog with initDialog and resets the shared counters and result collections. It
 * then queues one thread-pool runnable per image, and each runnable builds a date-stamped object
 * name and starts the upload. Upload callbacks bump nowCount and post messages to mHandler
 * (list-based progress) or mNewUploadHandler (key-based progress), which update the text and bar
 * and deliver the final result after a short delay. mUploadHandler reveals a close button when an
 * image is still unmarked ten seconds after its upload starts; the close button sets the quit flag
 * and calls onCancel.
 */
package com.dorrelin.ajapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.HandlerAction;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.Base64Util;
import com.dorrelin.ajapp.Util.CompressUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ThreadPoolManager;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 多张图片上传弹框
 */
public class MultiUploadDialog extends Dialog implements HandlerAction {

    private ArrayList<String> fileList = new ArrayList<>();

    /**
     * Used to inflate the dialog layout and passed to every upload call as its context.
     */
    private Context mContext;

    //是否需要压缩
    private boolean isNeedCompress;

    /**
     * Leaves isNeedCompress false, so uploadAndShow sends files unchanged.
     */
    public MultiUploadDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Also leaves isNeedCompress false; only the dialog theme differs.
     */
    public MultiUploadDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Only constructor that can set isNeedCompress, and only uploadAndShow reads that flag.
     */
    public MultiUploadDialog(Context context, boolean isNeedCompress) {
        super(context);
        mContext = context;
        this.isNeedCompress = isNeedCompress;
    }

    //上传总数
    private int uploadCount = 1;

    //当前上传
    private int nowCount = 0;

    //上传结果监听
    private OnMultiResultListener mListener;
    /**
     * Set by the key-based upload methods and overwritten from each progress message in
     * mNewUploadHandler; the close button nulls it after calling onCancel.
     */
    private OnNewMultiResultListener mNewMultiListener;

    //控件
    private TextView ld_text;
    /**
     * Close icon and its container are hidden or shown through ml_linear_close; both are null
     * until initDialog has run.
     */
    private ImageView ml_close;
    private LinearLayout ml_linear_close;
    /**
     * Shows either a count (max uploadCount) or a percentage (max 100), depending on which message
     * type arrives.
     */
    private ProgressBar pbProgress;

    //是否上传成功
    private boolean isUploadRes = false;
    //是否需要退出上传
    private boolean isNeedQuitLoop = false;
    //上传成功返回结果List (多张)
    private List<String> fileUrlList = new ArrayList<>();
    //每张图片是否已上传成功
    private HashMap<Integer, Boolean> uploadMap = new HashMap<>();
    //上传回调callback
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Receives what=0 messages from updateCount (arg1 = images finished so far) and what=1
        // messages from updatePercent (obj = percent or the 999 finish marker).
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // After the close button nulls mListener, late progress messages return here
                // without touching the widgets.
                if (mListener == null) return false;
                // Example: uploadCount 3 and arg1 2 give the text "uploading\n2 / 3" and a bar at
                // two of three steps.
                ld_text.setText(StringUtils.getString(R.string.s_uploading) + "\n" + msg.arg1 + " / " + uploadCount);
                pbProgress.setMax(uploadCount);
                pbProgress.setProgress(msg.arg1);
                //如果相等则全部上传完成
                if (msg.arg1 == uploadCount) {
                    // Only the message whose count equals uploadCount schedules the result, 600 ms
                    // later.
                    postDelayed(() -> {
                        //校验是否全部上传成功
                        if (mListener == null) return;
                        // Success needs one URL per requested image; with 3 images and only 2 URLs
                        // collected, onFail(2) is called instead.
                        if (uploadCount == fileUrlList.size()) {
                            mListener.onSuccess(fileUrlList);
                            DebugUtils.getInstance().debug("[Multi]上传成功，图片链接：\n" + fileUrlList);
                        } else {
                            // The int handed to onFail here is the number of URLs collected, not
                            // an error code.
                            mListener.onFail(fileUrlList.size());
                        }
                    }, 600);
                }
            } else if (msg.what == 1) {
                if (mListener == null) return false;
                // The boxed Integer in obj is either a 0–100 percentage or the 999 marker sent
                // after a single-image success.
                int progressValue = (int) msg.obj;
                // Keeps the 999 marker out of the text and the bar.
                if (progressValue <= 100) {
                    ld_text.setText(StringUtils.getString(R.string.s_uploading) + "\n" + msg.obj + "%");
                    pbProgress.setMax(100);
                    try {
                        // A failed parse is swallowed, leaving the bar at its previous value.
                        pbProgress.setProgress(Integer.valueOf(msg.obj.toString()));
                    } catch (Exception ex) {

                    }
                }
                // 999 closes the dialog after 300 ms and reports the single image's result.
                if (progressValue == 999) {
                    postDelayed(() -> {
                        //校验是否全部上传成功
                        dismiss();
                        if (mListener == null) return;
                        // A single-image batch succeeds only when exactly one URL was collected.
                        if (1 == fileUrlList.size()) {
                            mListener.onSuccess(fileUrlList);
                            DebugUtils.getInstance().debug("[Multi]单张上传成功，图片链接：\n" + fileUrlList.get(0));
                        } else {
                            mListener.onFail(fileUrlList.size());
                            DebugUtils.getInstance().debug("[Multi]单张上传失败，图片链接：\n" + fileUrlList);
                        }
                    }, 300);
                }
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing on
            // a plain Handler.
            return false;
        }
    });


    /**
     * Key-to-URL results for the key-based uploads; the same map instance is passed in every
     * progress message, so the handler sees all URLs added so far.
     */
    private HashMap<String, String> uploadResultMap = new HashMap<>();

    /**
     * Called from the upload success callback: increments nowCount and posts the new count with
     * the listener and the shared URL map to mNewUploadHandler.
     */
    public void updateNewCount(OnNewMultiResultListener listener, HashMap<String, String> urlMap) {
        nowCount += 1;
        Message message = new Message();
        message.what = 0;
        message.arg1 = nowCount;
        HashMap<String, Object> map = new HashMap<>();
        map.put("listener", listener);
        map.put("urlMap", urlMap);
        message.obj = map;
        mNewUploadHandler.sendMessage(message);
    }

    /**
     * Counts one more finished image and posts the running total as arg1 to mHandler, where the
     * widgets are updated.
     */
    public void updateCount() {
        nowCount += 1;
        Message message = new Message();
        message.what = 0;
        message.arg1 = nowCount;
        message.obj = this;
        mHandler.sendMessage(message);
    }

    /**
     * Posts a percentage, or 999 as the finish marker, to mHandler as a what=1 message.
     */
    public void updatePercent(int percent) {
        Message message = new Message();
        message.what = 1;
        message.obj = percent;
        mHandler.sendMessage(message);
    }

    //上传超过10秒未完成时显示关闭按钮
    private Handler mUploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 153 carries the nowCount value read when an upload runnable had started its
            // upload.
            if (msg.what == 153) {
                int countIndex = (int) msg.obj;
                postDelayed(() -> {
                    // Boolean.FALSE.equals also returns false when the index has no entry, so only
                    // an index that is still explicitly false after 10000 ms shows the close
                    // button.
                    if (Boolean.FALSE.equals(uploadMap.get(countIndex))) {
                        ml_linear_close.setVisibility(View.VISIBLE);
                    }
                }, 10000);
            }
            return false;
        }
    });

    //按key上传的进度回调
    private Handler mNewUploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // What=0 messages come from updateNewCount; arg1 is the number of key-based uploads
            // finished.
            if (msg.what == 0) {
                ld_text.setText(StringUtils.getString(R.string.s_uploading) + "\n" + msg.arg1 + " / " + uploadCount);
                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                // The listener taken from the message replaces the field on every message.
                mNewMultiListener = (OnNewMultiResultListener) map.get("listener");
                HashMap<String, String> urlMap = (HashMap<String, String>) map.get("urlMap");
                if (mNewMultiListener == null) return false;
                //如果相等则全部上传完成
                if (msg.arg1 >= uploadCount) {
                    postDelayed(() -> {
                        dismiss();
                        // A null map is reported through mListener as uploadCount failures.
                        if (urlMap == null) {
                            mListener.onFail(uploadCount);
                        } else {
                            // Example: two keys, both uploaded, give arg1 2 and a map of size 2,
                            // so onSuccess receives the full map.
                            if (uploadCount >= urlMap.size()) {
                                mNewMultiListener.onSuccess(urlMap);
                                DebugUtils.getInstance().debug("[Multi]上传成功，图片链接：\n" + urlMap);
                            } else {
                                // Otherwise mListener.onFail receives uploadCount minus the number
                                // of URLs in the map.
                                mListener.onFail(uploadCount - urlMap.size());
                            }
                        }
                    }, 600);
                }
            }
            return false;
        }
    });


    /**
     * Holds only the most recently queued runnable; the remove calls in this class are only ever
     * given this one runnable.
     */
    private Runnable currentUploadRunnable = null;

    /**
     * 上传多张图片方法 同时展示dialog选择框 自动完成上传
     *
     * @param fileList
     * @param listener
     */
    public void uploadAndShow(ArrayList<String> fileList, OnMultiResultListener listener) {
        //初始化dialog
        initDialog();
        //初始化数据
        uploadCount = fileList.size();
        // The progress count restarts at zero for each batch.
        nowCount = 0;
        // Results, counters and flags from an earlier batch are cleared here.
        this.mListener = listener;
        isNeedQuitLoop = false;
        fileUrlList.clear();
        uploadMap.clear();

        // Marks indexes 0 to n-1 as not yet uploaded so the ten-second check can find them.
        for (int i = 0; i < fileList.size(); i++) {
            uploadMap.put(i, false);
        }
        for (String filePath : fileList) {
            // Stops queuing further images once the close button has set the quit flag.
            if (isNeedQuitLoop) break;
            // Each runnable captures its own filePath and runs on the thread pool, so the uploads
            // of a batch can proceed concurrently.
            currentUploadRunnable = () -> {
                //上传图片
                String dataStr = DateUtils.toDateStr(new Date(), "yyyy-MM-dd");
                String timeStr = DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss");
                String suffix = ".png";
                String pdaId = PDAUtils.getPDACode();
                // Keeps the last five characters of the device code; a code shorter than five
                // characters makes substring throw StringIndexOutOfBoundsException.
                String pdaIdCut = pdaId.substring(pdaId.length() - 5, pdaId.length());
                String ajId = PDAUtils.getDriverId();

                // The numbers are added before the string concatenation, so the suffix is a number
                // from 375 to 10373, giving a name like
                // AjApp/<yyyy-MM-dd>/AjPhoto<yyyyMMddHHmmss><n>_<last five>_<driverId>.png.
                String objName = "AjApp/" + dataStr
                        + "/AjPhoto" + timeStr + (new Random().nextInt(9999) + 375 + "")
                        + "_" + pdaIdCut + "_" + ajId
                        + suffix;
                // Sizes are logged in whole KB by integer division, and a file under 15 KB (15360
                // bytes) is logged as suspicious.
                FileUtils.writeLogToFile("[MultiUpload]准备上传图片，图片本地路径："
                        + filePath
                        + "__图片COS路径：" + objName
                        + "__图片是否存在：" + new File(filePath).exists()
                        + "__图片大小：" + new File(filePath).length() / 1024
                        + "KB__图片可疑：" + (new File(filePath).length() < 15 * 1024 ? "是" : "否"));
                File imageFile = new File(filePath);
                //处理压缩需求
                if (isNeedCompress) {
                    // At 15 KB or less both Base64 logs are written, since such a file is also at
                    // or under 50 KB.
                    if (imageFile.length() <= 15 * 1024) {
                        FileUtils.writeLogToFile("[MultiUpload]*******可疑图片Base64："
                                + Base64Util.getBase64(TransferUtils.path2Stream(filePath)));
                    }
                    // Files at or under 50 KB get a second log line with the image as a data URI.
                    if (imageFile.length() <= 50 * 1024) {
                        FileUtils.writeLogToFile("出现小于50KB图片，Base64数据如下：\n" +
                                "data:image/png;base64," + Base64Util.imageToBase64(imageFile));
                    }
                    //如果图片大于100KB 对图片进行压缩
                    if (imageFile.length() / 1024 > 100) {
                        //打印压缩前图片信息
                        FileUtils.writeLogToFile("[MultiUpload]图片超过100K大小，压缩前oldFile大小为："
                                + (imageFile.length() / 1024) + "KB");
                        // Compression only runs when the whole-KB size exceeds 100, so a
                        // 103423-byte file (100 KB after division) is sent unchanged; the second
                        // log reads the length of the same File again.
                        CompressUtils.compressImg(100, imageFile);
                        FileUtils.writeLogToFile("[MultiUpload]图片超过100K大小，压缩后oldFile大小为："
                                + (imageFile.length() / 1024) + "KB");
                    }
                }
                // The result callbacks below are where the URL list, the progress messages and the
                // failure reports are produced.
                CosServiceUtils.uploadPicToObs(mContext,
                        objName, imageFile, false, new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String url, String objName) {
                                //图片上传成功
                                DebugUtils.getInstance().debug("【Multi-COS】图片上传成功：" + url);
                                // Each successful upload appends its URL, and mHandler compares
                                // the size of this list with uploadCount.
                                fileUrlList.add(url);
                                //非单张图片使用updateCount，单张图片使用updatePercent
                                if (fileList.size() > 1) {
                                    // Marks the entry keyed by the current nowCount before
                                    // updateCount increments it.
                                    uploadMap.put(nowCount, true);
                                    updateCount();
                                } else {
                                    // A single-image batch reports completion through the 999
                                    // marker instead of a count.
                                    updatePercent(999);
                                }
                            }

                            @Override
                            public void onProgress(int currentSize) {
                                // Byte-level progress is shown only for single-image batches;
                                // larger batches show counts instead.
                                if (fileList.size() == 1) {
                                    updatePercent(currentSize);
                                }
                            }

                            @Override
                            public void onFail(String errorCode) {
                                // Runs once for each image that fails, so two failures show two
                                // toasts and make two onFail calls with the batch size.
                                ToastUtils.show(R.string.s_pic_upload_fail);
                                //图片上传失败
                                FileUtils.writeLogToFile("[MultiUploadDialog]:图片上传失败，错误码："
                                        + errorCode
                                        + "_图片本地路径："
                                        + fileList);
                                dismiss();
                                if (mListener != null) {
                                    mListener.onFail(fileList.size());
                                }
                            }
                        });
                // Starts the ten-second check for the value of nowCount at this point.
                Message mUploadMessage = mUploadHandler.obtainMessage(153, nowCount);
                mUploadHandler.sendMessage(mUploadMessage);
            };
            // The loop only queues runnables and returns at once; results arrive later through the
            // callbacks.
            ThreadPoolManager.getInstance().execute(currentUploadRunnable);
        }
    }

    /**
     * 上传多张图片方法 同时展示dialog选择框 自动完成上传
     *
     * @param fileList
     * @param listener
     */
    public void uploadSignAndShow(ArrayList<String> fileList, OnMultiResultListener listener) {
        //初始化dialog
        initDialog();
        //初始化数据
        uploadCount = fileList.size();
        nowCount = 0;
        this.mListener = listener;
        isNeedQuitLoop = false;
        fileUrlList.clear();
        uploadMap.clear();

        for (int i = 0; i < fileList.size(); i++) {
            uploadMap.put(i, false);
        }
        // Logs each path before the quit flag is checked.
        for (String filePath : fileList) {
            Log.e("TAG_ME", "准备上传：" + filePath);
            if (isNeedQuitLoop) break;
            currentUploadRunnable = () -> {
                //上传图片
                String dataStr = DateUtils.toDateStr(new Date(), "yyyy-MM-dd");
                String timeStr = DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss");
                String suffix = ".png";
                // Signature names use the AjSign prefix and carry no device or driver parts.
                String objName = "AjApp/" + dataStr
                        + "/AjSign" + timeStr + (new Random().nextInt(9999) + 375 + "")
                        + suffix;
                // The file is uploaded as it is, with no compression or size logging.
                CosServiceUtils.uploadPicToObs(mContext
                        , objName, new File(filePath), false, new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String url, String objName) {
                                //图片上传成功
                                DebugUtils.getInstance().debug("【Multi-COS】图片上传成功：" + url);
                                fileUrlList.add(url);
                                //非单张图片使用updateCount，单张图片使用updatePercent
                                if (fileList.size() > 1) {
                                    uploadMap.put(nowCount, true);
                                    updateCount();
                                } else {
                                    updatePercent(999);
                                }
                            }

                            @Override
                            public void onProgress(int currentSize) {
                                if (fileList.size() == 1) {
                                    updatePercent(currentSize);
                                }
                            }

                            @Override
                            public void onFail(String errorCode) {
                                // On failure the dialog closes and the listener gets the full
                                // batch size, unless cancel has already nulled mListener.
                                DebugUtils.getInstance().debug("图片上传直接失败, code:" + errorCode);
                                dismiss();
                                if (mListener == null) return;
                                mListener.onFail(fileList.size());
                            }
                        });
                // Schedules the same ten-second close-button check as uploadAndShow.
                Message mUploadMessage = mUploadHandler.obtainMessage(153, nowCount);
                mUploadHandler.sendMessage(mUploadMessage);
            };
            ThreadPoolManager.getInstance().execute(currentUploadRunnable);
        }
    }

    /**
     * 上传多张图片方法 同时展示dialog选择框 自动完成上传
     *
     * @param fileList
     * @param listener
     */
    public void uploadNewSignAndShow(HashMap<String, String> fileList, OnNewMultiResultListener listener) {
        //初始化dialog
        initDialog();
        //初始化数据
        nowCount = 0;
        // uploadCount is the number of keys, which mNewUploadHandler compares with the finished
        // count.
        uploadCount = fileList.size();
        // Stored so the close button can call onCancel on it.
        this.mNewMultiListener = listener;
        isNeedQuitLoop = false;
        uploadMap.clear();
        uploadResultMap.clear();
        // Removes any runnable still held from an earlier batch before the new batch starts.
        if (currentUploadRunnable != null) {
            ThreadPoolManager.getInstance().remove(currentUploadRunnable);
            currentUploadRunnable = null;
        }
        for (int i = 0; i < fileList.size(); i++) {
            uploadMap.put(i, false);
        }
        // HashMap key order is unspecified, so uploads are queued in no fixed order.
        for (String key : fileList.keySet()) {
            String filePath = fileList.get(key);
            Log.e("TAG_ME", "uploadNewSignAndShow·····准备上传图片：" + filePath);
            // If the quit flag is already set, the last queued runnable is removed and the
            // listener gets the batch size as a failure before returning.
            if (isNeedQuitLoop) {
                if (currentUploadRunnable != null) {
                    ThreadPoolManager.getInstance().remove(currentUploadRunnable);
                }
                listener.onFail(fileList.size());
                return;
            }
            // The runnable captures the key, so each URL is stored under the key of its own image.
            currentUploadRunnable = () -> {
                //上传图片
                String dataStr = DateUtils.toDateStr(new Date(), "yyyy-MM-dd");
                String timeStr = DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss");
                String suffix = ".png";
                String objName = "AjApp/" + dataStr
                        + "/AjSign" + timeStr + (new Random().nextInt(9999) + 375 + "")
                        + suffix;
                CosServiceUtils.uploadPicToObs(mContext,
                        objName, new File(filePath), false, new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String url, String objName) {
                                //图片上传成功
                                DebugUtils.getInstance().debug("【Multi-COS】图片上传成功：" + url);
                                // Stores the URL in the shared map that each progress message
                                // hands to mNewUploadHandler.
                                uploadResultMap.put(key, url);
                                uploadMap.put(nowCount, true);
                                // Hands the listener and the shared map to the progress message;
                                // no 153 message is sent here, so the ten-second close-button
                                // check is not scheduled.
                                updateNewCount(listener, uploadResultMap);
                            }

                            @Override
                            public void onProgress(int currentSize) {
                                if (MultiUploadDialog.this.fileList.size() == 1) {
                                    updatePercent(currentSize);
                                }
                            }

                            @Override
                            public void onFail(String errorCode) {
                                DebugUtils.getInstance().debug("图片上传直接失败, code:" + errorCode);
                                dismiss();
                                if (listener == null) return;
                                // Reports the whole batch size to the caller's listener on any
                                // single failure.
                                listener.onFail(uploadCount);
                            }
                        });
            };
            ThreadPoolManager.getInstance().execute(currentUploadRunnable);
        }
    }

    /**
     * 上传多张图片方法 同时展示dialog选择框 自动完成上传
     *
     * @param fileList
     * @param listener
     */
    public void uploadBitmapNewSignAndShow(HashMap<String, Bitmap> fileList, OnNewMultiResultListener listener) {
        //初始化dialog
        initDialog();
        //初始化数据
        nowCount = 0;
        // uploadCount is the number of bitmaps; the key-based handler waits for that many finished
        // uploads.
        uploadCount = fileList.size();
        this.mNewMultiListener = listener;
        isNeedQuitLoop = false;
        uploadMap.clear();
        uploadResultMap.clear();
        // Clears a runnable left from an earlier batch before queuing new ones.
        if (currentUploadRunnable != null) {
            ThreadPoolManager.getInstance().remove(currentUploadRunnable);
            currentUploadRunnable = null;
        }
        for (int i = 0; i < fileList.size(); i++) {
            uploadMap.put(i, false);
        }
        for (String key : fileList.keySet()) {
            Bitmap filePath = fileList.get(key);
            Log.e("TAG_ME", "uploadNewSignAndShow·····准备上传图片：" + filePath);
            // The quit check works as in uploadNewSignAndShow: it removes the last runnable,
            // reports the batch size and returns.
            if (isNeedQuitLoop) {
                if (currentUploadRunnable != null) {
                    ThreadPoolManager.getInstance().remove(currentUploadRunnable);
                }
                listener.onFail(fileList.size());
                return;
            }
            // Each runnable encodes its own bitmap on the pool thread, not on the caller's thread.
            currentUploadRunnable = () -> {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes the bitmap as JPEG at quality 100 into memory, and those bytes are what
                // gets uploaded.
                filePath.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] byteArray = baos.toByteArray();
                //上传图片
                String dataStr = DateUtils.toDateStr(new Date(), "yyyy-MM-dd");
                String timeStr = DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss");
                String suffix = ".png";
                String objName = "AjApp/" + dataStr
                        + "/AjSign" + timeStr + (new Random().nextInt(9999) + 375 + "")
                        + suffix;
                // Passes a null File and the encoded bytes, so this upload reads from memory
                // instead of from disk.
                CosServiceUtils.uploadPicToObs(mContext,
                        objName, null, byteArray, false, new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String url, String objName) {
                                //图片上传成功
                                DebugUtils.getInstance().debug("【Multi-COS】图片上传成功：" + url);
                                uploadResultMap.put(key, url);
                                uploadMap.put(nowCount, true);
                                updateNewCount(listener, uploadResultMap);
                                // The stream is closed only in the success and failure callbacks,
                                // after the upload call has returned.
                                try {
                                    baos.close();
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }

                            @Override
                            public void onProgress(int currentSize) {
                                if (MultiUploadDialog.this.fileList.size() == 1) {
                                    updatePercent(currentSize);
                                }
                            }

                            @Override
                            public void onFail(String errorCode) {
                                DebugUtils.getInstance().debug("图片上传直接失败, code:" + errorCode);
                                dismiss();
                                if (listener == null) return;
                                // Failure reports uploadCount and then closes the stream; an
                                // IOException from close is rethrown unchecked.
                                listener.onFail(uploadCount);
                                try {
                                    baos.close();
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
            };
            ThreadPoolManager.getInstance().execute(currentUploadRunnable);
        }
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // Inflates a new layout on every call, so the widget fields always point at the views of
        // the latest batch.
        View contentView = LinearLayout.inflate(mContext, R.layout.multi_loading_dialog, null);
        setContentView(contentView);
        ld_text = contentView.findViewById(R.id.ld_text);
        ml_linear_close = contentView.findViewById(R.id.ml_linear_close);
        ml_close = contentView.findViewById(R.id.ml_close);
        pbProgress = contentView.findViewById(R.id.pb_progress);
        // Cancel flow: drop the pending runnable, set the quit flag, discard queued progress, then
        // notify and clear both listeners.
        ml_close.setOnClickListener(v -> {
            if (currentUploadRunnable != null) {
                ThreadPoolManager.getInstance().remove(currentUploadRunnable);
                currentUploadRunnable = null;
            }
            // The upload loops read this flag before queuing each further image.
            isNeedQuitLoop = true;
            // Only mHandler's queue is cleared; messages already posted to mNewUploadHandler and
            // mUploadHandler remain queued.
            mHandler.removeCallbacksAndMessages(null);
            // Nulling the listener after onCancel makes later mHandler messages and delayed result
            // blocks return early.
            if (mListener != null) {
                mListener.onCancel();
                mListener = null;
            }
            if (mNewMultiListener != null) {
                mNewMultiListener.onCancel();
                mNewMultiListener = null;
            }
        });
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.anim_fade); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Measures with unspecified width and height before the window size is set.
        contentView.measure(0, 0);
        //宽度为屏幕宽度减100
        lp.width = ScreenUtils.getScreenWidth() - 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // The back key and touches outside cannot close the dialog; it closes only through the
        // dismiss calls in this class.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Shows the dialog as part of every upload method, before any image is queued.
        show();
    }

    /**
     * 上传结果监听
     */
    public interface OnMultiResultListener {
        /**
         * 上传成功
         *
         * @param fileUrlList
         */
        void onSuccess(List<String> fileUrlList);

        /**
         * 上传失败
         */
        void onFail(int errorCode);

        /*
         * 取消上传
         * */
        default void onCancel() {
        }
    }

    /**
     * 上传结果监听
     */
    public interface OnNewMultiResultListener {
        /**
         * 上传成功
         *
         * @param fileUrlMap
         */
        void onSuccess(HashMap<String, String> fileUrlMap);

        /**
         * 上传失败
         */
        void onFail(int errorCode);

        /*
         * 取消上传
         * */
        default void onCancel() {
        }
    }
}
