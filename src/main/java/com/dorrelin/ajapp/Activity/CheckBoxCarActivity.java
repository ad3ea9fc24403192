/*
 * Checks a scanned vehicle plate code against the server and, when it passes, opens the next
 * screen with that plate. Codes arrive through onScanResult or, from the scan button, through
 * startScanCode; both end in checkCarNum. operationType, read from the launching intent in
 * initData, picks both the mode sent with the check and the screen opened afterwards.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.CarPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

public class CheckBoxCarActivity extends BaseScanActivity implements View.OnClickListener, CarPresenter {

    private ImageView acbc_back;
    private TextView acbc_scan;
    private ImageView acbc_img;
    /**
     * Replaced in initData by the TAG_OPERATION_TYPE extra; "0" sends mode "1" and opens the scan
     * screen, any other value sends mode "2" and opens the sign screen.
     */
    private String operationType="0";

    @Override
    public void onScanResult(String code) {
        //重置锁屏倒计时
        SchedulerUtils.reLoadTime();
        //验证
        checkCarNum(code);
    }

    private void checkCarNum(String result) {
        // The loading dialog is dismissed in both callbacks, so each check ends with it closed
        // whatever the result.
        Dialog dialog = showLoading(this);
        //验证
        checkLicencePlate(result, operationType.equals("0") ? "1" : "2", new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> body, String msg) {
                VoiceUtils.getInstance().playSuccess();
                dialog.dismiss();
                // The plate is forwarded only after a successful check; a failure leaves this
                // screen open for another scan.
                jumpToNextActivity(result);
            }

            @Override
            public void onResultFail(ApiResponse<Object> body, String msg) {
                VoiceUtils.getInstance().playFail();
                ToastUtils.showShort(msg);
                dialog.dismiss();
            }
        });
    }

    private void jumpToNextActivity(String num) {
        // Same operationType test as checkCarNum, so mode "1" always pairs with the scan screen
        // and mode "2" with the sign screen.
        Intent intent = new Intent(this, operationType.equals("0") ? WareToWareScanActivity.class : WareToWareSignActivity.class);
        intent.putExtra("TAG_CAR_NUMBER", num);
        startActivity(intent);
        // Finishing keeps this screen off the back stack once the plate has been handed on.
        finish();
    }

    @Override
    public void initView() {
        acbc_back = (ImageView) findViewById(R.id.acbc_back);
        acbc_scan = (TextView) findViewById(R.id.acbc_scan);
        acbc_img = (ImageView) findViewById(R.id.acbc_img);

        TextView txSs = acbc_scan;

        // The manual scan button is hidden when isPDA() is true; codes then come in through
        // onScanResult.
        txSs.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        Glide.with(this).load(R.drawable.ic_scan_code).into(acbc_img);

        acbc_back.setOnClickListener(this);
        acbc_scan.setOnClickListener(this);
    }

    @Override
    public void initData() {
        operationType = getIntent().getStringExtra("TAG_OPERATION_TYPE");
    }

    @Override
    public void onClick(View v) {
        if (v == acbc_back) {
            finish();
        } else if (v == acbc_scan) {
            startScanCode(this::checkCarNum);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_check_box_car;
    }
}
