/*
 * Shows a summary of an unfinished vehicle loading (car number, car type, next station and scan
 * count) taken from the launching intent, and lets the user resume or cancel it. Continue
 * retargets that same intent to LargeLoadingActivity, so every extra carries over, and closes this
 * screen. Cancel is offered only when the scan count is zero or below; after confirmation it
 * clears cached car info and closes.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.LargeLoadingUtil;
import com.dorrelin.ajapp.common.dialog.CommonConfirmDialog;
import com.dorrelin.ajapp.databinding.ActivityLargeLoadingContinueBinding;

public class LargeLoadingContinueActivity extends BaseAJActivity<ActivityLargeLoadingContinueBinding> {
    /**
     * Created on the first cancel tap and reused for later taps.
     */
    private CommonConfirmDialog confirmDialog;
    @Nullable
    @Override
    protected String getTitleText() {
        return getString(R.string.s_large_loading);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_large_loading_continue;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        mBinding.tvCar.setText(intent.getStringExtra(IntentKeyConstant.TAG_CAR_NUM));
        mBinding.tvCarType.setText(intent.getStringExtra(IntentKeyConstant.TAG_CAR_V_TYPE));
        mBinding.tvSite.setText(intent.getStringExtra("nextStationName"));
        // A missing count reads as 0, which also makes the cancel button visible.
        int scanCount = intent.getIntExtra(IntentKeyConstant.SCAN_COUNT, 0);
        mBinding.tvScanCount.setText(String.valueOf(scanCount));
        mBinding.tvContinue.setOnClickListener(v -> {
            // The original intent is reused, so LargeLoadingActivity.initData reads the same car
            // and station extras.
            intent.setClass(this, LargeLoadingActivity.class);
            startActivity(intent);
            finish();
        });
        if (scanCount <= 0) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
            mBinding.tvCancel.setOnClickListener(v -> {
                if (confirmDialog == null) {
                    confirmDialog = new CommonConfirmDialog(this);
                }
                confirmDialog.show(
                        getString(R.string.s_confirm_cancel_collect_task),
                        getString(R.string.s_not_cancel),
                        getString(R.string.s_confirm_cancel),
                        () -> {
                            // The first action only dismisses the dialog and keeps the loading
                            // task.
                            confirmDialog.dismiss();
                        },
                        () -> {
                            confirmDialog.dismiss();
                            // Clearing the cached car info comes before finish, so the cancelled
                            // loading is not kept.
                            LargeLoadingUtil.clearCarInfoCache();
                            finish();
                        });
            });

        }
    }
}
