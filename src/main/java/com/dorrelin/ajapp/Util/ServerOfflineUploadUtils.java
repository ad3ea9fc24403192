/*
 * Runs a background loop that uploads the local images of offline sign-off records to object
 * storage and then submits the finished records to the server. init starts a single-thread
 * scheduler. Every 10 seconds, when the offline switch is on and the clock is between 07:00 and
 * 23:00, it spawns a worker thread. That thread first tries checkIsNeedUpload, which submits
 * records whose images are all https addresses, then picks records that still hold local paths and
 * passes them to runUploadPicAndUploadData. Upload callbacks rewrite and save the path fields in
 * place, and checkIsStartNewUpload polls the same batch every 3 seconds, clearing isUpload once
 * all of it is remote. The flags isUpload and isSubmitting are shared by all these threads, and
 * unInit stops both schedulers.
 */
package com.dorrelin.ajapp.Util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorrelin.ajapp.Base.MyApplication;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.data.ServerDispatchSignOfflineData;
import com.dorrelin.ajapp.data.UploadedPicData;
import com.dorrelin.ajapp.vo.ServerOfflineDispatchSignUploadVo;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 离线功能上传工具类，控制签收数据上传
 * 使用：初始化调init()，关闭调unInit();
 */
public class ServerOfflineUploadUtils {
    /**
     * volatile is what makes the double-checked locking in getInstance work: other threads see
     * either null or a fully built instance.
     */
    private static volatile ServerOfflineUploadUtils mOfflineInstance = null;

    /** 离线开关 */
    public boolean TAG_OFFLINE_OPEN = false;

    /** TAG:数据上传控制状态 */
    public boolean isUpload = false;

    /**
     * Created by init and replaced on every call to init; null while the loop is stopped.
     */
    private ScheduledExecutorService uploadScheduler;

    /** 签收数据提交中 */
    private volatile boolean isSubmitting = false;

    /**
     * 单例获取对象
     * */
    public static ServerOfflineUploadUtils getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (mOfflineInstance == null) {
            synchronized (ServerOfflineUploadUtils.class) {
                if (mOfflineInstance == null) {
                    mOfflineInstance = new ServerOfflineUploadUtils();
                }
            }
        }
        return mOfflineInstance;
    }

    /** 关闭上传任务 */
    public void unInit() {
        if (uploadScheduler != null) {
            // shutdown stops further ticks. Threads already spawned run to the end, and
            // checkScheduler is stopped as well.
            uploadScheduler.shutdown();
            uploadScheduler = null;
        }
        if (checkScheduler != null) {
            checkScheduler.shutdown();
            checkScheduler = null;
        }
        // Clearing the flag lets the first tick after the next init start a batch, even if a
        // callback from the previous batch has not fired yet.
        isUpload = false;
    }

    /**
     * 初始化上传任务
     */
    public void init() {
        // Calling init twice shuts the earlier scheduler first, so only one 10-second loop is
        // running.
        if (uploadScheduler != null) {
            uploadScheduler.shutdown();
            uploadScheduler = null;
        }

        uploadScheduler = Executors.newSingleThreadScheduledExecutor();

        // The first tick comes 2 s after init, and each later tick 10 s after the previous tick
        // returns.
        uploadScheduler.scheduleWithFixedDelay(() -> {

            // The switch is read on every tick, so setOffline(false) pauses the work without
            // stopping the scheduler.
            if (!TAG_OFFLINE_OPEN) {
                return;
            }

            // Outside the time window the tick does nothing and nothing is queued for later.
            if(!isWithinTimeRangeLegacy()) {
                return;
            }

            // The tick only spawns a thread and returns, so the 10 s delay never waits for an
            // upload to finish. Overlap is held back by the isUpload flag, and a pending submit
            // by isSubmitting.
            new Thread(()->{
                // 无网return
                if (!NetworkUtils.isAvailable()) {
                    return;
                }

                // Submission runs before the isUpload check, so records already fully remote are
                // sent even while an image batch is still in progress; only isSubmitting guards
                // it.
                checkIsNeedUpload();

                DebugUtils.getInstance().debug("检测数据中...");

                // isUpload stays true until the poller sees the batch fully remote or an upload
                // callback reports failure.
                if (getInstance().isUpload) {
                    Log.e("TAG_ME", "①正在上传, return");
                    return;
                }

                getInstance().isUpload = true;

                List<ServerDispatchSignOfflineData> needUploadDatas = new ArrayList<>();
                List<ServerDispatchSignOfflineData> allDatas = DataUtils.findAllServerDispatchSignOfflineDataDESC();
                for (ServerDispatchSignOfflineData data : allDatas) {
                    // Selection rule: a record with a local signature is always taken, whether its
                    // photograph list is empty, partly uploaded or fully uploaded. A record whose
                    // signature is already https is taken only when its photograph list is
                    // non-empty and has at least one entry without https. Example: signature
                    // https, photographs "/sdcard/1.png" plus one https entry → taken.
                    if (!data.getDispatchSignImg().contains("https://")) { // 签名为本地图片
                        if (data.getDispatchPhotograph().equals("")) {
                            needUploadDatas.add(data);
                            continue;
                        } else {
                            List<String> sub = stringToList(data.getDispatchPhotograph());
                            if (!isFullUpload(sub)) {
                                needUploadDatas.add(data);
                                continue;
                            }
                            needUploadDatas.add(data);
                        }
                    } else { // 签名已为网络图片
                        if (!data.getDispatchPhotograph().equals("")) {
                            List<String> sub = stringToList(data.getDispatchPhotograph());
                            if (!isFullUpload(sub)) {
                                needUploadDatas.add(data);
                            }
                        }
                    }
                }

                // Nothing is pending, so the flag is released here, because no poller will be
                // started to release it.
                if (needUploadDatas.size() == 0) {
                    Log.e("TAG_ME", "②无待上传图片数据");
                    getInstance().isUpload = false;
                    return;
                }

                // This call returns once the uploads are enqueued. The results arrive later in
                // callbacks, which is why completion is detected by polling.
                runUploadPicAndUploadData(needUploadDatas);

                checkIsStartNewUpload(needUploadDatas);
            }).start();
        }, 2000, 10000, TimeUnit.MILLISECONDS);
    }


    /**
     * At most one poller exists; starting a new batch shuts the previous poller.
     */
    private ScheduledExecutorService checkScheduler;
    /**
     * Polls the same object instances that the upload callbacks mutate instead of rereading
     * storage, so only changes made to these objects count towards completion.
     */
    private void checkIsStartNewUpload(List<ServerDispatchSignOfflineData> needUploadDatas) {
        if (checkScheduler != null) {
            checkScheduler.shutdown();
            checkScheduler = null;
        }

        checkScheduler = Executors.newSingleThreadScheduledExecutor();
        checkScheduler.scheduleWithFixedDelay(()->{

            // While the switch is off the poller keeps ticking but does nothing, and isUpload
            // stays true.
            if (!TAG_OFFLINE_OPEN) {
                return;
            }

            new Thread(()->{
                DebugUtils.getInstance().debug("检测当批次图片是否上传完成中...");
                // A record counts as done when its signature is https and its photograph list is
                // empty or all https. Example: 3 records, 2 done → checkSum 2 ≠ 3, so it polls
                // again 3 s later.
                int checkSum = 0;
                List<ServerDispatchSignOfflineData> allDatas = needUploadDatas;
                for (ServerDispatchSignOfflineData data : allDatas) {
                    if (data.getDispatchSignImg().contains("https://")) {
                        if (data.getDispatchPhotograph().equals("")) {
                            checkSum++;
                            continue;
                        } else {
                            List<String> sub = stringToList(data.getDispatchPhotograph());
                            if (isFullUpload(sub)) {
                                checkSum++;
                            }
                        }
                    }
                }
                // Only full completion clears isUpload and stops the poller, from inside its own
                // worker thread.
                if (checkSum == allDatas.size()) {
                    getInstance().isUpload = false;
                    if (checkScheduler != null) {
                        checkScheduler.shutdown();
                        checkScheduler = null;
                    }
                }
            }).start();
        }, 1000, 3000, TimeUnit.MILLISECONDS);
    }

    /** 上传运单图片和签名图片，并用网络地址替换本地地址 */
    private void runUploadPicAndUploadData(List<ServerDispatchSignOfflineData> needUploadDatas) {
        // An empty batch releases the flag at once.
        if (needUploadDatas.size() == 0) {
            getInstance().isUpload = false;
            return;
        }

        for (ServerDispatchSignOfflineData data : needUploadDatas) {
            // The first pass handles photograph lists; the second pass below handles signatures.
            if (!data.getDispatchPhotograph().equals("")) { // 运单图片不为空
                if (!isFullUpload(stringToList(data.getDispatchPhotograph()))) {

                    // 不为https支持重复上传判断
                    UploadedPicData uploadColl = DataUtils.findUploadedPicDataByPath(data.getDispatchPhotograph());
                    // The lookup uses the whole joined string. It matches a row written by a
                    // callback below, whose native path is the joined list before one replacement,
                    // so the record jumps straight to the stored joined result. Example: "a,b" →
                    // the stored value with a already replaced by its URL.
                    if (uploadColl != null) {
                        // 直接更新签收数据的地址
                        data.setDispatchPhotograph(uploadColl.getUrlPath());
                        data.save();
                        continue;
                    }

                    // The loop iterates over a copy, so rewriting the record's field while looping
                    // cannot disturb the iteration.
                    List<String> signFileList = Arrays.asList(data.getDispatchPhotograph().split(","));
                    List<String> refSignFileList = new ArrayList<>(signFileList);
                    for (String path : refSignFileList) { // 关联文件
                        if (path.contains("https://")) {
                            continue;
                        }

                        uploadColl = DataUtils.findUploadedPicDataByPath(path);
                        if (uploadColl != null) {
                            // A path that already has an UploadedPicData row takes its stored
                            // address, and the loop goes on with the next path.
                            List<String> fileList = new ArrayList<>(stringToList(data.getDispatchPhotograph()));
                            // indexOf gives -1 when the path is no longer in the list, for example
                            // after an earlier callback replaced it; the record is then left
                            // unchanged.
                            int index = fileList.indexOf(path);
                            if (index >= 0) {
                                fileList.set(index, uploadColl.getUrlPath());
                                data.setDispatchPhotograph(listToString(fileList));
                                // Locking on the class object keeps this class's saves from worker
                                // and callback threads from running at the same time.
                                synchronized (ServerDispatchSignOfflineData.class) {
                                    data.save();
                                }
                            }
                            continue;
                        }

                        // Builds the object key
                        // "AjApp/<yyyy-MM-dd>/AjPhoto<yyyyMMddHHmmss><ran>_<driverId>.png". ran is
                        // nextInt(9999) + 1 + 374, giving 375..10373, so keys made in the same
                        // second differ only by ran.
                        Date date = new Date();
                        String time = DateUtils.toDateStr(date, "yyyyMMddHHmmss");
                        Random random = new Random();
                        int bestX = 9999 + 1;
                        int ran= random.nextInt(bestX - 1) + 1;
                        ran += 374;
                        String objectKey = "AjApp/" + DateUtils.toDateStr(date, "yyyy-MM-dd") + "/AjPhoto" + time + ran + "_" +  PDAUtils.getDriverId() + ".png";
                        // The listener may fire on another thread after this method has returned;
                        // it captures path and needUploadDatas.
                        CosServiceUtils.uploadPicToObs(MyApplication.getContext(), objectKey, new File(path), new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String imageUrl, String filePath) {

                                // This row maps one local path to its URL, and the lookup by
                                // single path above uses it on later ticks.
                                UploadedPicData data1 = new UploadedPicData();
                                data1.setAddTime(com.blankj.utilcode.util.TimeUtils.getNowString());
                                data1.setNativePath(path);
                                data1.setUrlPath(imageUrl);
                                data1.save();

                                // Scans the whole batch because several records may reference the
                                // same local file, matching on the filePath handed to the
                                // callback.
                                for (ServerDispatchSignOfflineData offlineSignupData : needUploadDatas) {
                                    if (offlineSignupData.getDispatchPhotograph().contains(filePath)) {
                                        List<String> fileList = new ArrayList<>(stringToList(offlineSignupData.getDispatchPhotograph()));
                                        // Earlier matches have already been replaced, so remove
                                        // takes out the entry at lcv and add puts the URL back at
                                        // the same position. The size stays the same and the order
                                        // is kept.
                                        for (int lcv = 0; lcv <  fileList.size(); lcv++) {
                                            if (fileList.get(lcv).equals(filePath)) {
                                                fileList.remove(filePath);
                                                fileList.add(lcv, imageUrl);

                                                // 记录替换前后的图片地址
                                                UploadedPicData collection = new UploadedPicData();
                                                collection.setAddTime(com.blankj.utilcode.util.TimeUtils.getNowString());
                                                // The record has not been updated yet, so the native
                                                // path is the joined list before this replacement
                                                // and the URL is the joined list after it.
                                                collection.setNativePath(offlineSignupData.getDispatchPhotograph());
                                                collection.setUrlPath(listToString(fileList));
                                                collection.save();
                                                offlineSignupData.setDispatchPhotograph(String.join(",", fileList));
                                                synchronized (ServerDispatchSignOfflineData.class) {
                                                    offlineSignupData.save();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorCode) {
                                FileUtils.writeLogToFile("[OfflineUploadUtils]后台上传图片失败---错误码：" + errorCode);
                                // Failure clears isUpload so the next tick can retry. The poller
                                // for this batch keeps running until a new batch replaces it.
                                getInstance().isUpload = false;
                            }
                        });
                    } // end for
                }
            }
        }

        // 上传本地签名图片并替换为网络地址
        for (ServerDispatchSignOfflineData data : needUploadDatas) {
            // Empty signatures and signatures that already hold an https address are skipped.
            String signImgPath = data.getDispatchSignImg();
            if (!signImgPath.equals("")) {
                if (!signImgPath.contains("https://")) {

                    Date date = new Date();
                    String time = DateUtils.toDateStr(date, "yyyyMMddHHmmss");
                    Random random = new Random();
                    int bestX = 9999 + 1;
                    int ran= random.nextInt(bestX - 1) + 1;
                    ran += 374;
                    // Signature keys use the AjSign prefix and carry no driver id; the same date,
                    // time and random parts are used as for photographs.
                    String objectKey = "AjApp/" + DateUtils.toDateStr(date, "yyyy-MM-dd") + "/AjSign" + time + ran + ".png";
                    File file = new File(signImgPath);
                    CosServiceUtils.uploadPicToObs(MyApplication.getContext(), objectKey, file, false, new CosServiceUtils.OnResultListener() {
                        @Override
                        public void onSuccess(String imageUrl, String filePath) {

                            for (ServerDispatchSignOfflineData offlineSignupData : needUploadDatas) {
                                // Matched by exact equality with the original local path, so every
                                // record in the batch sharing this signature file gets the URL.
                                if (offlineSignupData.getDispatchSignImg().equals(signImgPath)) {
                                    offlineSignupData.setDispatchSignImg(imageUrl);
                                    synchronized (ServerDispatchSignOfflineData.class) {
                                        offlineSignupData.save();
                                    }
                                }
                            }
                            // The local signature file is removed only after a successful upload;
                            // photograph files are not deleted here.
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        @Override
                        public void onFail(String errorCode) {
                            FileUtils.writeLogToFile("[OfflineUploadUtils]后台上传图片失败---错误码：" + errorCode);
                            getInstance().isUpload = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Filled by fastjson from the data of a successful submit response, so property names must
     * match the response keys.
     */
    public static class OfflineUploadResponse {

        private List<String> overdueDeliveryList;
        private List<String> parcelDamagedList;
        private List<String> parcelLostList;
        private List<String> parcelRobbedList;
        private List<String> stolenList;
        private List<String> forceSignList;

        public List<String> getOverdueDeliveryList() {
            return overdueDeliveryList;
        }

        public void setOverdueDeliveryList(List<String> overdueDeliveryList) {
            this.overdueDeliveryList = overdueDeliveryList;
        }

        public List<String> getParcelDamagedList() {
            return parcelDamagedList;
        }

        public void setParcelDamagedList(List<String> parcelDamagedList) {
            this.parcelDamagedList = parcelDamagedList;
        }

        public List<String> getParcelLostList() {
            return parcelLostList;
        }

        public void setParcelLostList(List<String> parcelLostList) {
            this.parcelLostList = parcelLostList;
        }

        public List<String> getParcelRobbedList() {
            return parcelRobbedList;
        }

        public void setParcelRobbedList(List<String> parcelRobbedList) {
            this.parcelRobbedList = parcelRobbedList;
        }

        public List<String> getStolenList() {
            return stolenList;
        }

        public void setStolenList(List<String> stolenList) {
            this.stolenList = stolenList;
        }

        public List<String> getForceSignList() {
            return forceSignList;
        }

        public void setForceSignList(List<String> forceSignList) {
            this.forceSignList = forceSignList;
        }

        private String uploadTime;
        private Integer uploadTotal;
        private Integer successTotal;
        private Integer failTotal;
        private List<String> signList;
        private List<String> interceptList;
        private List<String> localInterceptList;

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public Integer getUploadTotal() {
            return uploadTotal;
        }

        public void setUploadTotal(Integer uploadTotal) {
            this.uploadTotal = uploadTotal;
        }

        public Integer getSuccessTotal() {
            return successTotal;
        }

        public void setSuccessTotal(Integer successTotal) {
            this.successTotal = successTotal;
        }

        public Integer getFailTotal() {
            return failTotal;
        }

        public void setFailTotal(Integer failTotal) {
            this.failTotal = failTotal;
        }

        public List<String> getSignList() {
            return signList;
        }

        public void setSignList(List<String> signList) {
            this.signList = signList;
        }

        public List<String> getInterceptList() {
            return interceptList;
        }

        public void setInterceptList(List<String> interceptList) {
            this.interceptList = interceptList;
        }

        public List<String> getLocalInterceptList() {
            return localInterceptList;
        }

        public void setLocalInterceptList(List<String> localInterceptList) {
            this.localInterceptList = localInterceptList;
        }

        public String getSignListText() {
            return getListText(signList);
        }

        public String getInterceptListText() {
            return getListText(interceptList);
        }

        public String getReConfirmListText() {
            return getListText(localInterceptList);
        }

        public String getForceSignListText() {
            return getListText(forceSignList);
        }

        public String getOverdueDeliveryListText() {
            return getListText(overdueDeliveryList);
        }

        public String getParcelDamagedListText() {
            return getListText(parcelDamagedList);
        }

        public String getParcelLostListText() {
            return getListText(parcelLostList);
        }

        public String getParcelRobbedListText() {
            return getListText(parcelRobbedList);
        }

        public String getStolenListText() {
            return getListText(stolenList);
        }


        /** 得到所有运单号，用逗号分隔字符串 */
        public String getAllOrderNum() {
            // Order is fixed: sign, intercept, local intercept, force sign, overdue, damaged,
            // lost, robbed, stolen. Null lists are skipped and duplicates kept; if every list is
            // null the result is "".
            List<String> allOrderNum = new ArrayList<>();

            if (signList != null) {
                allOrderNum.addAll(signList);
            }

            if (interceptList != null) {
                allOrderNum.addAll(interceptList);
            }

            if (localInterceptList != null) {
                allOrderNum.addAll(localInterceptList);
            }

            if (forceSignList != null) {
                allOrderNum.addAll(forceSignList);
            }

            if (overdueDeliveryList != null) {
                allOrderNum.addAll(overdueDeliveryList);
            }

            if (parcelDamagedList != null) {
                allOrderNum.addAll(parcelDamagedList);
            }

            if (parcelLostList != null) {
                allOrderNum.addAll(parcelLostList);
            }

            if (parcelRobbedList != null) {
                allOrderNum.addAll(parcelRobbedList);
            }

            if (stolenList != null) {
                allOrderNum.addAll(stolenList);
            }

            return String.join(",", allOrderNum);
        }

        public String getListText(List<String> list) {
            // A single item is written as "1." with no space, while longer lists use "1. " per
            // line. Example: ["A","B"] → "1. A\n2. B".
            if (ValidationUtil.isEmpty(list)) {
                return "";
            }
            if (list.size() == 1) {
                return "1." + list.get(0);
            }

            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < list.size(); index++) {
                if (index != (list.size() - 1)) {
                    sb.append(index + 1).append(". ").append(list.get(index)).append("\n");
                } else {
                    sb.append(index + 1).append(". ").append(list.get(index));
                }
            }
            return sb.toString();
        }
    }

    // 逗号分隔字符串转列表
    private List<String> stringToList(String fileList) {
        // split drops trailing empty strings, and "" gives a one-element list [""]. The result is
        // fixed-size, so callers copy it before set, remove or add.
        return Arrays.asList(fileList.split(","));
    }
    // 所有项，逗号分隔
    private String listToString(List<String> fileList) {
        return String.join(",", fileList);
    }

    // 判断是否全部为网络地址
    private boolean isFullUpload(List<String> fileList) {
        // A list with zero entries counts as fully uploaded; [""] does not, since it lacks https.
        int count = 0;
        for (String file : fileList) {
            if (file.contains("https://")) {
                count++;
            }
        }
        return count == fileList.size() ? true : false;
    }

    private void checkIsNeedUpload() {
        // Stops a second submission while one request is in flight.
        if (isSubmitting) {
            return;
        }
        List<ServerDispatchSignOfflineData> allDatas = DataUtils.findAllServerDispatchSignOfflineDataDESC();
        if (allDatas.size() == 0) {
            return;
        }

        // 仍有签名为本地图片时不上传
        for (ServerDispatchSignOfflineData data : allDatas) {
            // One record with a local signature blocks submission of all records, not only that
            // record.
            if (!data.getDispatchSignImg().contains("https://")) {
                return;
            }
        }

        List<ServerDispatchSignOfflineData> uploadDatas = new ArrayList<>(); // 运单图片都已经上传完成的数据
        for (ServerDispatchSignOfflineData data : allDatas) {
            if (data.getDispatchSignImg().contains("https://")) {
                // Only records with a non-empty photograph list made entirely of https entries are
                // submitted here.
                if (!TextUtils.isEmpty(data.getDispatchPhotograph())) {
                    List<String> subPic = stringToList(data.getDispatchPhotograph());
                    if (isFullUpload(subPic)) {
                        uploadDatas.add(data);
                    }
                }
            }
        }

        if (uploadDatas.size() == 0) {
            return;
        }

        // 构建上传数据
        List<ServerOfflineDispatchSignUploadVo.PackageData> upDatas = new ArrayList<>();
        for (ServerDispatchSignOfflineData data : uploadDatas) {
            ServerOfflineDispatchSignUploadVo.PackageData packageData = new ServerOfflineDispatchSignUploadVo.PackageData();
            packageData.setPhotograph(data.getDispatchPhotograph());
            packageData.setSignerImg(data.getDispatchSignImg());
            packageData.setScanWaybillNumber(data.getPackageNumber());
            packageData.setSignType(data.getSignType());
            packageData.setSignUserName(data.getSignUserName());
            packageData.setSignFile(data.getSignFile());
            packageData.setNotMyselfType(data.getNotMyselfType());
            packageData.setOfflineScanTime(data.getScanTime());

            upDatas.add(packageData);
        }

        // The API client is built with the current user token for each submission.
        ApiService api = RetrofitUtils.getInstance().getTokenPortRetrofit("https://api.example/", true, "3021", PDAUtils.getUserToken()).create(ApiService.class);
        // 上传离线签收数据
        ServerOfflineDispatchSignUploadVo upVo = new ServerOfflineDispatchSignUploadVo(upDatas, uploadDatas.get(0).getSignLng(), uploadDatas.get(0).getSignLat());

        // Set before enqueue and cleared in both callbacks, so exactly one request is outstanding
        // at a time.
        isSubmitting = true;
        api.serverOfflineSignSubmit(upVo)
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        isSubmitting = false;
                        // With no body the flag is already cleared and the records stay, so the
                        // next tick sends them again.
                        if (response.body() == null) return;

                        // Only code 200 deletes records; any other code keeps them for a later
                        // resend.
                        if (response.body().getCode() == 200) {

                            // getData is untyped, so it is serialised back to JSON and parsed into
                            // OfflineUploadResponse.
                            String json = JSONObject.toJSONString(response.body().getData());

                            OfflineUploadResponse resVo = JSONObject.parseObject(json, OfflineUploadResponse.class);

                            PDAUtils.showOfflineUploadTipDialog(resVo);

                            // 删除已上传的离线数据
                            for (ServerDispatchSignOfflineData data : uploadDatas) {
                                if (data != null) {
                                    data.delete();
                                }
                            }
                            // 更新界面
                            Intent updateListIntent = new Intent("com.dorrelin.ajapp.Activity.ServerDispatchSignOfflineActivity:action_update_dispatch_sign_list");
                            updateListIntent.putExtra("action_tag_update_list", "6655");
                            MyApplication.getContext().sendBroadcast(updateListIntent);

                            // 删除上传表
                            DataUtils.deleteAllUploadedPicData();

                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable e) {
                        // Failure is only logged; the records remain and are resent on a later
                        // tick.
                        isSubmitting = false;
                        Log.e("TAG_ME", "上传失败,所有状态重置！！ ");

                        String reason = String.format("[OfflineUploadUtils::checkIsNeedUpload]离线签收上传失败，原因：%s", e);

                        FileUtils.writeLogToFile(reason);
                    }
                });
    }

    // 是否在 07:00 - 23:00 之间
    public boolean isWithinTimeRangeLegacy() {

        // Times are in minutes since midnight and both ends are inclusive: 23:00 (1380) passes,
        // 23:01 (1381) fails, and 06:59 (419) is below 420.
        int start = 7 * 60; // 07:00
        int end = 23 * 60; // 23:00

        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        int currentTimeInMinutes = currentHour * 60 + currentMinute;

        return (currentTimeInMinutes >= start && currentTimeInMinutes <= end);
    }

    public boolean isOffline() {
        return TAG_OFFLINE_OPEN;
    }

    /**
     * Does not start or stop the schedulers; the running loops read this field on each tick.
     */
    public void setOffline(boolean flag) {
        TAG_OFFLINE_OPEN = flag;
    }
}
