/*
 * Retained-shipment scan screen on top of BaseDevActivity. Each scanned or typed order or bag
 * number is sent to scanRetained. On success it is stored as one non-deletable local record, and
 * an upload-success toast is shown. The configuration turns off caching and the upload button.
 */
package com.dorrelin.ajapp.Activity;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.hjq.toast.ToastUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class RetainedShipmentScanActivity extends BaseDevActivity<BaseRecordData> {


    @Override
    public void setConfig(BaseDevConfig baseDevConfig) {
        baseDevConfig.setTitle(getString(R.string.s_retained_shipment_scan))
                .setNeedCache(false)
                .setFirstScanTip(String.format("%s/%s", getString(R.string.s_enter_or_scan_order_num), getString(R.string.s_spinner_bag_num)))
                .setNeedUploadButton(false);
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String scanResult) {
        // The second argument is "0" when PDAUtils reports the express system and "3" otherwise.
        return ApiEnums.SUPPLIER_REFACTOR_3021().scanRetained(scanResult, PDAUtils.isExpressSystem() ? "0" : "3");
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<BaseRecordData> bagBySortList) {
        return null;
    }

    @Override
    protected List<BaseRecordData> json2EntityList(String json, String localCode) {
        // The response JSON is ignored; the record carries only the local scan code and is marked
        // non-deletable.
        BaseRecordData baseRecordData = new BaseRecordData();
        baseRecordData.setAppLocalScanNum(localCode);
        baseRecordData.setAppLocalCanDelete(false);
        // Collections.singletonList returns an immutable one-element list.
        List<BaseRecordData> list = Collections.singletonList(baseRecordData);
        return list;
    }

    @Override
    protected void onFirstScanSuccess(List<BaseRecordData> list, String scanResult, String localCode) {
        super.onFirstScanSuccess(list, scanResult, localCode);
        ToastUtils.show(R.string.s_upload_success);
    }

}
