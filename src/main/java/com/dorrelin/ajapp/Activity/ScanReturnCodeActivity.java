/*
 * Validates a return-warehouse code before moving on to ReturnTransitWareActivity. A code can be
 * scanned, entered with the keyboard's done action, or arrive through onScanResult, and each is
 * checked with the presenter call. A valid response is stored in mReturnCodeData and used at once
 * to open the next screen with its vehicle number and driver. Editing the text drops the stored
 * result, so the tap on asd_img proceeds only for the code that was last validated.
 */
package com.dorrelin.ajapp.Activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.ScanReturnCodePresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.ReturnCodeData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * 验证 退仓码 界面
 */
public class ScanReturnCodeActivity extends BaseActivity implements ScanReturnCodePresenter {

    private ClearEditText mCodeEt;
    /**
     * Holds the last validated response; it is null whenever the field text has changed since
     * then.
     */
    private ReturnCodeData mReturnCodeData;

    @Override
    public int getLayout() {
        return R.layout.activity_scan_return_code;
    }

    @Override
    public void initView() {
        findViewById(R.id.acb_back).setOnClickListener(v -> finish());
        findViewById(R.id.asd_scan).setOnClickListener(v -> startScanCode(this::checkValidReturnCode));
        mCodeEt = findViewById(R.id.asd_order_num);
        // Returns true for the done action even when the field is empty, so that action is always
        // consumed; other actions pass through.
        mCodeEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String number = mCodeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(number)) {
                    checkValidReturnCode(number);
                }
                return true;
            }
            return false;
        });
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including setText from the callbacks, clears the validated result.
                mReturnCodeData = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.asd_img).setOnClickListener(v -> toReturnTransit());
    }

    private void toReturnTransit() {
        if (null == mReturnCodeData) {
            ToastUtils.show(getString(R.string.s_scan_or_input_code));
            return;
        }
        // Passes the trimmed field text. It matches the validated code, because any edit since
        // validation would have cleared mReturnCodeData.
        ReturnTransitWareActivity.open(this, mCodeEt.getText().toString().trim(), mReturnCodeData.getVehicleNumber(), mReturnCodeData.getVehicleDriver());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onScanResult(String number) {
        checkValidReturnCode(number);
    }

    private void checkValidReturnCode(String code) {
        WaitDialog.show(ScanReturnCodeActivity.this, "");
        // Delegates to the presenter overload that takes a listener; this one-argument version
        // only adds the wait dialog around it.
        checkValidReturnCode(code, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String jsonData) {
                Log.e("checkValidReturnCode", "onResultSuccess jsonData = " + jsonData + " ; response.getData = " + response.getData());
                // The order matters: setText fires the watcher that nulls mReturnCodeData, so the
                // response must be parsed after it or the valid result would be wiped at once.
                mCodeEt.setText(code);
                mReturnCodeData = JSONObject.parseObject(jsonData, ReturnCodeData.class);
                WaitDialog.dismiss();
                toReturnTransit();
            }

            @Override
            public void onResultFail(String errorMsg) {
                WaitDialog.dismiss();
                ToastUtils.show(errorMsg);
                // Clearing the field also triggers the watcher; the explicit null that follows
                // keeps the state cleared either way.
                mCodeEt.setText("");
                mReturnCodeData = null;
            }
        });
    }
}
