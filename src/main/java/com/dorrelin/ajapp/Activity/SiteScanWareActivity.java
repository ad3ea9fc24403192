/*
 * Lets a site operator check in packages one at a time. Each package number comes from a hardware
 * scan, a camera scan or manual entry. The server checks it, the operator enters a weight, and the
 * package is added both to the on-screen list and to the local database. The over button uploads
 * every stored record as one batch. Control always runs checkPkgToList, then showWeightDialog,
 * then addToList. The isScanPkgNum and isOvering flags and the non-null dialog fields act as
 * guards, so a second scan, delete or upload is ignored while one is already in progress.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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

import com.dorrelin.ajapp.Adapter.SiteScanWareAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.SiteScanWareBean;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.SiteScanWareData;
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

public class SiteScanWareActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {
    /**
     * Single character that getZeroStr repeats to left-pad the scan counter.
     */
    private static final String STR_ZERO = "0";

    private ImageView assw_back;
    private TextView assw_scan,assw_order_num,assw_scan_num,assw_input_weight,assw_loading,assw_over;
    private RecyclerView assw_list_stock;

    private SiteScanWareAdapter mSiteScanWareAdapter;
    private Dialog addPkgDialog,scanPkgLoadingDialog,savingDialog,deleteLoadingDialog;
    /**
     * isScanPkgNum is set when a server check starts. It is cleared on check failure, in
     * addToList, or when the weight dialog is dismissed. isOvering blocks repeated taps on the
     * over button until the upload finishes.
     */
    private boolean isScanPkgNum = false,isOvering = false;

    /**
     * The same list instance is handed to the adapter, so code that edits it here must call
     * notifyDataSetChanged to refresh the rows.
     */
    private List<SiteScanWareBean> scanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_site_scan_ware;
    }

    @Override
    public void onScanResult(String orderNum) {
        // Scans are dropped while a package is being checked or weighed, and also while the
        // manual-entry dialog is open (addPkgDialog non-null).
        if (isScanPkgNum) return;
        if (addPkgDialog == null) checkPkgToList(orderNum,0);
    }

    @Override
    public void initView() {
        assw_back = findViewById(R.id.assw_back);
        assw_scan = findViewById(R.id.assw_scan);
        assw_order_num = findViewById(R.id.assw_order_num);
        assw_scan_num = findViewById(R.id.assw_scan_num);
        assw_input_weight = findViewById(R.id.assw_input_weight);
        assw_list_stock = findViewById(R.id.assw_list_stock);
        assw_loading = findViewById(R.id.assw_loading);
        assw_over = findViewById(R.id.assw_over);

        assw_back.setOnClickListener(this);
        assw_scan.setOnClickListener(this);
        assw_order_num.setOnClickListener(this);
        assw_input_weight.setOnClickListener(this);
        assw_over.setOnClickListener(this);

        // The camera scan button appears only on non-PDA devices; on a PDA, codes arrive through
        // onScanResult instead.
        assw_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        mSiteScanWareAdapter = new SiteScanWareAdapter(this,scanList);
        // The adapter's delete callback passes a bean, and only its scan record id is used to find
        // the server record and the local row.
        mSiteScanWareAdapter.setOnSiteScanWareListener(sswId -> deleteSiteScanWareData(sswId.getScanRecordId()));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setStackFromEnd(true);
        // With reverseLayout, position 0 is drawn at the bottom and later positions are stacked
        // above it.
        llm.setReverseLayout(true);

        assw_list_stock.setLayoutManager(llm);
        assw_list_stock.setAdapter(mSiteScanWareAdapter);
    }

    private void deleteSiteScanWareData(String scanRecordId) {
        // A non-null deleteLoadingDialog means a delete is still running, so further delete taps
        // are ignored until it is cleared.
        if (deleteLoadingDialog != null) return;
        
        deleteLoadingDialog = showLoading(SiteScanWareActivity.this, StringUtils.getString(R.string.s_deleteing));
        // The request runs on a new thread, and each callback posts the dialog dismissal back to
        // the UI thread.
        new Thread(() -> pdaDeleteScanRecord(scanRecordId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String resultExplain) {
                // Removes only the first bean whose record id matches; the break stops the loop
                // after that one removal.
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getScanRecordId().equals(scanRecordId)) {
                        scanList.remove(i);
                        break;
                    }
                }
                mSiteScanWareAdapter.notifyDataSetChanged();
                // The cached database row is deleted too, so the entry does not come back when
                // initData reloads the cache.
                DataUtils.findSiteScanWareDataBySid(scanRecordId).delete();

                assw_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                // Pads the count to four digits. For example, 7 items gives "7" (length 1), so 3
                // zeros are added and the text is "0007"; 12 items gives "0012".
                assw_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                SiteScanWareActivity.this.runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("(网点揽收入库扫描)成功删除包裹号, 扫描ID为：" + scanRecordId);
            }

            @Override
            public void onResultFail(String msg) {
                ToastUtils.show(msg);
                SiteScanWareActivity.this.runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
            }
        })).start();
    }

    @Override
    public void initData() {
        // Reads the cached records on a worker thread and copies each into a bean. Only the
        // UI-thread step appends them to scanList.
        new Thread(() -> {
            List<SiteScanWareData> scanWareData = DataUtils.findAllSiteScanWareData();
            List<SiteScanWareBean> loaded = new ArrayList<>();
            for (SiteScanWareData swd : scanWareData) {
                SiteScanWareBean so = new SiteScanWareBean();
                so.setScanTime(swd.getScanTime());
                so.setPkgNumber(swd.getPkgNumber());
                so.setWeight(swd.getWeight());
                so.setScanRecordId(swd.getScanRecordId());
                loaded.add(so);
            }

            // When the cache is empty, the list and the counter text are left unchanged. The
            // loading placeholder below is still hidden either way.
            if (loaded.size() > 0) {
                runOnUiThread(() -> {
                    scanList.addAll(loaded);
                    mSiteScanWareAdapter.notifyDataSetChanged();
                    assw_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                });
            }
            runOnUiThread(() -> {
                assw_loading.setVisibility(View.GONE);
                assw_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("(网点揽收入库扫描)初始化缓存列表数据");
        }).start();
    }

    // 按扫描时间从晚到早排序
    private List<StockScanData> reverseList(List<StockScanData> miniStockTaskInfos) {
        // Sorts the list in place and returns the same list object.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockScanData mStockScanData = new StockScanData();
        // Compares position i with every later position and swaps whenever i holds the earlier
        // time, so position i ends each pass holding the latest remaining time. For example,
        // 10:00, 12:00, 11:00 becomes 12:00, 10:00, 11:00 after i=0 and 12:00, 11:00, 10:00 after
        // i=1.
        for (int i = 0; i < miniStockTaskInfos.size() - 1; i++) {
            for (int j = i + 1; j < miniStockTaskInfos.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(miniStockTaskInfos.get(i).getScanTime(), pos1);
                Date dt2 = sdf.parse(miniStockTaskInfos.get(j).getScanTime(), pos2);
                if (dt1.before(dt2)) {
                    mStockScanData = miniStockTaskInfos.get(i);
                    miniStockTaskInfos.set(i, miniStockTaskInfos.get(j));
                    miniStockTaskInfos.set(j, mStockScanData);
                }
            }
        }
        return miniStockTaskInfos;
    }

    //获取扫描前排0字符串
    @Override
    public String getZeroStr(int size) {
        // A size of zero or less yields an empty string, so counts of four or more digits are
        // shown unpadded.
        StringBuilder zeroStr = new StringBuilder();
        for (int i = 0; i < size; i++) {
            zeroStr.append(STR_ZERO);
        }
        return zeroStr.toString();
    }

    /**
     * Called only after the weight dialog has checked that the weight is in (0, 30]. It builds a
     * bean for the adapter and a database row that share the same scan time and record id.
     */
    private void addToList(String scanPkgNum,double weight,DispatchScanResponse response,Dialog weightDialog) {
        VoiceUtils.getInstance().playSuccess();
        String scanTime = TimeUtils.getNowString();
        /* 向recyclerView中添加对象；并向数据库中存储该对象信息 */

        SiteScanWareBean so = new SiteScanWareBean();
        so.setPkgNumber(scanPkgNum);
        so.setScanTime(scanTime);
        so.setWeight(String.valueOf(weight));
        // The server's scan record id is the key that later deletes and post-upload cleanup use to
        // match beans with database rows.
        so.setScanRecordId(String.valueOf(response.getScanRecordId()));
        mSiteScanWareAdapter.addScanData(so);
        /* 更新总数扫描量 */
        SiteScanWareActivity.this.runOnUiThread(() -> {
            assw_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
        });
        /* 向数据库中存储该对象信息 */

        TokenUserBean tub = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        SiteScanWareData swd = new SiteScanWareData();
        swd.setPkgNumber(scanPkgNum);
        swd.setWeight(String.valueOf(weight));
        swd.setScanTime(scanTime);
        swd.setSiteId(tub.getSiteId());
        swd.setScanUserId(String.valueOf(tub.getId()));
        swd.setScanRecordId(String.valueOf(response.getScanRecordId()));
        // The waybill id from the scan response is kept only in the database row; uploadToServer
        // sends it.
        swd.setWaybillId(response.getWaybillId());
        DataUtils.addSiteScanWareData(swd);

        SchedulerUtils.reLoadTime();

        FileUtils.writeLogToFile("(网点揽收入库扫描)包裹号添加进列表及缓存："+ scanPkgNum);

        // Dismissing the dialog also fires its dismiss listener, which clears isScanPkgNum and
        // hides the keyboard.
        weightDialog.dismiss();
        isScanPkgNum = false;
    }

    @Override
    public void onClick(View view) {
        if (view == assw_back) {
            this.finish();
        } else if( view == assw_order_num) {
            showAddPkgDialog();
        } else if (view == assw_scan) {
            // A camera result goes through the same guards as a hardware scan in onScanResult.
            startScanCode(orderNum -> {
                if (isScanPkgNum) return;
                if (addPkgDialog == null) checkPkgToList(orderNum,0);
            });
        } else if (view == assw_over) {
            if (isOvering) return;

            // The flag is raised before the empty check, and that check resets it so the button
            // works again when there is nothing to send.
            isOvering = true;
            FileUtils.writeLogToFile("开始结束网点揽收入库扫描操作");
            // The emptiness check reads the database rather than scanList, so it counts persisted
            // records.
            List<SiteScanWareData> list = DataUtils.findAllSiteScanWareData();
            if (list.size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("网点揽收入库扫描即将结束，揽收时间为:" + TimeUtils.getNowString());
            uploadToServer();
        }
    }

    private void uploadToServer() {
        // A non-null savingDialog means an upload is in flight, so a second call returns at once.
        if (savingDialog != null) return;
        savingDialog = showLoading(SiteScanWareActivity.this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<UploadDispatchData.PackageData> pdList = new ArrayList<>();
            // Only the records read here are removed after success, so a record stored while the
            // upload is running stays in the database.
            List<SiteScanWareData> list = DataUtils.findAllSiteScanWareData();
            for (SiteScanWareData swd : list) {
                // Each record becomes one package entry carrying the waybill id, the weight string
                // and the package number as the scanned waybill number.
                UploadDispatchData.PackageData pd = new UploadDispatchData.PackageData();
                pd.setWaybillId(swd.getWaybillId());
                pd.setWeight(swd.getWeight());
                pd.setScanWaybillNumber(swd.getPkgNumber());
                pdList.add(pd);
            }
            pdaSiteCollectWarehouseSubmit(new UploadDispatchData(pdList), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String resultExplain) {
                    ToastUtils.show(R.string.s_site_scan_ware_data_upload_success);
                    // Uploaded local data is cleared only after the server accepts the batch. On
                    // failure the records stay for a retry.
                    for (SiteScanWareData swd : list) {
                        swd.delete();
                        for (int i = 0; i < scanList.size(); i++) {
                            if (scanList.get(i).getScanRecordId().equals(swd.getScanRecordId())) {
                                scanList.remove(i);
                                break;
                            }
                        }
                    }
                    FileUtils.writeLogToFile("已结束网点揽收入库扫描数据上传-------------END");
                    // The count is the four-digit padded size of what remains.
                    assw_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                    // The prompt label is reset once the batch has been accepted.
                    assw_order_num.setText(R.string.s_scan_input_order_num);
                    mSiteScanWareAdapter.notifyDataSetChanged();
                    SiteScanWareActivity.this.runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    // isOvering is cleared on both the success and failure paths, so the over
                    // button becomes usable again.
                    isOvering = false;
                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("网点揽收入库扫描上传揽收数据失败，原因："+ msg);
                    ToastUtils.show(msg);
                    SiteScanWareActivity.this.runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }
            });
        }).start();
    }

    /**
     * Opens a full-width bottom dialog for typing a package number. While it is open, onScanResult
     * ignores hardware scans.
     */
    private void showAddPkgDialog() {
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = root.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = root.findViewById(R.id.dao_edit_order);
        TextView dao_add = root.findViewById(R.id.dao_add);
        dao_close.setOnClickListener(v -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });
        dao_add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();

            String etOrder = dao_edit_order.getText().toString().trim();
            // Trimmed empty input gives a toast and the fail sound, and the dialog stays open.
            if (ObjectUtils.isEmpty(etOrder)) {
                ToastUtils.show(R.string.s_pkg_empty);
                VoiceUtils.getInstance().playFail();
                return;
            }

            // Mode 1 makes checkPkgToList close this dialog before the server check begins.
            checkPkgToList(etOrder,1);
        });
        dao_edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke calls SchedulerUtils.reLoadTime.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The dialog is cancelable, so this listener also runs on back or outside taps, clearing
        // the field so that scans are accepted again.
        addPkgDialog.setOnDismissListener(dialogInterface -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });

        addPkgDialog.setContentView(root);
        Window dialogWindow = addPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.x = 0;
        lp.y = 0;
        lp.width = dm.widthPixels;
        // A MeasureSpec of 0 is UNSPECIFIED mode, so the root reports its natural height, which
        // then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 7.0f;
        dialogWindow.setAttributes(lp);
        addPkgDialog.show();
    }

    /* 0 代表 扫描  1 代表 手动输入 */
    private void checkPkgToList(String scanPkgNum, int isManual) {
        // Only manual entry has an open add dialog to close; the scan path leaves none open.
        if (isManual == 1) {
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }

        // The loading dialog and the busy flag are set on the calling thread before the worker
        // starts, so a scan arriving at once is already blocked.
        scanPkgLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        isScanPkgNum = true;
        FileUtils.writeLogToFile("(网点揽收入库扫描)开始添加包裹号："+ scanPkgNum);
        new Thread(() -> pdaScanWaybillNumber(scanPkgNum, "6", new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String resultExplain) {
                ActionUtils.ok(assw_order_num,scanPkgNum);

                // resultExplain is parsed into DispatchScanResponse, which supplies the scan
                // record id and waybill id that addToList uses.
                DispatchScanResponse response = JSONObject.parseObject(resultExplain, DispatchScanResponse.class);

                SiteScanWareActivity.this.runOnUiThread(() -> {
                    scanPkgLoadingDialog.dismiss();
                    scanPkgLoadingDialog = null;
                });

                // isScanPkgNum stays true while the weight dialog is open, so no other scan can
                // start.
                showWeightDialog(scanPkgNum,response);
            }

            @Override
            public void onResultFail(String msg) {
                ActionUtils.error(assw_order_num,scanPkgNum);
                ToastUtils.show(msg);
                // Clearing the flag on failure lets the next scan through.
                isScanPkgNum = false;
                SiteScanWareActivity.this.runOnUiThread(() -> {
                    scanPkgLoadingDialog.dismiss();
                    scanPkgLoadingDialog = null;
                });
            }
        })).start();
    }

    public String checkInCustomerList(String scanPkgNum) {return "3";}

    private void showWeightDialog(String scanPkgNum, DispatchScanResponse response) {
        // The weight is typed as an integer part and a decimal part in two fields and joined with
        // "."; for example "2" and "35" give 2.35. Both fields must be non-empty. The value goes
        // through TransferUtils.str2Money and must fall in (0, 30]. The dialog cannot be
        // cancelled, so in the code shown it closes only through addToList.
        Dialog weightDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        EditText dam_edit_left = dialogView.findViewById(R.id.dam_edit_left);
        EditText dam_edit_right = dialogView.findViewById(R.id.dam_edit_right);
        TextView dam_order_num = dialogView.findViewById(R.id.dam_order_num);
        TextView dam_done = dialogView.findViewById(R.id.dam_done);
        dam_order_num.setVisibility(View.GONE);
        dam_done.setOnClickListener(v -> {
            String input = dam_edit_left.getText().toString()  + "." +dam_edit_right.getText().toString();
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(input)) {
                ToastUtils.show(R.string.s_enter_weight_first);
            } else {
                // Examples: "0" and "0" give 0.0, which is rejected as too small; "30" and "5"
                // give 30.5, which is rejected; "30" and "0" is accepted.
                double money = TransferUtils.str2Money(Double.parseDouble(input));
                if (money <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                } else if (money > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                } else {
                    addToList(scanPkgNum, money, response, weightDialog);
                }
            }
        });

        // The Done key on the decimal field runs the same validation as the done button.
        dam_edit_right.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }

            String input = dam_edit_left.getText().toString()  + "." +dam_edit_right.getText().toString();
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(input)) {
                ToastUtils.show(R.string.s_enter_weight_first);
            } else {
                double money = TransferUtils.str2Money(Double.parseDouble(input));
                if (money <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                }  else if (money > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                } else {
                    addToList(scanPkgNum, money, response, weightDialog);
                    // Returns false after a successful add and true when the input is rejected, so
                    // the Done action counts as handled only when validation fails.
                    return false;
                }
            }
            return true;
        });

        weightDialog.setOnDismissListener(dialogInterface -> {
            isScanPkgNum = false;
            // The keyboard is hidden 100 ms after dismissal, using the activity's decor view.
            postDelayed(() -> hideKeyboard(getWindow().getDecorView()), 100);
        });

        weightDialog.setContentView(dialogView);
        weightDialog.setCancelable(false);
        weightDialog.setCanceledOnTouchOutside(false);
        Window dialogWin = weightDialog.getWindow();
        dialogWin.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.x = 0;
        lp.y = 0;
        lp.width = dm.widthPixels;
        dialogView.measure(0, 0);
        lp.height = dialogView.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWin.setAttributes(lp);
        weightDialog.show();

        // 100 ms after the dialog is shown, the keyboard opens and the integer field takes focus.
        postDelayed(() -> {
            showKeyboard(dam_edit_left);
            dam_edit_left.requestFocus();
        }, 100);
    }

    /**
     * Does nothing if the view or the input method service is null; otherwise it hides the
     * keyboard using the view's window token.
     */
    private void hideKeyboard(View input) {
        if (input == null) return;
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(View input) {
        if (input == null) return;
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // toggleSoftInput flips the keyboard's visibility, so it opens only when the keyboard is
        // currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
