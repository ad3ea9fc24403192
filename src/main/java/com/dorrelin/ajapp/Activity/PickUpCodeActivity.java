/*
 * Looks up a pickup code for a scanned barcode and shows the barcode and the returned code. Scans
 * come either from the hardware scanner through onScanResult or, on devices where isPDA() is
 * false, from the camera button; both paths end in GetPickCode. The server's reply text is shown
 * unchanged as the code.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.LockerPresenter;
import com.dorrelin.ajapp.R;
import com.hjq.toast.ToastUtils;

public class PickUpCodeActivity extends BaseScanActivity implements LockerPresenter {
    private ImageView apuc_back;
    private TextView apuc_scan, apuc_scan_num, apuc_pick_code;

    @Override
    public void onScanResult(String scanString) {
        GetPickCode(scanString);
    }

    @Override
    public void initView() {
        apuc_back = findViewById(R.id.apuc_back);
        apuc_scan = findViewById(R.id.apuc_scan);
        apuc_scan_num = findViewById(R.id.apuc_scan_num);
        apuc_pick_code = findViewById(R.id.apuc_pick_code);

        // PDA devices scan with their hardware scanner, so the camera button is shown only on
        // other devices.
        apuc_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        apuc_back.setOnClickListener(v -> finish());
        apuc_scan.setOnClickListener(v -> startScanCode(scanNum -> GetPickCode(scanNum)));
    }

    /**
     * Each scan replaces the values shown before; on failure the old barcode and code stay on
     * screen and only a toast appears.
     */
    private void GetPickCode(String scanNum) {
        Dialog dialog = showLoading(this);
        getPickUpCode(scanNum, new LockerPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String data) {
                dialog.dismiss();
                apuc_scan_num.setText("条形码：" + scanNum);
                apuc_pick_code.setText(data);
            }

            @Override
            public void onResultFail(String error) {
                dialog.dismiss();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pick_up_code;
    }

    @Override
    public void initData() {
    }
}
