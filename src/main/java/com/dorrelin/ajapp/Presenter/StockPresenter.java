/*
 * Wraps the stock scanning, signing, sub-package and temporary-number requests. Each one builds a
 * Retrofit client on a new thread, enqueues a single ApiService call and hands the outcome to a
 * MyCallBack carrying its own failure text. Requests go to two backends. The collection host with
 * "7078" reads the login token from MMKV and, for several calls, derives a driver id from it. The
 * newmanage host with a true flag and "6686" mostly uses PDAUtils.getUserToken(). MyCallBack sends
 * responses through the static handleResponse and network failures straight to onResultFail.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.CheckWayBillData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.StockSignData;
import com.dorrelin.ajapp.vo.StockScanUploadVo;
import com.dorrelin.ajapp.vo.SubPackageScanVo;
import com.dorrelin.ajapp.vo.SubPackageWeightVo;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers implement OnResultListener, not BaseCallBackPresenter's listener, so results always come
 * back through the nested types below.
 */
public interface StockPresenter {

    /**
     * Static, so the nested MyCallBack can call it without any instance of the interface. Unlike
     * SellerPresenter's version, it reports directly to OnResultListener with the body and the
     * data JSON in one call.
     */
    static void handleResponse(Response<ApiResponse<Object>> response, OnResultListener resultListener, String errorText) {
        if (response == null) {
            resultListener.onResultFail(errorText);
            return;
        }
        // A non-2xx HTTP status leaves Retrofit's body() null, so such responses report errorText
        // instead of a server message.
        if (response.body() == null) {
            resultListener.onResultFail(errorText);
            return;
        }

        // On success the listener gets the whole body and, separately, fastjson text of getData()
        // alone.
        if (ResponseUtil.isSuccess(response)) {

            resultListener.onResultSuccess(response.body(), JSON.toJSONString(response.body().getData()));

        } else {
            // On logout only the quit tip is shown; the listener receives neither callback, so a
            // caller waiting for one keeps waiting.
            if (ResponseUtil.isLogOut(response)) {
                TipUtils.showQuitTip(response.body().getMsg());
            } else {
                resultListener.onResultFail(response.body().getMsg());
            }
        }
    }

    /**
     * Checks a waybill number. The third CheckWayBillData argument is null here, while
     * waybillWeight fills it with the entered value.
     */
    default void checkCustomerNumber(String waybillNo, OnResultListener resultListener) {
        // The token is read from MMKV twice, once for the client and once to derive the driver id,
        // so both come from the stored value at call time.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .checkCustomerNumber(new CheckWayBillData(waybillNo, DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), null))
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_num_check_fail_net)))).start();
    }

    /**
     * Sends the same body shape as checkCustomerNumber, with the entered value as the third field.
     */
    default void waybillWeight(String waybillNo, String value, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .waybillWeight(new CheckWayBillData(waybillNo, DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), value))
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_add_stock_fail_net)))).start();
    }

    /**
     * Sends only the waybill number; unlike the check and weight calls, no driver id is attached.
     */
    default void deleteWayBill(String waybillNo, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .waybillNumber(waybillNo)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_delete_stock_fail_net)))).start();
    }

    /**
     * Fetches sign data for one waybill on the collection host; the failure text is specific to
     * sign data.
     */
    default void signMessage(String waybillNo, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .signMessage(waybillNo)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_sign_data_fail_net)))).start();
    }

    /**
     * Sends the list as the request body as given; this method does not check an empty list.
     */
    default void uploadStockOrder(List<StockScanData.UploadStockScanData> data, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .uploadStockOrder(data)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_data_upload_fail_net)))).start();
    }

    /**
     * This call and the three after it use the newmanage host and the PDA user token instead of
     * the MMKV token.
     */
    default void subpackageScan(String recordId, String waybillNo, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true,
                "6686", PDAUtils.getUserToken()).create(ApiService.class)
                .subpackageScan(new SubPackageScanVo(recordId, waybillNo))
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_num_check_fail_net)))).start();
    }

    /**
     * SubPackageWeightVo takes waybillNo before recordId, the reverse of SubPackageScanVo, so the
     * arguments here are swapped relative to this method's own parameters.
     */
    default void subpackageWeight(String recordId, String waybillNo, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true,
                "6686", PDAUtils.getUserToken()).create(ApiService.class)
                .subpackageWeight(new SubPackageWeightVo(waybillNo, recordId))
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * Deletes a scan record by id on the newmanage host; tempDeleteStockScanRecord does the same
     * on the collection host.
     */
    default void deleteStockScanRecord(String recordId, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true,
                "6686", PDAUtils.getUserToken()).create(ApiService.class)
                .deleteStockScanRecord(recordId)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_delete_stock_fail_net)))).start();
    }

    /**
     * Uploads the new-style scan records; uploadStockOrder and tempUploadStockOrder take
     * StockScanData items instead.
     */
    default void uploadStockScanData(List<StockScanUploadVo> data, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true,
                "6686", PDAUtils.getUserToken()).create(ApiService.class)
                .uploadStockScanData(data)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * Fetches sign info for a waybill on the newmanage host and falls back to the generic
     * server-failure text.
     */
    default void getStockSignInfo(String waybillNo, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true,
                "6686", PDAUtils.getUserToken()).create(ApiService.class)
                .getStockSignInfo(waybillNo)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_net_server_fail)))).start();
    }

    /**
     * Sends the sign code with the driver id derived from the stored MMKV token.
     */
    default void signWaybillNumber(String signCode, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .signWaybillNumber(signCode, DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")))
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_add_stock_sign_fail_net)))).start();
    }

    /**
     * Pairs a sign code with a waybill number to fetch scan info; no driver id is sent.
     */
    default void collectMessage(String signCode, String waybillNo, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .collectMessage(signCode, waybillNo)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_scan_info_check_fail_net)))).start();
    }

    /**
     * Uses the newmanage host but reads the token from MMKV instead of PDAUtils.getUserToken(),
     * unlike the other newmanage requests here.
     */
    default void uploadStockSignOrder(List<StockSignData.UploadStockSignData> data, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true,
                "6686", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .uploadStockSignOrder(data)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_sign_data_upload_fail_net)))).start();
    }

    //临时单号处理
    default void tempScanRecord(String waybillNo, String signCode, String customerNumber, String remark, OnResultListener resultListener) {
        // Records a scan with the sign code, customer number and remark alongside the driver id
        // derived from the stored token.
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .tempScanRecord(waybillNo, DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), signCode, customerNumber, remark)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_add_stock_fail_net)))).start();
    }

    /**
     * The temp-number delete and both temp uploads below mirror their newmanage or collection
     * counterparts, but all of them go to the collection host with the MMKV token.
     */
    default void tempDeleteStockScanRecord(String recordId, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .tempDeleteStockScanRecord(recordId)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_delete_stock_fail_net)))).start();
    }

    default void tempUploadStockOrder(List<StockScanData.UploadStockScanData> data, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .tempUploadStockOrder(data)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_data_upload_fail_net)))).start();
    }

    /**
     * Reuses the scan-upload failure text rather than the sign-upload text used by
     * uploadStockSignOrder.
     */
    default void tempUploadStockSignOrder(List<StockSignData.UploadStockSignData> data, OnResultListener resultListener) {
        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.example/", "7078",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
                .tempUploadStockSignOrder(data)
                .enqueue(new MyCallBack(resultListener, StringUtils.getString(R.string.s_stock_data_upload_fail_net)))).start();
    }

    /**
     * Adapts Retrofit's two callbacks to OnResultListener and carries the failure text chosen by
     * each request.
     */
    class MyCallBack implements Callback<ApiResponse<Object>> {
        /**
         * Both fields are set once in the constructor and read on every callback.
         */
        public OnResultListener listener;
        public String errorText;

        public MyCallBack(OnResultListener listener, String errorText) {
            this.listener = listener;
            this.errorText = errorText;
        }

        @Override
        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            // Server-level outcomes, including error codes and logout, are all decided in
            // handleResponse.
            handleResponse(response, listener, errorText);
        }

        @Override
        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            // The Throwable is dropped; every transport error shows the same per-request
            // errorText.
            listener.onResultFail(errorText);
        }
    }

    /**
     * A separate type from SellerPresenter's and BaseCallBackPresenter's listeners with the same
     * methods, so an implementation of one does not satisfy the others.
     */
    interface OnResultListener {
        void onResultSuccess(ApiResponse<Object> resultResponse, String jsonString);

        void onResultFail(String message);
    }
}
