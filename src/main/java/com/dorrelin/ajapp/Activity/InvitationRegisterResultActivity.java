/*
 * Shows the outcome of a registration submission and lets the user go back or reopen the form.
 * When a check-code result is passed in, it is bound to the layout and its state picks the pass or
 * failed text. The resubmit button then reopens the form with that same result. Without a result,
 * only the back button is wired.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.ActivityInvitationRegisterResultBinding;
import com.dorrelin.ajapp.vo.InvitationCheckCodeResultVO;

public class InvitationRegisterResultActivity extends BaseAJActivity<ActivityInvitationRegisterResultBinding> {



    public static void start(Context context, InvitationCheckCodeResultVO resultVO) {
        Intent starter = new Intent(context, InvitationRegisterResultActivity.class);
        if (resultVO != null) starter.putExtra("invitationCheckCodeResultVO", resultVO);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invitation_register_result;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_info_submit_finished);
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent().hasExtra("invitationCheckCodeResultVO")) {
            InvitationCheckCodeResultVO resultVO = (InvitationCheckCodeResultVO) getIntent().getSerializableExtra("invitationCheckCodeResultVO");
            mBinding.setResultVO(resultVO);
            // States 2 and 3, and a null result, show the pass text; any other state shows the
            // failed text.
            if (resultVO != null && resultVO.getState() != 2 && resultVO.getState() != 3) {
                mBinding.tvProgressCurrent.setText(getString(R.string.s_review_failed));
            } else {
                mBinding.tvProgressCurrent.setText(getString(R.string.s_review_pass));
            }
            mBinding.tvResubmit.setOnClickListener(v -> {
                finish();
                // Passing the same result makes the form store its code, submit info and lowest
                // returned page again.
                InvitationRegisterFormActivity.start(this, resultVO);
            });
        }
        mBinding.tvBack.setOnClickListener((view) -> {
            finish();
        });
    }


}
