/*
 * Records a vehicle's arrival or departure. The intent extra TAG_ACTION_TYPE selects the mode: "0"
 * means arrival and any other value is treated as leaving. A scanned code, from the camera button
 * or from onScanResult, goes to checkVehicle. On success the car's id, number and site are stored,
 * the info panel is shown, and initSpinner loads transit centers for an optional site choice. The
 * user then picks photos and taps upload, which sends a CarActionUploadVo through uploadCarAction.
 * A successful upload clears the car state and returns the screen to scanning. isChecking stops
 * overlapping checks, and isCheckPass makes further scans be ignored until that upload succeeds.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.CarPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.CheckCarData;
import com.dorrelin.ajapp.data.TransitCenterData;
import com.dorrelin.ajapp.vo.CarActionUploadVo;
import com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class CarActionActivity extends BaseScanActivity implements View.OnClickListener, CarPresenter {

    private ImageView aca_back;
    private TextView aca_title;
    private TextView aca_scan;
    private ImageView aca_img;
    private LinearLayout aca_linear_scan_car;
    private ImageView aca_car_img;
    private TextView aca_car_id;
    private TextView aca_car_number;
    private TextView aca_car_mode;
    private TextView aca_car_type;
    private TextView aca_car_driver;
    private TextView aca_car_site;
    private TextView aca_take_photo;
    private TextView aca_upload;
    private LinearLayout aca_linear_car_action;
    private LinearLayout aca_linear_car_info;
    private TextView aca_tv_site_choose;
    private SearchableSpinner aca_choose_site_spinner;
    private ImageView aca_img_reset;

    private String actionType = "";//0到达，1离开
    //是否正在核验车辆
    private boolean isChecking = false;
    //车辆id
    private String carId = "";
    //车辆车牌号
    private String carNumber = "";
    //车辆所属网点id
    private String carSiteId = "";

    /**
     * Set true only after a successful vehicle check and cleared only by a successful upload.
     * While it is true, every scan path returns without checking.
     */
    private boolean isCheckPass = false;

    /**
     * Backing list for the site spinner: a placeholder at index 0, then one name per transit
     * center. initSpinner rebuilds it each time it succeeds.
     */
    private List<String> spinnerList = new ArrayList<>();
    //网点Id
    private Integer mChooseSiteId;
    //照片列表
    private List<String> clearPics = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_car_action;
    }

    @Override
    public void initView() {
        aca_title = findViewById(R.id.aca_title);
        aca_back = findViewById(R.id.aca_back);
        aca_scan = findViewById(R.id.aca_scan);
        aca_img = findViewById(R.id.aca_img);
        aca_linear_scan_car = findViewById(R.id.aca_linear_scan_car);
        aca_linear_car_info = findViewById(R.id.aca_linear_car_info);
        aca_car_img = findViewById(R.id.aca_car_img);
        aca_car_id = findViewById(R.id.aca_car_id);
        aca_car_number = findViewById(R.id.aca_car_number);
        aca_car_mode = findViewById(R.id.aca_car_mode);
        aca_car_type = findViewById(R.id.aca_car_type);
        aca_car_driver = findViewById(R.id.aca_car_driver);
        aca_car_site = findViewById(R.id.aca_car_site);
        aca_linear_car_action = findViewById(R.id.aca_linear_car_action);
        aca_take_photo = findViewById(R.id.aca_take_photo);
        aca_upload = findViewById(R.id.aca_upload);
        aca_tv_site_choose = findViewById(R.id.aca_tv_site_choose);
        aca_choose_site_spinner = findViewById(R.id.aca_choose_site_spinner);
        aca_img_reset = findViewById(R.id.aca_img_reset);

        // On non-PDA devices this button starts a camera scan. onScanResult handles codes
        // delivered through the base scan activity.
        aca_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        // Stays hidden until a real site, not the placeholder, is picked in the spinner.
        aca_img_reset.setVisibility(View.GONE);

        Glide.with(this).load(R.drawable.ic_scan_code).into(aca_img);

        aca_back.setOnClickListener(this);
        aca_scan.setOnClickListener(this);
        aca_take_photo.setOnClickListener(this);
        aca_upload.setOnClickListener(this);
        aca_img_reset.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Only "0" is tested for anywhere in this class, so any other value behaves as leaving: in
        // the title, operationType, the spinner label and the log text.
        actionType = getIntent().getStringExtra("TAG_ACTION_TYPE");
        //显示不同的标题
        if (actionType.equals("0")) {
            aca_title.setText(R.string.s_car_arrive);
        } else {
            aca_title.setText(R.string.s_car_leave);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == aca_back) {
            finish();
        } else if (v == aca_scan) {//扫码
            // Runs the same check flow as onScanResult, except that it does not call
            // SchedulerUtils.reLoadTime.
            startScanCode(code -> {
                if (!isCheckPass) {
                    if (!isChecking) {
                        isChecking = true;
                        WaitDialog.show("");
                        checkVehicle(code, new OnResultListener() {
                            @Override
                            public void onResultSuccess(ApiResponse<Object> res, String msg) {
                                // Serialising res.getData() back to JSON and parsing it again maps
                                // the untyped response object onto CheckCarData.
                                CheckCarData carData = JSONObject.parseObject(JSONObject.toJSONString(res.getData()), CheckCarData.class);
                                carId = String.valueOf(carData.getId());
                                carNumber = carData.getVehicleNumber();
                                carSiteId = carData.getSiteId();
                                // State is stored before showCheckPass runs, so later scans
                                // already see the passed state.
                                isCheckPass = true;
                                isChecking = false;
                                WaitDialog.dismiss();
                                showCheckPass(true, carData);
                            }

                            @Override
                            public void onResultFail(ApiResponse<Object> res, String msg) {
                                WaitDialog.dismiss();
                                ToastUtils.show(msg);
                                // Clearing isChecking lets the next scan retry. isCheckPass stays
                                // false, so the screen returns to the scan panel.
                                showCheckPass(false, null);
                                isChecking = false;
                            }
                        });
                    }
                }
            });
        } else if (v == aca_img_reset) {
            // Position 0 is always the placeholder added in initSpinner. mChooseSiteId is cleared
            // here directly, so an upload sends no site even before the listener reacts.
            aca_choose_site_spinner.setSelection(0);
            mChooseSiteId = null;
        } else if (v == aca_take_photo) {//拍照
            // The callback replaces clearPics with the returned list instead of adding to it.
            SelectPicsActivity.start(CarActionActivity.this, 5, pics -> clearPics = pics);
        } else if (v == aca_upload) {
            // Photos are checked before the car, so a user with no scan and no photos sees the
            // photo prompt first, worded for arrival or departure.
            if (clearPics.size() == 0) {
                if (actionType.equals("0")) {
                    ToastUtils.show(R.string.s_pls_upload_car_pics_arrive);
                } else {
                    ToastUtils.show(R.string.s_pls_upload_car_pics_leave);
                }
                return;
            }
            // carId and carNumber are empty until a check passes, and again after each successful
            // upload.
            if (carId.equals("") || carNumber.equals("")) {
                ToastUtils.show(R.string.s_scan_car_code);
                return;
            }

            CarActionUploadVo vo = new CarActionUploadVo();
            vo.setImgUrls(clearPics);
            // Arrival is sent as 0 and every other action type as 1.
            vo.setOperationType(actionType.equals("0") ? 0 : 1);
            vo.setSiteId(carSiteId);
            vo.setVehicleDriver(PDAUtils.getDriver().getRealName());
            // carId was built with String.valueOf from the checked vehicle's id, so it is parsed
            // back to a number here.
            vo.setVehicleId(Integer.valueOf(carId));
            vo.setVehicleNumber(carNumber);
            // Null when no site was picked or the reset icon was tapped, so the site is optional
            // in the upload.
            vo.setReachOrLeaveSiteId(mChooseSiteId);

            // This dialog is local to this upload and is dismissed in both callbacks.
            Dialog loading = showLoading(this);

            uploadCarAction(vo, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> res, String msg) {
                    ToastUtils.show(R.string.s_upload_success);
                    // Clearing these returns the screen to the scan state. The empty carId and
                    // carNumber block another upload until a new check passes.
                    clearPics.clear();
                    isCheckPass = false;
                    carNumber = "";
                    carId = "";

                    aca_linear_scan_car.setVisibility(View.VISIBLE);
                    aca_linear_car_action.setVisibility(View.GONE);
                    aca_linear_car_info.setVisibility(View.GONE);
                    loading.dismiss();
                }

                @Override
                public void onResultFail(ApiResponse<Object> res, String msg) {
                    ToastUtils.show(msg);
                    loading.dismiss();
                }
            });
        }
    }

    /**
     * Posts all view changes with runOnUiThread, so it works whichever thread the check callback
     * runs on. carData must be non-null when isPass is true.
     */
    private void showCheckPass(boolean isPass, CheckCarData carData) {
        runOnUiThread(() -> {
            if (isPass) {
                VoiceUtils.getInstance().playSuccess();
                aca_linear_car_action.setVisibility(View.VISIBLE);
                aca_linear_scan_car.setVisibility(View.GONE);
                aca_linear_car_info.setVisibility(View.VISIBLE);

                if (carData.getVehicleType() != null) {
                    aca_car_img.setVisibility(View.VISIBLE);
                    // The type code "0" shows the small icon and "1" the middle icon. Any other
                    // non-null code shows the big icon, and a null type hides the image.
                    if (carData.getVehicleType().equals("0")) {
                        aca_car_img.setImageResource(R.drawable.ic_small_car);
                    } else if (carData.getVehicleType().equals("1")) {
                        aca_car_img.setImageResource(R.drawable.ic_middle_car);
                    } else {
                        aca_car_img.setImageResource(R.drawable.ic_big_car);
                    }
                } else {
                    aca_car_img.setVisibility(View.GONE);
                }
                aca_car_id.setText(StringUtils.getString(R.string.s_car_id) + carData.getId());
                aca_car_number.setText(StringUtils.getString(R.string.s_car_number) + carData.getVehicleNumber());
                aca_car_mode.setText(StringUtils.getString(R.string.s_car_mode) + carData.getOperationModeName());
                aca_car_type.setText(StringUtils.getString(R.string.s_car_type) + carData.getVehicleTypeName());
                // The driver row is hidden when the checked vehicle has no driver.
                if (carData.getVehicleDriver() != null) {
                    aca_car_driver.setVisibility(View.VISIBLE);
                    aca_car_driver.setText(StringUtils.getString(R.string.s_car_driver) + carData.getVehicleDriver());
                } else {
                    aca_car_driver.setVisibility(View.GONE);
                }
                aca_car_site.setText(StringUtils.getString(R.string.s_car_site) + carData.getSiteIdName());
                aca_tv_site_choose.setText(StringUtils.getString(actionType.equals("0") ? R.string.s_car_arrive_site : R.string.s_car_leave_site));

                // Called after every passed check, so the site list is fetched again for each
                // vehicle.
                initSpinner();
            } else {
                VoiceUtils.getInstance().playFail();
                aca_linear_scan_car.setVisibility(View.VISIBLE);
                aca_linear_car_action.setVisibility(View.GONE);
                aca_linear_car_info.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化选择网点数据
     */
    private void initSpinner() {
        // The wait dialog is dismissed in both callbacks, whether or not a list came back.
        WaitDialog.show("");
        getTransitCenter(new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> res, String msg) {
                // The centers are parsed from the msg text as a JSON array, unlike the vehicle
                // check, which reads res.getData().
                List<TransitCenterData> list = JSONObject.parseArray(msg, TransitCenterData.class);

                // A null or empty result leaves the spinner's previous adapter and listener
                // unchanged.
                if (!ValidationUtil.isEmpty(list)) {
                    spinnerList.clear();
                    // Placeholder text that the listener compares against to mean no site chosen.
                    spinnerList.add(StringUtils.getString(R.string.s_pls_select));
                    for (TransitCenterData bean : list) {
                        spinnerList.add(bean.getName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(CarActionActivity.this, android.R.layout.simple_spinner_item, spinnerList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //加载适配器
                    aca_choose_site_spinner.setAdapter(adapter);
                    aca_choose_site_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Every spinner event calls SchedulerUtils.reLoadTime, just as each
                            // scan does in onScanResult.
                            SchedulerUtils.reLoadTime();
                            // Selection is matched by display text, not position. Choosing the
                            // placeholder clears the site and hides the reset icon.
                            if (StringUtils.getString(R.string.s_pls_select).equals(aca_choose_site_spinner.getSelectedItem().toString())) {
                                mChooseSiteId = null;
                                aca_img_reset.setVisibility(View.GONE);
                                return;
                            }

                            // The first center whose name equals the selected text wins. For
                            // example, picking "North" with id 12 sets mChooseSiteId to 12. If no
                            // name matches, the previous value is kept.
                            for (TransitCenterData data : list) {
                                if (data.getName().equals(aca_choose_site_spinner.getSelectedItem().toString())) {
                                    mChooseSiteId = data.getId();
                                    aca_img_reset.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }

                            // Logs the chosen name and id, prefixed with the arrival or leave
                            // label.
                            FileUtils.writeLogToFile("【车辆" + (actionType.equals("0") ? "到达" : "离开") + "】触发选择中心网点为：" + aca_choose_site_spinner.getSelectedItem().toString() + "_ID：" + mChooseSiteId);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(ApiResponse<Object> res, String msg) {
                ToastUtils.show(msg);
                WaitDialog.dismiss();
            }
        });
    }

    @Override
    public void onScanResult(String code) {
        // The timer refresh happens even when the scan is then ignored.
        SchedulerUtils.reLoadTime();
        if (isCheckPass) {
            return;
        }
        if (!isChecking) {
            isChecking = true;
            WaitDialog.show("");
            checkVehicle(code, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> res, String msg) {

                    // The raw response text is logged before parsing.
                    Log.e("TAG_ME", "-------\n" + msg);

                    CheckCarData carData = JSONObject.parseObject(JSONObject.toJSONString(res.getData()), CheckCarData.class);
                    carId = String.valueOf(carData.getId());
                    carNumber = carData.getVehicleNumber();
                    carSiteId = carData.getSiteId();
                    isCheckPass = true;
                    isChecking = false;
                    WaitDialog.dismiss();
                    showCheckPass(true, carData);
                }

                @Override
                public void onResultFail(ApiResponse<Object> res, String msg) {
                    ToastUtils.show(msg);
                    WaitDialog.dismiss();
                    showCheckPass(false, null);
                    isChecking = false;
                }
            });
        }
    }
}
