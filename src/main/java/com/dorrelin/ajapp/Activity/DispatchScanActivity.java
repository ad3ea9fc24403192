/*
 * Runs a dispatch scanning screen: package numbers come from the hardware scanner, a camera scan
 * or a manual entry dialog, are checked against a local cache of scanned rows, and are then sent
 * to one of two server endpoints chosen by PDAUtils.isExpressSystem(). On success the package is
 * appended to the on-screen list and written to the cache. Deleting a row asks the server to drop
 * the scan record, then removes it from the list and the cache. The finish button uploads the
 * cached package numbers and, on success, clears both the cache and the list. The cache, not the
 * list, is what duplicate checks and uploads read, and initData rebuilds the list from it. Flags
 * and dialog fields double as in-flight guards that the request callbacks clear again.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.DispatchScanAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.DispatchScanBean;
import com.dorrelin.ajapp.Bean.ErrWaybillNumberListEntity;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.DispatchScanData;
import com.dorrelin.ajapp.data.StockSignData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.data.UploadResultFailureData;
import com.dorrelin.ajapp.vo.UploadDispatchOutStoreVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Supplies the scan, view, data and layout hooks it overrides, and is itself the presenter whose
 * request methods (pdaScanWaybillNumberTow, dispatchOutStoreScan, pdaDispatchSubmit and others) it
 * calls with OnResultListener callbacks.
 */
public class DispatchScanActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {

    private ImageView ads_back;

    private TextView ads_order_num, ads_scan_num, ads_input_weight;

    private RecyclerView ads_list_stock;

    private TextView ads_loading;

    private TextView ads_over, ads_scan;

    private DispatchScanAdapter mDispatchScanAdapter;

    /**
     * Set to true by checkPkgToList when a package lookup request starts. It is cleared by
     * addToList or addToListWithoutWaybillId once the row is stored, or by the failure callback.
     * While it is true, onScanResult and the camera scan callback drop new results, so two lookups
     * from the scanner cannot overlap.
     */
    private boolean isScanPkgNum = false;

    /**
     * Each field is non-null while its request is running and is reset to null when the callback
     * dismisses it. deleteDispatchScanData returns early while deleteLoadingDialog is set, so a
     * second delete tap during a request is ignored.
     */
    private Dialog scanPkgLoadingDialog, deleteLoadingDialog;

    /**
     * Non-null while the manual entry dialog is open. Scanner and camera results are ignored in
     * that state. The close button, the dismiss listener and a manual submit in checkPkgToList all
     * set it back to null.
     */
    private Dialog addPkgDialog;

    /**
     * Blocks repeated taps on the finish button. It is set before the cache is counted and cleared
     * when the cache is empty or when either upload callback returns.
     */
    private boolean isOvering = false;

    /**
     * Non-null from the start of an upload until its callback dismisses it. uploadToServer returns
     * without uploading while it is set.
     */
    private Dialog savingDialog;

    /**
     * Handed to the adapter at construction. initData and the delete callbacks edit this list
     * directly and then call notifyDataSetChanged.
     */
    private List<DispatchScanBean> scanList = new ArrayList<>();

    private static final String STR_ZERO = "0";

    /**
     * Created on the first upload that reports failed waybill numbers, then reused for later ones.
     */
    private PkgUploadResultDialog mUploadResultDialog;

    @Override
    public void onScanResult(String result) {
        // Scans that arrive during a lookup are dropped, not queued, so the operator has to scan
        // again.
        if (isScanPkgNum) return;
        if (addPkgDialog == null) {
            // Type 0 marks a scanned number; it leaves the manual dialog alone in checkPkgToList.
            checkPkgToList(result, 0);
        }
    }

    @Override
    public void initView() {
        ads_back = findViewById(R.id.ads_back);
        ads_scan = findViewById(R.id.ads_scan);
        ads_order_num = findViewById(R.id.ads_order_num);
        ads_scan_num = findViewById(R.id.ads_scan_num);
        ads_input_weight = findViewById(R.id.ads_input_weight);
        ads_list_stock = findViewById(R.id.ads_list_stock);
        ads_loading = findViewById(R.id.ads_loading);
        ads_over = findViewById(R.id.ads_over);

        // When isPDA() is true the camera button is hidden, so scanned input arrives through
        // onScanResult.
        ads_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        ads_back.setOnClickListener(this);
        ads_scan.setOnClickListener(this);
        ads_order_num.setOnClickListener(this);
        ads_input_weight.setOnClickListener(this);

        ads_over.setOnClickListener(this);
        mDispatchScanAdapter = new DispatchScanAdapter(this, scanList);
        mDispatchScanAdapter.setOnDispatchListener(DataList -> {//删除item点击
            // The record id is what the server deletes. The package number is what the list and
            // the cache are searched by.
            deleteDispatchScanData(DataList.getScanRecordId(), DataList.getPkgNumber());
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        ads_list_stock.setLayoutManager(linearLayoutManager);
        ads_list_stock.setAdapter(mDispatchScanAdapter);
    }

    private void deleteDispatchScanData(String scanRecordId, String waybillNum) {
        // Shown before either request and cleared in both callbacks, so it acts as the lock for
        // one delete at a time.
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        // Both branches update the UI in the same way. They differ in the call: the express branch
        // passes the record id as text, while the other parses it with Integer.parseInt, so there
        // it must be a decimal integer string.
        if (PDAUtils.isExpressSystem()) {//走快递
            pdaDeleteScanRecord(scanRecordId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String value) {
                    // Removes the first list item whose package number matches and stops.
                    // Duplicates should not exist, because checkPkgToList refuses numbers already
                    // in the cache.
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getPkgNumber().equals(waybillNum)) {
                            scanList.remove(i);
                            break;
                        }
                    }
                    mDispatchScanAdapter.notifyDataSetChanged();

                    //同时删除哪个号码的缓存
                    DispatchScanData cacheData = DataUtils.findDispatchScanDataByPkgNum(waybillNum);
                    // List items come either from the cache in initData or from the add methods,
                    // which also write a cache row, so a row is expected for this number here.
                    cacheData.delete();

                    //文本也要改一下
                    ads_order_num.setText(StringUtils.getString(R.string.s_scan_enter_pkg_num));
                    // The counter is padded to four digits. For example, 7 items gives
                    // getZeroStr(4 - 1) = "000", shown as "0007", and 12 items gives "0012".
                    ads_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());//在界面上显示出来
                    //取消弹窗
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });

                    FileUtils.writeLogToFile("(派件扫描)成功删除包裹号，扫描ID为：" + scanRecordId);
                }

                @Override
                public void onResultFail(String message) {
                    // On failure the list and cache are left untouched and only the lock is
                    // released, so the row can be deleted again.
                    ToastUtils.show(message);
                    //取消弹窗
                    DispatchScanActivity.this.runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        } else {//走大卖
            // Same list, cache and counter updates as the express branch, reached through the
            // numeric-id delete call.
            deleteScanRecordByIdNew(Integer.parseInt(scanRecordId), waybillNum, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String value) {
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getPkgNumber().equals(waybillNum)) {
                            scanList.remove(i);
                            break;
                        }
                    }
                    mDispatchScanAdapter.notifyDataSetChanged();

                    //同时删除哪个号码的缓存
                    DispatchScanData cacheData = DataUtils.findDispatchScanDataByPkgNum(waybillNum);
                    cacheData.delete();

                    //文本也要改一下
                    ads_order_num.setText(StringUtils.getString(R.string.s_scan_enter_pkg_num));
                    ads_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());//在界面上显示出来
                    //取消弹窗
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });

                    FileUtils.writeLogToFile("(派件扫描)成功删除包裹号，扫描ID为：" + scanRecordId);
                }

                @Override
                public void onResultFail(String message) {
                    ToastUtils.show(message);
                    //取消弹窗
                    DispatchScanActivity.this.runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        }
    }

    @Override
    public void initData() {
        // The cache is read on a worker thread. Its items are added to scanList, which is the same
        // list the adapter was given, back on the UI thread, and the list view is only made
        // visible after that.
        new Thread(() -> {
            // Each cache row becomes a list bean with its scan time, package number and record id.
            // The waybill id stays in the cache only, which is where uploadToServer reads it.
            List<DispatchScanData> cacheList = DataUtils.findAllDispatchScanData();
            List<DispatchScanBean> cached = new ArrayList<>();
            for (DispatchScanData cacheItemData : cacheList) {
                DispatchScanBean addData = new DispatchScanBean();
                addData.setScanTime(cacheItemData.getScanTime());
                addData.setPkgNumber(cacheItemData.getPackageNumber());
                addData.setScanRecordId(cacheItemData.getScanRecordId());
                cached.add(addData);
            }
            runOnUiThread(() -> {
                scanList.addAll(cached);
                mDispatchScanAdapter.notifyDataSetChanged();
            });
            // With an empty cache the counter keeps whatever text the layout gives it.
            if (cached.size() > 0) {
                runOnUiThread(() -> ads_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount()));//在界面上显示出来
            }
            // Posted after the addAll runnable, so by the time the loading text is swapped for the
            // list, the cached rows are already in it.
            runOnUiThread(() -> {
                ads_loading.setVisibility(View.GONE);
                ads_list_stock.setVisibility(View.VISIBLE);
            });

            FileUtils.writeLogToFile("(派件扫描)初始化缓存列表数据");
        }).start();
    }

    /**
     * Sorts the list in place so the latest scan time comes first, and returns the same list.
     * Traced on times 10:00, 12:00, 11:00: with i=0 the 12:00 item is swapped forward, and with
     * i=1 10:00 is swapped behind 11:00, giving 12:00, 11:00, 10:00. Lists with zero or one item
     * are returned unchanged.
     */
    private List<StockSignData> reverseList(List<StockSignData> list) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only a swap holder; it is overwritten before it is ever read.
        StockSignData stockSignData = new StockSignData();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // Every scanTime must match yyyy-MM-dd HH:mm:ss. Parsing with a ParsePosition
                // returns null instead of throwing on a mismatch, and before() needs a non-null
                // date.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                Date dt1 = simpleDateFormat.parse(list.get(i).getScanTime(), pos);
                Date dt2 = simpleDateFormat.parse(list.get(j).getScanTime(), pos1);
                if (dt1.before(dt2)) {
                    stockSignData = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, stockSignData);
                }
            }
        }
        return list;
    }

    //返回指定个数的0组成的字符串，用于在数字前补0
    @Override
    public String getZeroStr(int number) {
        // Builds a string of number zeros by repeated concatenation. Zero or a negative count
        // gives "", so a count of 10000 items gives 4 - 5 = -1 zeros and shows "10000" unpadded.
        String result = "";
        for (int i = 0; i < number; i++) {
            result = result + STR_ZERO;
        }
        return result;
    }

    private void addToListWithoutWaybillId(String result, DispatchScanResponse scanResponse) {
        // checkPkgToList checked the scanned text. This checks the waybill number the server
        // returned, because that number, not the scanned text, is what this path stores.
        if (DataUtils.findDispatchScanDataByPkgNum(scanResponse.getWaybillNumber()) != null) {//有这个数据，证明重复扫描
            PDAUtils.showErrorDialog(StringUtils.getString(R.string.s_cant_scan_repeat));
            FileUtils.writeLogToFile("【派件扫描-扫描】扫描失败，重复扫描！pkgNum：" + scanResponse.getWaybillNumber());
            // The flag is cleared even though nothing is added, so scanning resumes. The caller's
            // callback still dismisses the loading dialog after this returns.
            isScanPkgNum = false;
            return;
        }
        // The list row and the cache row get the same timestamp, so a row rebuilt from the cache
        // in initData shows the time first displayed.
        String nowString = TimeUtils.getNowString();
        //添加至List集合
        DispatchScanBean addData = new DispatchScanBean();
        addData.setScanTime(nowString);
        addData.setPkgNumber(scanResponse.getWaybillNumber());
        addData.setScanRecordId(String.valueOf(scanResponse.getScanRecordId()));

        // The counter text is posted to the UI thread after the adapter is updated, so it reads
        // the new item count.
        mDispatchScanAdapter.addScanData(addData);
        runOnUiThread(() -> ads_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount()));//在界面上显示出来

        //添加时同时添加一条缓存
        String tokenLogin = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        TokenUserBean tokenUser = DataUtils.resolveUser(tokenLogin);
        DispatchScanData pkgData = new DispatchScanData();
        pkgData.setScanUserId(String.valueOf(tokenUser.getId()));
        pkgData.setSiteId(tokenUser.getSiteId());
        pkgData.setScanTime(nowString);
        pkgData.setPackageNumber(scanResponse.getWaybillNumber());
        pkgData.setScanRecordId(String.valueOf(scanResponse.getScanRecordId()));
        //没有这个
        pkgData.setWaybillId(null);
        DataUtils.addDispatchScanData(pkgData);

        //走一次倒计时
        SchedulerUtils.reLoadTime();

        FileUtils.writeLogToFile("(派件扫描)包裹号添加进列表及缓存：" + scanResponse.getWaybillNumber());
        // Cleared last, after both the list and the cache are updated, so the next scan's
        // duplicate check already sees this package.
        isScanPkgNum = false;
    }

    /**
     * Express path: unlike addToListWithoutWaybillId, it stores the scanned text as the package
     * number and keeps the server's waybill id for the express upload.
     */
    private void addToList(String result, DispatchScanResponse scanResponse) {
        String nowString = TimeUtils.getNowString();
        //添加至List集合
        DispatchScanBean addData = new DispatchScanBean();
        addData.setScanTime(nowString);
        addData.setPkgNumber(result);
        addData.setScanRecordId(String.valueOf(scanResponse.getScanRecordId()));

        mDispatchScanAdapter.addScanData(addData);
        runOnUiThread(() -> ads_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount()));//在界面上显示出来

        //添加时同时添加一条缓存
        String tokenLogin = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        TokenUserBean tokenUser = DataUtils.resolveUser(tokenLogin);
        DispatchScanData pkgData = new DispatchScanData();
        pkgData.setScanUserId(String.valueOf(tokenUser.getId()));
        pkgData.setSiteId(tokenUser.getSiteId());
        pkgData.setScanTime(nowString);
        pkgData.setPackageNumber(result);
        pkgData.setScanRecordId(String.valueOf(scanResponse.getScanRecordId()));
        // The express upload in uploadToServer sends this id next to the package number.
        pkgData.setWaybillId(scanResponse.getWaybillId());
        DataUtils.addDispatchScanData(pkgData);

        //走一次倒计时
        SchedulerUtils.reLoadTime();

        FileUtils.writeLogToFile("(派件扫描)包裹号添加进列表及缓存：" + result);
        isScanPkgNum = false;
    }

    private void hideKeyboard(View view) {
        if (view == null) {
            return;
        }

        // Both keyboard helpers return quietly for a null view or a missing input method service.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(View view) {
        if (view == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // toggleSoftInput flips the current state, so if the keyboard is already showing this call
        // hides it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity against the fields bound in initView.
        if (view == ads_back) {
            finish();
        } else if (view == ads_order_num) {
            showAddPkgDialog();
        } else if (view == ads_scan) {
            // Camera results go through the same guards as hardware scans in onScanResult.
            startScanCode(pkgNum -> {
                if (isScanPkgNum) return;
                if (addPkgDialog == null) {
                    checkPkgToList(pkgNum, 0);
                }
            });
        } else if (view == ads_over) {
            if (isOvering) {
                return;
            }
            // Set before the cache is counted, so a double tap cannot start two uploads.
            isOvering = true;
            FileUtils.writeLogToFile("开始结束派件扫描操作");
            // Counts cache rows, not list items, because the upload is built from the cache.
            int sizeList = DataUtils.findAllDispatchScanData().size();
            if (sizeList == 0) {//没有数据不可提交
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }
            // This stored time is only written to the log.
            String mTime = MmkvUtlis.getInstance().getValues("tag_big_seller_time");
            FileUtils.writeLogToFile("派件扫描即将结束，时间为:" + mTime);
            uploadToServer();
        }
    }

    /**
     * 提交服务器(结束派件扫描)
     */
    private void uploadToServer() {
        // Express upload: sends each cached package number with its waybill id. The cache is
        // cleared only after the server accepts the data, so after a failure the same rows can be
        // submitted again.
        if (PDAUtils.isExpressSystem()) {
            if (savingDialog != null) return;
            savingDialog = showLoading(DispatchScanActivity.this, StringUtils.getString(R.string.s_saving));
            // The cache is read off the UI thread; the request is made from that same worker
            // thread.
            new Thread(() -> {
                List<UploadDispatchData.PackageData> uploadCacheList = new ArrayList<>();
                List<DispatchScanData> cacheList = DataUtils.findAllDispatchScanData();
                for (DispatchScanData cacheData : cacheList) {
                    UploadDispatchData.PackageData uploadData = new UploadDispatchData.PackageData();
                    uploadData.setScanWaybillNumber(cacheData.getPackageNumber());
                    uploadData.setWaybillId(cacheData.getWaybillId());
                    uploadCacheList.add(uploadData);
                }
                pdaDispatchSubmit(new UploadDispatchData(uploadCacheList), new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String value) {
                        ToastUtils.show(R.string.s_dispatch_scan_data_upload_success);
                        //扫描完成，清除所有缓存
                        DataUtils.deleteAllDispatchScanData();
                        FileUtils.writeLogToFile("已结束派件扫描数据上传-------------END");
                        ads_scan_num.setText("0000");
                        ads_order_num.setText(R.string.s_scan_enter_pkg_num);//恢复提示语
                        mDispatchScanAdapter.clearData();//清空数据
                        runOnUiThread(() -> {
                            savingDialog.dismiss();
                            savingDialog = null;
                        });
                        // Released only after the server answers, so a new finish tap during the
                        // request returns at the savingDialog check or the isOvering check.
                        isOvering = false;
                    }

                    @Override
                    public void onResultFail(String message) {
                        FileUtils.writeLogToFile("派件扫描上传揽收数据失败，原因：" + message);
                        ToastUtils.show(message);
                        runOnUiThread(() -> {
                            savingDialog.dismiss();
                            savingDialog = null;
                        });
                        isOvering = false;
                    }
                });
            }).start();
        } else {
            // Non-express upload: sends only the cached package numbers. The server may report
            // some of them as failed in the response body.
            if (savingDialog != null) return;
            savingDialog = showLoading(DispatchScanActivity.this, StringUtils.getString(R.string.s_saving));
            new Thread(() -> {
                List<String> uploadCacheList = new ArrayList<>();
                List<DispatchScanData> cacheList = DataUtils.findAllDispatchScanData();
                for (DispatchScanData cacheData : cacheList) {
                    uploadCacheList.add(cacheData.getPackageNumber());
                }
                dispatchOutStore(new UploadDispatchOutStoreVo(uploadCacheList), new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String value) {
                        //扫描完成，清除所有缓存
                        DataUtils.deleteAllDispatchScanData();
                        FileUtils.writeLogToFile("已结束派件扫描数据上传-------------END");
                        ads_scan_num.setText("0000");
                        ads_order_num.setText(R.string.s_scan_enter_pkg_num);//恢复提示语
                        mDispatchScanAdapter.clearData();//清空数据
                        runOnUiThread(() -> {
                            savingDialog.dismiss();
                            savingDialog = null;
                        });
                        isOvering = false;

                        try {
                            // An empty body means every number went through. A non-empty body is
                            // read as a list of failed waybill numbers; if it holds none, the
                            // method returns with no toast.
                            if (ValidationUtil.isEmpty(value)) {
                                ToastUtils.show(R.string.s_dispatch_scan_data_upload_success);
                            } else {
                                ErrWaybillNumberListEntity errWaybillNumberList = JSONObject.parseObject(value, ErrWaybillNumberListEntity.class);
                                if (errWaybillNumberList == null || ValidationUtil.isEmpty(errWaybillNumberList.getErrWaybillNumberList())) {
                                    return;
                                }
                                if (mUploadResultDialog == null) {
                                    mUploadResultDialog = new PkgUploadResultDialog(DispatchScanActivity.this);
                                }
                                // The dialog gets the total sent and one failure group. For
                                // example, 20 numbers uploaded with 3 rejected shows 20 next to a
                                // group of those 3 numbers.
                                mUploadResultDialog.show(uploadCacheList.size(), Collections.singletonList(new UploadResultFailureData(DispatchScanActivity.this.getString(R.string.s_pkg_signed_but_failure_for_signed_back_cancel), errWaybillNumberList.getErrWaybillNumberList())));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResultFail(String message) {
                        FileUtils.writeLogToFile("派件扫描上传揽收数据失败，原因：" + message);
                        ToastUtils.show(message);
                        runOnUiThread(() -> {
                            savingDialog.dismiss();
                            savingDialog = null;
                        });
                        isOvering = false;
                    }
                });
            }).start();
        }
    }

    private void showAddPkgDialog() {
        // A new dialog is built on each call, and the field is what tells scanner input to stay
        // away while the dialog is open.
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = linearLayout.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = linearLayout.findViewById(R.id.dao_edit_order);
        TextView dao_add = linearLayout.findViewById(R.id.dao_add);
        // The dismiss listener also resets the field. Setting it here as well makes the field null
        // before the dismiss callback runs.
        dao_close.setOnClickListener(v -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });
        dao_add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();//操作过程中断自动关机
            String pkgNum = dao_edit_order.getText().toString().trim();
            // An empty entry keeps the dialog open so the operator can retype.
            if (ObjectUtils.isEmpty(pkgNum)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }
            // Type 1 marks manual entry, so checkPkgToList closes this dialog once the number
            // passes the duplicate check.
            checkPkgToList(pkgNum, 1);
        });

        dao_edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts the countdown, so typing a long number does not let it
                // run out.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Also covers back-press and outside-tap cancellation, since the dialog is cancelable, so
        // scanner input resumes however the dialog closes.
        addPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });

        addPkgDialog.setContentView(linearLayout);
        Window window = addPkgDialog.getWindow();
        // Pinned to the bottom at full screen width. The height comes from measuring the inflated
        // layout with unspecified constraints, so the dialog wraps its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight(); // 高度
        lp.alpha = 7.0f; // 透明度
        window.setAttributes(lp);
        addPkgDialog.show();
    }

    /**
     * 校验包裹号进列表
     */
    private void checkPkgToList(String pkgNum, int type) {
        //校验重复扫描
        DispatchScanData cachedScan = DataUtils.findDispatchScanDataByPkgNum(pkgNum);
        // The raw entered or scanned text is checked against the cache before any request. A
        // duplicate leaves the manual dialog open and never sets isScanPkgNum.
        if (cachedScan != null) {//有这个数据，证明重复扫描
            PDAUtils.showErrorDialog(StringUtils.getString(R.string.s_cant_scan_repeat));
            FileUtils.writeLogToFile("【派件扫描-扫描】扫描失败，重复扫描！pkgNum：" + pkgNum);
            return;
        }
        // Only manual entry closes the dialog, and only after the duplicate check passes.
        if (type == 1) {//1为手动录入
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }

        if (PDAUtils.isExpressSystem()) {
            // The loading dialog is shown and the flag is set before the worker thread starts, so
            // scanner results that arrive while the request runs are dropped.
            scanPkgLoadingDialog = showLoading(DispatchScanActivity.this, StringUtils.getString(R.string.s_loading));
            isScanPkgNum = true;
            FileUtils.writeLogToFile("(派件扫描)开始添加包裹号：" + pkgNum);

            new Thread(() -> pdaScanWaybillNumberTow(pkgNum, "4", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String value) {
                    // 成功提示音
                    VoiceUtils.getInstance().playSuccess();
                    // The response body is parsed into a DispatchScanResponse. addToList then
                    // takes the record id and waybill id from it and clears isScanPkgNum.
                    DispatchScanResponse scanResponse = JSONObject.parseObject(value, DispatchScanResponse.class);
                    addToList(pkgNum, scanResponse);
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                }

                @Override
                public void onResultFail(String message) {
                    // 失败提示音
                    VoiceUtils.getInstance().playFail();
                    PDAUtils.showErrorDialog(message);
                    // Clearing the flag lets scanning continue. The failed number is left in the
                    // header text so the operator can see which package was refused.
                    isScanPkgNum = false;
                    ads_order_num.setText(pkgNum);
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                }
            })).start();
        } else {
            // Non-express lookup: same locking and loading handling, but it goes through
            // dispatchOutStoreScan and stores the waybill number the server returns.
            scanPkgLoadingDialog = showLoading(DispatchScanActivity.this, StringUtils.getString(R.string.s_loading));
            isScanPkgNum = true;
            FileUtils.writeLogToFile("(派件扫描)开始添加包裹号：" + pkgNum);

            new Thread(() -> dispatchOutStoreScan(pkgNum, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String value) {
                    // 成功提示音
                    VoiceUtils.getInstance().playSuccess();
                    DispatchScanResponse scanResponse = JSONObject.parseObject(value, DispatchScanResponse.class);
                    // addToListWithoutWaybillId re-checks the returned number for duplicates and
                    // clears isScanPkgNum on both of its exits.
                    addToListWithoutWaybillId(pkgNum, scanResponse);
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                }

                @Override
                public void onResultFail(String message) {
                    // 失败提示音
                    VoiceUtils.getInstance().playFail();
                    PDAUtils.showErrorDialog(message);
                    isScanPkgNum = false;
                    // As in the express branch, the refused number is left visible in the header
                    // after a failed lookup.
                    ads_order_num.setText(pkgNum);
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                }
            })).start();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_dispatch_scan;
    }
}
