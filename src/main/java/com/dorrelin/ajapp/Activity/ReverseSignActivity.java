/*
 * Reverse-sign screen. Scanned waybills are checked against the server, and the first result fills
 * the recipient name in the sign form. The cached ReverseSignData items are then submitted
 * together with the form's receive type, person and file fields, each item's own signature URL,
 * and the shared photo URLs. Signatures are required through isNeedSign, and the form's person
 * field is relabelled as recipient. Upload results end in a success toast or a dialog of per-item
 * errors.
 */
package com.dorrelin.ajapp.Activity;

import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.activity.BaseAJScanUploadActivity;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.ReverseSignData;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.ReverseSignSubmitVo;
import com.dorrelin.ajapp.vo.UploadResultVo;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 逆向签收 界面
 */
public class ReverseSignActivity extends BaseAJScanUploadActivity<ReverseSignData> implements BaseCallBackPresenter {
    /**
     * Port value passed to buildNormalApiService for every request on this screen.
     */
    private static final String sApiPort = "6101";
    private PkgUploadResultDialog mUploadResultDialog;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_reverse_sign);
    }

    @Override
    public void initView() {
        super.initView();
        // Relabels the sign form's person field as the recipient for this flow, after the base
        // setup in super.initView has run.
        mSignFormView.setPersonTitle(getString(R.string.s_recipient));
    }

    @Override
    protected OnDisplayItemListener<ReverseSignData> getOnBindDataListener() {
        return ReverseSignData::getWaybillNumber;
    }

    @Override
    protected Filter<ReverseSignData> filterDuplicateData(String s) {
        // Exact, case-sensitive waybill-number match; s must not be null because equals is called
        // on it.
        return data -> s.equals(data.getWaybillNumber());
    }

    @Override
    protected boolean handleDuplicateData(String code, ReverseSignData data) {
        TipUtils.showTip(getString(R.string.s_cant_scan_repeat));
        VoiceUtils.getInstance().playFail();
        return true;
    }

    @Override
    protected Call<ApiResponse<Object>> getScanOutCall(String s) {
        Map<String, String> paramMap = new HashMap<>();
        // The scan request carries the code as scanWaybillNumber together with a fixed
        // operationType of 15.
        paramMap.put("scanWaybillNumber", s);
        paramMap.put("operationType", "15");
        return buildNormalApiService("https://api.example/", true, sApiPort).reverseSignScan(paramMap);
    }

    @Override
    protected void onScanSuccess(List<ReverseSignData> newDataList) {
        // Only the first returned record is used, to prefill the receiving person. An empty list
        // leaves the form unchanged, and the form is only touched when it exists.
        if (!ValidationUtil.isEmpty(newDataList)) {
            ReverseSignData reverseSignData = newDataList.get(0);
            if (null != mSignFormView) {
                mSignFormView.setReceivePerson(reverseSignData.getReceiveName());
            }
        }
    }

    /**
     * Passes only when photo URLs are present and every cached item has a non-empty signature URL
     * in mSignUrlMap under its local scan number. The first failed check shows the error toast and
     * returns false.
     */
    public boolean isCheckPhotoOrSignPass() {
        if (getPhotoUrls().equals("")) {
            PDAUtils.showErrorToast(R.string.s_cant_upload_pkg_need_to_sign_or_photo);
            return false;
        }
        for (ReverseSignData data : getCacheDataList()) {
            if (ObjectUtils.isEmpty(mSignUrlMap.get(data.getAppLocalScanNum()))) {
                PDAUtils.showErrorToast(R.string.s_cant_upload_pkg_need_to_sign_or_photo);
                return false;
            }
        }
        return true;
    }

    @Override
    protected Call<ApiResponse<Object>> getUploadCall(List<ReverseSignData> waitUploadList) {
        List<ReverseSignSubmitVo.SubmitData> outbounds1 = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();

        // Read once, so every submitted item carries the same photo URLs and form fields while the
        // signature URL differs per item.
        final String mPhotoUrl = getPhotoUrls();
        String mReceiveType = "", mPersonStr = "", mFileStr = "";
        if (null != mSignFormView) {
            mReceiveType = mSignFormView.getReceiveType();
            mPersonStr = mSignFormView.getPersonStr();
            mFileStr = mSignFormView.getFileStr();
        }
        for (ReverseSignData data : waitUploadList) {
            // Each scan record id string is parsed to an integer, and the receive type string is
            // parsed the same way for every SubmitData. A non-numeric value throws
            // NumberFormatException at this point.
            ids.add(Integer.parseInt(data.getScanRecordId()));
            outbounds1.add(new ReverseSignSubmitVo.SubmitData(
                    data.getWaybillNumber(), mPersonStr, Integer.parseInt(mReceiveType),
                    mFileStr, mSignUrlMap.get(data.getAppLocalScanNum()), mPhotoUrl));
        }
        return buildNormalApiService("https://api.example/", true, sApiPort).reverseSignSubmit(new ReverseSignSubmitVo(outbounds1, ids));
    }

    @Override
    protected void onUploadSuccess(List<ReverseSignData> waitUploadList, ApiResponse<Object> response, String jsonData) {
        try {
            UploadResultVo uploadResultVo = JSONObject.parseObject(jsonData, UploadResultVo.class);
            // A null result or no failures gives the success toast. Failures only open the reused
            // dialog when the error map has entries; any exception is printed and swallowed.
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
            e.printStackTrace();
        }
    }

    @Override
    protected Call<ApiResponse<Object>> getDeleteCall(ReverseSignData data) {
        // The scan record id is passed straight through as the delete key.
        return buildNormalApiService("https://api.example/", true, sApiPort).reverseSignDelete(data.getScanRecordId());
    }

    @Override
    protected Class<ReverseSignData> getDataClass() {
        return ReverseSignData.class;
    }

    @Override
    protected boolean isNeedSign() {
        // Tells the base screen that this flow needs signatures.
        return true;
    }

    @Override
    public boolean uploadCheck() {
        // Accepts every upload without extra checks at this level.
        return true;
    }
}
