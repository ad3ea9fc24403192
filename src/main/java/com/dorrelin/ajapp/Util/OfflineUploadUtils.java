/*
 * Runs a background sync that sends offline dispatch-sign records to the server once their
 * signature and photos have been uploaded and replaced by URLs. The singleton's init schedules a
 * 10-second tick. While the offline flag is on and a network is available, the tick first submits
 * every record that is already fully online, then gathers the records still holding local paths
 * and starts their uploads. Each upload callback rewrites the shared record objects in place and
 * caches photo path mappings. A second 3-second task watches the same batch and clears the
 * isUpload busy flag once every record is online. Submitted records are deleted on success, so
 * later ticks see only what is left.
 */
package com.dorrelin.ajapp.Util;

import android.content.Intent;
import android.util.Log;

import com.dorrelin.ajapp.Base.MyApplication;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.data.DispatchSignOfflineData;
import com.dorrelin.ajapp.data.UploadedPicData;
import com.dorrelin.ajapp.vo.OfflineDispatchSignUploadVo;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfflineUploadUtils {

    /**
     * Gate read at the start of every scheduled tick; while false both tasks skip their work, but
     * setting it does not start or stop the schedulers.
     */
    public boolean TAG_OFFLINE_OPEN = false;

    /**
     * Busy flag for the current batch. It is set before uploads start and cleared when the checker
     * finds the batch done, when nothing is pending, when any upload fails, or by unInit; while
     * set, ticks only submit finished records.
     */
    public boolean isUpload = false;

    private ScheduledExecutorService uploadScheduler;
    private ScheduledExecutorService checkScheduler;

    /**
     * Allows only one offline-submit request in flight; every callback path in checkIsNeedUpload
     * resets it.
     */
    private final AtomicBoolean isSubmitting = new AtomicBoolean(false);

    //定期检测离线库中dispatchPhotograph是否都拥有一串线上的url路径
    private static volatile OfflineUploadUtils mOfflineInstance = null;

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads.
     */
    public static OfflineUploadUtils getInstance() {
        if (mOfflineInstance == null) {
            synchronized (OfflineUploadUtils.class) {
                if (mOfflineInstance == null) {
                    mOfflineInstance = new OfflineUploadUtils();
                }
            }
        }
        return mOfflineInstance;
    }

    /**
     * Shutting down the old scheduler first means calling init again leaves one periodic task, not
     * two. The first tick runs after 2 s, then 10 s after each tick ends; since a tick only spawns
     * a thread, the spacing does not wait for the upload work.
     */
    public void init() {
        if (uploadScheduler != null) {
            uploadScheduler.shutdown();
            uploadScheduler = null;
        }
        uploadScheduler = Executors.newSingleThreadScheduledExecutor();
        uploadScheduler.scheduleWithFixedDelay(() -> {
            if (!TAG_OFFLINE_OPEN) return;
            new Thread(() -> {
                // Without a network the whole tick is skipped, including the submit of finished
                // records.
                if (!NetworkUtils.isAvailable()) return;
                //1.只要检测到此时有需要上传的旧数据(使用完就直接上传)
                checkIsNeedUpload();
                //2.检测本地离线数据
                DebugUtils.getInstance().debug("检测数据中...");
                // A batch still in progress blocks new uploads; the submit above has already run
                // by this point.
                if (OfflineUploadUtils.getInstance().isUpload) {
                    Log.e("TAG_ME", "①正在上传, return");
                    return;
                }
                //标识正在自动上传中...
                OfflineUploadUtils.getInstance().isUpload = true;
                //定义本次待上传图片的数据
                List<DispatchSignOfflineData> needOfflineUploads = new ArrayList<>();

                //检测哪些数据是还没有上传完毕需要上传的
                List<DispatchSignOfflineData> allOfflineData = DataUtils.findAllDispatchSignOfflineDataDESC();
                for (DispatchSignOfflineData data : allOfflineData) {
                    //判断签名是否为线上 且滑单是否为线上
                    if (!data.getDispatchSignImg().contains("https://")) {
                        //处理签名并且处理图片
                        if (data.getDispatchPhotograph().equals("")) {
                            //计入待处理
                            needOfflineUploads.add(data);
                            continue;
                        }
                        //处理签名(图片已全为线上时只处理签名)
                        needOfflineUploads.add(data);
                        continue;
                    }
                    //处理本地不是线上图片的 且非空的
                    if (!data.getDispatchPhotograph().equals("")) {
                        if (!isFullUpload(stringToList(data.getDispatchPhotograph()))) {
                            //计入待处理
                            needOfflineUploads.add(data);
                        }
                    }
                }
                //检测是否需要上传(没有数据需要上传的话，没必要往下走了)
                if (needOfflineUploads.size() == 0) {
                    Log.e("TAG_ME", "②无待上传图片数据");
                    OfflineUploadUtils.getInstance().isUpload = false;
                    return;
                }
                //同时运行两个异步任务,一个用来异步上传，一个用来定时检测上传的图片是否处理完成
                runUploadPicAndUploadData(needOfflineUploads);
                // The upload calls return before the files finish, so this checker is what later
                // clears isUpload for the batch.
                checkIsStartNewUpload(needOfflineUploads);
            }).start();
        }, 2000, 10000, TimeUnit.MILLISECONDS);
    }

    //检测是否需要待上传图片已经上传完毕，看看是否有必要开启新的图片上传任务
    private void checkIsStartNewUpload(List<DispatchSignOfflineData> batchList) {
        if (checkScheduler != null) {
            checkScheduler.shutdown();
            checkScheduler = null;
        }
        checkScheduler = Executors.newSingleThreadScheduledExecutor();
        checkScheduler.scheduleWithFixedDelay(() -> {
            if (!TAG_OFFLINE_OPEN) return;
            new Thread(() -> {
                DebugUtils.getInstance().debug("检测当批次图片是否上传完成中...");
                List<DispatchSignOfflineData> allDoneList = new ArrayList<>();
                for (DispatchSignOfflineData temp : batchList) {
                    if (!temp.getDispatchSignImg().contains("https://")) continue;
                    if (temp.getDispatchPhotograph().equals("")) {
                        allDoneList.add(temp);
                        continue;
                    }
                    if (isFullUpload(stringToList(temp.getDispatchPhotograph()))) {
                        allDoneList.add(temp);
                    }
                }
                if (allDoneList.size() == batchList.size()) {
                    OfflineUploadUtils.getInstance().isUpload = false;
                    if (checkScheduler != null) {
                        checkScheduler.shutdown();
                        checkScheduler = null;
                    }
                }
            }).start();
        }, 1000, 3000, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the upload task and any running checker, and clears the busy flag so init starts anew.
     */
    public void unInit() {
        if (uploadScheduler != null) {
            uploadScheduler.shutdown();
            uploadScheduler = null;
        }
        if (checkScheduler != null) {
            checkScheduler.shutdown();
            checkScheduler = null;
        }
        isUpload = false;
    }

    //上传所有待上传的图片和签名
    private void runUploadPicAndUploadData(List<DispatchSignOfflineData> needUploadDatas) {
        if (needUploadDatas.size() == 0) {
            OfflineUploadUtils.getInstance().isUpload = false;
            return;
        }

        //先处理图片的
        for (DispatchSignOfflineData data : needUploadDatas) {
            if (data.getDispatchPhotograph().equals("")) continue;
            // A photo string holding only URLs is not uploaded here.
            if (isFullUpload(stringToList(data.getDispatchPhotograph()))) continue;
            // The whole comma-joined string is looked up first. This matches the entries written
            // in onSuccess, whose native path is a record's full photo string and whose URL path
            // is that string after one replacement.
            UploadedPicData uploadedPicData = DataUtils.findUploadedPicDataByPath(data.getDispatchPhotograph());
            //判断是否已经存在，直接使用之前的地址
            if (uploadedPicData != null) {
                data.setDispatchPhotograph(uploadedPicData.getUrlPath());
                data.save();
                continue;
            }
            //由于到这可能是一串图片，逐张进行上传
            List<String> stringList = Arrays.asList(data.getDispatchPhotograph().split(","));
            // The loop walks a copy of the paths, because the cache branch and the callbacks
            // rewrite the record's photo string while it runs.
            List<String> temps = new ArrayList<>(stringList);
            for (String path : temps) {
                if (path.contains("https://")) continue;
                // On a per-path cache hit, only the matching entry of the record's current photo
                // string is swapped for the cached URL, and the record is saved.
                UploadedPicData uploadedPath = DataUtils.findUploadedPicDataByPath(path);
                if (uploadedPath != null) {
                    List<String> current = new ArrayList<>(stringToList(data.getDispatchPhotograph()));
                    int index = current.indexOf(path);
                    if (index >= 0) current.set(index, uploadedPath.getUrlPath());
                    data.setDispatchPhotograph(listToString(current));
                    data.save();
                    continue;
                }
                // The object name is AjApp/, the date folder, AjPhoto, a second-resolution
                // timestamp, a number from 375 to 10373 and the driver id.
                String cosName = "AjApp/"
                        + DateUtils.toDateStr(new Date(), "yyyy-MM-dd")
                        + "/"
                        + "AjPhoto"
                        + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss")
                        + (375 + (new Random().nextInt(9999)))
                        + "_" + PDAUtils.getDriverId()
                        + ".png";
                CosServiceUtils.uploadPicToObs(MyApplication.getContext(), cosName, new File(path), new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String urlPath, String currentPicPath) {
                        //将当前上传好的图片地址和路径添加进去
                        UploadedPicData addUploadPic = new UploadedPicData();
                        addUploadPic.setAddTime(TimeUtils.getNowString());
                        addUploadPic.setNativePath(path);
                        addUploadPic.setUrlPath(urlPath);
                        addUploadPic.save();
                        // Every batch record whose photo string contains the reported path gets it
                        // replaced, so one upload serves all records that share that photo.
                        for (DispatchSignOfflineData signOfflineData : needUploadDatas) {
                            //判断当前签收单是否需要用到此图片
                            if (!signOfflineData.getDispatchPhotograph().contains(currentPicPath)) continue;
                            List<String> tempList = new ArrayList<>(stringToList(signOfflineData.getDispatchPhotograph()));
                            for (int i = 0; i < tempList.size(); i++) {
                                if (!(tempList.get(i).equals(currentPicPath))) continue;
                                //定位到此位置,进行替换
                                tempList.remove(currentPicPath);
                                tempList.add(i, urlPath);
                                UploadedPicData tempAddUploadPic = new UploadedPicData();
                                tempAddUploadPic.setAddTime(TimeUtils.getNowString());
                                tempAddUploadPic.setNativePath(signOfflineData.getDispatchPhotograph());
                                tempAddUploadPic.setUrlPath(listToString(tempList));
                                tempAddUploadPic.save();
                                signOfflineData.setDispatchPhotograph(String.join(",", tempList));
                                signOfflineData.save();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        FileUtils.writeLogToFile("[OfflineUploadUtils]后台上传图片失败---错误码：" + msg);
                        // A failure releases the busy flag without stopping the checker, so the
                        // next tick may start a new batch, which restarts the checker.
                        OfflineUploadUtils.getInstance().isUpload = false;
                    }
                });
            }
        }

        //再处理签名的
        for (DispatchSignOfflineData data : needUploadDatas) {
            String localSignFilePath = data.getDispatchSignImg();
            if (localSignFilePath.equals("")) continue;
            if (localSignFilePath.contains("https://")) continue;
            // Signature names follow the photo pattern, with AjSign and no driver id.
            String cosName = "AjApp/"
                    + DateUtils.toDateStr(new Date(), "yyyy-MM-dd")
                    + "/"
                    + "AjSign"
                    + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss")
                    + (375 + (new Random().nextInt(9999)))
                    + ".png";
            CosServiceUtils.uploadPicToObs(MyApplication.getContext(), cosName, new File(localSignFilePath), new CosServiceUtils.OnResultListener() {
                @Override
                public void onSuccess(String urlPath, String currentPicPath) {
                    // Every batch record with the same local signature path takes the new URL, not
                    // only the record that started this upload.
                    for (DispatchSignOfflineData signOfflineData : needUploadDatas) {
                        if (signOfflineData.getDispatchSignImg().equals(localSignFilePath)) {
                            signOfflineData.setDispatchSignImg(urlPath);
                            signOfflineData.save();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    FileUtils.writeLogToFile("[OfflineUploadUtils]后台上传图片失败---错误码：" + msg);
                    OfflineUploadUtils.getInstance().isUpload = false;
                }
            });
        }
    }

    //检测是否有待上传的旧数据，如果有，则上传
    private void checkIsNeedUpload() {
        List<DispatchSignOfflineData> canUploadData = new ArrayList<>();
        List<DispatchSignOfflineData> allOfflineData = DataUtils.findAllDispatchSignOfflineDataDESC();
        for (DispatchSignOfflineData data : allOfflineData) {
            //判断签名是否为线上 且滑单是否为线上
            if (!data.getDispatchSignImg().contains("https://")) continue;
            //签名：线上   需要图片状态：空
            if (data.getDispatchPhotograph().equals("")) {
                canUploadData.add(data);
                continue;
            }
            //签名：线上   需要图片状态：不为空，且为线上
            if (isFullUpload(stringToList(data.getDispatchPhotograph()))) {
                canUploadData.add(data);
            }
        }
        if (canUploadData.size() == 0) {
            return;
        }
        Log.e("TAG_ME", "检测到需要上传的旧数据：" + canUploadData);
        List<OfflineDispatchSignUploadVo.PackageData> packageDataList = new ArrayList<>();
        for (DispatchSignOfflineData data : canUploadData) {
            OfflineDispatchSignUploadVo.PackageData packageData = new OfflineDispatchSignUploadVo.PackageData();
            packageData.setOperationType(5);
            // For an empty photo string this list holds one empty string, because splitting empty
            // text yields one element.
            packageData.setPhotograph(stringToList(data.getDispatchPhotograph()));
            packageData.setSignerImg(data.getDispatchSignImg());
            packageData.setScanTime(data.getScanTime());
            packageData.setScanWaybillNumber(data.getPackageNumber());
            packageDataList.add(packageData);
        }
        // A service is built on each call from the base address, the port string and the current
        // user token.
        ApiService apiService = RetrofitUtils.getInstance().getTokenPortRetrofit("https://pda.example/", "7071", PDAUtils.getUserToken()).create(ApiService.class);
        Call<ApiResponse<Object>> call = apiService.pdaOfflineSignerSubmit(new OfflineDispatchSignUploadVo(packageDataList));
        // The request is built before this gate; if a submit is already in flight, this one is
        // dropped unsent and the records are retried on a later tick.
        if (!isSubmitting.compareAndSet(false, true)) return;
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // With no body, or with a body that is not a success, the records stay in the
                // database and are sent again on the next tick.
                if (response.body() == null) {
                    isSubmitting.set(false);
                    return;
                }
                if (ResponseUtil.isSuccess(response)) {
                    //上传成功，删除离线库中的数据
                    for (DispatchSignOfflineData data : canUploadData) {
                        if (data == null) continue;
                        data.delete();
                    }
                    //还需要发送广播，更新界面，清空所有
                    Intent intent = new Intent("com.dorrelin.ajapp.Activity.DispatchSignOfflineActivity:action_update_dispatch_sign_list");
                    intent.putExtra("action_tag_update_list", "6655");
                    MyApplication.getContext().sendBroadcast(intent);
                    DataUtils.deleteAllUploadedPicData();

                }
                isSubmitting.set(false);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                Log.e("TAG_ME", "上传失败,所有状态重置！！ ");
                FileUtils.writeLogToFile("[OfflineUploadUtils::checkIsNeedUpload]上传失败");
                isSubmitting.set(false);
            }
        });

    }

    /**
     * Splitting drops trailing empty strings. The Arrays.asList result has a fixed size, which is
     * why callers copy it before removing or adding entries.
     */
    private List<String> stringToList(String str) {
        return Arrays.asList(str.split(","));
    }

    private String listToString(List<String> list) {
        return String.join(",", list);
    }

    //判断一串图片是否是全部已上传
    private boolean isFullUpload(List<String> data) {
        int lineCount = 0;
        for (String temp : data) {
            if (temp.contains("https://")) {
                lineCount++;
            }
        }
        return lineCount == data.size();
    }

    public boolean isOffline() {
        return TAG_OFFLINE_OPEN;
    }

    public void setOffline(boolean offline) {
        TAG_OFFLINE_OPEN = offline;
    }
}
