/*
 * Collects a required text description and optional pictures as evidence for one complaint message
 * id. The pictures are uploaded first, and their returned paths are joined with commas. The text
 * and paths are then sent, and on success the screen finishes with RESULT_OK, which the detail
 * screen uses to refresh its records.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.ComplaintHandlingProofPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.databinding.ActivityComplaintHandlingProofBinding;
import com.hjq.toast.ToastUtils;

/**
 * 投诉证据页面
 */
public class ComplaintHandlingProofActivity extends BaseAJActivity<ActivityComplaintHandlingProofBinding> implements ComplaintHandlingProofPresenter {
    /**
     * Filled from the starting Intent in initView.
     */
    private String msgID = "";


    /**
     * Builds the Intent carrying the message id under COMMUNICATION_RECORDS_MSG_ID, for use with
     * an activity-result launcher.
     */
    public static Intent getStarter(Context context, String msgID) {
        Intent intent = new Intent(context, ComplaintHandlingProofActivity.class);
        intent.putExtra(IntentKeyConstant.COMMUNICATION_RECORDS_MSG_ID, msgID);
        return intent;
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.s_complaints_evidence);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_complaint_handling_proof;
    }

    @Override
    public void initView() {
        // The id is read before super.initView() runs.
        msgID = getIntent().getStringExtra(IntentKeyConstant.COMMUNICATION_RECORDS_MSG_ID);
        super.initView();

        mBinding.tvUpload.setOnClickListener(v -> {
            // A blank description stops the upload with a toast, even when pictures are chosen.
            if (TextUtils.isEmpty(mBinding.etContent.getText())) {
                ToastUtils.show(getString(R.string.s_please_enter_text_description));
                return;
            }
            if (ValidationUtil.isEmpty(mBinding.sspAddImg.getChoosePicList())) {
                // Without pictures the upload goes straight through with an empty image path.
                uploadData(msgID, mBinding.etContent.getText().toString(), "");
                return;
            }
            mBinding.sspAddImg.uploadPicsToObs(list -> {
                // Uploaded picture paths are comma-joined, so two paths "a" and "b" are sent as
                // "a,b".
                uploadData(msgID, mBinding.etContent.getText().toString(), CollectionUtil.join(list, ","));
            });
        });
    }

    private void uploadData(String msgId, String content, String imgPath) {
        // The wait dialog shown here is dismissed in the success callback.
        showWaitDialog();
        uploadMessageData(msgId, content, imgPath, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                ComplaintHandlingProofActivity.this.dismissWaitDialog();
                // RESULT_OK lets the caller's launcher post its refresh event before the screen
                // closes.
                ComplaintHandlingProofActivity.this.setResult(RESULT_OK);
                ComplaintHandlingProofActivity.this.finish();
            }
        });
    }
}
