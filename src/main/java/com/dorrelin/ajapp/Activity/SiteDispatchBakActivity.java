/*
 * Runs the site dispatch intake scan screen. Each package number, from the hardware scanner, the
 * camera or typed into a bottom dialog, is checked by the server on a background thread. On
 * success it is added to the on-screen list and to a local cache through DataUtils, keyed by the
 * server's scanRecordId. That id ties a list row to its cache row for deleting and weighing.
 * Finishing uploads every cached record, then clears the cache and the list. The dialog fields and
 * boolean flags double as guards against repeated taps and overlapping scans.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SiteScanWareBakAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.SiteScanWareBean;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.SiteDispatchData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for dispatch intake scanning; receives scanner codes from BaseScanActivity and implements
 * DispatchPresenter for the zero-padding helper.
 */
public class SiteDispatchBakActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {

    /**
     * Unit appended by getZeroStr to pad the scan counter.
     */
    private static final String STR_ZERO = "0";

    private ImageView asd_back;
    private TextView asd_scan;
    private ClearEditText asd_edit_weight;
    private ImageView asd_ok_weight;
    private TextView asd_order_num;
    private TextView asd_scan_num;
    private TextView asd_input_weight;
    private RecyclerView asd_list_stock;
    private TextView asd_loading;
    private TextView asd_over;
    /**
     * Non-null while a server add call is running; nulled again in both callbacks.
     */
    private Dialog addLoadingDialog;
    /**
     * Non-null while a delete is in flight, so a second delete tap is ignored until the first
     * callback nulls it.
     */
    private Dialog deleteLoadingDialog;
    private SiteScanWareBakAdapter mSiteScanWareAdapter;
    /**
     * Set when a package check starts and cleared on success or failure; while true, new scan
     * results are dropped.
     */
    private boolean isScanPkgNum = false;
    private Dialog savingDialog;
    /**
     * Non-null while the manual entry dialog is open; scan results are ignored during that time.
     */
    private Dialog addPkgDialog;
    /**
     * Set when finishing starts and cleared after the upload callback or when the cache is empty,
     * so repeated taps do nothing.
     */
    private boolean isOvering = false;
    // 添加时的遮罩层
    private Dialog scanPkgLoadingDialog;


    /**
     * Backing list handed to the adapter, so rows added here in initData appear without going
     * through the adapter's add method.
     */
    private List<SiteScanWareBean> scanList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_site_dispatch;
    }

    @Override
    public void initView() {
        asd_back = (ImageView) findViewById(R.id.asd_back);
        asd_scan = (TextView) findViewById(R.id.asd_scan);
        asd_edit_weight = (ClearEditText) findViewById(R.id.asd_edit_weight);
        asd_ok_weight = (ImageView) findViewById(R.id.asd_ok_weight);
        asd_order_num = (TextView) findViewById(R.id.asd_order_num);
        asd_scan_num = (TextView) findViewById(R.id.asd_scan_num);
        asd_input_weight = (TextView) findViewById(R.id.asd_input_weight);
        asd_list_stock = (RecyclerView) findViewById(R.id.asd_list_stock);
        asd_loading = (TextView) findViewById(R.id.asd_loading);
        asd_over = (TextView) findViewById(R.id.asd_over);


        asd_back.setOnClickListener(this);
        asd_scan.setOnClickListener(this);
        asd_order_num.setOnClickListener(this);
        asd_input_weight.setOnClickListener(this);
        asd_over.setOnClickListener(this);
        asd_ok_weight.setOnClickListener(this);


        asd_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        // Deleting a row goes by its server scanRecordId, not by its position, so the cache row
        // can be found with the same key.
        mSiteScanWareAdapter = new SiteScanWareBakAdapter(this, scanList);
        mSiteScanWareAdapter.setOnSiteScanWareListener(siteScanWareBean -> deleteSiteDispatchData(siteScanWareBean.getScanRecordId()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        asd_list_stock.setLayoutManager(linearLayoutManager);
        asd_list_stock.setAdapter(mSiteScanWareAdapter);
    }

    private void deleteSiteDispatchData(String scanRecordId) {
        // A delete already in progress blocks this one; the field is reset only in the callbacks
        // below.
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        // The network call runs on a fresh thread; dialog dismissal is posted back through
        // runOnUiThread.
        new Thread(() -> pdaDeleteScanRecord(scanRecordId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                // Removes only the first row whose scanRecordId matches, then stops.
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getScanRecordId().equals(scanRecordId)) {
                        scanList.remove(i);
                        break;
                    }
                }
                mSiteScanWareAdapter.notifyDataSetChanged();
                // The matching cache row is removed too, so it will not be uploaded by
                // uploadToServer.
                SiteDispatchData sdd = DataUtils.findSiteDispatchDataBySid(scanRecordId);
                sdd.delete();
                asd_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                // Pads the count to four digits: with 7 rows, "7" has length 1, so three zeros are
                // prepended, giving "0007"; at 10000 rows the pad count is negative and nothing is
                // prepended.
                asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("(网点派件入库扫描)成功删除包裹号, 扫描id为：" + scanRecordId);
            }

            @Override
            public void onResultFail(String msg) {
                // On failure the list and cache are left as they were; only the dialog and guard
                // are reset.
                ToastUtils.show(msg);
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
            }
        })).start();
    }


    @Override
    public void initData() {
        // Rebuilds the list from the local cache on a background thread, so records scanned
        // earlier but not yet uploaded survive a restart.
        new Thread(() -> {
            List<SiteDispatchData> sds = DataUtils.findAllSiteDispatchData();
            for (SiteDispatchData sd : sds) {
                SiteScanWareBean sswb = new SiteScanWareBean();
                sswb.setScanTime(sd.getScanTime());
                sswb.setPkgNumber(sd.getPkgNumber());
                sswb.setWeight(sd.getWeight());
                sswb.setScanRecordId(sd.getScanRecordId());
                scanList.add(sswb);
            }
            // With an empty cache the counter keeps whatever the layout shows.
            if (scanList.size() > 0) {
                runOnUiThread(() -> asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount()));
            }
            // The loading label is swapped for the list only after the cache has been read.
            runOnUiThread(() -> {
                asd_loading.setVisibility(View.GONE);
                asd_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("(网点派件入库扫描)初始化缓存列表数据");
        }).start();
    }

    /**
     * Sorts the given list in place, newest scanTime first, by comparing each pair and swapping
     * when the earlier one sits in front; times "10:00:00" at index 0 and "11:00:00" at index 1
     * end up swapped.
     */
    private List<StockScanData> reverseList(List<StockScanData> mList) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockScanData temp = new StockScanData();
        for (int i = 0; i < mList.size() - 1; i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(mList.get(i).getScanTime(), pos);
                Date dt2 = sdf.parse(mList.get(j).getScanTime(), pos2);
                if (dt1.before(dt2)) {
                    temp = mList.get(i);
                    mList.set(i, mList.get(j));
                    mList.set(j, temp);
                }
            }
        }
        return mList;
    }

    /**
     * Returns count copies of "0"; a count of zero or less returns an empty string.
     */
    @Override
    public String getZeroStr(int count) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < count; i++) {
            str.append(STR_ZERO);
        }
        return str.toString();
    }

    @Override
    public void onScanResult(String code) {
        if (isScanPkgNum) return;
        if (addPkgDialog != null) return;
        checkPkgToList(code, 0);
    }


    /**
     * Adds a verified package to the adapter and writes a matching cache row; both share the
     * server's scanRecordId and the same scan time string.
     */
    private void addToList(String pkgNum, String weight, DispatchScanResponse response, Dialog dialog) {
        String scanDate = TimeUtils.getNowString();
        SiteScanWareBean sswb = new SiteScanWareBean();
        sswb.setPkgNumber(pkgNum);
        sswb.setScanTime(scanDate);
        sswb.setWeight(weight);
        sswb.setScanRecordId(String.valueOf(response.getScanRecordId()));
        mSiteScanWareAdapter.addScanData(sswb);
        runOnUiThread(() -> asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount()));
        // The site id and user id saved with each record come from the user resolved out of the
        // login token kept in MMKV.
        TokenUserBean userBean = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        SiteDispatchData sdd = new SiteDispatchData();
        sdd.setPkgNumber(pkgNum);
        sdd.setWeight(String.valueOf(weight));
        sdd.setScanTime(scanDate);
        sdd.setSiteId(userBean.getSiteId());
        sdd.setScanUserId(String.valueOf(userBean.getId()));
        sdd.setScanRecordId(String.valueOf(response.getScanRecordId()));
        sdd.setWaybillId(response.getWaybillId());
        // The record is cached right away, so it is uploaded even if the screen closes before
        // finishing.
        DataUtils.addSiteDispatchData(sdd);
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存：" + pkgNum);
        if (dialog != null) {
            dialog.dismiss();
        }
        // 防止连续扫码
        isScanPkgNum = false;
    }


    /**
     * Returns "3" whatever order is passed.
     */
    public String checkInCustomerList(String order) {
        return "3";
    }


    @Override
    public void onClick(View view) {
        if (view == asd_back) {
            finish();
        } else if (view == asd_order_num) {
            showAddPkgDialog();
        } else if (view == asd_ok_weight) {
            // 给最新扫描的条目设置重量
            if (mSiteScanWareAdapter == null) return;
            // Sets the weight typed in the field on the newest scanned row.
            String weightOrigin = asd_edit_weight.getText().toString();
            if (weightOrigin.equals("")) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            // Accepted range is above 0 and up to 30: "0" is rejected, "30" is accepted, "30.5" is
            // rejected.
            double newTemp = TransferUtils.str2Money(Double.parseDouble(weightOrigin));
            if (newTemp <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            } else if (newTemp > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            // The adapter reports "0" when there is no row to weigh and "2" when the newest row
            // already has a weight; any other result means the row was updated and the cache must
            // follow.
            String result = mSiteScanWareAdapter.updateNewWeight(String.valueOf(newTemp));
            if (result.equals("0")) {
                ToastUtils.show(StringUtils.getString(R.string.s_please_scan_pkg));
                return;
            }
            if (result.equals("2")) {
                ToastUtils.show(StringUtils.getString(R.string.s_new_scan_pkg_has_weight));
                return;
            }
            // The cache row is found by the adapter's last scan id so it matches the row just
            // changed.
            SiteDispatchData sdd = DataUtils.findSiteDispatchDataBySid(mSiteScanWareAdapter.getLastScanId());
            sdd.setWeight(String.valueOf(newTemp));
            sdd.save();
            asd_edit_weight.setText("");
            SchedulerUtils.reLoadTime();
        } else if (view == asd_scan) {// 扫描按钮
            // Camera scans go through the same guards as hardware scans in onScanResult.
            startScanCode(res -> {
                if (isScanPkgNum) return;
                if (addPkgDialog != null) return;
                checkPkgToList(res, 0);
            });
        } else if (view == asd_over) {//完成入库
            // The flag is set before any check, so every early return must clear it again.
            if (isOvering) return;
            isOvering = true;
            FileUtils.writeLogToFile("开始结束网点派件入库扫描操作");
            // Emptiness is judged by the cache, not by the on-screen list.
            if (DataUtils.findAllSiteDispatchData().size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("网点派件入库扫描即将结束，揽收时间为:" + TimeUtils.getNowString());
            uploadToServer();
        }
    }

    // 上传缓存数据到网络
    private void uploadToServer() {
        // A save already running blocks a second upload.
        if (savingDialog != null) return;
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<UploadDispatchData.PackageData> packageDataList = new ArrayList<>();
            // The upload is built from the cache rows, carrying number, waybill id and weight for
            // each.
            List<SiteDispatchData> sds = DataUtils.findAllSiteDispatchData();
            for (SiteDispatchData sd : sds) {
                UploadDispatchData.PackageData pData = new UploadDispatchData.PackageData();
                pData.setScanWaybillNumber(sd.getPkgNumber());
                pData.setWaybillId(sd.getWaybillId());
                pData.setWeight(sd.getWeight());
                packageDataList.add(pData);
            }
            UploadDispatchData uploadPackageData = new UploadDispatchData(packageDataList);
            pdaSiteDeliveryWarehouseSubmit(uploadPackageData, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    ToastUtils.show(R.string.s_site_dispatch_data_upload_success);
                    // Only after the server accepts the upload are the cache and list cleared and
                    // the counter reset to "0000".
                    DataUtils.deleteAllSiteDispatchData();
                    FileUtils.writeLogToFile("已结束网点派件入库扫描数据上传-------------END");
                    asd_scan_num.setText("0000");
                    asd_order_num.setText(R.string.s_scan_input_order_num);
                    mSiteScanWareAdapter.clearData();
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }

                @Override
                public void onResultFail(String msg) {
                    // On failure the cache is kept, so the next tap on finish sends the same
                    // records again.
                    FileUtils.writeLogToFile("网点派件入库扫描上传揽收数据失败，原因：" + msg);
                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }
            });
        }).start();
    }


    /**
     * 弹出添加包裹dialog
     */
    private void showAddPkgDialog() {
        // Manual entry dialog; while the field is non-null, scan results are ignored.
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = (ImageView) contentView.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = (ClearEditText) contentView.findViewById(R.id.dao_edit_order);
        TextView dao_add = (TextView) contentView.findViewById(R.id.dao_add);

        // Closing by the icon clears the reference at once; the dismiss listener below clears it
        // too.
        dao_close.setOnClickListener(view -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });

        // Input is trimmed and must be non-empty before it is checked like a scan, with type 1.
        dao_add.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            String input = dao_edit_order.getText().toString().trim();
            if (ObjectUtils.isEmpty(input)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }
            checkPkgToList(input, 1);
        });

        dao_edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke calls SchedulerUtils.reLoadTime, as every other user action on
                // this screen does.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Any dismissal, including back or outside touch, nulls the field so scans are accepted
        // again.
        addPkgDialog.setOnDismissListener(dialogInterface -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });
        addPkgDialog.setContentView(contentView);
        Window window = addPkgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width; its height is the content's own height, measured
        // with unspecified constraints.
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 7f;
        window.setAttributes(lp);

        addPkgDialog.show();
    }

    /**
     * 加入列表判断弹窗
     */
    private void checkPkgToList(String pkgNum, int type) {
        if (type == 1) {// 手动输入
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }
        // The loading dialog and isScanPkgNum stay set until one of the callbacks below runs.
        scanPkgLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        isScanPkgNum = true;
        FileUtils.writeLogToFile("(网点派件入库扫描)开始添加包裹号：" + pkgNum);
        new Thread(() -> pdaScanWaybillNumberOrBag(pkgNum, "8", new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                VoiceUtils.getInstance().playSuccess();
                // The success message is parsed as a DispatchScanResponse to get the scanRecordId
                // and waybill id; the package starts with weight "0" and no dialog to close.
                DispatchScanResponse dsr = JSONObject.parseObject(msg, DispatchScanResponse.class);
                runOnUiThread(() -> {
                    scanPkgLoadingDialog.dismiss();
                    scanPkgLoadingDialog = null;
                });
                addToList(pkgNum, "0", dsr, null);
            }

            @Override
            public void onResultFail(String msg) {
                // A rejected package is not added; the lock is released so the next scan can
                // proceed.
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(msg);
                isScanPkgNum = false;
                runOnUiThread(() -> {
                    scanPkgLoadingDialog.dismiss();
                    scanPkgLoadingDialog = null;
                });
            }
        })).start();
    }

    /**
     * Bottom dialog taking a weight as separate whole and decimal parts, then saving it on the row
     * and cache record for the given response's scanRecordId.
     */
    private void showWeightDialog(String pkgNum, DispatchScanResponse dsr) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        EditText dam_edit_left = (EditText) contentView.findViewById(R.id.dam_edit_left);
        EditText dam_edit_right = (EditText) contentView.findViewById(R.id.dam_edit_right);
        TextView dam_order_num = (TextView) contentView.findViewById(R.id.dam_order_num);
        TextView dam_done = (TextView) contentView.findViewById(R.id.dam_done);


        dam_order_num.setVisibility(View.GONE);
        dam_done.setOnClickListener(view -> {
            // Joins the two fields with a dot: "12" and "5" give "12.5"; both fields must be
            // filled, then the same 0 to 30 range applies as in onClick.
            String weiStr = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weiStr)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double newTemp = TransferUtils.str2Money(Double.parseDouble(weiStr));
            if (newTemp <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            } else if (newTemp > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            changeWeight(pkgNum, newTemp, dsr, dialog);
        });


        // The keyboard's done action repeats the same checks; returning true on a failed check
        // keeps the event consumed so the keyboard stays.
        dam_edit_right.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String weiStr1 = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
                if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weiStr1)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    return true;
                }
                double newTemp1 = TransferUtils.str2Money(Double.parseDouble(weiStr1));
                if (newTemp1 <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                } else if (newTemp1 > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                    return true;
                }
                changeWeight(pkgNum, newTemp1, dsr, dialog);
            }
            return false;
        });

        // Dismissal releases the scan lock and hides the keyboard for both fields after 100 ms.
        dialog.setOnDismissListener(dialogInterface -> {
            isScanPkgNum = false;
            postDelayed(() -> hideKeyboard(dam_edit_left), 100);
            postDelayed(() -> hideKeyboard(dam_edit_right), 100);
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);

        dialog.show();
        // The keyboard is requested 200 ms after show, once the dialog window exists.
        postDelayed(() -> {
            showKeyboard(dam_edit_left);
            dam_edit_left.requestFocus();
        }, 200);
    }

    /**
     * Updates the weight on the list row and on the cache row, both found by the response's
     * scanRecordId, then closes the dialog and releases the scan lock.
     */
    public void changeWeight(String pkgNum, double weight, DispatchScanResponse dsr, Dialog dialog) {
        String weiStr = String.valueOf(weight);
        mSiteScanWareAdapter.updateScanDataWeight(String.valueOf(dsr.getScanRecordId()), weiStr);
        SiteDispatchData sdd = DataUtils.findSiteDispatchDataBySid(String.valueOf(dsr.getScanRecordId()));
        sdd.setWeight(weiStr);
        // The cache row is written with update(), where the weight button in onClick uses save().
        sdd.update();
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存：" + pkgNum);
        if (dialog != null) {
            dialog.dismiss();
        }
        // 防止连续扫码
        isScanPkgNum = false;
    }


    private void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Without an input method service there is nothing to hide, so it returns quietly.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 切换软键盘显示状态
    private void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // toggleSoftInput flips the current keyboard state, so it opens the keyboard only when it
        // is not already shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
