/*
 * Lets the user enter a sender name and a pick code, checks stock for them in the background, and
 * on success opens StockScanActivity with the returned list. initView binds the views and
 * listeners. onClick validates the input and swaps the check button for a progress bar. The result
 * listener passed to collectMessage restores the button and then either shows the error or starts
 * the next screen.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.StockPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONArray;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckStockActivity extends BaseScanActivity implements View.OnClickListener, StockPresenter {
    private ImageView acs_back;
    private ClearEditText acs_sender;
    private ClearEditText acs_pick_code;
    private ImageView acs_check;
    private ProgressBar acs_check_load;

    @Override
    public void initView() {
        acs_back = (ImageView) findViewById(R.id.acs_back);
        acs_sender = (ClearEditText) findViewById(R.id.acs_sender);
        acs_pick_code = (ClearEditText) findViewById(R.id.acs_pick_code);
        acs_check = (ImageView) findViewById(R.id.acs_check);
        acs_check_load = (ProgressBar) findViewById(R.id.acs_check_load);

        // Every text change in either field calls SchedulerUtils.reLoadTime(), so typing in the
        // sender field and typing in the pick code field trigger it in the same way.
        acs_sender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        acs_pick_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        acs_back.setOnClickListener(this);
        acs_check.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onScanResult(String scanResult) {

    }

    @Override
    public void onClick(View view) {
        if (view == acs_back) {
            finish();
        } else if (view == acs_check) {
            // Both inputs are trimmed, so whitespace-only entries count as blank. The sender is
            // checked first, so when both fields are empty only the sender message shows.
            String senderName = acs_sender.getText().toString().trim();
            String pick = acs_pick_code.getText().toString().trim();
            if (StrUtil.isBlank(senderName)) {
                ToastUtils.show(R.string.s_sender_cant_null);
                return;
            }
            if (StrUtil.isBlank(pick)) {
                ToastUtils.show(R.string.s_pick_code_cant_null);
                return;
            }

            // The check button stays hidden while the request runs, so it cannot be tapped to
            // start another request. Each callback below shows it again.
            acs_check.setVisibility(View.GONE);
            acs_check_load.setVisibility(View.VISIBLE);

            // collectMessage comes from StockPresenter and runs on a new thread. The listener
            // receives either the response body with its data as a JSON string, or an error
            // message.
            new Thread(() -> collectMessage(senderName, pick, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> body, String dataString) {
                    // The data string is read as a JSON array of strings; for example ["A1","A2"]
                    // becomes a two-item list for the next screen.
                    List<String> scanList = JSONArray.parseArray(dataString, String.class);
                    acs_check.setVisibility(View.VISIBLE);
                    acs_check_load.setVisibility(View.GONE);
                    Intent intent = new Intent(CheckStockActivity.this, StockScanActivity.class);
                    // putStringArrayListExtra takes an ArrayList, so the parsed List is cast to
                    // one. The sender name and pick code travel with it under their own keys.
                    intent.putStringArrayListExtra("TAG_SCAN_LIST", (ArrayList<String>) scanList);
                    intent.putExtra("TAG_SENDER_NAME", senderName);
                    intent.putExtra("TAG_PIC_CODE", pick);
                    startActivity(intent);
                }

                @Override
                public void onResultFail(String errMsg) {
                    ToastUtils.show(errMsg);
                    acs_check.setVisibility(View.VISIBLE);
                    acs_check_load.setVisibility(View.GONE);
                }
            })).start();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_check_stock;
    }
}
