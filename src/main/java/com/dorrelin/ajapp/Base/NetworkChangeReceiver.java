/*
 * When connectivity becomes available, a background pass re-sends offline collection records kept
 * in local storage. For each record, the order status is looked up on the server first. Status 0
 * leads to uploading the signature image, stamping its URL on every package and posting the
 * collection data, and the local record is deleted when that post succeeds. Any other status
 * deletes the record without uploading. The shared IN_FLIGHT set stops a record from being started
 * twice while earlier requests for it are still pending.
 */
package com.dorrelin.ajapp.Base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrelin.ajapp.Bean.BagUpData;
import com.dorrelin.ajapp.Bean.NativeCollectData;
import com.dorrelin.ajapp.Bean.PackageUpData;
import com.dorrelin.ajapp.Bean.QueryCollectBean;
import com.dorrelin.ajapp.Bean.ScanPlan;
import com.dorrelin.ajapp.Bean.UploadCollectData;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.hjq.toast.ToastUtils;
import com.orm.SugarRecord;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Holds the collect-data JSON string of each record whose requests are pending. It is static
     * and synchronized because broadcasts, worker threads and Retrofit callbacks all touch it.
     */
    private static final Set<String> IN_FLIGHT = Collections.synchronizedSet(new HashSet<>());

    /**
     * Fires for each connectivity broadcast. Work starts only when an active network exists and
     * reports itself available.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                //当前有网络，上传离线数据
                 uploadData(context);
                UiMessageUtils.getInstance().send(4);
            }
        }


    /**
     * Runs upload on a new thread so the broadcast callback returns at once. Overlapping calls are
     * kept apart by IN_FLIGHT, not by this thread.
     */
    public void uploadData(Context context){
        new Thread(() -> upload(context)).start();
    }

    /**
     * Frees the record's key so a later pass may retry it. It is called when a callback path ends,
     * whether the record was deleted or not.
     */
    private static void release(NativeCollectData record){
        IN_FLIGHT.remove(record.getCollectData());
    }

    /**
     * Reads every stored record and starts one asynchronous chain per record. Nothing is awaited
     * here, so the loop ends before any response arrives.
     */
    public void upload(Context context){
        List<NativeCollectData> dbData = DataUtils.findCollectData();
        if (dbData.size()>0) {
            for (NativeCollectData uploadData:dbData
                 ) {
                // add returns false when the same JSON string is already pending, so that record
                // is skipped in this pass. Two records with identical JSON also share one key.
                if (!IN_FLIGHT.add(uploadData.getCollectData())) continue;
                UploadCollectData data = JSONArray.parseObject(uploadData.getCollectData(), UploadCollectData.class);
                // First step: query the order by its collect order number, using the stored login
                // token.
                RetrofitUtils.getInstance().getTokenRetrofit("https://system.example/", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).
                        getOrderByNumber(new QueryCollectBean(data.getCollectOrderNumber()))
                        .enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                // A null response or body ends the chain without deleting, leaving
                                // the record for a later retry.
                                if (response==null){release(uploadData);return;}
                                if (response.body()==null){release(uploadData);return;}

                                if(ResponseUtil.isSuccess(response)){
                                    // The response data is re-serialized to JSON and parsed as
                                    // ScanPlan. Only listStatus 0 goes on to upload.
                                    if(JSONObject.parseObject(JSON.toJSON(response.body().getData()).toString(), ScanPlan.class).getListStatus().equals(0)){
                                        //先上传签名图片，再上传揽收数据
                                        new Thread(()->{
                                            // The file name is "AjSign", a yyyyMMddHHmmss
                                            // timestamp and a random number. nextInt(9999)+375
                                            // gives 375 to 10373, for example
                                            // AjSign20240101120000412.png. The signature bytes
                                            // stored with the record are streamed as the image.
                                            CosServiceUtils.uploadPicToObs(context, "AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(9999)+375)+".png", ConvertUtils.bytes2InputStream(uploadData.getSignBitmapData()),new CosServiceUtils.OnResultListener() {
                                                @Override
                                                public void onSuccess(String resUrl,String fileName) {
                                                    // Every package in every bag gets the same uploaded
                                                    // URL before the collection data is posted.
                                                    for (BagUpData item:data.getBagList()
                                                         ) {
                                                        for (PackageUpData pItem:item.getPackageList()
                                                             ) {
                                                            pItem.setSignUrl(resUrl);
                                                        }
                                                    }
                                                    RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/","7075", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).uploadCollect(data).enqueue(new Callback<ApiResponse<Object>>() {
                                                        @Override
                                                        public void onResponse(Call<ApiResponse<Object>> call1, Response<ApiResponse<Object>> response1) {
                                                            if (response1==null){release(uploadData);return;}
                                                            if (response1.body()==null){release(uploadData);return;}
                                                            // Only a successful post deletes the local record.
                                                            // On any other result the record stays, and release
                                                            // below still frees it for retry.
                                                            if(ResponseUtil.isSuccess(response1)){
                                                                //上传成功
                                                                SugarRecord.delete(uploadData);
                                                                UiMessageUtils.getInstance().send(3);
                                                            }
                                                            release(uploadData);
                                                        }

                                                        @Override
                                                        public void onFailure(Call<ApiResponse<Object>> call1, Throwable t) {
                                                            release(uploadData);
                                                        }
                                                    });
                                                }
                                                @Override
                                                public void onFail(String failInfo) {
                                                    // A failed image upload is logged and shown as a
                                                    // toast. The record is kept and its key released.
                                                    FileUtils.writeLogToFile("PDA上传图片失败---错误码："+failInfo);
                                                    ToastUtils.show(R.string.s_upload_pic_fail);
                                                    release(uploadData);
                                                }
                                            });
                                        }).start();
                                    }else {
                                        //直接删除本地数据，不上传
                                        SugarRecord.delete(uploadData);
                                        // Release follows the delete so the key does not linger
                                        // for a record that no longer exists.
                                        release(uploadData);
                                        UiMessageUtils.getInstance().send(3);
                                    }
                                      } else {
                                    // A failed status query keeps the record. If the response
                                    // marks the session as logged out, its message is shown as a
                                    // quit tip.
                                    release(uploadData);
                                    if(ResponseUtil.isLogOut(response)){
                                        TipUtils.showQuitTip(response.body().getMsg());
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                release(uploadData);
                            }
                        });
            }
        }
    }

}
