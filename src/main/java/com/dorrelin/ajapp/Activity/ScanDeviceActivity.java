/*
 * Scans a locker device number, either from the base scan input or from the camera button, and
 * checks it with getLockerDetails. Callers start it through startJumpActivity, which stores their
 * listener in a static field. The outcome is reported to that listener with a matching sound. On
 * success the activity itself is passed along, so the caller can act on it.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.LockerPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.bumptech.glide.Glide;

/**
 * 扫描设备编号 界面
 */
public class ScanDeviceActivity extends BaseScanActivity implements View.OnClickListener, LockerPresenter {

    private ImageView asde_back;
    private TextView asde_scan;
    private ImageView asde_img;
    /**
     * Static so the listener reaches the new activity instance without an intent extra. Each
     * startJumpActivity call replaces the previous caller's listener.
     */
    private static OnScanResultListener mListener;

    public static void startJumpActivity(Activity activity, OnScanResultListener listener) {
        mListener = listener;
        Intent intent = new Intent(activity, ScanDeviceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scan_device;
    }

    @Override
    public void initView() {
        asde_back = (ImageView) findViewById(R.id.asde_back);
        asde_img = (ImageView) findViewById(R.id.asde_img);
        asde_scan = (TextView) findViewById(R.id.asde_scan);
        asde_back.setOnClickListener(this);
        asde_scan.setOnClickListener(this);
        // The camera scan button is hidden when isPDA reports true and shown otherwise.
        asde_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        // Glide loads the scan illustration into the image view.
        Glide.with(this).load(R.drawable.ic_scan_code).into(asde_img);
    }

    @Override
    public void initData() {
        // Restored by the system after the process ended, the screen has no caller to hand a
        // result to, so it closes.
        if (mListener == null) {
            finish();
        }
    }

    @Override
    public void onScanResult(String result) {
        // Codes from the base scanner and from the camera button both end in getLockerInfo.
        getLockerInfo(result);
    }

    @Override
    public void onClick(View v) {
        if (v == asde_back) {
            finish();
        } else if (v == asde_scan) {
            startScanCode(this::getLockerInfo);
        }
    }

    public void getLockerInfo(String lockerNum) {
        Dialog dialog = showLoading(this);
        // Both outcomes dismiss the loading dialog first. A failure leaves this screen open and
        // only reports the message to the listener.
        getLockerDetails(lockerNum, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> responseData, String jsonData) {
                dialog.dismiss();
                VoiceUtils.getInstance().playSuccess();
                mListener.onScanSuccess(ScanDeviceActivity.this, lockerNum);
            }

            @Override
            public void onResultFail(String errorMsg) {
                dialog.dismiss();
                VoiceUtils.getInstance().playFail();
                mListener.onScanFail(errorMsg);
            }
        });
    }

    public interface OnScanResultListener {
        void onScanSuccess(Activity activity, String lockerNum);

        void onScanFail(String msg);
    }
}
