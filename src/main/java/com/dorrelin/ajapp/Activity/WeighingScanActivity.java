/*
 * Scan screen that weighs parcels: the user types a weight, then scans or enters a waybill number,
 * and each accepted scan becomes one list entry carrying that weight. The base scanning activity
 * drives the flow, and these overrides plug in the steps. scanCheck refuses a scan until a weight
 * is present. setFirstScanApi checks the number with the server, and json2EntityList pairs the
 * server record with the typed weight. Both fields are cleared after each success so the next
 * parcel needs a new weight. setUploadDataApi sends the collected waybill numbers with their
 * weights, and duplicates are matched on either the waybill number or the scan order number.
 */
package com.dorrelin.ajapp.Activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.UploadWeighingVO;
import com.dorrelin.ajapp.data.WeighingScanData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WeighingScanActivity extends BaseDevActivity<WeighingScanData> {

    private ClearEditText mCetWeight;
    @Override
    public void setConfig(BaseDevConfig config) {
        config.setTitle(getString(R.string.s_weighing_scan));
    }

    @Override
    public void initView() {
        super.initView();
        initWeightView();
    }

    /**
     * The weight field is inflated into the base screen's top container, above the shared input
     * and list.
     */
    private void initWeightView() {
        View contentView = addToTopContainer(R.layout.view_weighing_weight);
        mCetWeight = contentView.findViewById(R.id.cet_weight);
        mCetWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Deleting from s fires this watcher again, and each pass only shortens the text, so
            // it settles. "." becomes empty, "1.2345" is cut from index 5 to "1.234", and "1234"
            // without a point is cut to "123".
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (".".equals(str)) {
                    s.delete(0, 1);
                } else if (str.contains(".")) {
                    //小数点后面最多保留三位小数
                    if (str.length() - 1 - str.indexOf(".") > 3) {
                        s.delete(str.indexOf(".") + 3 + 1, str.length());
                    }
                } else {//整数
                    if (str.length() > 3 && '.' != str.charAt(3)) {//第四位如果不是小数点
                        s.delete(3, s.length());
                    }
                }
            }
        });
        // Done on the weight keyboard works like a scan: it asks for the weight first, then for
        // the order number (focusing that field), and otherwise hands the typed number to
        // handleCode. Returning true consumes the action.
        mCetWeight.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                if(TextUtils.isEmpty(mCetWeight.getText())){
                    PDAUtils.showErrorToast(R.string.s_enter_weight_first);
                }else if(TextUtils.isEmpty(mCetInput.getText())){
                    PDAUtils.showErrorToast(R.string.s_enter_order_num);
                    mCetInput.requestFocus();
                }else {
                    handleCode(mCetInput.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean scanCheck(String displayNum) {
        if(TextUtils.isEmpty(mCetWeight.getText())){
            mCetWeight.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onFirstScanSuccess(List<WeighingScanData> tempXiejiData, String waybillNumber, String displayNum) {
        // Clearing both fields after a successful first scan forces a fresh weight for the next
        // parcel.
        super.onFirstScanSuccess(tempXiejiData, waybillNumber, displayNum);
        // 清空重量
        mCetWeight.setText("");
        mCetInput.setText("");
    }

    @Override
    protected List<WeighingScanData> json2EntityList(String jsonObject, String displayNum) {
        WeighingScanData data = null;
        double weight = 0;
        try {
            data = JSONObject.parseObject(jsonObject,getDataClass());
            weight  = Double.parseDouble(mCetWeight.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == data) {
            return new ArrayList<>();
        }
        data.setAppLocalWeight(weight);
        data.setAppLocalDisplayNum(displayNum);
        return Collections.singletonList(data);
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String  num) {
        Map<String, Object> param = new HashMap<>();
        param.put("waybillNumber", num);
        return ApiEnums.SERVER_WMS_7072().checkWaybillStorage(param);
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<WeighingScanData> xiejiData) {
        if (ValidationUtil.isEmpty(xiejiData)) {
            return null;
        }
        return ApiEnums.SERVER_WMS_7072().saveStorageRecordNo(
                new UploadWeighingVO(
                    CollectionUtil.map(xiejiData,
                            list -> new UploadWeighingVO.RecordData(list.getWaybillNumber(),list.getAppLocalWeight()),true)));
    }

    @Override
    public void onUploadDone() {
        super.onUploadDone();
        mCetWeight.setText("");
    }

    @Override
    protected String getUploadEmptyListTip() {
        if(TextUtils.isEmpty(mCetInput.getText().toString())){
            return getString(R.string.s_please_scan_num_first);
        }
        return getString(R.string.s_submit_scan_data_first);
    }

    @Override
    public String showItemData(WeighingScanData weighingScanData) {
        return weighingScanData.getAppLocalDisplayNum() +"    " + weighingScanData.getAppLocalWeight() + "KG";
    }

    @Override
    protected Filter<WeighingScanData> filterDuplicateData(String num) {
        return item -> num.equals(item.getWaybillNumber()) || num.equals(item.getScanOrderNumber());
    }

    @Override
    protected boolean handleDuplicateData(String num,WeighingScanData weighingScanData) {
        if(num.equals(weighingScanData.getWaybillNumber())){
            return super.handleDuplicateData(num,weighingScanData);
        }
        PDAUtils.showErrorToast(getString(R.string.s_not_duplicate_deal));
        VoiceUtils.getInstance().playFail();
        return true;
    }
}
