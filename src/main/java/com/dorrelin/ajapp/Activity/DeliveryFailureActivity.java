/*
 * Records a failed delivery for one scanned package. handleCode looks up the scanned number, keeps
 * the parsed response in mScanResponse, then loads that package's failure reasons into a popup
 * menu. The reason picker and the upload button both refuse to act until a scan response is held.
 * upload packs the reason, the photo paths and the remark into a single package entry. After a
 * successful upload every input is cleared and mScanResponse is dropped, so the next package
 * starts from the same empty state as a fresh screen.
 */
package com.dorrelin.ajapp.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.SpannableStringUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.common.adapter.AddImgListAdapter;
import com.dorrelin.ajapp.data.AddImgListItem;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.databinding.ActivityDeliveryFailureBinding;
import com.dorrelin.ajapp.vo.UploadDispatchSignSubmitVo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class DeliveryFailureActivity extends BaseAJScanActivity<ActivityDeliveryFailureBinding> implements DispatchPresenter {

    /**
     * Photo limit, passed to the adapter and also used to work out how many more pictures the
     * picker may return.
     */
    private static final int sMaxImgCount = 3;
    private PopupMenu mMenuReasons;
    private AddImgListAdapter mAddImgListAdapter;
    /**
     * Parsed result of the last successful lookup; null before any scan and again after a
     * successful upload, and while null the reason picker and upload are blocked.
     */
    private DispatchScanResponse mScanResponse;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_delivery_failure);
    }

    @Override
    protected String getScanTip() {
        return getString(R.string.s_scan_enter_pkg_num);
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_pls_input_pkg_num);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_delivery_failure;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.tvReasonTitle.setText(R.string.s_dispatch_good_error_reason);
        // Adds a red bold asterisk to the title to mark the reason as required, which the upload
        // click handler enforces.
        SpannableStringUtil.addColorBoldStyleSpan(mBinding.tvReasonTitle, "*",
                GlobalUtil.getResColor(R.color.redColor));
        // Anchored to the reason text view; it starts with no items and is filled for each scan by
        // getFailureReasons.
        mMenuReasons = new PopupMenu(this, mBinding.tvSelectReason);

        mBinding.rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAddImgListAdapter = new AddImgListAdapter(this);
        mAddImgListAdapter.setMaxCount(sMaxImgCount);
        mBinding.rvImg.setAdapter(mAddImgListAdapter);

        initListener();
    }

    private void initListener() {
        mBinding.tvSelectReason.setOnClickListener(v -> {
            // The scan check comes first because the menu holds no reasons until a scan has loaded
            // them.
            if (mScanResponse == null) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                return;
            }
            mMenuReasons.show();
        });
        mMenuReasons.setOnMenuItemClickListener(item -> {
            // The chosen title is written into the text view, and that text is what the upload
            // check reads and what upload sends as the reason.
            mBinding.tvSelectReason.setText(item.getTitle());
            return true;
        });
        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, e.g. 12 characters gives "12/50"; nothing
                // here stops input beyond 50.
                mBinding.tvRemarkRemaining.setText(String.format("%d/50", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAddImgListAdapter.setOnAddImgListListener(() -> {
            // Asks the picker only for the free slots: with 1 photo added, remain is 3 - 1 = 2;
            // with 3 added it is 0 and no picker opens.
            int remain = sMaxImgCount - mAddImgListAdapter.getSize();
            if (remain <= 0) return;
            SelectPicsActivity.start(this, remain, picUrls -> {
                // An empty selection adds nothing to the adapter.
                if (!picUrls.isEmpty()) {
                    List<AddImgListItem> list = new ArrayList<>();
                    for (String path : picUrls) {
                        list.add(new AddImgListItem(path));
                    }
                    mAddImgListAdapter.addAll(list);
                }
            });
        });
        mBinding.tvUpload.setOnClickListener(v -> {
            if (mScanResponse == null) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                return;
            }
            // The text view is empty until a menu item is chosen and is cleared again after a
            // successful upload, so this blocks an upload with no reason.
            if (ValidationUtil.isEmpty(mBinding.tvSelectReason.getText().toString())) {
                ToastUtils.show(R.string.s_please_choose_reason_first);
                return;
            }
            upload(mScanResponse);
        });
    }

    /**
     * Sends a single package built from the scanned response, the chosen reason, the photo paths and the remark.
     */
    private void upload(DispatchScanResponse response) {
        if (response == null) return;
        WaitDialog.show("");
        List<UploadDispatchData.PackageData> packages = new ArrayList<>();
        UploadDispatchData.PackageData data = new UploadDispatchData.PackageData();
        data.setScanWaybillNumber(response.getScanWaybillNumber());
        data.setWaybillId(response.getWaybillId());
        // The adapter's photo paths are joined into one string by listToString before being sent.
        data.setDeliveryFailedImg(listToString(mAddImgListAdapter.getImgUrls()));
        data.setDeliveryFailedRemark(mBinding.etRemark.getText().toString());
        data.setReason(mBinding.tvSelectReason.getText().toString());
        packages.add(data);
        deliveryFailedUpload(new UploadDispatchSignSubmitVo(packages), new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String resultStr) {
                // View and dialog updates are wrapped in runOnUiThread so they run on the main
                // thread.
                runOnUiThread(() -> {
                    ToastUtils.show(R.string.s_dispatch_sign_data_upload_success);
                    WaitDialog.dismiss();
                    mAddImgListAdapter.setData(new ArrayList<>());
                    mBinding.tvSelectReason.setText("");
                    // Clearing the menu, the scan field and mScanResponse puts the screen back in
                    // its pre-scan state, so reasons must be loaded by a new scan.
                    mMenuReasons.getMenu().clear();
                    mCetInput.setText("");
                    mBinding.etRemark.setText("");
                    mScanResponse = null;
                });
            }

            @Override
            public void onResultFail(String msg) {
                // On failure only the message is shown and the dialog closed; the entered reason,
                // photos and remark stay for another try.
                runOnUiThread(() -> {
                    ToastUtils.show(msg);
                    WaitDialog.dismiss();
                });
            }
        });
    }

    /**
     * Runs with each scanned or entered code; on success the wait dialog stays open through the
     * reasons request, which closes it.
     */
    @Override
    protected void handleCode(String code) {
        showWaitDialog("");
        deliveryFailedScan(code, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String resultStr) {
                mScanResponse = JSONObject.parseObject(resultStr, DispatchScanResponse.class);
                if (mScanResponse != null) {
                    // The scanned code is stored on the response because upload sends it as the
                    // scan waybill number.
                    mScanResponse.setScanWaybillNumber(code);
                    VoiceUtils.getInstance().playSuccess();
                    getFailureReasons();
                } else {
                    // An unparsable reply plays the fail sound and closes the dialog, leaving
                    // mScanResponse null so reason selection and upload stay blocked.
                    VoiceUtils.getInstance().playFail();
                    dismissWaitDialog();
                }
            }

            @Override
            public void onResultFail(String msg) {
                // mScanResponse is only assigned on success, so a failed lookup leaves any earlier
                // response in place.
                dismissWaitDialog();
                ToastUtils.show(msg);
                VoiceUtils.getInstance().playFail();
            }
        });
    }

    private void getFailureReasons() {
        getDeliveryFailedReasonNew(new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String resultStr) {
                // The reply is read as a list of strings, and each becomes one menu item whose
                // title is the reason text.
                List<String> reasons = JSONArray.parseArray(resultStr, String.class);
                // Drop reasons loaded for a previous scan so they don't repeat
                mMenuReasons.getMenu().clear();
                if (!ValidationUtil.isEmpty(reasons)) {
                    for (String reason : reasons) {
                        mMenuReasons.getMenu().add(reason);
                    }
                }
                // Closes the wait dialog opened in handleCode.
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String msg) {
                ToastUtils.show(msg);
                WaitDialog.dismiss();
            }
        });
    }
}
