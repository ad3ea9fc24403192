/*
 * Checks the image cache and queues the follow-up work. Every CacheImgData row is sorted by
 * whether it already has a URL. If any row lacks one, UploadImgWork is chained before
 * ImgMergeToOrderWork; otherwise only ImgMergeToOrderWork is queued. Both requests require a
 * connected network.
 */
package com.dorrelin.ajapp.imgUploadWork;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.data.CacheImgData;
import com.alibaba.fastjson.JSON;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueryImgUploadWork extends Worker {

    public QueryImgUploadWork(Context context, WorkerParameters workerParams){
        super(context,workerParams);
    }

    @Override
    public Result doWork(){
        // SchedulerUtils.reLoadTime is called both here and before the empty-cache return.
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("[开始查询待上传的图片]");
        List<CacheImgData> noNetImgDataList = new ArrayList<>();
        List<CacheImgData> onNetImgDataList = new ArrayList<>();
        Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
        while (iterator.hasNext()){
            CacheImgData data = iterator.next();
            Log.e("QueryImgUploadWork","next: " + JSON.toJSON(data));

            // A null or empty URL means the image has not reached storage yet.
            if (data.getImgUrl() == null || data.getImgUrl().isEmpty()){
                noNetImgDataList.add(data);
            } else {
                onNetImgDataList.add(data);
            }
        }

        if (noNetImgDataList.isEmpty() && onNetImgDataList.isEmpty()){
            FileUtils.writeLogToFile("[没有查询待上传的图片]");
            SchedulerUtils.reLoadTime();
            return Result.success();
        }

        FileUtils.writeLogToFile("[触发上传图片的work]" + " / " + "触发上传图片信息到订单中的work");

        //监测所有图片中是否有没上传的触发图片上传
        if (!noNetImgDataList.isEmpty()) {
            Data data = new Data.Builder().build();
            OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(UploadImgWork.class)
                    .setInputData(data)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            OneTimeWorkRequest mergeJobRequest = new OneTimeWorkRequest.Builder(ImgMergeToOrderWork.class)
                    .setInputData(data)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            // In a WorkManager chain the merge step starts only after the upload step succeeds, so
            // it sees the URLs that step writes.
            workManager.beginWith(uploadRequest)
                    .then(mergeJobRequest)
                    .enqueue();
            FileUtils.writeLogToFile("[触发完全部待上传图片的work]");
        } else {
            //直接触发上传图片信息到订单中的work
            Data data = new Data.Builder().build();
            OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(ImgMergeToOrderWork.class)
                    .setInputData(data)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            workManager.enqueue(uploadRequest);
            FileUtils.writeLogToFile("[触发完全部待上传图片信息到订单中]");
        }
        // Returns success as soon as the work is queued; this worker does not wait for the queued
        // work to finish.
        return Result.success();
    }

}
