/*
 * Runs the manual sort screen: a code is scanned or typed in, its grid number is fetched from the
 * server, and each result is stored locally as a ManualSortData record and shown newest first.
 * Hardware scans, the camera scan button and the manual-entry dialog all go through checkScan.
 * Type 1 marks a manual entry, and its dialog is closed before the request is sent. The list
 * adapter is created only once at least one record exists: either while stored records load at
 * startup or on the first successful scan. The upload button clears the stored records and the
 * display; no request for it appears here.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import com.dorrelin.ajapp.Adapter.ManualSortAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.ExpressPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.ManualSortData;
import com.dorrelin.ajapp.vo.GirdNumVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.List;

public class ManualSortActivity extends BaseScanActivity implements View.OnClickListener, ExpressPresenter {
    /**
     * View names follow the activity_manual_sort layout ids with the ams_ prefix.
     */
    private ImageView     ams_back;
    private TextView      ams_scan, ams_loading, ams_scan_num, ams_norm_num, ams_edit_num, ams_tv_scan_num,tvTransferCenter,tvPreDeliverySite;
    private RecyclerView  ams_list_pkg;
    private TextView      ams_upload;
    /**
     * Stays null until records exist; later code checks for null before inserting or clearing.
     */
    private ManualSortAdapter manualSortAdapter;
    /**
     * Holds the manual-entry dialog while it is open; closing it sets this back to null.
     */
    private Dialog addPkgDialog;

    @Override
    public void onScanResult(String content) {
        // Hardware scans are treated as scans (type 0), so no dialog is dismissed.
        checkScan(content, 0);
    }

    @Override
    public void initView() {
        ams_back = findViewById(R.id.ams_back);
        ams_scan = findViewById(R.id.ams_scan);
        ams_edit_num = findViewById(R.id.ams_edit_num);
        ams_scan_num = findViewById(R.id.ams_scan_num);
        ams_norm_num = findViewById(R.id.ams_norm_num);
        ams_tv_scan_num = findViewById(R.id.ams_tv_scan_num);
        ams_list_pkg = findViewById(R.id.ams_list_pkg);
        ams_loading = findViewById(R.id.ams_loading);
        ams_upload = findViewById(R.id.ams_upload);
        tvTransferCenter = findViewById(R.id.tv_transfer_center);
        tvPreDeliverySite = findViewById(R.id.tv_pre_deliver_site);
        // The on-screen scan button is hidden on PDA devices, which scan with their built-in
        // reader.
        ams_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        ams_back.setOnClickListener(this);
        ams_edit_num.setOnClickListener(this);
        ams_scan.setOnClickListener(this);
        ams_upload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Stored records are read off the main thread, and the views are updated back on the UI
        // thread.
        new Thread(() -> {
            FileUtils.writeLogToFile("[手动分拣]初始化缓存列表数据");
            List<ManualSortData> allPDAScanRecord = DataUtils.findAllManualSortDataByDESC();
            runOnUiThread(() -> {
                ams_loading.setVisibility(View.GONE);
                ams_list_pkg.setVisibility(View.VISIBLE);
                ams_scan_num.setText(getZeroStr(allPDAScanRecord.size()));
                // With no stored records the adapter is not created; checkScan creates it on the
                // first successful scan.
                if (allPDAScanRecord.size() > 0) {
                    manualSortAdapter = new ManualSortAdapter(ManualSortActivity.this, allPDAScanRecord);
                    ams_list_pkg.setLayoutManager(new LinearLayoutManager(this));
                    ams_list_pkg.setAdapter(manualSortAdapter);
                }
            });
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v == ams_back) {
            finish();
        } else if (v == ams_scan) {
            startScanCode(content -> checkScan(content, 0));
        } else if (v == ams_edit_num) {
            showAddPkgDialog();
        } else if (v == ams_upload) {
            List<ManualSortData> allManualSortData = DataUtils.findAllManualSortDataByDESC();
            // With no stored records, a toast asks for a scan first and nothing is cleared.
            if (allManualSortData.size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                return;
            }
            ams_tv_scan_num.setVisibility(View.GONE);
            // Records and counters are cleared only when an adapter exists; otherwise only the
            // last-scan label is hidden.
            if (manualSortAdapter != null) {
                DataUtils.deleteAllManualSortData();
                manualSortAdapter.clearData();
                ams_scan_num.setText(getZeroStr(0));
                ams_norm_num.setText("");
                tvTransferCenter.setText("");
                tvPreDeliverySite.setText("");
            }
        }
    }

    private void checkScan(String code, int type) {
        // A manual entry (type 1) closes its dialog before the request, so the result is shown on
        // the main screen.
        if (type == 1) {
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }
        //发送请求
        WaitDialog.show("");
        // The scanned or typed code is sent as the request body.
        GirdNumVo girdNumVo = new GirdNumVo(code);
        this.getGridNum(girdNumVo, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> resp, String extra) {
                // The success sound plays as soon as the request succeeds, even if the response
                // text later fails to parse.
                VoiceUtils.getInstance().playSuccess();
                GirdNumVo.GirdResponse girdResponse = JSONObject.parseObject(extra, GirdNumVo.GirdResponse.class);
                // An unparsable response records nothing, but the wait dialog is still dismissed
                // below.
                if (null != girdResponse) {
                    tvTransferCenter.setText(girdResponse.getDepartment());
                    tvPreDeliverySite.setText(girdResponse.getPreDeliverStationName());
                    ManualSortData manualSortData = new ManualSortData();
                    manualSortData.setNormNum(girdResponse.getGridNums());
                    manualSortData.setScanTime(TimeUtils.getNowString());
                    manualSortData.setScanNum(code);
                    DataUtils.addManualSortData(manualSortData);
                    ams_tv_scan_num.setVisibility(View.VISIBLE);
                    ams_tv_scan_num.setText(code);
                    ams_tv_scan_num.setTextColor(Color.parseColor("#54A1FC"));
                    // A new adapter is built from storage, which already holds the record just
                    // added, so its size is the count. An existing adapter returns the new count
                    // from insertData.
                    int count = 0;
                    if (manualSortAdapter == null) {
                        List<ManualSortData> allManualSortData = DataUtils.findAllManualSortDataByDESC();
                        manualSortAdapter = new ManualSortAdapter(ManualSortActivity.this, allManualSortData);
                        ams_list_pkg.setLayoutManager(new LinearLayoutManager(ManualSortActivity.this));
                        ams_list_pkg.setAdapter(manualSortAdapter);
                        count = allManualSortData.size();
                    } else {
                        count = manualSortAdapter.insertData(manualSortData);
                    }
                    ams_scan_num.setText(getZeroStr(count));
                }
                // Dismissed on both the success and failure paths, so the wait dialog never stays
                // open after a reply.
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String msg) {
                VoiceUtils.getInstance().playFail();
                // The failed code stays visible in red, while a successful scan shows in blue.
                ams_tv_scan_num.setVisibility(View.VISIBLE);
                ams_tv_scan_num.setText(code);
                ams_tv_scan_num.setTextColor(Color.RED);
                PDAUtils.showErrorToast(msg);
                WaitDialog.dismiss();
            }
        });
    }

    private void showAddPkgDialog() {
        // A new dialog is built on every tap; its reference is cleared on close and on dismiss.
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView close = root.findViewById(R.id.dao_close);
        ClearEditText edit = root.findViewById(R.id.dao_edit_order);
        TextView add = root.findViewById(R.id.dao_add);
        close.setOnClickListener(v -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });
        add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String vTnt = edit.getText().toString().trim();
            // Blank input after trimming shows a toast and sends nothing.
            if (ObjectUtils.isEmpty(vTnt)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }
            // Type 1 makes checkScan close this dialog before sending.
            checkScan(vTnt, 1);
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                SchedulerUtils.reLoadTime();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        addPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });
        addPkgDialog.setContentView(root);
        Window dialogWindow = addPkgDialog.getWindow();
        // The dialog is pinned to the bottom, as wide as the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with UNSPECIFIED gives the layout's natural height, so the window wraps its
        // content.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        addPkgDialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_manual_sort;
    }
}
