/*
 * Shows a summary of one large-item loading scan and lets the user either confirm the loading or
 * go back to scan again. initData reads the serialized vehicle-tag VO from the Intent and fills in
 * the vehicle tag, the number of bound packages and the first package's scan time. initView wires
 * the two buttons. Confirming sends the VO through finishCollect and closes with RESULT_OK on
 * success, while rescanning closes with RESULT_CANCELED, so the calling screen acts on the result
 * code. If the extra is missing or of another type, the VO stays null and confirming does nothing.
 */
package com.dorrelin.ajapp.Activity;

import android.graphics.Color;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.LargeLoadingPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.databinding.ActivityFinishLargeLoadingBinding;
import com.dorrelin.ajapp.vo.CargoScanCarTagNumberVO;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.Serializable;

/**
 * 【大件装车】完成扫码页面
 */
public class LargeLoadingFinishActivity extends BaseAJActivity<ActivityFinishLargeLoadingBinding> implements LargeLoadingPresenter {
    /**
     * 大件信息
     */
    private CargoScanCarTagNumberVO mCargoScanCarTagNumberVO;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_large_loading);
    }

    @Override
    public void initData() {
        super.initData();
        Serializable s = getIntent().getSerializableExtra(IntentKeyConstant.LARGE_LOADING_UPLOAD_VO);
        // The instanceof test also rejects a missing extra, because null is never an instance, so
        // mCargoScanCarTagNumberVO keeps its null default.
        if (s instanceof CargoScanCarTagNumberVO) {
            mCargoScanCarTagNumberVO = (CargoScanCarTagNumberVO) s;
            showCarTagInfo(mCargoScanCarTagNumberVO);
        }
    }

    private void showCarTagInfo(CargoScanCarTagNumberVO carTagVO) {
        // The scan time below reads element 0 of the package list, so an empty list returns here
        // and the three text views keep their layout defaults.
        if (carTagVO == null || ValidationUtil.isEmpty(carTagVO.getCargoOrderImgParam())) {
            return;
        }

        // 展示车标内容
        mBinding.afllTvCarTag.setText(String.format("%s：%s", getString(R.string.s_car_tag_num), carTagVO.getVehicleTag()));
        // 展示绑定包裹数量
        mBinding.afllTvBindNum.setText(String.format("%s%s", getString(R.string.s_large_load_car_bind_pkg_num), carTagVO.getCargoOrderImgParam().size()));
        // 展示扫码时间
        mBinding.afllTvScanTime.setText(String.format("%s%s", getString(R.string.s_large_load_car_scan_time), carTagVO.getCargoOrderImgParam().get(0).getScanTime()));
    }

    @Override
    public void initView() {
        super.initView();

        // 完成装车按钮
        mBinding.tvFinishLoading.setOnClickListener(v -> overScan());
        // 重新扫码按钮
        mBinding.tvRescan.setOnClickListener(v -> reScan());
        // 可点击完成装车
        enableOverScan(true);
    }

    /**
     * 完成装车
     */
    private void overScan() {
        if (mCargoScanCarTagNumberVO == null) {
            return;
        }
        // The wait dialog opens before the request, and both callbacks dismiss it, so it closes on
        // either outcome.
        showWaitDialog();
        finishCollect(mCargoScanCarTagNumberVO, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                WaitDialog.dismiss();
                finishLoading();
            }

            @Override
            public void onResultFail(String errorMsg) {
                // On failure the screen stays open, so the user can press the button again to
                // retry.
                WaitDialog.dismiss();
                PDAUtils.showErrorToast(errorMsg);
            }
        });
    }

    /**
     * 重新扫码
     */
    private void reScan() {
        // RESULT_CANCELED, with no data, tells the calling screen that the user chose to scan
        // again instead of finishing.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 完成装车
     */
    private void finishLoading() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 是否可以点击完成装车按钮
     */
    private void enableOverScan(boolean enable) {
        // Posting to the UI thread lets this method be called from any thread, such as a network
        // callback.
        runOnUiThread(() -> {
            mBinding.tvFinishLoading.setEnabled(enable);
            if (enable) {
                mBinding.tvFinishLoading.setBackgroundResource(R.drawable.bg_main_rct_4);
                mBinding.tvFinishLoading.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                mBinding.tvFinishLoading.setBackgroundResource(R.drawable.bg_main_rct_4_not_enable);
                mBinding.tvFinishLoading.setTextColor(Color.parseColor("#707070"));
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_finish_large_loading;
    }
}
