/*
 * Uploads cached images that still lack a URL through UploadImageUtil.uploadPicsToObs. doWork
 * blocks until the upload callback reports a result. It asks WorkManager to retry when any image
 * still has no URL, which keeps a chained merge step waiting.
 */
package com.dorrelin.ajapp.imgUploadWork;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dorrelin.ajapp.Util.UploadImageUtil;
import com.dorrelin.ajapp.data.CacheImgData;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadImgWork extends Worker {

    private Context mContext;

    public UploadImgWork(Context context, WorkerParameters workerParams){
        super(context,workerParams);
        mContext = context;
    }

    @Override
    public Result doWork(){
        //触发上传图片到服务器的work
        // 需要上传的图片列表
        List<CacheImgData> pendingImgList = new ArrayList<>();
        // 用于存储上传状态的原子变量
        AtomicInteger uploadState = new AtomicInteger(0);

        // 遍历数据库中的CacheImgData
        Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
        while (iterator.hasNext()) {
            CacheImgData img = iterator.next();
            // A null URL is always pending; an empty URL counts only when uploadStatus is 1.
            if (img.getImgUrl() == null || (img.getImgUrl().isEmpty() && img.getUploadStatus() == 1)) { // 判断图片是否尚未上传
                pendingImgList.add(img);
            }
        }

        // 上传待处理的图片到OBS
        if (!pendingImgList.isEmpty()) {
            // The callback sets state 2 if any returned image still has a null URL, otherwise 1; 0
            // means no result yet.
            new UploadImageUtil().uploadPicsToObs(mContext, pendingImgList, uploadedImgList -> {
                CacheImgData lastFailImgData = null;
                for (CacheImgData img : uploadedImgList) {
                    if (img.getImgUrl() == null) {
                        lastFailImgData = img;
                    }
                }
                if (lastFailImgData != null) {
                    uploadState.set(2); // 图片上传失败
                } else {
                    uploadState.set(1); // 图片上传成功
                }
            });

            // 等待上传状态被更新
            while (uploadState.get() == 0) {
                // 继续等待...
            }

            // 处理上传后的结果
            if (uploadState.get() != 1) {
                // 上传失败
                return Result.retry();
            }
        }else {
            return Result.success();
        }
        return Result.success();
    }
}
