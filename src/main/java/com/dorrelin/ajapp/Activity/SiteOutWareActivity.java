/*
 * Runs site collection outbound scanning. A package number can come from the hardware scanner,
 * from the scan button's callback or from a manual-entry dialog. It is checked with the server on
 * a background thread, then added to the on-screen list and to a local cache held through
 * DataUtils. The cache drives the rest: initData rebuilds the list from it, a row delete removes
 * both the server record and the cached row, and the finish button uploads every cached row in one
 * batch and clears them only on success. Nullable dialog fields and the isScanPkgNum and isOvering
 * flags make a second scan, delete or upload of the same kind wait until the pending one returns.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SiteOutWareAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.SiteOutWareBean;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.data.SiteOutWareData;
import com.dorrelin.ajapp.data.StockSignData;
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
 * 网点揽收出库
 */
public class SiteOutWareActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {
    /**
     * The padding digit that getZeroStr repeats to build the four-digit counter.
     */
    private static final String STR_ZERO = "0";

    private ImageView asow_back;
    private TextView asow_order_num, asow_scan_num, asow_input_weight, asow_loading, asow_scan, asow_over;
    private RecyclerView asow_list_stock;

    /**
     * dialog is the manual-entry dialog; while it is non-null, hardware scan results are dropped.
     * save is the upload loading dialog and also blocks a second upload while non-null.
     */
    private Dialog dialog, save;

    /**
     * True from the start of a server lookup in checkPkgToList until addToList finishes or the
     * lookup fails. While it is true, scanner and camera results are dropped, so only one package
     * is checked at a time.
     */
    private boolean isScanPkgNum = false;
    /**
     * The list the adapter is built on. Delete and upload remove rows from it by matching
     * scanRecordId.
     */
    private List<SiteOutWareBean> scanList = new ArrayList<>();
    private SiteOutWareAdapter mSiteOutWareAdapter;

    /**
     * Set when the finish button starts an upload. It is cleared when the cache is empty or when
     * the upload callback returns, so repeated taps do nothing meanwhile.
     */
    private boolean isOvering = false;

    @Override
    public void onScanResult(String result) {
        // A hardware scan is ignored while a lookup is in flight or while the manual-entry dialog
        // is open.
        if (isScanPkgNum) {
            return;
        }
        if (dialog == null) {
            checkPkgToList(result, 0);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_site_out_ware;
    }

    @Override
    public void initView() {
        asow_back = findViewById(R.id.asow_back);
        asow_scan = findViewById(R.id.asow_scan);
        asow_order_num = findViewById(R.id.asow_order_num);
        asow_scan_num = findViewById(R.id.asow_scan_num);
        asow_input_weight = findViewById(R.id.asow_input_weight);
        asow_list_stock = findViewById(R.id.asow_list_stock);
        asow_loading = findViewById(R.id.asow_loading);
        asow_over = findViewById(R.id.asow_over);

        asow_back.setOnClickListener(this);
        asow_scan.setOnClickListener(this);
        asow_order_num.setOnClickListener(this);
        asow_input_weight.setOnClickListener(this);
        asow_over.setOnClickListener(this);

        // The on-screen scan button is hidden when isPDA() is true; there, results arrive through
        // onScanResult.
        asow_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        mSiteOutWareAdapter = new SiteOutWareAdapter(this, scanList);
        // The row callback passes only scanRecordId, which is the key for the server record, the
        // list row and the cached row.
        mSiteOutWareAdapter.setOnSiteOutWareListener(obj -> deleteDispatchScanData(obj.getScanRecordId()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        asow_list_stock.setLayoutManager(layoutManager);
        asow_list_stock.setAdapter(mSiteOutWareAdapter);
    }

    /**
     * Loading dialog of a pending delete. While it is non-null, further delete requests return at
     * once.
     */
    private Dialog delete;

    /**
     * 删除扫描记录
     *
     * @param scanRecordId 扫描记录ID
     */
    private void deleteDispatchScanData(String scanRecordId) {
        if (delete != null) {
            return;
        }
        delete = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        // The request runs on a new thread, and the dialog teardown in both callbacks is posted
        // through runOnUiThread.
        new Thread(() -> pdaDeleteScanRecord(scanRecordId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                for (int i = 0; i < scanList.size(); i++) {
                    // Only the first row with this ID is removed.
                    if (scanList.get(i).getScanRecordId().equals(scanRecordId)) {
                        scanList.remove(i);
                        break;
                    }
                }
                mSiteOutWareAdapter.notifyDataSetChanged();
                // Deleting the cached row as well keeps initData from restoring this row after a
                // restart and keeps uploadToServer from sending it.
                DataUtils.findSiteOutWareDataBySid(scanRecordId).delete();
                asow_order_num.setText(StringUtils.getString(R.string.s_scan_enter_pkg_num));
                // Worked example: with 7 rows, getZeroStr(4 - 1) gives "000", so the label reads
                // "0007".
                asow_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteOutWareAdapter.getItemCount()).length()) + mSiteOutWareAdapter.getItemCount());
                runOnUiThread(() -> {
                    delete.dismiss();
                    delete = null;
                });
                FileUtils.writeLogToFile("(网点揽收出库扫描)成功删除包裹号, 扫描ID为：" + scanRecordId);
            }

            @Override
            public void onResultFail(String msg) {
                ToastUtils.show(msg);
                runOnUiThread(() -> {
                    delete.dismiss();
                    delete = null;
                });
            }
        })).start();
    }

    @Override
    public void initData() {
        // The cache is read off the main thread; scanList and the adapter are touched only inside
        // runOnUiThread.
        new Thread(() -> {
            List<SiteOutWareBean> cached = new ArrayList<>();
            for (SiteOutWareData sod : DataUtils.findAllSiteOutWareData()) {
                SiteOutWareBean bean = new SiteOutWareBean();
                bean.setScanTime(sod.getScanTime());
                bean.setPkgNumber(sod.getPkgNumber());
                bean.setScanRecordId(sod.getScanRecordId());
                cached.add(bean);
            }
            runOnUiThread(() -> {
                scanList.addAll(cached);
                mSiteOutWareAdapter.notifyDataSetChanged();
                // With an empty cache the counter keeps its layout text.
                if (cached.size() > 0) {
                    asow_scan_num.setText(
                            getZeroStr(4 - String.valueOf(mSiteOutWareAdapter.getItemCount()).length()) + mSiteOutWareAdapter.getItemCount());
                }
            });
            // The loading placeholder is swapped for the list once the cache has been read,
            // whether or not it held rows.
            runOnUiThread(() -> {
                asow_loading.setVisibility(View.GONE);
                asow_list_stock.setVisibility(View.VISIBLE);
            });

            FileUtils.writeLogToFile("(网点揽收出库扫描)初始化缓存列表数据");
        }).start();
    }

    /**
     * Exchange sort in place, newest scanTime first: each pair (i, j) is swapped when the time at
     * i is earlier than the time at j. The same list object is returned. Example: 10:00, 12:00,
     * 11:00 becomes 12:00, 10:00, 11:00 after i=0, then 12:00, 11:00, 10:00 after i=1.
     */
    private List<StockSignData> reverseList(List<StockSignData> list) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockSignData temp = new StockSignData();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ParsePosition parsePosition = new ParsePosition(0);
                ParsePosition parsePosition1 = new ParsePosition(0);
                Date dt1 = sf.parse(list.get(i).getScanTime(), parsePosition);
                Date dt2 = sf.parse(list.get(j).getScanTime(), parsePosition1);
                if (dt1.before(dt2)) {
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    @Override
    public String getZeroStr(int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(STR_ZERO);
        }
        return sb.toString();
    }

    /**
     * Reached from the lookup's success callback. The server's scanRecordId becomes the key that
     * delete and upload later match on.
     */
    private void addToList(String pkgNum, DispatchScanResponse dsr) {
        String time = TimeUtils.getNowString();

        SiteOutWareBean bean = new SiteOutWareBean();
        bean.setScanTime(time);
        bean.setPkgNumber(pkgNum);
        bean.setScanRecordId(String.valueOf(dsr.getScanRecordId()));
        mSiteOutWareAdapter.addScanData(bean);

        // The counter update is posted to the UI thread because this method runs inside the
        // request callback.
        runOnUiThread(() -> asow_scan_num.setText(
                getZeroStr(4 - String.valueOf(mSiteOutWareAdapter.getItemCount()).length()) + mSiteOutWareAdapter.getItemCount()));

        // The scanning user's ID and site ID come from the login token stored under
        // "tag_user_login_token".
        TokenUserBean user = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        SiteOutWareData data = new SiteOutWareData();
        data.setScanUserId(String.valueOf(user.getId()));
        data.setSiteId(user.getSiteId());
        data.setScanTime(time);
        data.setPkgNumber(pkgNum);
        data.setScanRecordId(String.valueOf(dsr.getScanRecordId()));
        // The waybillId is kept only in the cached row; uploadToServer reads it back from there.
        data.setWaybillId(dsr.getWaybillId());
        DataUtils.addSiteOutWareData(data);

        SchedulerUtils.reLoadTime();

        FileUtils.writeLogToFile("(网点揽收出库扫描)包裹号添加进列表及缓存：" + pkgNum);
        // The flag is cleared last, so scanning reopens only after the row is both shown and
        // cached.
        isScanPkgNum = false;
    }

    /**
     * Does nothing for a null view or a missing input service; otherwise it hides the keyboard
     * attached to the view's window.
     */
    private void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // toggleSoftInput switches the keyboard's state, so calling this while the keyboard is
        // visible hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        if (v == asow_back) {
            finish();
        } else if (v == asow_order_num) {
            showAddPkgDialog();
        } else if (v == asow_scan) {
            // Camera results pass the same two guards as onScanResult.
            startScanCode(variable -> {
                if (isScanPkgNum) {
                    return;
                }
                if (dialog == null) {
                    checkPkgToList(variable, 0);
                }
            });
        } else if (v == asow_over) {
            if (isOvering) {
                return;
            }
            isOvering = true;
            FileUtils.writeLogToFile("开始结束网点揽收出库扫描操作");
            // Emptiness is judged from the cache, not from scanList, which matches what
            // uploadToServer sends.
            List<SiteOutWareData> list = DataUtils.findAllSiteOutWareData();
            if (list.size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("网点揽收出库扫描即将结束，时间为:" + MmkvUtlis.getInstance().getValues("tag_big_seller_time"));
            // isOvering stays true until one of the upload callbacks clears it.
            uploadToServer();
        }
    }

    private void uploadToServer() {
        if (save != null) {
            return;
        }
        save = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<UploadDispatchData.PackageData> packageData = new ArrayList<>();
            // A snapshot of the cached rows. Only these rows are deleted on success, so a row
            // cached after this read stays for the next upload.
            List<SiteOutWareData> uploaded = DataUtils.findAllSiteOutWareData();
            for (SiteOutWareData cd : uploaded) {
                UploadDispatchData.PackageData data = new UploadDispatchData.PackageData();
                data.setScanWaybillNumber(cd.getPkgNumber());
                data.setWaybillId(cd.getWaybillId());
                packageData.add(data);
            }
            UploadDispatchData dispatchData = new UploadDispatchData(packageData);
            pdaSiteCollectOutboundSubmit(dispatchData, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    ToastUtils.show(R.string.s_site_out_ware_data_upload_success);
                    // The uploaded rows are cleared only after the server accepts the batch; on
                    // failure every row stays for a retry.
                    for (SiteOutWareData cd : uploaded) {
                        cd.delete();
                        // Each uploaded row is also removed from scanList by its scanRecordId,
                        // using the first match.
                        for (int i = 0; i < scanList.size(); i++) {
                            if (scanList.get(i).getScanRecordId().equals(cd.getScanRecordId())) {
                                scanList.remove(i);
                                break;
                            }
                        }
                    }
                    FileUtils.writeLogToFile("已结束网点揽收出库扫描数据上传-------------END");
                    // Worked example: once every row is uploaded, the size is 0, so the label
                    // reads "000" + "0" = "0000".
                    asow_scan_num.setText(getZeroStr(4 - String.valueOf(scanList.size()).length()) + scanList.size());
                    asow_order_num.setText(R.string.s_scan_enter_pkg_num);
                    mSiteOutWareAdapter.notifyDataSetChanged();
                    runOnUiThread(() -> {
                        save.dismiss();
                        save = null;
                    });
                    isOvering = false;
                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("网点揽收出库扫描上传揽收数据失败，原因：" + msg);
                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        save.dismiss();
                        save = null;
                    });
                    isOvering = false;
                }
            });
        }).start();
    }

    /**
     * 自定义显示添加订单对话框
     */
    private void showAddPkgDialog() {
        // Assigning the field makes onScanResult drop hardware scans while the dialog is open.
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = inflate.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = inflate.findViewById(R.id.dao_edit_order);
        TextView dao_add = inflate.findViewById(R.id.dao_add);
        dao_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        dao_add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String pkgNum = dao_edit_order.getText().toString().trim();
            // Input is trimmed first; blank input shows a toast and leaves the dialog open.
            if (ObjectUtils.isEmpty(pkgNum)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }
            // Flag 1 makes checkPkgToList close this dialog before starting the lookup.
            checkPkgToList(pkgNum, 1);
        });
        dao_edit_order.addTextChangedListener(new TextWatcher() {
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
        // The lambda parameter shadows the field, hence this.dialog. Clearing it on every dismiss,
        // including the close button and checkPkgToList, re-enables hardware scans.
        dialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            this.dialog = null;
        });
        dialog.setContentView(inflate);
        //设置宽度满屏
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // The dialog spans the full screen width at the bottom. Its height is the content height
        // measured with an unspecified spec by measure(0, 0).
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        inflate.measure(0, 0);
        attributes.height = inflate.getMeasuredHeight();
        attributes.alpha = 7.0f;
        window.setAttributes(attributes);
        dialog.show();
    }
    private Dialog center1;

    /**
     * 检查包裹到列表
     *
     * @param order 包裹号
     * @param flag  0 扫描 1 手输
     */
    private void checkPkgToList(String order, int flag) {
        // Only manual entry closes the dialog; the scanner paths reach here only when dialog is
        // already null.
        if (flag == 1) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
        // center1 holds the lookup's loading dialog, which both callbacks dismiss and null out.
        center1 = showLoading(this, StringUtils.getString(R.string.s_loading));
        // Set before the thread starts, so scans that arrive during the request are dropped.
        isScanPkgNum = true;
        FileUtils.writeLogToFile("(网点揽收出库扫描)开始添加包裹号：" + order);
        // The string "7" is passed unchanged as the second argument of pdaScanWaybillNumber.
        new Thread(() -> pdaScanWaybillNumber(order, "7", new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                ActionUtils.ok(asow_order_num, order);
                // The response is parsed from msg, not data. Its scanRecordId and waybillId feed
                // addToList.
                DispatchScanResponse dsr = JSONObject.parseObject(msg, DispatchScanResponse.class);
                runOnUiThread(() -> {
                    center1.dismiss();
                    center1 = null;
                });
                // addToList clears isScanPkgNum, so the next scan is accepted only after the row
                // is stored.
                addToList(order, dsr);
            }

            @Override
            public void onResultFail(String msg) {
                ActionUtils.error(asow_order_num, order);
                ToastUtils.show(msg);
                // On failure nothing is added, and the flag is cleared directly to reopen
                // scanning.
                isScanPkgNum = false;
                runOnUiThread(() -> {
                    center1.dismiss();
                    center1 = null;
                });
            }
        })).start();
    }
}
