/*
 * Collects box scans for one vehicle, whose car number comes from the launching intent, and
 * submits them with a driver signature. Each scan arrives from the hardware scanner
 * (onScanResult), the camera button or manual entry, and goes through saveAndUpdateData. There the
 * server check runs, the result is stored locally under the car number, and the list and padded
 * counter are refreshed. Signing fetches the server time, shows a signature sheet, uploads the
 * rendered signature image to object storage, then sends every stored box id with the image URL
 * and wipes the local records. The isSigning, isScaning and isDeleting flags keep requests of each
 * kind from overlapping.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.WareScanAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BasePresenter;
import com.dorrelin.ajapp.Presenter.NetPresenter;
import com.dorrelin.ajapp.Presenter.WareToWarePresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.data.WareScanData;
import com.dorrelin.ajapp.data.WareScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Also implements NetPresenter and WareToWarePresenter, which supply the getServerTime,
 * wareCheckScan, deleteBox and uploadBoxCollect calls used below.
 */
public class WareToWareScanActivity extends BaseScanActivity implements View.OnClickListener,
        NetPresenter, WareToWarePresenter {
    private ImageView awsc_back;
    private TextView awsc_txt_scan_num;
    private TextView awsc_scan_num;
    private TextView awsc_scan;
    private TextView awsc_sign;
    private RecyclerView awsc_list_num;
    private WareScanAdapter wareScanAdapter;
    private TextView awsc_loading;

    /**
     * True from the sign tap until the sign dialog is dismissed or the upload finishes; while set,
     * hardware scans are dropped and further sign taps are ignored.
     */
    private boolean isSigning = false;
    /**
     * Key for every local query, save and delete on this screen; replaced in initData by the
     * intent extra, which is null if the extra is absent.
     */
    private String carNumber = "";
    /**
     * Set for the lifetime of one server check, so a second hardware scan arriving meanwhile is
     * discarded rather than queued.
     */
    private boolean isScaning = false;
    /**
     * Guards the adapter's delete callback so only one deleteBox request runs at a time.
     */
    private boolean isDeleting = false;

    @Override
    public int getLayout() {
        return R.layout.activity_ware_to_ware_scan;
    }

    @Override
    public void onScanResult(String code) {
        // Scans are ignored while the signature flow is open, so no box is added after the signed
        // count was shown.
        if (isSigning) {
            return;
        }

        if (isScaning) {
            return;
        }
        saveAndUpdateData(code);
    }

    /**
     * Shared by all three input paths: the flag is raised and a loading dialog shown before the
     * request, and both callbacks dismiss the dialog and lower the flag.
     */
    private void saveAndUpdateData(String scanNum) {
        isScaning = true;
        Dialog dialog = showLoading(this);
        wareCheckScan(scanNum, 0, new BasePresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String successMessage) {
                dialog.dismiss();
                ActionUtils.ok(awsc_txt_scan_num, scanNum);

                // The generic response data is serialized back to JSON and parsed into the typed
                // response so its scan time, scan id and box id can be read.
                WareScanVo.WareScanResponse wareScanResponse = JSONObject.parseObject(JSONObject.toJSONString(response.getData()),
                        WareScanVo.WareScanResponse.class);

                WareScanData wareScanData = new WareScanData();
                wareScanData.setScanNum(scanNum);
                wareScanData.setScanTime(wareScanResponse.getScanTime());
                wareScanData.setCarNum(carNumber);
                wareScanData.setScanId(String.valueOf(wareScanResponse.getScanId()));
                wareScanData.setBoxId(String.valueOf(wareScanResponse.getBoxId()));
                // A new record is stored with an empty sign URL, since the box has not yet been
                // signed for.
                wareScanData.setSignUrl("");
                DataUtils.saveWareScanData(wareScanData);

                // The adapter reloads its rows for this car number after the record is saved, so
                // the list reflects the stored data.
                wareScanAdapter.notifyUpdate(carNumber);
                updateScanCount();
                isScaning = false;
            }

            @Override
            public void onResultFail(String message) {
                dialog.dismiss();
                ActionUtils.error(awsc_txt_scan_num, scanNum);
                PDAUtils.showErrorDialog(message);
                isScaning = false;
            }
        });
    }

    /**
     * Counts the stored records on a worker thread and posts a four-digit, zero-padded total to
     * the UI. Example: 7 records gives length 1, three zeros, "0007"; 12345 records gives
     * getZeroStr(-1), which is empty, so "12345".
     */
    private void updateScanCount() {
        new Thread(() -> {
            List<WareScanData> temps = DataUtils.findAllWareScanDataByCarNum(carNumber);
            runOnUiThread(() -> awsc_scan_num.setText(getZeroStr(4 - String.valueOf(temps.size()).length()) + temps.size()));
        }).start();
    }

    @Override
    public void initView() {
        awsc_back = (ImageView) findViewById(R.id.awsc_back);
        awsc_txt_scan_num = (TextView) findViewById(R.id.awsc_txt_scan_num);
        awsc_scan_num = (TextView) findViewById(R.id.awsc_scan_num);
        awsc_scan = (TextView) findViewById(R.id.awsc_scan);
        awsc_sign = (TextView) findViewById(R.id.awsc_sign);
        awsc_loading = (TextView) findViewById(R.id.awsc_loading);
        awsc_list_num = (RecyclerView) findViewById(R.id.awsc_list_num);

        // On a PDA the hardware scanner delivers codes through onScanResult, so the camera scan
        // button is only shown on other devices.
        awsc_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        awsc_back.setOnClickListener(this);
        awsc_txt_scan_num.setOnClickListener(this);
        awsc_scan.setOnClickListener(this);
        awsc_sign.setOnClickListener(this);
    }

    @Override
    public void initData() {
        carNumber = getIntent().getStringExtra("TAG_CAR_NUMBER");
        // The database read runs off the main thread; each view change is posted back with
        // runOnUiThread.
        new Thread(() -> {
            List<WareScanData> temps = DataUtils.findAllWareScanDataByCarNum(carNumber);
            // Both branches end with the list visible and the loading text hidden, so an empty
            // list is shown the same way as a filled one.
            if (temps.size() > 0) {
                runOnUiThread(() -> {
                    awsc_loading.setVisibility(View.GONE);
                    awsc_list_num.setVisibility(View.VISIBLE);
                });
            } else {
                runOnUiThread(() -> {
                    awsc_list_num.setVisibility(View.VISIBLE);
                    awsc_loading.setVisibility(View.GONE);
                });
            }

            Log.e("TAG_ME", "------缓存加载数据：" + temps);
            runOnUiThread(() -> awsc_scan_num.setText(getZeroStr(4 - String.valueOf(temps.size()).length()) + temps.size()));

            // The adapter is built on the worker thread but only attached to the RecyclerView on
            // the UI thread below; until then wareScanAdapter may still be null.
            wareScanAdapter = new WareScanAdapter(this, temps);
            // Row delete: the server record is removed first, and only on success is the row
            // dropped from the adapter by scan id and the counter recomputed. On failure the row
            // stays and the message is toasted.
            wareScanAdapter.setOnWareScanListener(data -> {
                if (isDeleting) {
                    return;
                }
                isDeleting = true;

                Dialog dialog = showLoading(WareToWareScanActivity.this,
                        StringUtils.getString(R.string.s_deleteing));
                deleteBox(data.getScanId(), new BasePresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String successMessage) {
                        wareScanAdapter.deleteData(data.getScanId(), carNumber);
                        updateScanCount();
                        dialog.dismiss();
                        isDeleting = false;
                    }

                    @Override
                    public void onResultFail(String message) {
                        dialog.dismiss();
                        isDeleting = false;
                        ToastUtils.showShort(message);
                    }
                });
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            runOnUiThread(() -> {
                awsc_list_num.setLayoutManager(layoutManager);
                awsc_list_num.setAdapter(wareScanAdapter);
            });
        }).start();
    }

    /**
     * Returns len zeros; zero or a negative len gives an empty string because the loop never runs.
     */
    @Override
    public String getZeroStr(int len) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            builder.append("0");
        }
        return builder.toString();
    }

    @Override
    public void onClick(View view) {
        if (view == awsc_back) {
            finish();
        } else if (view == awsc_txt_scan_num) {
            showAddDialog();
        } else if (view == awsc_scan) {
            // Camera scans feed their result into the same saveAndUpdateData path as hardware and
            // manual scans.
            startScanCode(this::saveAndUpdateData);
        } else if (view == awsc_sign) {
            // Signing needs at least one unsigned record for this car; otherwise only a toast is
            // shown and isSigning is never set.
            if (DataUtils.findNoSignWareScanData(carNumber).size() == 0) {
                ToastUtils.showShort(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }

            if (isSigning) {
                return;
            }
            isSigning = true;
            Dialog loadingDialog = showSimpleLoading(this);
            // The server's time, not the device clock, is what the signature sheet displays. On
            // success isSigning stays true until the sheet is dismissed.
            getServerTime(new NetPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String successMessage) {
                    loadingDialog.dismiss();
                    showSignDialog(response.getData().toString());
                }

                @Override
                public void onResultFail(String msg) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(msg);
                    isSigning = false;
                }
            });
        }
    }

    /**
     * Bottom sheet for typing a box number by hand; the trimmed text must be non-empty, and it
     * then goes through the same server check as a scan before the sheet closes.
     */
    private void showAddDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout mRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_package, null);
        ImageView close = (ImageView) mRoot.findViewById(R.id.dap_close);
        ClearEditText dap_edit_package = (ClearEditText) mRoot.findViewById(R.id.dap_edit_package);
        dap_edit_package.addTextChangedListener(new TextWatcher() {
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

        TextView dap_add = (TextView) mRoot.findViewById(R.id.dap_add);

        close.setOnClickListener(view -> dialog.dismiss());
        dap_add.setOnClickListener(view -> {
            String scanNum = dap_edit_package.getText().toString().trim();
            if (ObjectUtils.isEmpty(scanNum)) {
                ToastUtils.showShort(R.string.s_pkg_cant_null);
                SchedulerUtils.reLoadTime();
                return;
            }
            // 开始扫描
            saveAndUpdateData(scanNum);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dialogInterface -> SchedulerUtils.reLoadTime());

        dialog.setContentView(mRoot);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified constraints gives the layout's natural height, which becomes
        // the dialog's height so the sheet wraps its content.
        mRoot.measure(0, 0);
        lp.height = mRoot.getMeasuredHeight();
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Full-screen signature sheet showing the driver's real name decoded from the stored login
     * token, the formatted server time and the number of unsigned boxes for this car.
     */
    private void showSignDialog(String serverTime) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout mRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_ware_scan_sign, null);
        ImageView dwss_close = (ImageView) mRoot.findViewById(R.id.dwss_close);
        SignTextView dwss_sign_view = (SignTextView) mRoot.findViewById(R.id.dwss_sign_view);
        dwss_sign_view.setBackColor(Color.TRANSPARENT);
        TextView dwss_clear_sign = (TextView) mRoot.findViewById(R.id.dwss_clear_sign);
        TextView dwss_submit_sign = (TextView) mRoot.findViewById(R.id.dwss_submit_sign);

        TextView dwss_driver_name = (TextView) mRoot.findViewById(R.id.dwss_driver_name);
        TextView dwss_scan_time = (TextView) mRoot.findViewById(R.id.dwss_scan_time);
        TextView dwss_real_num = (TextView) mRoot.findViewById(R.id.dwss_real_num);

        LinearLayout dwss_sign_linear = (LinearLayout) mRoot.findViewById(R.id.dwss_sign_linear);

        String token = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        dwss_driver_name.setText(DataUtils.analyUser(token).getRealName());

        dwss_scan_time.setText(DateUtils.transStringTime2Other(serverTime));

        dwss_real_num.setText(DataUtils.findNoSignWareScanData(carNumber).size() + StringUtils.getString(R.string.s_box_num));

        dwss_close.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            dialog.dismiss();
            isSigning = false;
        });
        dwss_clear_sign.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            dwss_sign_view.clear();
        });

        // Because the dialog is cancelable, back and outside taps also land here; this listener is
        // what clears isSigning in those cases.
        dialog.setOnDismissListener(dialogInterface -> {
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });

        dwss_submit_sign.setOnClickListener(view -> startUploadSign(dwss_sign_view, dwss_sign_linear, dialog));

        dialog.setContentView(mRoot);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        mRoot.measure(0, 0);
        lp.height = getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Requires the signature view to have been touched. It renders the whole dwss_sign_linear
     * container, not just the drawing, to a bitmap and uploads it as PNG.
     */
    private void startUploadSign(SignTextView dwss_sign_view, LinearLayout dwss_sign_linear, Dialog signDialog) {
        SchedulerUtils.reLoadTime();
        if (!dwss_sign_view.getTouched()) {
            ToastUtils.showShort(StringUtils.getString(R.string.s_no_sign));
            return;
        }

        ProgressLoadingDialog signUploadDialog = new ProgressLoadingDialog(this);
        // Object key is "AjApp/<day>/AjSign<yyyyMMddHHmmss><n>.png", where n = nextInt(9999) + 375
        // falls in 375..10373, e.g. a draw of 0 gives suffix 375.
        String filePath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd")
                + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss")
                + (new Random().nextInt(9999) + 375) + ".png";
        FileUtils.writeLogToFile("准备上传签名图片，路径：" + filePath);
        FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
        // The bitmap must be captured before the view is cleared on the next lines, or the
        // uploaded image would be blank.
        Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(dwss_sign_linear);
        FileUtils.writeLogToFile("获取到上传文件bitmap，大小：" + bitmap.getByteCount());

        dwss_sign_view.clear();
        // Compression and upload run on a worker thread; the PNG bytes are streamed from memory,
        // with no temporary file.
        new Thread(() -> {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, arrayOutputStream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(arrayOutputStream.toByteArray());
            FileUtils.writeLogToFile("获取文件输入流，准备上传签名图片");
            CosServiceUtils.uploadPicToObs(this, filePath, inputStream, new CosServiceUtils.OnResultListener() {
                @Override
                public void onSuccess(String url, String etag) {
                    FileUtils.writeLogToFile("上传签名图片成功，链接：" + url);
                    // Every stored record for the car is submitted, not only the unsigned ones
                    // counted in the dialog.
                    List<WareScanData> temps = DataUtils.findAllWareScanDataByCarNum(carNumber);

                    List<Integer> tempIds = new ArrayList<>();
                    for (WareScanData item : temps) {
                        // Integer.valueOf throws NumberFormatException if a stored box id is not
                        // numeric, aborting the submission.
                        tempIds.add(Integer.valueOf(item.getBoxId()));
                    }

                    uploadBoxCollect(tempIds, carNumber, url, new BasePresenter.OnResultListener() {
                        @Override
                        public void onResultSuccess(ApiResponse<Object> response, String successMessage) {
                            ToastUtils.showShort(R.string.s_upload_success);
                            // Local records are deleted only after the server accepts the
                            // collection, so a failed submit leaves them for another attempt.
                            DataUtils.deleteWareScanDataByCarTag(carNumber);
                            wareScanAdapter.clearData();
                            updateScanCount();
                            signUploadDialog.dismiss();
                            signDialog.dismiss();
                            isSigning = false;
                        }

                        @Override
                        public void onResultFail(String message) {
                            ToastUtils.showShort(message);
                            signUploadDialog.dismiss();
                            signDialog.dismiss();
                            isSigning = false;
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    signUploadDialog.updateProgress(progress);
                }

                // If the image upload fails, the collection is never sent and the local records
                // stay, so the driver can sign again.
                @Override
                public void onFail(String errorCode) {
                    FileUtils.writeLogToFile("PDA上传图片失败---错误码：" + errorCode);
                    ToastUtils.showShort(R.string.s_upload_pic_fail);
                    signUploadDialog.dismiss();
                    signDialog.dismiss();
                    FileUtils.writeLogToFile("uploadPicToObs onFail：关闭对话框");
                    SchedulerUtils.reLoadTime();
                    isSigning = false;
                }
            });
        }).start();
    }
}
