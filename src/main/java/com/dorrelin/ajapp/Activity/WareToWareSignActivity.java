/*
 * Runs the warehouse-to-warehouse sign-off screen for one vehicle, identified by the car number
 * passed in the starting intent. Each box number, whether from onScanResult, the camera button or
 * the manual-entry dialog, goes to wareCheckScan. A successful check is stored locally through
 * DataUtils under the car number, then the list and the four-digit counter are refreshed. Signing
 * fetches the server time and shows a signature dialog. It then uploads the captured signature as
 * a PNG through CosServiceUtils and submits every stored box id with the picture URL, after which
 * the car's local records are deleted. The boolean flags isScaning, isSigning and isDeleting keep
 * each kind of request from overlapping with itself.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.dorrelin.ajapp.Adapter.WareSignAdapter;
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
import com.dorrelin.ajapp.data.WareScanVo;
import com.dorrelin.ajapp.data.WareSignData;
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
 * The activity is its own click listener. The network calls wareCheckScan, deleteBox,
 * getServerTime and uploadSignBoxCollect are invoked unqualified on this instance.
 */
public class WareToWareSignActivity extends BaseScanActivity implements View.OnClickListener, NetPresenter, WareToWarePresenter {

    private ImageView awsi_back;
    private TextView awsi_txt_scan_num;
    private TextView awsi_scan_num;
    private TextView awsi_scan;
    private TextView awsi_sign;
    private TextView awsi_loading;
    private RecyclerView awsi_list_num;
    private WareSignAdapter wareSignAdapter;
    /**
     * Set when the sign button passes its checks. It is cleared when the sign dialog is dismissed
     * or an upload attempt finishes. While set, scanner input and further sign taps are ignored.
     */
    private boolean isSigning = false;
    /**
     * Read from the intent in initData and used as the key for every local query, save and delete
     * on this screen.
     */
    private String carNumber = "";
    /**
     * Set before a scan request and cleared in both its callbacks. Only onScanResult checks it;
     * the camera and manual-entry paths call saveAndUpdateData directly.
     */
    private boolean isScaning = false;
    /**
     * Prevents a second deleteBox request while one is in flight; reset in both callbacks.
     */
    private boolean isDeleting = false;

    @Override
    public void onScanResult(String num) {
        // Scanner input is dropped entirely during signing, not queued.
        if (isSigning) return;
        if (isScaning) {
            return;
        }
        isScaning = true;
        saveAndUpdateData(num);
    }

    /**
     * Shows a loading dialog and sends the number to wareCheckScan. On success it builds a local
     * record from the response, saves it under carNumber, then refreshes the adapter and the
     * counter. On failure it marks the number as an error on the text view and shows the server
     * message in an error dialog.
     */
    private void saveAndUpdateData(String scanNum) {
        Dialog scanDialog = showLoading(this);
        wareCheckScan(scanNum, 1, new BasePresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                scanDialog.dismiss();
                ActionUtils.ok(awsi_txt_scan_num, scanNum);
                // The payload arrives as a generic Object, so it is serialised to JSON and parsed
                // back to get a typed WareScanResponse.
                WareScanVo.WareScanResponse response = JSONObject.parseObject(JSONObject.toJSONString(data.getData()), WareScanVo.WareScanResponse.class);
                WareSignData wareSignData = new WareSignData();
                wareSignData.setScanNum(scanNum);
                wareSignData.setScanTime(response.getScanTime());
                wareSignData.setCarNum(carNumber);
                // The ids are stored as strings; boxId is turned back into an Integer when the
                // signature is submitted.
                wareSignData.setScanId(String.valueOf(response.getScanId()));
                wareSignData.setBoxId(String.valueOf(response.getBoxId()));
                wareSignData.setSignUrl("");
                DataUtils.saveWareSignData(wareSignData);
                wareSignAdapter.notifyUpdate(carNumber);
                updateScanCount();
                // Cleared only after the record is saved and the views refreshed, so the next
                // scanner result waits for this one.
                isScaning = false;
            }

            @Override
            public void onResultFail(String msg) {
                ActionUtils.error(awsi_txt_scan_num, scanNum);
                scanDialog.dismiss();
                isScaning = false;
                PDAUtils.showErrorDialog(msg);
            }
        });
    }

    /**
     * Re-queries the car's records on a worker thread and formats the count on the UI thread. It
     * left-pads to four digits: 7 records gives 4 - 1 = 3 zeros, "0007". At 12345 records the pad
     * length is -1, getZeroStr returns "" and "12345" is shown unpadded.
     */
    private void updateScanCount() {
        new Thread(() -> {
            List<WareSignData> list = DataUtils.findAllWareSignDataByCarNum(carNumber);
            runOnUiThread(() -> {
                String zero = getZeroStr(4 - String.valueOf(list.size()).length());
                awsi_scan_num.setText(zero + list.size());
            });
        }).start();
    }

    @Override
    public void initView() {
        awsi_back = findViewById(R.id.awsi_back);
        awsi_txt_scan_num = findViewById(R.id.awsi_txt_scan_num);
        awsi_scan_num = findViewById(R.id.awsi_scan_num);
        awsi_scan = findViewById(R.id.awsi_scan);
        awsi_sign = findViewById(R.id.awsi_sign);
        awsi_loading = findViewById(R.id.awsi_loading);
        awsi_list_num = findViewById(R.id.awsi_list_num);
        // The camera scan button is shown only when isPDA() is false.
        awsi_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        awsi_back.setOnClickListener(this);
        awsi_txt_scan_num.setOnClickListener(this);
        awsi_scan.setOnClickListener(this);
        awsi_sign.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // If the extra is absent carNumber becomes null, replacing the "" default.
        carNumber = getIntent().getStringExtra("TAG_CAR_NUMBER");
        // Both branches below apply the same visibility change, so the list is shown and the
        // loading text hidden whether or not records exist.
        new Thread(() -> {
            List<WareSignData> list = DataUtils.findAllWareSignDataByCarNum(carNumber);
            if (list.size() > 0) {
                runOnUiThread(() -> {
                    awsi_loading.setVisibility(View.GONE);
                    awsi_list_num.setVisibility(View.VISIBLE);
                });
            } else {
                runOnUiThread(() -> {
                    awsi_list_num.setVisibility(View.VISIBLE);
                    awsi_loading.setVisibility(View.GONE);
                });
            }
            runOnUiThread(() -> {
                String zero = getZeroStr(4 - String.valueOf(list.size()).length());
                awsi_scan_num.setText(zero + list.size());
            });
            // The adapter is built on the worker thread but attached to the RecyclerView only
            // inside the runOnUiThread block further down.
            wareSignAdapter = new WareSignAdapter(this, list);
            // Deleting a row first removes it on the server by scanId. Only after success is the
            // local record removed through the adapter and the counter recounted. On failure the
            // local row stays and the message is toasted.
            wareSignAdapter.setOnWareScanListener(data -> {
                if (isDeleting) return;
                isDeleting = true;
                Dialog deleting = showLoading(this, StringUtils.getString(R.string.s_deleteing));
                deleteBox(data.getScanId(), new BasePresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String msg) {
                        wareSignAdapter.deleteData(data.getScanId(), carNumber);
                        updateScanCount();
                        deleting.dismiss();
                        isDeleting = false;
                    }

                    @Override
                    public void onResultFail(String msg) {
                        deleting.dismiss();
                        isDeleting = false;
                        ToastUtils.showShort(msg);
                    }
                });
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            runOnUiThread(() -> {
                awsi_list_num.setLayoutManager(layoutManager);
                awsi_list_num.setAdapter(wareSignAdapter);
            });
        }).start();
    }

    /**
     * Returns num zeros; zero or a negative num yields an empty string because the loop never
     * runs.
     */
    @Override
    public String getZeroStr(int num) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < num; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == awsi_back) {
            finish();
        } else if (v == awsi_txt_scan_num) {
            showAddDialog();
        } else if (v == awsi_scan) {
            startScanCode(num -> saveAndUpdateData(num));
        } else if (v == awsi_sign) {
            // The local check comes before the isSigning guard, so an empty car is reported even
            // while a sign attempt is open.
            List<WareSignData> list = DataUtils.findNoSignWareSignData(carNumber);
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.s_no_pkg_to_sign);
                // SchedulerUtils.reLoadTime is called on most user interactions on this screen,
                // including rejected ones.
                SchedulerUtils.reLoadTime();
                return;
            }
            if (isSigning) return;
            isSigning = true;
            Dialog signDialog = showSimpleLoading(this);
            // The server's time, not the device clock, is what the sign dialog displays. On
            // success isSigning stays true until the dialog closes.
            getServerTime(new NetPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    signDialog.dismiss();
                    String scanTime = data.getData().toString();
                    showSignDialog(scanTime);
                }

                @Override
                public void onResultFail(String msg) {
                    signDialog.dismiss();
                    ToastUtils.showShort(msg);
                    isSigning = false;
                }
            });
        }
    }

    /**
     * Opens a bottom dialog for typing a box number by hand. Empty or whitespace-only input is
     * rejected with a toast; otherwise the trimmed text goes through the same path as a scan and
     * the dialog closes.
     */
    private void showAddDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_package, null);
        ImageView close = root.findViewById(R.id.dap_close);
        ClearEditText edit = root.findViewById(R.id.dap_edit_package);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextView add = root.findViewById(R.id.dap_add);
        close.setOnClickListener(v -> dialog.dismiss());
        add.setOnClickListener(v -> {
            String str = edit.getText().toString().trim();
            if (ObjectUtils.isEmpty(str)) {
                ToastUtils.showShort(R.string.s_pkg_cant_null);
                SchedulerUtils.reLoadTime();
                return;
            }
            saveAndUpdateData(str);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dialog1 -> {
            SchedulerUtils.reLoadTime();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // The unconstrained measure gives the content's natural height, which becomes the window
        // height so the sheet fits its contents.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 7f;
        window.setAttributes(lp);
        dialog.show();
    }

    // 显示签收对话框
    private void showSignDialog(String nowTime) {
        // Fills the header with the logged-in user's real name from the stored login token, the
        // formatted server time and the count of unsigned records for the car. Because the dismiss
        // listener also resets isSigning, closing by back press or outside tap allows a new
        // attempt just like the close button does.
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_ware_sign_sign, null);
        ImageView close = root.findViewById(R.id.dwsi_close);
        SignTextView signView = root.findViewById(R.id.dwsi_sign_view);
        signView.setBackColor(Color.TRANSPARENT);
        TextView clearSign = root.findViewById(R.id.dwsi_clear_sign);
        TextView submitSign = root.findViewById(R.id.dwsi_submit_sign);
        TextView dwsi_driver_name = root.findViewById(R.id.dwsi_driver_name);
        TextView dwsi_scan_time = root.findViewById(R.id.dwsi_scan_time);
        TextView dwsi_real_num = root.findViewById(R.id.dwsi_real_num);
        LinearLayout signLinear = root.findViewById(R.id.dwsi_sign_linear);
        dwsi_driver_name.setText(DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getRealName());
        dwsi_scan_time.setText(DateUtils.transStringTime2Other(nowTime));
        dwsi_real_num.setText(DataUtils.findNoSignWareSignData(carNumber).size() + StringUtils.getString(R.string.s_box_num));
        close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dialog.dismiss();
            isSigning = false;
        });
        clearSign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signView.clear();
        });
        dialog.setOnDismissListener(dialog1 -> {
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });
        submitSign.setOnClickListener(v -> {
            startUploadSign(signView, signLinear, dialog);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Unlike the add dialog, this window takes the full screen height rather than its measured
        // content height.
        lp.height = getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7f;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Refuses to proceed unless the signature view reports it was touched. It builds the remote
     * path, captures the signature area as a bitmap and clears the view. Compression and upload
     * then run on a worker thread. The progress dialog is updated through onProgress and dismissed
     * in every outcome.
     */
    private void startUploadSign(SignTextView signView, LinearLayout signLinear, Dialog dialog) {
        SchedulerUtils.reLoadTime();
        if (!signView.getTouched()) {
            ToastUtils.showShort(StringUtils.getString(R.string.s_no_sign));
            return;
        }
        ProgressLoadingDialog progressLoadingDialog = new ProgressLoadingDialog(this);

        // The remote name combines a date folder, a seconds-resolution timestamp and a random
        // suffix. nextInt(9999) yields 0 to 9998, so the suffix ranges from 375 to 10373.
        String dstPath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss")
                + (new Random().nextInt(9999) + 375) + ".png";

        FileUtils.writeLogToFile("准备上传签名图片，路径：" + dstPath);
        FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
        // The bitmap must be taken before signView.clear() below, or the captured image would not
        // contain the strokes.
        Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(signLinear);
        FileUtils.writeLogToFile("获取到上传文件bitmap，大小：" + bitmap.getByteCount());

        signView.clear();

        new Thread(() -> {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // For PNG the quality argument is ignored because the format is lossless; the bytes
            // are wrapped in a stream for the upload call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            ByteArrayInputStream bi = new ByteArrayInputStream(baos.toByteArray());

            FileUtils.writeLogToFile("获取文件输入流，准备上传签名图片");

            CosServiceUtils.uploadPicToObs(WareToWareSignActivity.this, dstPath, bi, new CosServiceUtils.OnResultListener() {
                @Override
                public void onSuccess(String picUrl, String picName) {
                    // 开始上传扫描的内容
                    FileUtils.writeLogToFile("上传签名图片成功，链接：" + picUrl);
                    // Collects box ids from all records stored for the car, not only the unsigned
                    // ones counted in the dialog.
                    List<WareSignData> signDataList = DataUtils.findAllWareSignDataByCarNum(carNumber);
                    List<Integer> boxIds = new ArrayList<>();
                    for (WareSignData data : signDataList) {
                        boxIds.add(Integer.valueOf(data.getBoxId()));
                    }
                    uploadSignBoxCollect(boxIds, carNumber, picUrl, new BasePresenter.OnResultListener() {
                        @Override
                        public void onResultSuccess(ApiResponse<Object> data, String msg) {
                            ToastUtils.showShort(R.string.s_upload_success);
                            // Once the server accepts the submission, the car's local records are
                            // removed, the counter is recounted and the adapter emptied, so the
                            // screen starts fresh.
                            DataUtils.deleteWareSignDataByCarTag(carNumber);
                            updateScanCount();
                            wareSignAdapter.clearData();
                            progressLoadingDialog.dismiss();
                            dialog.dismiss();
                            isSigning = false;
                        }

                        @Override
                        public void onResultFail(String msg) {
                            // A rejected submission keeps the local records, so the user can sign
                            // again; the signature view was already cleared.
                            ToastUtils.showShort(msg);
                            progressLoadingDialog.dismiss();
                            dialog.dismiss();
                            isSigning = false;
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    progressLoadingDialog.updateProgress(progress);
                }

                @Override
                public void onFail(String errMsg) {
                    // On upload failure both dialogs close and isSigning resets, so the screen
                    // accepts scans and another sign attempt.
                    FileUtils.writeLogToFile("PDA上传图片失败---错误码：" + errMsg);
                    com.hjq.toast.ToastUtils.show(R.string.s_upload_pic_fail);
                    progressLoadingDialog.dismiss();
                    dialog.dismiss();
                    FileUtils.writeLogToFile("uploadPicToObs onFail：关闭对话框");
                    SchedulerUtils.reLoadTime();
                    isSigning = false;
                }
            });
        }).start();
    }

    @Override
    public int getLayout() {
        // Layout inflated for this activity.
        return R.layout.activity_ware_to_ware_sign;
    }

}
