/*
 * A foreground service that periodically reads every cached image row on one background thread. It
 * pairs each signer photo with the receiver photos that list its waybill number, then posts
 * complete pairs to the normal or the force-sign endpoint, chosen by the rows' force-sign flag.
 * The reply names failed waybills. For every other waybill sent, its signer rows are deleted and
 * its number is removed from each receiver row's comma-joined list, and a row is deleted once that
 * list is empty. Rows left behind are tried again on the next run.
 */
package com.dorrelin.ajapp.imgUploadWork;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;

import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.data.CacheImgData;
import com.dorrelin.ajapp.vo.ImgMergeResult;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.orm.SugarRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class ImgMergeService extends Service {
    private static final String CHANNEL_ID = "DataUploadChannel";
    /**
     * startForeground rejects an id of 0, so this must stay non-zero.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * This is 60000 ms. Under fixed-delay scheduling, the gap runs from the end of one run to the
     * start of the next, so slow uploads push later runs back.
     */
    private static final long INTERVAL = 1 * 60 * 1000;
    private Handler handler;
    private Runnable runnable;
    /**
     * A single-thread scheduler, so runs of the task never overlap.
     */
    private ScheduledExecutorService executor;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        // The channel is created first because, on API 26 and later, startForeground needs a
        // notification whose channel already exists.
        startForeground(NOTIFICATION_ID, createNotification());
        // onCreate runs once per service instance, so each instance schedules one task.
        scanAndUploadData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed. Recreation runs onCreate
        // again and starts a fresh schedule, while repeated start requests add none, since nothing
        // is scheduled here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (executor != null) {
            // shutdownNow cancels pending runs and interrupts a run in progress, which may be in
            // the middle of a request.
            executor.shutdownNow();
        }
    }

    private void scanAndUploadData() {
        // 每隔1分钟触发一次定时任务
        executor = Executors.newSingleThreadScheduledExecutor();
        // Each run rebuilds its lists from the table, so the database is the only state carried
        // from one run to the next.
        executor.scheduleWithFixedDelay(() -> {
            // 扫描SugarORM数据库表中的数据
            Log.e("ImgMergeService", "ImgMergeService scanAndUploadData() ");
            List<CacheImgData> signerImgList = new ArrayList<>();
            List<CacheImgData> receiverImgList = new ArrayList<>();
            // findAll walks the whole table, including rows left over from earlier failed or
            // partial uploads.
            Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
            while (iterator.hasNext()) {
                CacheImgData next = iterator.next();
                if (next != null) {
                    // Type 0 rows are kept only when they have a URL. Any other type counts as a
                    // receiver photo even without one, so a receiver photo with no URL yet holds
                    // back its waybill at the size check below.
                    if (next.getImgType() == 0) {//是签收人照片
                        if (next.getImgUrl() != null && !next.getImgUrl().isEmpty()) {
                            signerImgList.add(next);
                        }
                    } else {
                        receiverImgList.add(next);
                    }
                }
                Log.e("ImgMergeToOrderWork", "2 next: " + JSON.toJSON(next));
            }

            Log.e("ImgMergeService", "signerImgList: " + signerImgList.size() + " ;" + "receiverImgList: " + receiverImgList.size());

            // The table is empty, so this run ends without any request.
            if (signerImgList.isEmpty() && receiverImgList.isEmpty()) {
                return;
            }

            List<Map<String, Object>> orderParamsList = new ArrayList<>();
            List<Map<String, Object>> constrainSignList = new ArrayList<>();

            // The signer's own force-sign flag decides which list its matches go into, so each
            // signer yields at most one entry, normal or force-sign.
            for (CacheImgData signerImg : signerImgList) {
                Map<String, Object> orderParams = new HashMap<>();//普通运单
                Map<String, Object> constrainSign = new HashMap<>();//强制签收运单
                String scanWaybillNumber = signerImg.getScanWaybillNumber();
                List<CacheImgData> filterReceiverImgList = new ArrayList<>();
                List<CacheImgData> filterReceiverConstrainImgList = new ArrayList<>();
                //遍历 receiverImgList， 如果该签收人的签收照片的运单号，包含在接收人照片的运单号，那么就将图片添加到 该运单的图片集合中（filterReceiverImgList）
                for (CacheImgData receiverImg : receiverImgList) {
                    // The receiver's waybill numbers are one comma-joined string, split on commas
                    // and matched whole. A pair counts only when both photos share the same
                    // force-sign flag.
                    if (Arrays.asList(receiverImg.getScanWaybillNumberList().split(",")).contains(scanWaybillNumber)) {
                        if (signerImg.isConstrainSign() && receiverImg.isConstrainSign()) {
                            filterReceiverConstrainImgList.add(receiverImg);
                        }
                        if (!signerImg.isConstrainSign() && !receiverImg.isConstrainSign()) {
                            filterReceiverImgList.add(receiverImg);
                        }
                    }
                }

                // Example: a signer for A1 matches normal receiver rows R1, which has a URL, and
                // R2, which has none. photograph then gets one URL while the filtered list has two
                // rows.
                List<String> photograph = new ArrayList<>();
                List<String> photographForceSign = new ArrayList<>();
                for (CacheImgData img : filterReceiverImgList) {
                    if (img.getImgUrl() != null && !img.getImgUrl().isEmpty()) {
                        photograph.add(img.getImgUrl());
                    }
                }
                for (CacheImgData img : filterReceiverConstrainImgList) {
                    if (img.getImgUrl() != null && !img.getImgUrl().isEmpty()) {
                        photographForceSign.add(img.getImgUrl());
                    }
                }


                // A waybill is sent only when every matched receiver row has a URL and at least
                // one row matched. In the example 1 != 2, so A1 waits until R2 has its URL.
                if (photograph.size() == filterReceiverImgList.size() && !photograph.isEmpty()) {
                    String photographStr = String.join(",", photograph);
                    if (!photographStr.isEmpty()) {
                        orderParams.put("photograph", photographStr);
                    }
                    // Always non-empty, since signer rows without a URL were dropped during the
                    // scan.
                    orderParams.put("signerImg", signerImg.getImgUrl());
                    orderParams.put("scanWaybillNumber", scanWaybillNumber);
                    orderParamsList.add(orderParams);
                }

                // The same completeness rule, applied to the force-sign matches.
                if (photographForceSign.size() == filterReceiverConstrainImgList.size() && !filterReceiverConstrainImgList.isEmpty()) {
                    String photographStr = String.join(",", photographForceSign);
                    if (!photographStr.isEmpty()) {
                        constrainSign.put("photograph", photographStr);
                    }

                    // The key is put even when the id is null, because processUploadResult tells
                    // force-sign entries apart by the key's presence, not its value.
                    constrainSign.put("forceSignId", signerImg.getForceSignId());
                    constrainSign.put("signerImg", signerImg.getImgUrl());
                    constrainSign.put("scanWaybillNumber", scanWaybillNumber);
                    constrainSignList.add(constrainSign);
                }
            }

            // 将信息保存到JSON中
            Map<String, Object> uploadParams = new HashMap<>();
            Map<String, Object> forceSignUploadParams = new HashMap<>();
            Log.e("ImgMergeService", "orderParamsList: " + orderParamsList.size() + " ;" + "constrainSignList: " + constrainSignList.size());
            // There is no complete pair of either kind, so both requests are skipped.
            if (orderParamsList.isEmpty() && constrainSignList.isEmpty()) {
                return;
            }
            Log.e("ImgMergeService", "upload uploadParams" + JSON.toJSON(uploadParams));
            // These values are the same list objects, so the failure filtering in
            // processUploadResult removes entries from them in place.
            uploadParams.put("waybills", orderParamsList);
            forceSignUploadParams.put("waybills", constrainSignList);
            // Only IOException is caught here. Under ScheduledExecutorService, a run that ends in
            // any other exception cancels every later run.
            try {
                // The normal upload goes first, and an IOException there jumps to the catch, so
                // the force-sign upload waits for the next run.
                if (!orderParamsList.isEmpty()) {
                    uploadNormalSign(uploadParams, signerImgList, receiverImgList);
                }
                if (!constrainSignList.isEmpty()) {
                    uploadConstrainSign(forceSignUploadParams, signerImgList, receiverImgList);
                }
            } catch (IOException e) {
                FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 ] " + "imgLocalPath: " + "api/wms/console/v1/storage/pda/signImageUpload" + " \n " + "catch failMsg: " + e.getMessage());
            }

        }, 2 * 1 * 60 * 1000, INTERVAL, TimeUnit.MILLISECONDS);
    }

    private void uploadNormalSign(Map<String, Object> uploadParams, List<CacheImgData> signerImgList, List<CacheImgData> receiverImgList) throws IOException {
        //调用api
        Response<ApiResponse<Object>> execute = RetrofitUtils.getInstance().getTokenRetrofit("https://api.supplier.example/", "3021", true)
                .create(ApiService.class).signImageUpload(uploadParams).execute();
        // execute() blocks this scheduler thread until the reply arrives. Both full row lists are
        // passed, because the cleanup matches rows by waybill number and flag.
        processUploadResult(execute, uploadParams, signerImgList, receiverImgList);

    }

    private void uploadConstrainSign(Map<String, Object> uploadParams, List<CacheImgData> signerImgList, List<CacheImgData> receiverImgList) throws IOException {
        //调用api
        Response<ApiResponse<Object>> execute = RetrofitUtils.getInstance().getTokenRetrofit("https://api.supplier.example/", "3021", true)
                .create(ApiService.class).forceSignImageUpload(uploadParams).execute();
        processUploadResult(execute, uploadParams, signerImgList, receiverImgList);

    }

    private void processUploadResult(Response<ApiResponse<Object>> execute, Map<String, Object> uploadParams, List<CacheImgData> signerImgList, List<CacheImgData> receiverImgList) {
        // Only an HTTP 2xx reply whose body code is 200 leads to cleanup. Any other outcome leaves
        // every row for the next run.
        if (execute.isSuccessful()) {
            ApiResponse<Object> body = execute.body();
            if (body == null || body.getCode() != 200) {
                FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 ] " + "imgLocalPath: " + "api/wms/console/v1/storage/pda/signImageUpload" + " \n " + "body == null || body.getCode() != 200");
                ListenableWorker.Result.failure();
                return;
            }

            // Serialising the untyped data and parsing it back turns whatever fastjson produced
            // for it into an ImgMergeResult.
            ImgMergeResult imgMergeResult = JSONArray.parseObject(JSON.toJSONString(execute.body().getData()), ImgMergeResult.class);
            List<String> failScanWaybillNumberList = new ArrayList<>();

            if (imgMergeResult != null && !imgMergeResult.getFailReasonList().isEmpty()) {
                for (ImgMergeResult.MergeFailResult failReason : imgMergeResult.getFailReasonList()) {
                    failScanWaybillNumberList.add(failReason.getWaybillNumber());
                }
            }
            // Only scanWaybillNumber is read through this cast as a String. forceSignId is only
            // tested with containsKey, so its actual type never matters.
            List<Map<String, String>> waybills = (List<Map<String, String>>) uploadParams.get("waybills");

            // 过滤失败的运单号
            if (waybills != null) {
                // Example: A1 and B2 were sent and B2 is reported failed. B2's entry is removed,
                // so only A1's rows are cleaned up and B2's stay for a retry.
                for (String failScanWaybillNumber : failScanWaybillNumberList) {
                    Iterator<Map<String, String>> uploadIterator = waybills.iterator();
                    while (uploadIterator.hasNext()) {
                        Map<String, String> waybill = uploadIterator.next();
                        String scanWaybillNumber = waybill.get("scanWaybillNumber");
                        if (failScanWaybillNumber.equals(scanWaybillNumber)) {
                            uploadIterator.remove();
                        }
                    }
                }
                // 遍历更新 signerImgList 和 receiverImgList
                for (Map<String, String> updateWaybill : waybills) {
                    String scanWaybillNumber = updateWaybill.get("scanWaybillNumber");
                    if (scanWaybillNumber == null) {
                        continue;
                    }
                    // The key is present only on force-sign entries, so this flag matches the kind
                    // of rows that built the entry.
                    boolean constrain = updateWaybill.containsKey("forceSignId");
                    // 更新 signerImgList
                    for (CacheImgData img : signerImgList) {
                        // Every signer row with this number from this batch is deleted.
                        if (scanWaybillNumber.equals(img.getScanWaybillNumber()) && img.isConstrainSign() == constrain) {
                            // Only rows whose force-sign flag equals the entry's kind are removed.
                            // delete acts on the database, not on the in-memory list.
                            img.delete();
                        }
                    }
                    // 更新 receiverImgList
                    for (CacheImgData img : receiverImgList) {
                        // contains is a substring test, so a row listing A10 passes it for A1. The
                        // exact-element remove below then leaves that list unchanged, and the row
                        // is saved as it was.
                        if (img.isConstrainSign() != constrain || img.getScanWaybillNumberList() == null || !img.getScanWaybillNumberList().contains(scanWaybillNumber)) {
                            continue;
                        }
                        String[] scanWaybillNumbers = img.getScanWaybillNumberList().split(",");
                        // Copied into an ArrayList because the fixed-size list from Arrays.asList
                        // throws on remove. remove(Object) drops only the first equal element.
                        List<String> scanWaybillNumberList = new ArrayList<>(Arrays.asList(scanWaybillNumbers));

                        // 从该图片关联的运单号列表中删除已上传的运单号
                        scanWaybillNumberList.remove(scanWaybillNumber);

                        // 更新扫描的运单号列表
                        if (scanWaybillNumberList.isEmpty()) {
                            // With the last number gone, the photo serves no remaining waybill, so
                            // its row is deleted.
                            img.delete();
                        } else {
                            // Example: the list A1,B2 becomes B2 after A1 uploads and is saved,
                            // keeping the photo for B2's later pairing.
                            img.setScanWaybillNumberList(String.join(",", scanWaybillNumberList));
                            img.save();
                        }
                    }
                }
            }
            FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 推送结果] " + "imgMergeResult: " + JSON.toJSONString(imgMergeResult));

            ListenableWorker.Result.success();
        } else {
            // On a non-2xx HTTP reply the status message is logged and no rows change.
            FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 ] " + "imgLocalPath: " + "api/wms/console/v1/storage/pda/signImageUpload" + " \n " + "failMsg: " + execute.message());
            ListenableWorker.Result.failure();
        }
    }

    private Notification createNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE is required for pending intents from API 31 on. Tapping the notification
        // opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.s_data_service))
                .setContentText(getString(R.string.s_timing_upload_data))
                .setSmallIcon(R.drawable.ic_anjun_logo)
                .setContentIntent(pendingIntent)
                .build();
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26, and on older versions the channel id given to the
        // builder is ignored. IMPORTANCE_LOW shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.s_upload_data_channel),
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }
}
