/*
 * Generic activity shell whose base layout supplies a back button, a title and a content frame.
 * Subclasses provide the content layout and title, and initView inflates that layout with data
 * binding and places its root in the frame. EventBus registration is opt-in through registerEvent
 * and is undone in onDestroy.
 */
package com.dorrelin.ajapp.Base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAJActivity<B extends ViewDataBinding> extends BaseActivity {


    protected B mBinding;

    protected TextView mTvTitle;
    protected FrameLayout mFlContext;

    @Override
    public void initView() {

        // Inflated with no parent and without attaching, so the root is added to fl_base_content
        // by hand below. mBinding exists only after initView.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayout(), null, false);

        findViewById(R.id.iv_back).setOnClickListener(this::onClickBack);

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getTitleText());

        mFlContext = findViewById(R.id.fl_base_content);
        mFlContext.addView(mBinding.getRoot());

        // The isRegistered check stops a second initView call from registering twice, which
        // EventBus would reject.
        if (registerEvent()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_base_aj;
    }

    protected abstract int getContentLayout();

    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters whenever registered, so it does not depend on registerEvent still returning
        // true.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    protected void onClickBack(View view) {
        finish();
    }

    @Override
    public void showWaitDialog(String message) {
        WaitDialog.show(this, message);
    }

    /**
     * Shows the dialog with an empty message.
     */
    public void showWaitDialog() {
        WaitDialog.show(this, "");
    }

    @Override
    public void dismissWaitDialog() {
        WaitDialog.dismiss(this);
    }

    protected abstract String getTitleText();
}
