/*
 * Reverse-delivery scan screen that plugs into BaseAJScanUploadActivity by supplying duplicate
 * checks, list labels and the Retrofit calls for scanning, uploading and deleting records. A
 * scanned code is sent with reverseScan. The cached ReverseDeliveryData items are later submitted
 * together by waybill number and scan record id, and a single record is removed by its scan record
 * id. After an upload, the JSON result decides between a success toast and a dialog listing the
 * failures.
 */
package com.dorrelin.ajapp.Activity;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.activity.BaseAJScanUploadActivity;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.ReverseDeliveryPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.ReverseDeliveryData;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.ExpressReturnNewScanVo;
import com.dorrelin.ajapp.vo.ExpressReturnUploadVo;
import com.dorrelin.ajapp.vo.UploadResultVo;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 逆向发货 界面
 */
public class ReverseDeliveryActivity extends BaseAJScanUploadActivity<ReverseDeliveryData> implements ReverseDeliveryPresenter {
    /**
     * Created on the first upload that reports failures and reused for later ones, so repeated
     * failed uploads do not build new dialogs.
     */
    private PkgUploadResultDialog mUploadResultDialog;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_reverse_delivery);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected Filter<ReverseDeliveryData> filterDuplicateData(String code) {
        // Accepts an item exactly when its waybill number equals the scanned code. The comparison
        // is case-sensitive and calls equals on code, so code must not be null.
        return data -> code.equals(data.getWaybillNumber());
    }

    @Override
    protected boolean handleDuplicateData(String code, ReverseDeliveryData data) {
        // The existing item is left as it is; the user only gets a tip and the failure sound, and
        // the method returns true.
        TipUtils.showTip(getString(R.string.s_cant_scan_repeat));
        VoiceUtils.getInstance().playFail();
        return true;
    }

    @Override
    protected OnDisplayItemListener<ReverseDeliveryData> getOnBindDataListener() {
        return ReverseDeliveryData::getWaybillNumber;
    }

    @Override
    protected Call<ApiResponse<Object>> getScanOutCall(String code) {
        return buildNormalApiService("https://api.example/", true, "6101")
                .reverseScan(new ExpressReturnNewScanVo(code));
    }

    @Override
    protected Call<ApiResponse<Object>> getUploadCall(List<ReverseDeliveryData> waitUploadList) {
        // The true flag makes CollectionUtil.map skip null results. An item without a waybill
        // number or scan record id is therefore left out of that list, and the two lists can then
        // differ in length.
        List<String> outbounds = CollectionUtil.map(waitUploadList, ReverseDeliveryData::getWaybillNumber, true);
        List ids = CollectionUtil.map(waitUploadList, ReverseDeliveryData::getScanRecordId, true);
        return buildNormalApiService("https://api.example/", true, "6101")
                .submitReverseDelivery(new ExpressReturnUploadVo(null, outbounds, ids));
    }

    @Override
    protected void onUploadSuccess(List<ReverseDeliveryData> waitUploadList, ApiResponse<Object> response, String jsonData) {
        try {
            UploadResultVo uploadResultVo = JSONObject.parseObject(jsonData, UploadResultVo.class);
            // A null parse result or a fail total of zero counts as full success. For example,
            // failTotal 2 with a two-entry error map falls through to the dialog, while failTotal
            // 2 with an empty map shows nothing at all.
            if (null == uploadResultVo || uploadResultVo.getFailTotal() <= 0) {
                ToastUtils.show(R.string.s_upload_success);
                return;
            }
            if (!ValidationUtil.isEmpty(uploadResultVo.getErrorMap())) {
                if (null == mUploadResultDialog) {
                    mUploadResultDialog = new PkgUploadResultDialog(this);
                }
                mUploadResultDialog.show(uploadResultVo.getUploadTotal(), uploadResultVo.getErrorMap());
            }
        } catch (Exception e) {
            // Parsing errors are only printed, so a malformed response produces neither a toast
            // nor a dialog.
            e.printStackTrace();
        }
    }

    @Override
    protected Call<ApiResponse<Object>> getDeleteCall(ReverseDeliveryData data) {
        // The record id is turned into text with String.valueOf before being sent as the delete
        // key.
        return buildNormalApiService("https://api.example/", true, "6101")
                .deleteReverseScanRecord(String.valueOf(data.getScanRecordId()));
    }

    @Override
    protected Class<ReverseDeliveryData> getDataClass() {
        return ReverseDeliveryData.class;
    }
}
