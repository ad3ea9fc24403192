/*
 * Scan-screen shell that adds a scan tip, an input field and a scan button to the base header and
 * content frame. Codes come from three places: the keyboard Done action, the camera scan button
 * and onScanResult. Each source checks interceptHandleCode before passing the code to the
 * subclass's handleCode. Subclasses supply the content layout and title, and may override the tip
 * texts, the notice popup, event registration and whether scanned text is echoed into the input.
 */
package com.dorrelin.ajapp.Base.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.AntiShakeUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PopWindowUtils;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAJScanActivity<B extends ViewDataBinding> extends BaseScanActivity {


    /**
     * Binding of the subclass content layout. It is null until initView has run.
     */
    protected B mBinding;

    protected TextView mTvTitle;
    protected FrameLayout mFlContext;
    protected ViewGroup mLlSearchContainer;
    protected TextView mTvScanTip;
    protected ClearEditText mCetInput;

    protected LinearLayout mllBaseScanUploadParentTopContainer;

    @Override
    public void initView() {

        // Inflated detached, and its root is added to fl_base_content below. Views from the base
        // layout are looked up before any use.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayout(), null, false);

        findViewById(R.id.iv_back).setOnClickListener(this::onClickBack);

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getTitleText());

        mTvScanTip = findViewById(R.id.tv_scan_tip);
        mTvScanTip.setText(getScanTip());

        mCetInput = findViewById(R.id.cet_input);
        mCetInput.setHint(getInputTip());

        mLlSearchContainer = findViewById(R.id.ll_search_container);

        mFlContext = findViewById(R.id.fl_base_content);
        mFlContext.addView(mBinding.getRoot());

        mllBaseScanUploadParentTopContainer = findViewById(R.id.ll_base_scan_upload_parent_top_container);

        // Must run after mTvScanTip is found, since it sets that view's icon and click listener.
        initScanTipNotice();

        // Fires only for IME_ACTION_DONE while interceptHandleCode is true. The trimmed input is
        // handled and the keyboard hidden. Returning false in other cases leaves the default
        // editor behavior in place.
        mCetInput.setOnEditorActionListener((v,actionId,event)->{
            String cetInputStr = mCetInput.getText().toString().trim();

            if(EditorInfo.IME_ACTION_DONE==actionId && interceptHandleCode()){

                handleCode(cetInputStr);

                PDAUtils.hideKeyboard(mCetInput);
                return true;
            }
            return false;
        });

        View ivScan = findViewById(R.id.iv_scan);
        ivScan.setOnClickListener(v->{
            if (interceptHandleCode()) {
                // Rapid repeat taps on the scan icon are dropped before a second scan starts.
                if(AntiShakeUtils.isInvalidClick(ivScan))return;//防抖
                startScanCode(code -> {
                    // With isNeedShowTxt true, the scanned code is placed in the focused input
                    // before handleCode runs. Otherwise only handleCode receives it.
                    if (isNeedShowTxt()) {
                        mCetInput.requestFocus();
                        mCetInput.setText(code);
                    }

                    handleCode(code);
                });
            }
        });

        if (registerEvent()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

    }

    @Override
    public void initData() {

    }

    /**
     * An empty notice leaves the tip without an icon or click action. Otherwise a notice icon is
     * drawn at the end of the tip, and tapping it shows the notice in a popup anchored to the tip.
     */
    private void initScanTipNotice() {
        String scanTipNotice = getScanTipNotice();
        if (TextUtils.isEmpty(scanTipNotice)) {
            return;
        }
        mTvScanTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_notice, 0);
        mTvScanTip.setOnClickListener(v -> {
            PopWindowUtils.showPop(this, mTvScanTip, scanTipNotice,
                    2, 0, GlobalUtil.dp2px(80.0F), GlobalUtil.dp2px(4.0F));
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_base_aj_scan;
    }

    protected String getScanTipNotice(){
        return "";
    }

    protected abstract int getContentLayout();

    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    protected void onClickBack(View view) {
        finish();
    }

    /**
     * Scan results always overwrite the input text, unlike the button path, which checks
     * isNeedShowTxt.
     */
    @Override
    public void onScanResult(String code) {
        if (interceptHandleCode()) {
            mCetInput.setText(code);
            handleCode(code);
        }
    }

    @Override
    public void showWaitDialog(String message) {
        // If a wait dialog is already showing, the new one is shown after a 500 ms delay on the
        // main looper instead of at once.
        if (WaitDialog.getInstance().isShow()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.show(this, message);
            }, 500);
        } else {
            WaitDialog.show(this, message);
        }
    }

    public void showWaitDialog() {
        showWaitDialog("");
    }

    @Override
    public void dismissWaitDialog() {
        WaitDialog.dismiss(this);
    }

    public boolean isNeedShowTxt() {
    return true;
    }

    protected String getScanTip() {
        return getString(R.string.s_enter_or_scan_order_num);
    }

    protected String getInputTip() {
        return getString(R.string.s_enter_order_num);
    }

    protected abstract void handleCode(String code);

    /**
     * Subclasses return false to ignore keyboard, button and scan input, for example while a
     * request is running.
     */
    protected boolean interceptHandleCode(){
        return true;
    }

    protected abstract String getTitleText();
}
