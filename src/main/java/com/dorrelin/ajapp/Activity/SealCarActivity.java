/*
 * Handles the first step of sealing a vehicle. The scanned vehicle tag is sent through
 * scanSealVehicle, the reply is parsed into a list of next stations, and SealCarScanActivity is
 * opened with the tag and that list. The title and both prompts come from string resources.
 */
package com.dorrelin.ajapp.Activity;

import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SealCarPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.databinding.ActivitySealCarBinding;
import com.dorrelin.ajapp.vo.SealCarNextStationVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 封车（扫描车辆条码）
 */
public class SealCarActivity extends BaseAJScanActivity<ActivitySealCarBinding> implements SealCarPresenter {

    @Override
    protected String getTitleText() {
        return getString(R.string.s_seal_car);
    }

    @Override
    protected String getScanTip() {
        return getString(R.string.s_scan_car_tag);
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_scan_car_tag);
    }

    @Override
    protected void handleCode(final String code) {
        showWaitDialog();
        //获取车辆的下一站列表
        scanSealVehicle(code, 1, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String result) {
                SealCarActivity.this.dismissWaitDialog();
                List<SealCarNextStationVO> nextStationList = new Gson().fromJson(result, new TypeToken<List<SealCarNextStationVO>>() {
                }.getType());
                // Copying into a fresh ArrayList covers a null parse result, since Gson returns
                // null for an empty body. It also gives start the ArrayList type it needs for a
                // parcelable extra.
                ArrayList<SealCarNextStationVO> list = new ArrayList<>();
                if (!ValidationUtil.isEmpty(nextStationList)) {
                    list.addAll(nextStationList);
                }
                SealCarScanActivity.start(SealCarActivity.this, code, list);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_seal_car;
    }
}
