/*
 * Runs the multiple-sign screen on the base scan-and-upload flow: each waybill scan is sent to the
 * server, and repeats of a waybill already cached are rejected. The first accepted record fills
 * the sign form's receiver name. Deleting a record sends its scan id, and the upload sends the
 * scan id and waybill id of every cached record in one submit.
 */
package com.dorrelin.ajapp.Activity;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.MultipleSignData;
import com.dorrelin.ajapp.vo.MultipleSubmitVO;
import com.dorrelin.ajapp.vo.ScanIdVO;
import com.dorrelin.ajapp.vo.ScanWaybillNumberVO;

import java.util.List;

import retrofit2.Call;

public class MultipleSignActivity extends BaseDevActivity<MultipleSignData> {

    @Override
    public void setConfig(BaseDevConfig config) {
        config.setTitle(getString(R.string.s_multiple_sign));
    }

    @Override
    protected boolean validateScanResult(List<MultipleSignData> cacheData, String firstScan) {
        if (ValidationUtil.isEmpty(cacheData)) return false;
        MultipleSignData multipleSignData = CollectionUtil.findOne(getCacheDataList(), i -> cacheData.get(0).getWaybillId() == i.getWaybillId());
        boolean isScanRepeat = multipleSignData != null;
        if (isScanRepeat) {
            PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
        }
        return !isScanRepeat;
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String content) {
        return ApiEnums.SERVER_ORDER_7071()
                .multipleScan(new ScanWaybillNumberVO(content));
    }

    @Override
    protected void onFirstScanSuccess(List<MultipleSignData> cacheData, String secondScan, String firstScan) {
        super.onFirstScanSuccess(cacheData, secondScan, firstScan);
        if (!ValidationUtil.isEmpty(cacheData)) {
            MultipleSignData data = cacheData.get(0);
            // The receiver name comes from the first record of the response, and only when the
            // sign form exists.
            if (mSignFormView != null) {
                mSignFormView.setReceivePerson(data.getReceiveName());
            }
        }
    }

    @Override
    public Call<ApiResponse<Object>> setDeleteDataApi(MultipleSignData data) {
        return ApiEnums.SERVER_ORDER_7071()
                .multipleDelete(new ScanIdVO(data.getScanId()));
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<MultipleSignData> cacheData) {
        // Returns null when nothing is cached. Otherwise each record becomes a (scanId, waybillId)
        // pair; the true flag makes Hutool's map drop null results.
        if (ValidationUtil.isEmpty(cacheData)) return null;
        return ApiEnums.SERVER_ORDER_7071().multipleSubmit(new MultipleSubmitVO(CollectionUtil.map(cacheData, (i) -> new MultipleSubmitVO.MultipleSignData(i.getScanId(), i.getWaybillId()), true)));
    }
}
