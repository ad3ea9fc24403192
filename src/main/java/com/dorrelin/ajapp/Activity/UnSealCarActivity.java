/*
 * Drives a scan-then-photograph unseal workflow. Scanning a car tag asks the presenter for that
 * tag's seal numbers, stores them with the tag in mUnsealUploadData and lists them. The enter
 * button then swaps the scan area for a photo panel, and the finish button uploads the picture
 * before submitting the data with the first returned URL. mUnsealUploadData is the state these
 * steps share: neither button goes further until a scan has filled it, and a successful submit
 * clears it and restores the scan view. isUploading blocks a second submit while one is in flight.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Adapter.UnsealCarAdapter;
import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.UnSealCarPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.UnsealUploadData;
import com.dorrelin.ajapp.databinding.ActivityUnsealCarBinding;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class UnSealCarActivity extends BaseAJScanActivity<ActivityUnsealCarBinding> implements UnSealCarPresenter {

    private UnsealCarAdapter unsealCarAdapter;
    /**
     * Built by a successful scan and cleared after a successful submit; null means no tag has been
     * scanned yet.
     */
    private UnsealUploadData mUnsealUploadData;

    /**
     * Set when the finish button starts an upload and cleared on an empty picture result, on
     * submit success and on submit failure, so taps in between are ignored.
     */
    private boolean isUploading = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_unseal_car);
    }

    @Override
    protected String getScanTip() {
        return getString(R.string.s_scan_car_tag_num);
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_scan_car_tag_num);
    }

    @Override
    public void initView() {
        super.initView();
        unsealCarAdapter = new UnsealCarAdapter(this, new ArrayList<>());
        mBinding.aulcListUnsealNum.setLayoutManager(new LinearLayoutManager(this));
        mBinding.aulcListUnsealNum.setAdapter(unsealCarAdapter);

        // Pull-to-refresh is off and only the footer's load-more gesture is used; it asks the
        // adapter for its next items and closes the footer after a 500 ms delay.
        mBinding.aulcSmart.setEnableRefresh(false);
        mBinding.aulcSmart.setRefreshFooter(new ClassicsFooter(this));
        mBinding.aulcSmart.setEnableScrollContentWhenLoaded(true);
        mBinding.aulcSmart.setOnLoadMoreListener(refreshLayout -> {
            unsealCarAdapter.loadMore();
            mBinding.aulcSmart.finishLoadMore(500);
        });

        initListener();
    }

    private void initListener() {
        mBinding.aulcTvEnterUnseal.setOnClickListener(v -> {
            if (mUnsealUploadData == null) {
                PDAUtils.showErrorToast(getString(R.string.s_scan_car_tag_num_first));
                return;
            }
            showUploadPicLinear(true);
        });

        // Ignored without any message when nothing has been scanned, unlike the enter button,
        // which shows an error toast.
        mBinding.aulcTvOverUnsealCar.setOnClickListener(v -> {
            if (mUnsealUploadData == null) {
                return;
            }
            if (isUploading) {
                return;
            }

            isUploading = true;

            // Upload the picture first, then submit the unseal data with its URL
            mBinding.aulcSelectPicView.uploadPicsToObs(urls -> {
                // No URL means the picture upload produced nothing, so the flag is released here
                // to let the user tap again.
                if (ObjectUtils.isEmpty(urls)) {
                    isUploading = false;
                    return;
                }
                mUnsealUploadData.setImgUrl(urls.get(0));
                uploadUnsealCarData();
            });
        });
    }

    /**
     * true shows the photo panel and hides both the tag input row and the search container; false
     * does the reverse.
     */
    private void showUploadPicLinear(boolean show) {
        if (show) {
            mBinding.aulcLinearEnterUnsealNum.setVisibility(View.GONE);
            mLlSearchContainer.setVisibility(View.GONE);
            mBinding.aulcLinearOverUnseal.setVisibility(View.VISIBLE);
        } else {
            mBinding.aulcLinearEnterUnsealNum.setVisibility(View.VISIBLE);
            mLlSearchContainer.setVisibility(View.VISIBLE);
            mBinding.aulcLinearOverUnseal.setVisibility(View.GONE);
        }
    }

    private void uploadUnsealCarData() {
        WaitDialog.show("");
        unsealCarUpload(mUnsealUploadData, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String msg) {
                WaitDialog.dismiss();
                isUploading = false;
                showUploadPicLinear(false);
                // Clearing the data returns the screen to its pre-scan state, so the enter button
                // will ask for a new scan.
                mUnsealUploadData = null;
                // The text and list updates are posted to the UI thread so they run there
                // whichever thread delivers the callback.
                runOnUiThread(() -> {
                    mCetInput.setText("");
                    mBinding.aulcLinearShowUnsealNum.setVisibility(View.GONE);
                    mBinding.aulcEditUnsealNum.setText("");
                });
                PDAUtils.showSuccessToast(R.string.s_upload_success);
            }

            @Override
            public void onResultFail(String msg) {
                WaitDialog.dismiss();
                isUploading = false;
                PDAUtils.showErrorToast(msg);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_unseal_car;
    }

    @Override
    protected void handleCode(String code) {
        // A successful scan replaces any earlier result, so scanning another tag before submitting
        // discards the previous seal list.
        WaitDialog.show("");
        unsealCarScan(code, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String msg) {
                // The response body is a JSON array of seal numbers for the scanned tag
                List<String> list = JSONObject.parseArray(msg, String.class);
                mUnsealUploadData = new UnsealUploadData();
                // For a body such as ["A1","A2"] the list holds two entries, and the same list is
                // both stored for upload and handed to the adapter.
                mUnsealUploadData.setSealNumberList(list);
                mUnsealUploadData.setTagNumber(code);
                runOnUiThread(() -> {
                    mBinding.aulcLinearShowUnsealNum.setVisibility(View.VISIBLE);
                    unsealCarAdapter.setData(list);
                });
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String msg) {
                // On failure mUnsealUploadData keeps whatever the last successful scan stored, so
                // an earlier scan can still be submitted.
                PDAUtils.showErrorToast(msg);
                WaitDialog.dismiss();
            }
        });
    }
}
