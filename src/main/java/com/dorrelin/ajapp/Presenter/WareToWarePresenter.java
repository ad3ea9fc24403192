/*
 * Sends warehouse-to-warehouse box operations to the collection service: a box scan check, two
 * box-collection uploads and a box delete. Each default method fills a request object with the box
 * data and the operator's identity. It then starts a new thread that builds a token-carrying
 * Retrofit client through RetrofitUtils, creates ApiService and enqueues the matching call. Server
 * replies go through handleResponse from BasePresenter, which decides success or failure and
 * forwards the result to the caller's OnResultListener. Transport errors reach onResultFail with
 * the shared server-failure text.
 */
package com.dorrelin.ajapp.Presenter;

import android.device.DeviceManager;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.data.WareScanUploadData;
import com.dorrelin.ajapp.data.WareScanVo;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface WareToWarePresenter extends BasePresenter {

    /**
     * 扫描箱码
     */
    default void wareCheckScan(String boxNumber, int operationType, OnResultListener listener) {
        WareScanVo data = new WareScanVo();
        MmkvUtlis mmkvUtlis = MmkvUtlis.getInstance();
        // The stored login token is read twice: once here for the driver ID, and again below to
        // resolve the user whose site ID is sent.
        data.setScanUserId(DataUtils.resolveDriverId(mmkvUtlis.getValues("tag_user_login_token")));
        data.setBoxBarCode(boxNumber);
        // On a PDA, the handset's DeviceManager ID identifies the device; on any other device, the
        // utility library's unique device ID is used instead.
        data.setPdaCode(PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId());
        data.setSiteId(Integer.valueOf(DataUtils.resolveUser(mmkvUtlis.getValues("tag_user_login_token")).getSiteId()));
        data.setOperationType(operationType);
        // The wrapping thread only builds the client and enqueues the call. The request itself
        // runs asynchronously through enqueue, and its outcome arrives in one of the two callback
        // methods below.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/"
                , "7075", PDAUtils.getUserToken()).create(ApiService.class).wareToWareScan(data).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // handleResponse gets the raw Retrofit response and a default failure text. On
                // success the listener receives response.body(), which is the whole ApiResponse
                // wrapper rather than an unwrapped payload.
                handleResponse(response, new OnHandleListener() {
                    @Override
                    public void handleSuccess(String message) {
                        listener.onResultSuccess(response.body(), message);
                    }

                    @Override
                    public void handleFail(String message) {
                        listener.onResultFail(message);
                    }
                }, StringUtils.getString(R.string.s_net_server_fail));
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // Transport errors, timeouts and body conversion errors land here. The Throwable
                // is dropped, so the caller sees only the generic server-failure text.
                listener.onResultFail(StringUtils.getString(R.string.s_net_server_fail));
            }
        })).start();
    }

    /**
     * 上传集箱数据
     */
    default void uploadBoxCollect(List<Integer> boxIdList, String tagNumber, String imageUrl, OnResultListener listener) {
        WareScanUploadData data = new WareScanUploadData();
        data.setBoxIdList(boxIdList);
        data.setImageUrl(imageUrl);
        data.setTagNumber(tagNumber);
        data.setPdaCode(PDAUtils.getPDACode());
        data.setSiteId(PDAUtils.getSiteId());
        data.setScanUserId(PDAUtils.getDriverId());
        // PDAUtils.getUserToken() is evaluated inside the lambda, so the token is read when the
        // thread runs, not when the method is called.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/"
                , "7075", PDAUtils.getUserToken()).create(ApiService.class).uploadBoxCollect(data).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, new OnHandleListener() {
                    @Override
                    public void handleSuccess(String message) {
                        listener.onResultSuccess(response.body(), message);
                    }

                    @Override
                    public void handleFail(String message) {
                        listener.onResultFail(message);
                    }
                }, StringUtils.getString(R.string.s_net_server_fail));
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                listener.onResultFail(StringUtils.getString(R.string.s_net_server_fail));
            }
        })).start();
    }

    /**
     * 上传签收集箱数据
     */
    default void uploadSignBoxCollect(List<Integer> boxIdList,String tagNumber,String imageUrl, OnResultListener listener) {
        WareScanUploadData data = new WareScanUploadData();
        data.setBoxIdList(boxIdList);
        data.setImageUrl(imageUrl);
        data.setTagNumber(tagNumber);
        data.setPdaCode(PDAUtils.getPDACode());
        data.setSiteId(PDAUtils.getSiteId());
        data.setScanUserId(PDAUtils.getDriverId());
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/"
                , "7075", PDAUtils.getUserToken()).create(ApiService.class).uploadSignBoxCollect(data).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, new OnHandleListener() {
                    @Override
                    public void handleSuccess(String message) {
                        listener.onResultSuccess(response.body(), message);
                    }

                    @Override
                    public void handleFail(String message) {
                        listener.onResultFail(message);
                    }
                }, StringUtils.getString(R.string.s_net_server_fail));
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                listener.onResultFail(StringUtils.getString(R.string.s_net_server_fail));
            }
        })).start();
    }

    /**
     * 删除箱
     */
    default void deleteBox(String boxBarCode, OnResultListener listener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/"
                , "7075", PDAUtils.getUserToken()).create(ApiService.class).deleteBox(boxBarCode).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, new OnHandleListener() {
                    @Override
                    public void handleSuccess(String message) {
                        listener.onResultSuccess(response.body(), message);
                    }

                    @Override
                    public void handleFail(String message) {
                        listener.onResultFail(message);
                    }
                }, StringUtils.getString(R.string.s_net_server_fail));
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                listener.onResultFail(StringUtils.getString(R.string.s_net_server_fail));
            }
        })).start();
    }
}
