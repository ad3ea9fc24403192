/*
 * Verifies a vehicle by its scanned code, shows its details, then hands the vehicle's fields to a
 * load, unload or large-loading screen chosen by carType. Codes come from onScanResult or from the
 * camera scan in starrScan; both call checkVehicle behind the isChecking guard. On success
 * showCheckPass fills the info card and the callback stores carId and the other vehicle fields,
 * which jumpToNextActivity later puts into the intent. For large loading, the confirm button
 * (acc_check_pass) stays hidden until a next station has been picked in the dialog, which sets
 * mChooseNextData.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.CarPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.LargeLoadingUtil;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.CheckCarData;
import com.dorrelin.ajapp.data.QuerySiteData;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

public class CheckCarActivity extends BaseScanActivity implements View.OnClickListener, CarPresenter {

    /**
     * Values of the TAG_CAR_TYPE extra; each one selects a destination screen, and
     * CAR_TYPE_LARGE_LOADING also adds the next-station row and a different title.
     */
    public static final String CAR_TYPE_LOAD = "0";
    public static final String CAR_TYPE_UNLOAD = "1";
    public static final String CAR_TYPE_LARGE_LOADING = "2";
    private ImageView acc_back;
    private TextView acc_scan;
    private ImageView acc_img;
    private ProgressBar acc_check_load;

    private LinearLayout acc_linear_scan_car;
    private LinearLayout acc_linear_car_info;
    //车辆信息
    private ImageView acc_car_img;
    private TextView acc_car_id;
    private TextView acc_car_number;
    private TextView acc_car_mode;
    private TextView acc_car_type;
    private TextView acc_car_driver;
    private TextView acc_car_site;
    private ImageView acc_check_pass;

    /**
     * Set in initData from the launching intent and compared against the CAR_TYPE_* constants in
     * showCheckPass and jumpToNextActivity.
     */
    private String carType = "";
    /**
     * Prevents overlapping vehicle checks. It is set before each request and cleared in both
     * callbacks, so a code scanned while a check is pending is dropped and never sent.
     */
    private boolean isChecking = false;
    private TextView tvTitle, tvTip, tvRescan;
    private LinearLayout llNextStationGroup;
    private LinearLayout llNextStation;
    private TextView tvNextStation;
    /**
     * Station picked in the next-station dialog. A rescan does not clear it, so after a later
     * successful check the confirm button shows at once.
     */
    private QuerySiteData mChooseNextData;

    /**
     * Copied from the last successful check and sent as intent extras; a failed check leaves the
     * previous values in place.
     */
    private String carId = "";
    private String carOperationType = "";
    private String carVechieleType = "";
    private String carVechieleNumber = "";

    @Override
    public void onScanResult(String code) {
        //重置锁屏倒计时
        SchedulerUtils.reLoadTime();
        // The spinner is shown even when the code is then dropped by the guard; it is hidden again
        // when the pending request reaches showCheckPass.
        acc_check_load.setVisibility(View.VISIBLE);
        if (!this.isChecking) {
            this.isChecking = true;
            checkVehicle(code, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> body, String msg) {
                    // The untyped data payload is serialized to JSON and parsed back to map it
                    // onto CheckCarData.
                    CheckCarData checkCarData = JSONObject.parseObject(JSONObject.toJSONString(body.getData()), CheckCarData.class);
                    showCheckPass(true, checkCarData);

                    carId = String.valueOf(checkCarData.getId());
                    carOperationType = checkCarData.getOperationModeName();
                    carVechieleType = checkCarData.getVehicleTypeName();
                    carVechieleNumber = checkCarData.getVehicleNumber();
                    isChecking = false;
                }

                @Override
                public void onResultFail(ApiResponse<Object> body, String msg) {
                    ToastUtils.show(msg);
                    showCheckPass(false, null);
                    isChecking = false;
                }
            });
        }
    }

    private void showCheckPass(boolean isPass, CheckCarData checkCarData) {
        // runOnUiThread makes the view updates run on the main thread whichever thread the
        // callback was delivered on.
        runOnUiThread(() -> {
            acc_check_load.setVisibility(View.GONE);
            if (isPass) {
                VoiceUtils.getInstance().playSuccess();
                acc_linear_scan_car.setVisibility(View.GONE);
                acc_linear_car_info.setVisibility(View.VISIBLE);
                // In large loading, confirming also needs a next station, so the button shows only
                // once mChooseNextData is set; the other modes need only the passed check.
                if (carType.equals(CAR_TYPE_LARGE_LOADING)) {
                    llNextStationGroup.setVisibility(View.VISIBLE);
                    if (mChooseNextData != null) {
                        acc_check_pass.setVisibility(View.VISIBLE);
                    } else {
                        acc_check_pass.setVisibility(View.GONE);
                    }
                } else {
                    acc_check_pass.setVisibility(View.VISIBLE);
                }

                // Vehicle type "0" shows the small icon and "1" the middle icon; any other value
                // shows the big icon. Null hides the image. A later scan with a value makes it,
                // and likewise the driver row below, visible again.
                if (checkCarData.getVehicleType() != null) {
                    acc_car_img.setVisibility(View.VISIBLE);
                    if (checkCarData.getVehicleType().equals("0")) {
                        acc_car_img.setImageResource(R.drawable.ic_small_car);
                    } else if (checkCarData.getVehicleType().equals("1")) {
                        acc_car_img.setImageResource(R.drawable.ic_middle_car);
                    } else {
                        acc_car_img.setImageResource(R.drawable.ic_big_car);
                    }
                } else {
                    acc_car_img.setVisibility(View.GONE);
                }

                acc_car_id.setText(StringUtils.getString(R.string.s_car_id) + checkCarData.getId());
                acc_car_number.setText(StringUtils.getString(R.string.s_car_number) + checkCarData.getVehicleNumber());
                acc_car_mode.setText(StringUtils.getString(R.string.s_car_mode) + checkCarData.getOperationModeName());
                acc_car_type.setText(StringUtils.getString(R.string.s_car_type) + checkCarData.getVehicleTypeName());
                if (checkCarData.getVehicleDriver() != null) {
                    acc_car_driver.setVisibility(View.VISIBLE);
                    acc_car_driver.setText(StringUtils.getString(R.string.s_car_driver) + checkCarData.getVehicleDriver());
                } else {
                    acc_car_driver.setVisibility(View.GONE);
                }
                acc_car_site.setText(StringUtils.getString(R.string.s_car_site) + checkCarData.getSiteIdName());

                tvTip.setText(R.string.s_check_car);
                tvRescan.setVisibility(View.VISIBLE);
            } else {
                VoiceUtils.getInstance().playFail();
                acc_linear_scan_car.setVisibility(View.VISIBLE);
                acc_linear_car_info.setVisibility(View.GONE);
                acc_check_pass.setVisibility(View.GONE);
                tvTip.setText(R.string.s_scan_car_code);
                tvRescan.setVisibility(View.GONE);
                llNextStationGroup.setVisibility(View.GONE);
            }
        });
    }

    private void jumpToNextActivity(String carId) {
        // Cleared here as well, so the scan guard is left open when this screen is exited.
        isChecking = false;
        Intent intent = new Intent();
        intent.putExtra(IntentKeyConstant.TAG_CAR_ID, carId);
        intent.putExtra(IntentKeyConstant.TAG_CAR_OP_TYPE, carOperationType);
        intent.putExtra(IntentKeyConstant.TAG_CAR_V_TYPE, carVechieleType);
        intent.putExtra(IntentKeyConstant.TAG_CAR_NUM, carVechieleNumber);
        // The destination depends only on carType; the vehicle extras set above are the same for
        // every mode.
        if (carType.equals(CAR_TYPE_LOAD)) {
            intent.setClass(CheckCarActivity.this, LoadCarActivity.class);
        } else if (carType.equals(CAR_TYPE_UNLOAD)) {
            intent.setClass(CheckCarActivity.this, UnLoadCarActivity.class);
        } else if (carType.equals(CAR_TYPE_LARGE_LOADING)) {
            if (mChooseNextData != null) {
                // Large loading builds its own intent through LargeLoadingUtil, adding the chosen
                // station's id, site type and name to the four vehicle values.
                intent = LargeLoadingUtil.getStarter(this, LargeLoadingActivity.class,
                        carId, carOperationType, carVechieleType, carVechieleNumber, mChooseNextData.getId(),
                        mChooseNextData.getSiteType(), mChooseNextData.getName());
            }
        } else {
            // Any other carType starts nothing and keeps this screen open.
            return;
        }
        startActivity(intent);
        // Finishing keeps the check screen off the back stack once the operation screen has
        // opened.
        finish();
    }

    @Override
    public void initView() {
        acc_back = (ImageView) findViewById(R.id.acc_back);
        acc_scan = (TextView) findViewById(R.id.acc_scan);
        acc_img = (ImageView) findViewById(R.id.acc_img);
        acc_check_load = (ProgressBar) findViewById(R.id.acc_check_load);

        acc_linear_scan_car = (LinearLayout) findViewById(R.id.acc_linear_scan_car);
        acc_linear_car_info = (LinearLayout) findViewById(R.id.acc_linear_car_info);
        acc_car_img = (ImageView) findViewById(R.id.acc_car_img);
        acc_car_id = (TextView) findViewById(R.id.acc_car_id);
        acc_car_number = (TextView) findViewById(R.id.acc_car_number);
        acc_car_mode = (TextView) findViewById(R.id.acc_car_mode);
        acc_car_type = (TextView) findViewById(R.id.acc_car_type);
        acc_car_driver = (TextView) findViewById(R.id.acc_car_driver);
        acc_car_site = (TextView) findViewById(R.id.acc_car_site);
        acc_check_pass = (ImageView) findViewById(R.id.acc_check_pass);
        llNextStationGroup = (LinearLayout) findViewById(R.id.ll_next_station_group);
        llNextStation = (LinearLayout) findViewById(R.id.ll_next_station);
        tvNextStation = (TextView) findViewById(R.id.tv_next_station);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvRescan = (TextView) findViewById(R.id.tv_rescan);

        TextView txSs = acc_scan;

        // The manual scan button is hidden when isPDA() is true; codes then come in through
        // onScanResult.
        txSs.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        Glide.with(this).load(R.drawable.ic_scan_code).into(acc_img);

        acc_back.setOnClickListener(this);
        acc_scan.setOnClickListener(this);
        // acc_check_pass serves as the confirm button that leads to jumpToNextActivity.
        acc_check_pass.setOnClickListener(this);
        llNextStation.setOnClickListener(this);
        tvRescan.setOnClickListener(this);
    }

    @Override
    public void initData() {
        carType = getIntent().getStringExtra("TAG_CAR_TYPE");
        // Calling equals on the constant gives false, not an exception, when the extra is missing.
        if (CAR_TYPE_LARGE_LOADING.equals(carType)) {
            tvTitle.setText(R.string.s_large_loading);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == acc_back) {
            finish();
        } else if (v == acc_check_pass) {
            jumpToNextActivity(carId);
        } else if (v == acc_scan) {
            starrScan();
        } else if (v == llNextStation) {
            // Picking a station stores it for jumpToNextActivity and shows the confirm button
            // straight away.
            PDAUtils.showLoadCarNextStationDialog(null, data -> {
                tvNextStation.setText(data.getName());
                mChooseNextData = data;
                acc_check_pass.setVisibility(View.VISIBLE);
            });
        } else if (v == tvRescan) {
            starrScan();
        }
    }

    private void starrScan() {
        // Runs the same guarded check as onScanResult, but for a code returned by the camera scan.
        startScanCode(code -> {
            acc_check_load.setVisibility(View.VISIBLE);
            if (!this.isChecking) {
                this.isChecking = true;
                checkVehicle(code, new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> body, String msg) {
                        CheckCarData checkCarData = JSONObject.parseObject(JSONObject.toJSONString(body.getData()), CheckCarData.class);
                        showCheckPass(true, checkCarData);

                        carId = String.valueOf(checkCarData.getId());
                        carOperationType = checkCarData.getOperationModeName();
                        carVechieleType = checkCarData.getVehicleTypeName();
                        carVechieleNumber = checkCarData.getVehicleNumber();
                        isChecking = false;
                    }

                    @Override
                    public void onResultFail(ApiResponse<Object> body, String msg) {
                        ToastUtils.show(msg);
                        showCheckPass(false, null);
                        isChecking = false;
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The voice player used for the success and fail sounds is released with this screen.
        VoiceUtils.releaseVoice();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_check_car;
    }
}
