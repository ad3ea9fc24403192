/*
 * Reads the trimmed invitation code from the input, shows a wait dialog and sends the code through
 * checkCode from InvitationRegisterPresenter. On success, the raw JSON body is parsed into
 * InvitationCheckCodeResultVO. The form screen is then started with that result, and this screen
 * closes.
 */
package com.dorrelin.ajapp.Activity;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.InvitationRegisterPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.InvitationRegisterHelper;
import com.dorrelin.ajapp.databinding.ActivityInvitationRegisterBinding;
import com.dorrelin.ajapp.vo.InvitationCheckCodeResultVO;
import com.alibaba.fastjson.JSONObject;

/**
 * Entry of the self-registration: the server checks the invitation code, then the form opens with
 * what it answered.
 */
public class InvitationRegisterActivity extends BaseAJActivity<ActivityInvitationRegisterBinding> implements InvitationRegisterPresenter {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invitation_register;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_invitation_register);
    }

    @Override
    public void initView() {
        super.initView();
        // Only the surrounding spaces are stripped; an empty code is still sent.
        mBinding.tvNext.setOnClickListener(v -> checkInvitationCode(mBinding.etInvitationCode.getText().toString().trim()));
    }

    private void checkInvitationCode(String code) {
        showWaitDialog();
        // Only the success callback is overridden here; any other outcome is handled by
        // SimpleResultListener's own behaviour.
        checkCode(code, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
                dismissWaitDialog();
                // Parses the json string rather than response, so the VO takes its fields straight
                // from the body text.
                InvitationCheckCodeResultVO resultVO = JSONObject.parseObject(json, InvitationCheckCodeResultVO.class);
                // A form cached under another code is dropped.
                if (!InvitationRegisterHelper.hasMMKVCache(code)) {
                    InvitationRegisterHelper.resetMMKV(code);
                }
                InvitationRegisterFormActivity.start(InvitationRegisterActivity.this, resultVO);
                // Closing this screen after starting the form means going back from the form skips
                // the code entry screen.
                finish();
            }
        });
    }
}
