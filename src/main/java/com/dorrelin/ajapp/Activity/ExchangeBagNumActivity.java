/*
 * Replaces a bag's number using two scan fields: the current bag number first, then the new one.
 * The first scan makes no request and only moves focus to the second field. Upload reads both
 * fields' text and sends them as oldBagNumber and newBagNumber.
 */
package com.dorrelin.ajapp.Activity;

import android.util.ArrayMap;
import android.view.View;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.BaseRecordData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ExchangeBagNumActivity extends BaseDevActivity<BaseRecordData> {
    @Override
    public void setConfig(BaseDevConfig config) {
        config.setNeedCache(false)
                .setNeedSecondScan(true)
                .setTitle(getString(R.string.s_exchange_bag_num))
                .setFirstScanTip(getString(R.string.s_current_bag_num))
                .setFirstScanHint(getString(R.string.s_input_current_bag_num))
                .setSecondScanTip(getString(R.string.s_new_bag_num))
                .setSecondScanHint(getString(R.string.s_input_new_bag_num))
                .setUploadText(getString(R.string.s_exchange));
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the scan count and the list area, since only the two input fields feed the
        // request.
        mBinding.llScanCount.setVisibility(View.GONE);
        mBinding.flBaseAjScanUpload.setVisibility(View.GONE);
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String text) {
        // Returning null makes no server request for the first scan; focus simply moves on to the
        // new-number field.
        getSecondScanEdit().requestFocus();
        return null;
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<BaseRecordData> data) {
        // Ignores the data list and reads the current text of both fields, so an empty field is
        // sent as an empty string.
        Map<String, String> req = new ArrayMap<>();
        req.put("oldBagNumber", mCetInput.getText().toString());
        req.put("newBagNumber", getSecondScanEdit().getText().toString());
        return ApiEnums.SERVER_COLLECT_7075().pcReplaceCollectOrderBag(req);
    }

    @Override
    protected List<BaseRecordData> json2EntityList(String key, String text) {
        // Wraps the scanned text in one record without parsing it; the returned list is immutable.
        BaseRecordData data = new BaseRecordData();
        data.setAppLocalScanNum(text);
        return Collections.singletonList(data);
    }
}
