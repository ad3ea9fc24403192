/*
 * Runs the vehicle unloading screen. Bag numbers come from the hardware scanner, the camera button
 * or a manual entry dialog, and each one goes to addBagToList for a server check. An accepted bag
 * adds to the unloaded counters and is saved as an UnLoadCarNewData record. A rejected bag is
 * added to the on-screen list and saved as an UnLoadCarBagData row, and initData restores those
 * rows on the next visit. Back, the back icon or the done button query sign info for the saved
 * records and open a signature dialog. The signed image is uploaded, its URL is submitted with all
 * records, and resetDataAndUI then clears the session. The car id and plate stored in MMKV by
 * initData are read again at signing, and the flags isSigning and isScanCarTag and the nullable
 * dialog fields block re-entry.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.ScanBagSignAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.NeedUnloadEntity;
import com.dorrelin.ajapp.Bean.ScanBagBean;
import com.dorrelin.ajapp.Bean.UnLoadCarQueryData;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Dialog.ProblemInterceptPromptDialog;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Dialog.TipListDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.CarPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.UnloadCarScanNewResponse;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.SpannableStringUtil;
import com.dorrelin.ajapp.Util.ThreadPoolManager;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.UnLoadCarBagData;
import com.dorrelin.ajapp.data.UnLoadCarNewData;
import com.dorrelin.ajapp.data.UnLoadUploadSignData;
import com.dorrelin.ajapp.vo.QueryUnloadSignInfoVO;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class UnLoadCarActivity extends BaseScanActivity implements View.OnClickListener, CarPresenter {
    /**
     * Padding digit that getZeroStr repeats to build the zero-padded scan count.
     */
    private static final String STR_ZERO = "0";

    /**
     * Re-entry guard for both car tag dialogs. It is set when one opens and cleared by its close
     * button, its dismiss listener or a successful finish.
     */
    private boolean isScanCarTag = false;
    /**
     * Bags whose server check failed, restored from local rows in initData. The list is passed to
     * the adapter when the adapter is built.
     */
    private List<ScanBagBean> scanList = new ArrayList<>();
    private ScanBagSignAdapter mScanBagAdapter;
    private TipListDialog tipListDialog;
    private ImageView auc_back;
    private TextView auc_bag_num;
    private TextView auc_scan_num;
    private LinearLayout auc_linear_list_and_title;
    private RecyclerView auc_list_bag;
    private TextView auc_loading;
    private TextView duc_take_photo;
    private TextView auc_scan;
    private TextView auc_done;
    private TextView mTvCurrentCar;
    private TextView mTvUpTranSite;
    private TextView mTvNeedUnload;
    private TextView mTvUnloaded;
    private TextView mTvNeedUnloadPkg;
    private TextView mTvUnloadedPkg;
    private Dialog scanCarTagDialog;
    private Dialog scanCarTagLoadingDialog;
    private Dialog checkCarTagLoadingDialog;
    private Dialog addBagDialog;
    /**
     * Non-null while a bag check is in flight, so addBagToList drops any scan that arrives before
     * the current one has a result.
     */
    private Dialog scanLoadingDialog;
    private LinearLayout dsct_linear_tip_scan;
    private LinearLayout dsct_linear_unload_info;
    private TextView dsct_car_tag;
    private TextView dsct_car_bag_num;
    private TextView dsct_car_scan_time;
    /**
     * Non-null only during DeleteBagData, where it acts as a re-entry guard.
     */
    private Dialog deleteLoadingDialog;

    /**
     * Taken from the launching intent. loadNeedUnloadNum falls back to the MMKV copy when this is
     * the empty string.
     */
    private String carId = "";
    private String carOpType = "";
    private String carVType = "";
    private String carVNum = "";

    /**
     * Photo URLs returned by SelectPicsActivity. The finish button in the new car tag dialog needs
     * at least one, and resetDataAndUI empties the list.
     */
    private List<String> picUrls = new ArrayList<>();
    private ProblemInterceptPromptDialog problemInterceptPromptDialog;
    /**
     * Running ticket total from accepted bags; addBagToList adds each response's unloadTicketCount
     * to it.
     */
    private int mUnloadedCount = 0;
    /**
     * Running bag total from accepted bags. addBagToList passes it as the second argument of
     * setUnloaded, so it is shown on the actual-unloaded label.
     */
    private int mUnloadedBagCount = 0;
    private int mUnloadedPkgCount = 0;
    /**
     * Guards the sign flow. It is set before the sign info query and cleared on query failure, on
     * dialog close or dismiss, after the upload result and in resetDataAndUI.
     */
    private boolean isSigning = false;

    @Override
    public void onScanResult(String result) {
        FileUtils.writeLogToFile("(卸车)扫描到大包号：" + result);
        auc_bag_num.setText(result);
        addBagToList(result, 0);
    }

    @Override
    public void initView() {
        auc_back = (ImageView) findViewById(R.id.auc_back);
        auc_bag_num = (TextView) findViewById(R.id.auc_bag_num);
        auc_scan_num = (TextView) findViewById(R.id.auc_scan_num);
        auc_linear_list_and_title = (LinearLayout) findViewById(R.id.auc_linear_list_and_title);
        auc_list_bag = (RecyclerView) findViewById(R.id.auc_list_bag);
        auc_loading = (TextView) findViewById(R.id.auc_loading);
        duc_take_photo = (TextView) findViewById(R.id.duc_take_photo);
        auc_scan = (TextView) findViewById(R.id.auc_scan);
        auc_done = (TextView) findViewById(R.id.auc_done);
        mTvCurrentCar = findViewById(R.id.tv_current_car);
        mTvUpTranSite = findViewById(R.id.tv_up_tran_site);
        mTvNeedUnload = findViewById(R.id.tv_need_unload);
        mTvUnloaded = findViewById(R.id.tv_unloaded);
        mTvNeedUnloadPkg = findViewById(R.id.tv_need_unload_pkg);
        mTvUnloadedPkg = findViewById(R.id.tv_unloaded_pkg);

        // When isPDA() is true the camera scan button is hidden, and scans then arrive through
        // onScanResult.
        auc_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        auc_back.setOnClickListener(this);
        auc_bag_num.setOnClickListener(this);
        duc_take_photo.setOnClickListener(this);
        auc_scan.setOnClickListener(this);
        auc_done.setOnClickListener(this);

        mScanBagAdapter = new ScanBagSignAdapter(this, scanList);
        // Deleting a row from the adapter removes that bag both in memory and in local storage.
        mScanBagAdapter.setBagListener(bean -> DeleteBagData(bean.getBagNumber()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        auc_list_bag.setLayoutManager(layoutManager);
        auc_list_bag.setAdapter(mScanBagAdapter);
    }

    /**
     * Removes the first list entry with this bag number and deletes its saved failed-bag row. It
     * then resets the header text and the padded count. All steps run synchronously, so the
     * loading dialog only covers this one call and is released before returning.
     */
    private void DeleteBagData(String deleteBagNumber) {
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(UnLoadCarActivity.this, StringUtils.getString(R.string.s_deleteing));
        for (int i = 0; i < scanList.size(); i++) {
            if (scanList.get(i).getBagNumber().equals(deleteBagNumber)) {
                scanList.remove(i);
                break;
            }
        }
        mScanBagAdapter.notifyDataSetChanged();
        UnLoadCarBagData carBagData = DataUtils.findUnLoadCarBagDataByBagNum(deleteBagNumber);
        if (carBagData != null) {
            carBagData.delete();
        }
        auc_bag_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
        // The count is padded to four digits: 12 items has length 2, so getZeroStr(2) gives "00"
        // and the text is "0012". At 10000 items the length is 5, getZeroStr(-1) returns "", and
        // no padding is added.
        auc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
        deleteLoadingDialog.dismiss();
        deleteLoadingDialog = null;
        FileUtils.writeLogToFile("(卸车)成功删除大包号：" + deleteBagNumber);
    }

    @Override
    public void initData() {
        Intent intent1 = getIntent();
        carId = intent1.getStringExtra(IntentKeyConstant.TAG_CAR_ID);
        carOpType = intent1.getStringExtra(IntentKeyConstant.TAG_CAR_OP_TYPE);
        carVType = intent1.getStringExtra(IntentKeyConstant.TAG_CAR_V_TYPE);
        carVNum = intent1.getStringExtra(IntentKeyConstant.TAG_CAR_NUM);
        MmkvUtlis.getInstance().setValues("now_unload_car_id", carId);
        MmkvUtlis.getInstance().setValues("now_unload_car_plate_number", carVNum);
        formatTvCurrentCar(mTvCurrentCar, carVNum);
        new Thread(() -> {
            List<UnLoadCarBagData> unLoadCarBagDataList = DataUtils.findAllUnLoadCarBagDataWithCarIdByDESC(carId);
            List<ScanBagBean> restoredList = new ArrayList<>();
            for (UnLoadCarBagData unLoadCarBagData : unLoadCarBagDataList) {
                ScanBagBean scanBean = new ScanBagBean();
                scanBean.setScanTime(unLoadCarBagData.getScanTime());
                scanBean.setBagNumber(unLoadCarBagData.getBagNumber());
                scanBean.setCarTag(unLoadCarBagData.getCarNumber());
                restoredList.add(scanBean);
            }
            if (restoredList.size() > 0) {
                runOnUiThread(() -> {
                    scanList.addAll(restoredList);
                    mScanBagAdapter.notifyDataSetChanged();
                    // 显示本地保存的扫描数量
                    auc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                });
            }
            runOnUiThread(() -> {
                auc_loading.setVisibility(View.GONE);
                auc_linear_list_and_title.setVisibility(View.VISIBLE);
            });
        }).start();
        // Both branches load the need-unload counts and start the unloaded counters at zero. They
        // differ only in the transfer center label: the saved name is shown when any
        // UnLoadCarNewData record exists, and the label is hidden otherwise.
        if (DataUtils.findUnLoadCarNewDataIsNotNull()) {
            loadNeedUnloadNum();
            setUnloaded(0, 0);
            String nowUnloadCarTranSiteName = MmkvUtlis.getInstance().getValues("now_unload_car_tran_site_name");
            showOrDismissTransferCenterName(nowUnloadCarTranSiteName);
        } else {
            loadNeedUnloadNum();
            setUnloaded(0, 0);
            showOrDismissTransferCenterName("");
        }
    }

    /**
     * Posts to the view so its width is known after layout. If the label plus plate would not fit
     * in the width inside the padding, a line break is added before the plate, which is then
     * styled bold through SpannableStringUtil.
     */
    private void formatTvCurrentCar(TextView tvCurrentCar, String carVNum) {
        String currentCarPro = String.format("%s:%s", getString(R.string.s_current_unload_car), carVNum);
        tvCurrentCar.post(() -> {
            Paint paint = tvCurrentCar.getPaint();
            float width = tvCurrentCar.getWidth() - tvCurrentCar.getPaddingLeft() - tvCurrentCar.getPaddingRight();
            mTvCurrentCar.setText(String.format("%s:", getString(R.string.s_current_unload_car)));
            if (paint.measureText(currentCarPro) > width) mTvCurrentCar.append("\n");
            SpannableStringUtil.addBoldStyleSpan(mTvCurrentCar, carVNum);
        });
    }

    /**
     * Shows a wait dialog and asks the server for the need-unload figures. On success the JSON is
     * parsed with Gson and the labels are set on the UI thread. On failure the dialog closes and
     * the labels keep their previous values.
     */
    private void loadNeedUnloadNum() {
        WaitDialog.show("");
        if (carId.equals("")) {
            carId = MmkvUtlis.getInstance().getValues("now_unload_car_id");
        }
        getNeedUnload(carId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                WaitDialog.dismiss();
                NeedUnloadEntity entity = new Gson().fromJson(data, NeedUnloadEntity.class);
                runOnUiThread(() -> setNeedUnloadText(entity.getLoadedVehicleNum(), entity.getLoadedVehicleBagNum()));
            }

            @Override
            public void onResultFail(ApiResponse<Object> response, String msg) {
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Writes each label followed by its count in red bold: vehicle tickets first, then bags.
     */
    private void setNeedUnloadText(int count, int pkgCount) {
        mTvNeedUnload.setText(String.format("%s:", getString(R.string.s_need_unload_car)));
        SpannableStringUtil.addColorBoldStyleSpan(mTvNeedUnload, "" + count, getResources().getColor(R.color.redColor));
        mTvNeedUnloadPkg.setText(String.format("%s:", getString(R.string.s_should_unload)));
        SpannableStringUtil.addColorBoldStyleSpan(mTvNeedUnloadPkg, "" + pkgCount, getResources().getColor(R.color.redColor));
    }

    /**
     * Stores both values into the fields and shows them in the main color. The second argument
     * lands in mUnloadedPkgCount and on the actual-unloaded label.
     */
    private void setUnloaded(int count, int pkgCount) {
        mUnloadedCount = count;
        mTvUnloaded.setText(String.format("%s:", getString(R.string.s_unloaded_car)));
        SpannableStringUtil.addColorBoldStyleSpan(mTvUnloaded, "" + count, getResources().getColor(R.color.main_color));
        mUnloadedPkgCount = pkgCount;
        mTvUnloadedPkg.setText(String.format("%s:", getString(R.string.s_actual_unloaded)));
        SpannableStringUtil.addColorBoldStyleSpan(mTvUnloadedPkg, "" + pkgCount, getResources().getColor(R.color.main_color));
    }


    @Override
    public int getLayout() {
        return R.layout.activity_unload_car;
    }

    @Override
    public void onBackPressed() {
        checkIsNeedSign();
    }

    /**
     * Guarded by isSigning. A pool thread loads all UnLoadCarNewData records and finishes the
     * activity when there are none. Otherwise it sends them with the MMKV car id, which must parse
     * as an Integer, to queryUnloadSignInfo. Success opens the signature dialog. Code 513 carries
     * a list of strings that is shown as tips, and any other failure shows a toast.
     */
    private void checkIsNeedSign() {
        if (isSigning) return;
        isSigning = true;
        WaitDialog.show("");
        ThreadPoolManager.getInstance().execute(() -> {
            List<UnLoadCarNewData> unLoadCarNewDataList = DataUtils.findAllUnLoadCarNewData();
            if (unLoadCarNewDataList.size() == 0) {
                finish();
                isSigning = false;
                return;
            }
            queryUnloadSignInfo(new QueryUnloadSignInfoVO(unLoadCarNewDataList, Integer.valueOf(MmkvUtlis.getInstance().getValues("now_unload_car_id"))), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String data) {
                    UnLoadCarQueryData unLoadCarQueryData = JSONObject.parseObject(data, UnLoadCarQueryData.class);
                    signFirst(unLoadCarQueryData);
                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(ApiResponse<Object> response, String msg) {
                    WaitDialog.dismiss();
                    isSigning = false;
                    if (response != null && response.getCode() == 513) {
                        String subStr = JSON.toJSONString(response.getData());
                        List<String> tipList = JSONObject.parseArray(subStr, String.class);
                        showTipListDialog(tipList);
                    } else {
                        PDAUtils.showErrorToast(msg);
                    }
                }
            });
        });
    }

    /**
     * Ignores a null or empty list. The dialog is created once and reused for later calls.
     */
    private void showTipListDialog(List<String> tipList) {
        if (ValidationUtil.isEmpty(tipList)) return;
        if (tipListDialog == null) tipListDialog = new TipListDialog(this);
        tipListDialog.show(getString(R.string.s_unload_tip_list_title), getString(R.string.s_unload_tip_list_rv_title), tipList);
    }

    @Override
    public void onClick(View v) {
        if (v == auc_back) {
            checkIsNeedSign();
        } else if (v == auc_bag_num) {
            SchedulerUtils.reLoadTime();
            showAddBagDialog();
        } else if (v == auc_scan) {
            startScanCode(new OnScanCodeResultListener() {
                @Override
                public void onScanResultCode(String result) {
                    FileUtils.writeLogToFile("(卸车)扫描到大包号：" + result);
                    auc_bag_num.setText(result);
                    addBagToList(result, 0);
                }
            });
        } else if (v == duc_take_photo) {
            // Photos are allowed only when at least one failed-bag row is saved for this car,
            // despite the variable name. Otherwise a toast is shown and the method returns.
            List<UnLoadCarBagData> unLoadCarNewDataList = DataUtils.findAllUnLoadCarBagDataByCarId(carId);
            if (unLoadCarNewDataList.size() == 0) {
                ToastUtils.show(R.string.s_sign_tip);
                SchedulerUtils.reLoadTime();
                return;
            }
            // The callback replaces picUrls with the returned list rather than appending to it.
            SelectPicsActivity.start(this, 5, urls -> picUrls = urls);
        } else if (v == auc_done) {
            // Clears the saved failed-bag rows before the isSigning check, so this runs even while
            // a sign flow is open. The in-memory list and adapter are left unchanged here.
            DataUtils.deleteAllUnLoadCarBagData();
            if (isSigning) return;
            isSigning = true;
            WaitDialog.show("");
            // Same query as checkIsNeedSign, except an empty record set shows an error and
            // releases the guard instead of finishing the activity.
            ThreadPoolManager.getInstance().execute(() -> {
                List<UnLoadCarNewData> unLoadCarNewDataList = DataUtils.findAllUnLoadCarNewData();
                if (unLoadCarNewDataList.size() == 0) {
                    PDAUtils.showErrorToast(R.string.s_sign_tip);
                    isSigning = false;
                    WaitDialog.dismiss();
                    return;
                }
                queryUnloadSignInfo(new QueryUnloadSignInfoVO(unLoadCarNewDataList, Integer.valueOf(MmkvUtlis.getInstance().getValues("now_unload_car_id"))), new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String data) {
                        UnLoadCarQueryData unLoadCarQueryData = JSONObject.parseObject(data, UnLoadCarQueryData.class);
                        signFirst(unLoadCarQueryData);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onResultFail(ApiResponse<Object> response, String msg) {
                        WaitDialog.dismiss();
                        isSigning = false;
                        if (response != null && response.getCode() == 513) {
                            String subStr = JSON.toJSONString(response.getData());
                            List<String> tipList = JSONObject.parseArray(subStr, String.class);
                            showTipListDialog(tipList);
                        } else {
                            PDAUtils.showErrorToast(msg);
                        }
                    }
                });
            });
        }
    }

    /**
     * Runs after the signed upload succeeds. It deletes every UnLoadCarNewData record, reloads the
     * need-unload counts, zeroes all counters, empties the list, photos and header, and releases
     * isSigning so a new session can start on the same screen.
     */
    private void resetDataAndUI() {
        // 清除本地未签收记录
        SugarRecord.deleteAll(UnLoadCarNewData.class);
        loadNeedUnloadNum();
        mUnloadedCount = 0;
        mUnloadedBagCount = 0;
        // 重置扫描相关UI
        setUnloaded(0, 0);
        showOrDismissTransferCenterName("");
        scanList.clear();
        mScanBagAdapter.clearData();
        auc_bag_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
        auc_scan_num.setText("0000");
        picUrls.clear();
        isSigning = false;
    }

    /**
     * Builds a full-screen bottom dialog that summarizes the unload: plate from MMKV, site,
     * operator, signer time, totals and difference, plus a signature pad. The operator is the
     * driver's real name, or the username when the real name is empty. Submitting captures the
     * dialog as a PNG, uploads it, and passes the URL to unloadCarUploadSignImg.
     */
    private void signFirst(UnLoadCarQueryData data) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        final LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_un_load_car_sign, null);
        ImageView dulcs_close = root.findViewById(R.id.dulcs_close);
        LinearLayout dulcs_sign_linear = root.findViewById(R.id.dulcs_sign_linear);
        SignTextView dulcs_sign_view = root.findViewById(R.id.dulcs_sign_view);
        dulcs_sign_view.setBackColor(Color.TRANSPARENT);
        ScrollView dulcs_scroll_view = root.findViewById(R.id.dulcs_scroll_view);
        TextView dulcs_tv_car_num = root.findViewById(R.id.dulcs_tv_car_num);
        TextView dulcs_tv_car_address = root.findViewById(R.id.dulcs_tv_car_address);
        TextView dulcs_tv_car_operator = root.findViewById(R.id.dulcs_tv_car_operator);
        TextView dulcs_tv_car_load_time = root.findViewById(R.id.dulcs_tv_car_load_time);
        TextView dulcs_tv_car_sum_text = root.findViewById(R.id.dulcs_tv_car_sum_text);
        TextView dulcs_tv_difference = root.findViewById(R.id.dulcs_tv_difference);
        EditText dulcs_edit_remark = root.findViewById(R.id.dulcs_edit_remark);
        EditText dulcs_edit_fade = root.findViewById(R.id.dulcs_edit_fade);
        TextView dulcs_clear_sign = root.findViewById(R.id.dulcs_clear_sign);
        TextView dulcs_submit_sign = root.findViewById(R.id.dulcs_submit_sign);
        // 设置进去用户信息
        dulcs_tv_car_num.setText(MmkvUtlis.getInstance().getValues("now_unload_car_plate_number"));
        dulcs_tv_car_address.setText(data.getLoadedSite());
        dulcs_tv_car_operator.setText(!PDAUtils.getDriver().getRealName().isEmpty() ? PDAUtils.getDriver().getRealName() : PDAUtils.getDriver().getUsername());
        dulcs_tv_car_load_time.setText(data.getSignerTime());
        dulcs_tv_car_sum_text.setText(data.getBagNumberCount() + getString(R.string.s_per_bag) + " (" + data.getRealityNumber() + getString(R.string.s_per_pkg_num) + ")");
        dulcs_tv_difference.setText(data.getLoadBagNumber() + getString(R.string.s_per_bag) + " (" + data.getLoadPackageNumber() + getString(R.string.s_per_pkg_num) + ")");
        // 解决问题---横滑冲突
        dulcs_sign_view.setOnTouchListener((v, motionEvent) -> {
            if (dulcs_edit_remark.hasFocus()) {
                dulcs_edit_remark.clearFocus();
                dulcs_edit_fade.setText(".");
                dulcs_edit_fade.requestFocus();
            }
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                dulcs_scroll_view.requestDisallowInterceptTouchEvent(true);
            } else {
                dulcs_scroll_view.requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // Closing by icon releases the guard directly. The dismiss listener below also releases
        // it.
        dulcs_close.setOnClickListener(view -> {
            // 刷新倒计时
            SchedulerUtils.reLoadTime();
            dialog.dismiss();
            isSigning = false;
        });
        dulcs_clear_sign.setOnClickListener(view -> {
            // 刷新倒计时
            SchedulerUtils.reLoadTime();
            dulcs_sign_view.clear();
        });

        // The dialog can be cancelled, so back and outside taps also reach this listener and end
        // the sign flow.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 刷新倒计时
                SchedulerUtils.reLoadTime();
                isSigning = false;
            }
        });
        // 提交签名
        dulcs_submit_sign.setOnClickListener(view -> {
            // 刷新倒计时
            SchedulerUtils.reLoadTime();
            // getTouched is false when nothing has been drawn, and then no upload starts.
            if (!dulcs_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            // 上传进度对话框
            ProgressLoadingDialog signLoadingDialog = new ProgressLoadingDialog(this);
            // Builds a date-based object key ending in "AjSign", a timestamp, a random suffix and
            // ".png". nextInt(9999) gives 0 to 9998, so the suffix ranges from 375 to 10373.
            String path = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.writeLogToFile("准备上传签名图片，路径：" + path);
            FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
            // 获取到签名图片bitmap
            Bitmap bitmapFromView = ScreenSaveUtils.scrollToBitmap(dulcs_scroll_view);
            FileUtils.writeLogToFile("获取到上传文件bitmap，bitmapFromView是否为空？--->" + (ObjectUtils.isEmpty(bitmapFromView) ? "true" : "false"));
            dulcs_sign_view.clear();
            // 上传签名图片
            new Thread(() -> {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 第二个参数是图像质量压缩比例，100 表示不压缩
                bitmapFromView.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // 将压缩后的图片数据转成输入流
                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                FileUtils.writeLogToFile("获取文件输入流，准备上传签名图片");
                CosServiceUtils.uploadPicToObs(this, path, isBm, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String url, String path) {
                        FileUtils.writeLogToFile("卸车上传签名图片成功，链接：" + url);
                        signLoadingDialog.dismiss();
                        dialog.dismiss();
                        isSigning = false;
                        unloadCarUploadSignImg(url);
                    }

                    @Override
                    public void onProgress(int progress) {
                        signLoadingDialog.updateProgress(progress);
                    }

                    @Override
                    public void onFail(String msg) {
                        FileUtils.writeLogToFile("卸车扫描车签号之前 PDA上传图片失败---错误码：" + msg);
                        FileUtils.writeLogToFile("uploadPicToObs onFail：关闭对话框");
                        ToastUtils.show(R.string.s_upload_pic_fail);
                        signLoadingDialog.dismiss();
                        dialog.dismiss();
                        SchedulerUtils.reLoadTime();
                        isSigning = false;
                    }
                });
            }).start();
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // 设置弹出位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        // The height is the full display height. root.measure is called but its result is not used
        // for this dialog.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        layoutParams.alpha = 7f;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * A pool thread turns each stored UnLoadCarNewData into an UnloadBag. The order ids were saved
     * comma-joined by addBagToList and are converted back to Integers here, and any id that fails
     * Integer.valueOf is skipped. The list goes out with the MMKV car id and plate. On success the
     * session is reset; on failure an error dialog shows and the records stay for another try.
     */
    private void unloadCarUploadSignImg(String url) {
        WaitDialog.show("");
        ThreadPoolManager.getInstance().execute(() -> {
            List<UnLoadUploadSignData.UnloadBag> unloadBags = new ArrayList<>();
            List<UnLoadCarNewData> unLoadCarNewDataList = DataUtils.findAllUnLoadCarNewData();
            for (UnLoadCarNewData newData : unLoadCarNewDataList) {
                List<String> idStrings = PDAUtils.stringToList(newData.getOrderIds());
                List<Integer> idIntegers = new ArrayList<>();
                for (String id : idStrings) {
                    try {
                        idIntegers.add(Integer.valueOf(id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UnLoadUploadSignData.UnloadBag bag = new UnLoadUploadSignData.UnloadBag();
                bag.setOrderIds(idIntegers);
                bag.setTagNumber(newData.getTagNumber());
                bag.setUnloadBagCount(newData.getUnloadBagCount());
                bag.setUnloadTicketCount(newData.getUnloadTicketCount());
                bag.setUnloadBagNumber(newData.getUnloadBagNumber());
                unloadBags.add(bag);
            }
            UnLoadUploadSignData uploadSignData = new UnLoadUploadSignData();
            uploadSignData.setVehicleId(Integer.valueOf(MmkvUtlis.getInstance().getValues("now_unload_car_id")));
            uploadSignData.setVehicleNumber(MmkvUtlis.getInstance().getValues("now_unload_car_plate_number"));
            uploadSignData.setUnloadSignImg(url);
            uploadSignData.setUnloadBags(unloadBags);
            updateUnloadSignImg(uploadSignData, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    WaitDialog.dismiss();
                    PDAUtils.showSuccessToast(R.string.s_upload_success);
                    resetDataAndUI();
                }

                @Override
                public void onResultFail(ApiResponse<Object> response, String msg) {
                    PDAUtils.showErrorDialog(msg);
                    WaitDialog.dismiss();
                }
            });
        });
    }

    /**
     * Opens a car tag dialog that cannot be cancelled, with the photo and finish buttons hidden
     * and the scan button hidden on PDA devices. A camera result is checked with
     * checkUnloadedVehicleScan against carId, and a failure shows the message and closes the wait
     * dialog.
     */
    private void showNewScanCarTagDialog() {
        if (isScanCarTag) return;
        isScanCarTag = true;
        scanCarTagDialog = new Dialog(this, R.style.BottomDialog);
        scanCarTagDialog.setCancelable(false);
        final LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_new_scan_car_tag, null);
        dsct_linear_tip_scan = root.findViewById(R.id.dsct_linear_tip_scan);
        ImageView imageClose = root.findViewById(R.id.dsct_close);
        ImageView imageMain = root.findViewById(R.id.dsct_img);
        TextView textScan = root.findViewById(R.id.dsct_scan);
        dsct_linear_unload_info = root.findViewById(R.id.dsct_linear_unload_info);
        dsct_car_tag = root.findViewById(R.id.dsct_car_tag);
        dsct_car_bag_num = root.findViewById(R.id.dsct_car_bag_num);
        dsct_car_scan_time = root.findViewById(R.id.dsct_car_scan_time);
        TextView textTakePhoto = root.findViewById(R.id.dsct_take_photo);
        TextView textOver = root.findViewById(R.id.dsct_over);
        textTakePhoto.setVisibility(View.GONE);
        textOver.setVisibility(View.GONE);
        textScan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        textScan.setOnClickListener(v -> {
            startScanCode((OnScanCodeResultListener) result -> {
                WaitDialog.show("");
                checkUnloadedVehicleScan(result, carId, new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String data) {
                    }

                    @Override
                    public void onResultFail(ApiResponse<Object> response, String msg) {
                        ToastUtils.show(msg);
                        WaitDialog.dismiss();
                    }
                });
            });
        });
        imageClose.setOnClickListener(view -> {
            isScanCarTag = false;
            scanCarTagDialog.dismiss();
        });
        textTakePhoto.setOnClickListener(view -> {
            SelectPicsActivity.start(this, 5, urls -> picUrls = urls);
        });
        // Finishing needs at least one photo. It sends the tag text, car data and photos to
        // CheckUnloadedVehicle, and on success closes the dialog on the UI thread and clears the
        // photos.
        textOver.setOnClickListener(view -> {
            if (picUrls.size() == 0) {
                ToastUtils.show(R.string.s_upload_unload_car_pics);
                return;
            }
            Dialog loadingDialog = showLoading(this);
            // 调用接口，卸车结束
            CheckUnloadedVehicle(dsct_car_tag.getText().toString(), carId, picUrls, carVNum, carOpType, carVType, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String data) {
                    ToastUtils.show(R.string.s_unloaded_car_end);
                    loadingDialog.dismiss();
                    runOnUiThread(() -> {
                        isScanCarTag = false;
                        scanCarTagDialog.dismiss();
                    });
                    picUrls.clear();
                }

                @Override
                public void onResultFail(ApiResponse<Object> response, String msg) {
                    loadingDialog.dismiss();
                    ToastUtils.show(msg);
                }
            });
        });
        Glide.with(this).load(R.drawable.ic_scan_code).into(imageMain);
        scanCarTagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 刷新倒计时
                SchedulerUtils.reLoadTime();
                isScanCarTag = false;
            }
        });
        // 设置dialog的位置在底部
        scanCarTagDialog.setContentView(root);
        Window dialogWindow = scanCarTagDialog.getWindow();
        //设置弹出位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        // Unlike the other bottom dialogs, this one takes the window's WRAP_CONTENT height.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 7f;
        root.requestLayout();
        dialogWindow.setAttributes(layoutParams);
        scanCarTagDialog.show();
    }

    /**
     * A simpler cancelable car tag prompt that has only an image and a close button. Its height is
     * the root's measured height.
     */
    private void showScanCarTagDialog() {
        if (isScanCarTag) return;
        isScanCarTag = true;
        scanCarTagDialog = new Dialog(this, R.style.BottomDialog);
        scanCarTagDialog.setCancelable(true);
        final LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_scan_car_tag, null);
        ImageView imageClose = root.findViewById(R.id.dsct_close);
        ImageView imageMain = root.findViewById(R.id.dsct_img);
        imageClose.setOnClickListener(view -> {
            isScanCarTag = false;
            scanCarTagDialog.dismiss();
        });
        Glide.with(this).load(R.drawable.ic_scan_code).into(imageMain);
        scanCarTagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 刷新倒计时
                SchedulerUtils.reLoadTime();
                isScanCarTag = false;
            }
        });
        // 设置dialog的位置在底部
        scanCarTagDialog.setContentView(root);
        Window dialogWindow = scanCarTagDialog.getWindow();
        //设置弹出位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        layoutParams.height = root.getMeasuredHeight();
        layoutParams.alpha = 7f;
        dialogWindow.setAttributes(layoutParams);
        scanCarTagDialog.show();
    }


    /**
     * Creates a new manual entry dialog on each call and overwrites addBagDialog. Empty input
     * plays the fail sound and shows a toast. Other input goes to addBagToList with flag 1, and
     * the result callbacks then close this dialog.
     */
    private void showAddBagDialog() {
        addBagDialog = new Dialog(this, R.style.BottomDialog);
        addBagDialog.setCancelable(true);
        final LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_bag, null);
        ImageView dab_close = root.findViewById(R.id.dab_close);
        ClearEditText dab_edit_package = root.findViewById(R.id.dab_edit_package);
        TextView dab_add = root.findViewById(R.id.dab_add);
        dab_close.setOnClickListener(view -> addBagDialog.dismiss());
        dab_add.setOnClickListener(view -> {
            // 刷新倒计时
            SchedulerUtils.reLoadTime();
            String content = dab_edit_package.getText().toString().trim();
            if (ObjectUtils.isEmpty(content)) {
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(R.string.s_bag_num_cant_null);
                return;
            }
            addBagToList(content, 1);
        });
        dab_edit_package.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 刷新倒计时
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addBagDialog.setOnDismissListener(dialog -> SchedulerUtils.reLoadTime());
        addBagDialog.setContentView(root);
        Window dialogWindow = addBagDialog.getWindow();
        // 设置弹出位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        layoutParams.height = root.getMeasuredHeight();
        layoutParams.alpha = 7f;
        dialogWindow.setAttributes(layoutParams);
        addBagDialog.show();
    }

    /**
     * 扫描并添加进去大包号
     *
     * @param packetNumber 大包号
     */
    private void addBagToList(String packetNumber, int flag) {
        if (scanLoadingDialog != null) return;
        scanLoadingDialog = showLoading(UnLoadCarActivity.this, StringUtils.getString(R.string.s_loading));
        FileUtils.writeLogToFile("(卸车)开始添加大包号：" + packetNumber);
        SchedulerUtils.reLoadTime();
        SchedulerUtils.reLoadTime();
        checkVehicleUnloadedBagNumberNew(packetNumber, carId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                UnloadCarScanNewResponse scanNewResponse = JSONObject.parseObject(data, UnloadCarScanNewResponse.class);
                ActionUtils.ok(auc_bag_num, packetNumber);
                PDAUtils.showSuccessToast(R.string.s_upload_data_success);
                if (scanNewResponse != null) {
                    // 展示问题件拦截
                    if (problemInterceptPromptDialog == null)
                        problemInterceptPromptDialog = new ProblemInterceptPromptDialog(UnLoadCarActivity.this);
                    // The prompt dialog is created once and reused, and it receives the response's
                    // problem intercept map on each accepted bag.
                    problemInterceptPromptDialog.show(scanNewResponse.getProblemInterceptPromptMap());
                    // Counts accumulate: 10 tickets and 2 bags so far plus a response of 5 and 1
                    // gives setUnloaded(15, 3).
                    mUnloadedCount += scanNewResponse.getUnloadTicketCount();
                    mUnloadedBagCount += scanNewResponse.getUnloadBagCount();
                    setUnloaded(mUnloadedCount, mUnloadedBagCount);
                    // The ticket total is also saved to MMKV.
                    MmkvUtlis.getInstance().setValues("now_unload_car_has_unload_num", String.valueOf(mUnloadedCount));
                    showOrDismissTransferCenterName(scanNewResponse.getUpTransferCenterName());
                    // ---------------本地记录-----------------------
                    StringBuilder orderIds = new StringBuilder();
                    // Joins the order ids with commas and no trailing comma: [101, 102, 103]
                    // becomes "101,102,103", and an empty list gives "".
                    for (int i = 0; i < scanNewResponse.getUnloadOrderIdList().size(); i++) {
                        if (i != scanNewResponse.getUnloadOrderIdList().size() - 1) {
                            orderIds.append(scanNewResponse.getUnloadOrderIdList().get(i)).append(",");
                        } else {
                            orderIds.append(scanNewResponse.getUnloadOrderIdList().get(i));
                        }
                    }
                    UnLoadCarNewData unLoadCarNewData = new UnLoadCarNewData();
                    unLoadCarNewData.setCarId(carId);
                    unLoadCarNewData.setDriverId(PDAUtils.getDriverId());
                    unLoadCarNewData.setOrderIds(orderIds.toString());
                    unLoadCarNewData.setTagNumber(scanNewResponse.getTagNumber());
                    unLoadCarNewData.setUnloadBagNumber(scanNewResponse.getUnloadBagNumber());
                    unLoadCarNewData.setUnloadTicketCount(scanNewResponse.getUnloadTicketCount());
                    unLoadCarNewData.setUnloadBagCount(scanNewResponse.getUnloadBagCount());
                    unLoadCarNewData.save();
                }

                // A bag accepted on a retry leaves the failed list. Only the first matching entry
                // is removed.
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getBagNumber().equals(packetNumber)) {
                        scanList.remove(i);
                        mScanBagAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                UnLoadCarBagData acceptedBagData = DataUtils.findUnLoadCarBagDataByBagNum(packetNumber);
                if (acceptedBagData != null) {
                    acceptedBagData.delete();
                }
                auc_bag_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                auc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                // Flag 1 marks the manual dialog path. That dialog is closed and the header shows
                // the package-number prompt instead of the scan prompt.
                if (flag == 1) {
                    addBagDialog.dismiss();
                    auc_bag_num.setText(StringUtils.getString(R.string.s_pkg_num));
                }
                scanLoadingDialog.dismiss();
                scanLoadingDialog = null;
                SchedulerUtils.reLoadTime();
                FileUtils.writeLogToFile("(卸车)上传大包号：" + packetNumber);
            }

            @Override
            public void onResultFail(ApiResponse<Object> response, String msg) {
                // On failure the transfer center label is hidden, and the bag is stamped with the
                // current time and an empty car tag in both the adapter and local storage.
                ActionUtils.error(auc_bag_num, packetNumber);
                PDAUtils.showErrorDialog(msg);
                showOrDismissTransferCenterName("");
                // 保存本地失败数据
                ScanBagBean bagBean = new ScanBagBean();
                bagBean.setBagNumber(packetNumber);
                bagBean.setScanTime(TimeUtils.getNowString());
                bagBean.setCarTag("");
                mScanBagAdapter.addScanData(bagBean);
                auc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                UnLoadCarBagData carBagData = new UnLoadCarBagData();
                carBagData.setBagNumber(packetNumber);
                carBagData.setScanTime(TimeUtils.getNowString());
                carBagData.setCarId(carId);
                carBagData.setDriverId(PDAUtils.getDriverId());
                carBagData.setCarNumber("");
                DataUtils.addUnLoadCarBagData(carBagData);
                if (flag == 1) {
                    addBagDialog.dismiss();
                    auc_bag_num.setText(StringUtils.getString(R.string.s_pkg_num));
                }
                scanLoadingDialog.dismiss();
                scanLoadingDialog = null;
                SchedulerUtils.reLoadTime();
                FileUtils.writeLogToFile("(卸车)上传大包号失败，原因：" + msg);
            }
        });
    }

    /**
     * A non-empty name is saved to MMKV, where initData reads it back, and is shown after the
     * label prefix. A null or empty name only hides the label and leaves the saved value in place.
     */
    private void showOrDismissTransferCenterName(String transferCenterName) {
        if (ObjectUtils.isNotEmpty(transferCenterName)) {
            MmkvUtlis.getInstance().setValues("now_unload_car_tran_site_name", transferCenterName);
            mTvUpTranSite.setVisibility(View.VISIBLE);
            mTvUpTranSite.setText(String.format("%s%s", getString(R.string.s_up_tran_site), transferCenterName));
        } else {
            mTvUpTranSite.setVisibility(View.GONE);
        }
    }

    @Override
    public String getZeroStr(int length) {
        StringBuilder zeroStr = new StringBuilder();
        for (int j = 0; j < length; j++) {
            zeroStr.append(STR_ZERO);
        }
        return zeroStr.toString();
    }
}
