/*
 * Pairs cached image rows into per-waybill payloads and posts them to the server, then clears the
 * rows the server accepted. doWork reads every CacheImgData row, splits them into main images
 * (type 0 with a URL) and sign images, and matches each main image to sign images whose
 * comma-separated waybill list holds its waybill number and whose constrain flag is the same.
 * Ready waybills become maps under a "waybills" key, which uploadNormalSign or uploadConstrainSign
 * sends synchronously. Both hand the response to processUploadResult, which deletes or trims the
 * rows for every waybill not named in the server's fail list.
 */
package com.dorrelin.ajapp.imgUploadWork;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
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

import retrofit2.Call;
import retrofit2.Response;

public class ImgMergeToOrderWork extends Worker {

    public ImgMergeToOrderWork(Context context, WorkerParameters workerParams){
        super(context,workerParams);
    }

    @Override
    public Result doWork(){
        List<CacheImgData> mainImgDataList = new ArrayList<>();
        List<CacheImgData> signImgDataList = new ArrayList<>();
        Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
        while (iterator.hasNext()){
            CacheImgData data = iterator.next();
            if (data != null){
                // Type 0 marks a main image, kept only once it has a URL; every other type goes to
                // the sign list whether or not it has a URL yet.
                if (data.getImgType() == 0){
                    if (data.getImgUrl() != null && !data.getImgUrl().isEmpty()){
                        mainImgDataList.add(data);
                    }
                } else {
                    signImgDataList.add(data);
                }
            }

            Log.e("ImgMergeToOrderWork","2 next: " + JSON.toJSON(data));
        }

        // Nothing is cached, so there is nothing to post in this run.
        if (mainImgDataList.isEmpty() && signImgDataList.isEmpty()){
            return Result.success();
        }

        List<Map> allUploadData = new ArrayList<>();
        List<Map> allForceUploadData = new ArrayList<>();

        for (CacheImgData mainImgData : mainImgDataList){
            Map uploadMap = new HashMap();
            Map forceUploadMap = new HashMap();
            String scanWaybillNumber = mainImgData.getScanWaybillNumber();
            String forceSignId = mainImgData.getForceSignId();
            List<CacheImgData> signImgList = new ArrayList<>();
            List<CacheImgData> forceSignImgList = new ArrayList<>();

            for (CacheImgData signImgData : signImgDataList){
                String waybillNumberList = signImgData.getScanWaybillNumberList();
                // Splitting on commas makes this an exact match, so a list of "A1,A12" matches
                // waybill "A12" but not "A2".
                if (Arrays.asList(waybillNumberList.split(",")).contains(scanWaybillNumber)){
                    // A sign image joins only a main image with the same constrain flag; a mixed
                    // pair is ignored, so each waybill gets at most one normal list and one forced
                    // list.
                    if (mainImgData.isConstrainSign() && signImgData.isConstrainSign()){
                        forceSignImgList.add(signImgData);
                    }
                    if (!mainImgData.isConstrainSign() && !signImgData.isConstrainSign()){
                        signImgList.add(signImgData);
                    }
                }
            }

            List<String> signImgUrls = new ArrayList<>();
            List<String> forceSignImgUrls = new ArrayList<>();

            for (CacheImgData data : signImgList) {
                if (data.getImgUrl() != null && !data.getImgUrl().isEmpty()) {
                    signImgUrls.add(data.getImgUrl());
                }
            }

            for (CacheImgData data : forceSignImgList) {
                if (data.getImgUrl() != null && !data.getImgUrl().isEmpty()) {
                    forceSignImgUrls.add(data.getImgUrl());
                }
            }

            // Every matched sign image must already have a URL, and there must be at least one;
            // with 3 matches of which 2 have URLs the sizes are 2 and 3, so the waybill is skipped
            // and its rows stay cached.
            if (signImgUrls.size() == signImgList.size() && !signImgUrls.isEmpty()) {
                String signImgUrl = String.join(",", signImgUrls);
                if (!signImgUrl.isEmpty()) {
                    uploadMap.put("photograph", signImgUrl);
                }

                // signerImg always carries the main image URL, which the type-0 filter guarantees
                // is non-empty.
                uploadMap.put("signerImg", mainImgData.getImgUrl());
                uploadMap.put("scanWaybillNumber", scanWaybillNumber);
                allUploadData.add(uploadMap);
            }

            // Forced payloads follow the same completeness rule as normal ones and also carry
            // forceSignId.
            if (forceSignImgUrls.size() == forceSignImgList.size() && !forceSignImgList.isEmpty()) {

                String forceSignImgUrl = String.join(",", forceSignImgUrls);
                if (!forceSignImgUrl.isEmpty()) {
                    forceUploadMap.put("photograph", forceSignImgUrl);
                }

                forceUploadMap.put("signerImg", mainImgData.getImgUrl());
                forceUploadMap.put("scanWaybillNumber", scanWaybillNumber);
                // processUploadResult treats the presence of this key as the sign that the payload
                // is forced.
                forceUploadMap.put("forceSignId",forceSignId);
                allForceUploadData.add(forceUploadMap);
            }
        }

        Map<String, Object> uploadParams = new HashMap<>();
        Map<String, Object> forceUploadParams = new HashMap<>();

        // No waybill is complete yet, so the cached rows stay for a later run.
        if (allUploadData.isEmpty() && allForceUploadData.isEmpty()){
            return Result.success();
        }

        Log.e("ImgMergeToOrderWork","upload uploadParams" + JSON.toJSON(uploadParams));
        // The lists go into the params by reference, so processUploadResult can later prune them
        // in place.
        uploadParams.put("waybills",allUploadData);
        forceUploadParams.put("waybills",allForceUploadData);

        try {
            // Normal payloads take precedence: when both kinds are ready, only the normal batch is
            // sent in this run.
            if (!allUploadData.isEmpty()) {
                return uploadNormalSign(uploadParams, mainImgDataList, signImgDataList);
            } else if (!allForceUploadData.isEmpty()) {
                return uploadConstrainSign(forceUploadParams, mainImgDataList, signImgDataList);
            }

            return Result.success();
        }catch (IOException e){
            FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 ] " + "imgLocalPath: api/wms/console/v1/storage/pda/signImageUpload " + "\n " + "catch failMsg: " + e.getMessage());
            return Result.failure();
        }
    }

    /**
     * execute() blocks the worker thread until the server answers or throws.
     */
    private Result uploadNormalSign(Map<String, Object> uploadParams, List<CacheImgData> mainImgDataList, List<CacheImgData> signImgDataList) throws IOException {
        ApiService apiService = RetrofitUtils.getInstance().getTokenRetrofit("https://newsupplier.example/", "3021",true).create(ApiService.class);
        Call<ApiResponse<Object>> responseCall = apiService.signImageUpload(uploadParams);
        Response<ApiResponse<Object>> response = responseCall.execute();
        return processUploadResult(response, uploadParams, mainImgDataList, signImgDataList);
    }

    /**
     * Same flow as uploadNormalSign but posts to forceSignImageUpload.
     */
    private Result uploadConstrainSign(Map<String, Object> forceUploadParams, List<CacheImgData> mainImgDataList, List<CacheImgData> signImgDataList) throws IOException {
        ApiService apiService = RetrofitUtils.getInstance().getTokenRetrofit("https://newsupplier.example/", "3021",true).create(ApiService.class);
        Call<ApiResponse<Object>> responseCall = apiService.forceSignImageUpload(forceUploadParams);
        Response<ApiResponse<Object>> response = responseCall.execute();
        return processUploadResult(response, forceUploadParams, mainImgDataList, signImgDataList);
    }

    /**
     * Only an HTTP success whose body code is 200 removes rows; any other outcome returns failure
     * and leaves the cache untouched.
     */
    private Result processUploadResult(Response<ApiResponse<Object>> response, Map<String, Object> forceUploadParams, List<CacheImgData> mainImgDataList, List<CacheImgData> signImgDataList) {
        if (response.isSuccessful()) {
            ApiResponse<Object> body = response.body();
            if (body != null && body.getCode() == 200) {
                // The untyped data field is serialized back to JSON and parsed again to get an
                // ImgMergeResult.
                ImgMergeResult imgMergeResult = JSONArray.parseObject(JSON.toJSONString(response.body().getData()), ImgMergeResult.class);
                List<String> waybillNumbers = new ArrayList<>();

                // Waybills named in failReasonList are the ones the server rejected.
                if (imgMergeResult != null && !imgMergeResult.getFailReasonList().isEmpty()) {
                    for (ImgMergeResult.MergeFailResult result : imgMergeResult.getFailReasonList()) {
                        waybillNumbers.add(result.getWaybillNumber());
                    }
                }

                // This list is the one built in doWork, so the removals below change it directly.
                List<Map> allUploadData = (List<Map>) forceUploadParams.get("waybills");
                if (allUploadData != null) {
                    // 筛选出allUploadData里面包含waybillNumbers的元素
                    for (String waybillNumber : waybillNumbers) {
                        Iterator<Map> iterator = allUploadData.iterator();
                        while (iterator.hasNext()) {
                            Map uploadMap = iterator.next();
                            String unique = (String) uploadMap.get("scanWaybillNumber");
                            if (Arrays.asList(waybillNumber.split(",")).contains(unique)) {
                                iterator.remove();
                            }
                        }
                    }

                    for (Map uploadMap : allUploadData) {
                        String scanWaybillNumber = (String) uploadMap.get("scanWaybillNumber");

                        if (scanWaybillNumber == null) {
                            continue;
                        }
                        // Rows are deleted only when their constrain flag matches the payload
                        // kind, so the normal and forced rows of the same waybill stay apart.
                        boolean constrainSign = uploadMap.containsKey("forceSignId");

                        for (CacheImgData data : mainImgDataList) {
                            if (scanWaybillNumber.equals(data.getScanWaybillNumber()) && data.isConstrainSign() == constrainSign) {
                                data.delete();
                            }
                        }

                        for (CacheImgData data : signImgDataList) {
                            // The contains check runs on the raw string, then the waybill is
                            // removed from the split list. With "A1,A2", waybill A1 leaves "A2" to
                            // be saved; with "A1" alone the list empties and the row is deleted.
                            // If the number appears only inside a longer entry, the remove does
                            // nothing and the row is saved unchanged.
                            if (data.isConstrainSign() == constrainSign && data.getScanWaybillNumberList() != null && data.getScanWaybillNumberList().contains(scanWaybillNumber)) {
                                String[] waybillArray = data.getScanWaybillNumberList().split(",");
                                List<String> waybillList = new ArrayList<>(Arrays.asList(waybillArray));
                                waybillList.remove(scanWaybillNumber);

                                if (waybillList.isEmpty()) {
                                    data.delete();
                                } else {
                                    data.setScanWaybillNumberList(String.join(",", waybillList));
                                    data.save();
                                }
                            }
                        }
                    }
                }


                // Returns success after logging the parsed result, even when some waybills were in
                // the fail list.
                FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 推送结果] imgMergeResult: " + JSON.toJSONString(imgMergeResult));
                return Result.success();
            } else {
                FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 ] " + "imgLocalPath: api/wms/console/v1/storage/pda/signImageUpload " + "\n " + "body == null || body.getCode() != 200");
                return Result.failure();
            }
        } else {
            FileUtils.writeLogToFile("[上传完图片,将图片url推送到服务器 ] " + "imgLocalPath: api/wms/console/v1/storage/pda/signImageUpload " + "\n " + "failMsg: " + response.message());
            return Result.failure();
        }
    }

}
