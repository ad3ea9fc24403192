/*
 * Records packages scanned into a site's warehouse for dispatch, holding each one as a row in the
 * on-screen list and as a row in a local database cache. Codes come from the hardware scanner
 * (onScanResult), the camera button, the order-number field or the manual-entry dialog, and all of
 * them go through checkPkgToList. That method rejects codes already cached, then calls one of two
 * server scan requests, chosen by comparing this class's debug tag with DEBUG_CHOICE.DEBUG_发版模式. A
 * successful scan appends a row to the adapter and the cache. Deleting a row and ending the
 * session branch on the same tag; ending uploads every cached row and clears the list and cache on
 * success. The flags isScanPkgNum and isOvering, and the non-null dialog fields, block overlapping
 * requests.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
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

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Adapter.SiteScanWareNewAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.SiteScanWareBean;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.SiteDeliveryScanData;
import com.dorrelin.ajapp.data.SiteDispatchData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.data.UploadResultFailureData;
import com.dorrelin.ajapp.vo.SiteDispatchUploadResultVo;
import com.dorrelin.ajapp.vo.SuppilerSiteScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class SiteDispatchNewActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {

    /**
     * Unit string that getZeroStr repeats to left-pad the four-digit scan counter.
     */
    private static final String STR_ZERO = "0";

    /**
     * View references bound in initView; the weight-entry row and the shelf row are shown or
     * hidden there according to the debug tag.
     */
    private ImageView asd_back;
    private ImageView asd_scan;
    private ClearEditText asd_edit_weight;
    private ImageView asd_ok_weight;
    private ClearEditText asd_order_num;
    private TextView asd_scan_num;
    private TextView asd_input_weight;
    private RecyclerView asd_list_stock;
    private TextView asd_loading;
    private TextView asd_over;
    private LinearLayout asd_linear_edit_weight;
    private LinearLayout asd_linear_belong_shelf;
    private TextView asd_tv_belong_shelf;

    private SiteScanWareNewAdapter mSiteScanWareAdapter;
    /**
     * Non-null only while the manual-entry dialog is open; the scanner and camera callbacks drop
     * codes while it is set, and the close button, the dismiss listener and checkPkgToList reset
     * it to null.
     */
    private Dialog addPkgDialog;


    /**
     * Non-null while an end-of-session upload is running; uploadToServer returns at once while it
     * is set, and both result callbacks dismiss it and set it back to null.
     */
    private Dialog savingDialog;

    /**
     * Created the first time an upload reports failures, then reused for later uploads.
     */
    private PkgUploadResultDialog mUploadResultDialog;
    private Dialog uploadStatusLoading;
    private Dialog addLoadingDialog;
    /**
     * Non-null while a delete request is running, so a second delete tapped meanwhile is ignored;
     * both delete callbacks clear it on the UI thread.
     */
    private Dialog deleteLoadingDialog;
    private Dialog scanPkgLoadingDialog;


    /**
     * Set to true just before the DEBUG_发版模式 scan request and cleared in both of its callbacks, in
     * both server-mode scan callbacks, and when the weight dialog closes; scanner and camera
     * results are dropped while it is true.
     */
    private boolean isScanPkgNum = false;
    /**
     * Blocks a second tap on the end button; it is cleared when the cache is empty and in both
     * upload callbacks.
     */
    private boolean isOvering = false;

    /**
     * Rows shown by the list; initView passes this list to the adapter, and initData and
     * deleteSiteDispatchData change it directly, then call notifyDataSetChanged.
     */
    private List<SiteScanWareBean> scanList = new ArrayList<>();

    private boolean isFirstLocate = true;

    @Override
    public void onScanResult(String result) {
        if (isScanPkgNum) {
            return;
        }
        // While the manual-entry dialog is open, only its add button submits a code; scanner
        // results are not queued and are lost.
        if (addPkgDialog == null)
            checkPkgToList(result, 0);
    }

    @Override
    public void initView() {
        asd_back = findViewById(R.id.asd_back);
        asd_scan = findViewById(R.id.asd_scan);
        asd_edit_weight = findViewById(R.id.asd_edit_weight);
        asd_ok_weight = findViewById(R.id.asd_ok_weight);
        asd_order_num = findViewById(R.id.asd_order_num);
        asd_scan_num = findViewById(R.id.asd_scan_num);
        asd_input_weight = findViewById(R.id.asd_input_weight);
        asd_list_stock = findViewById(R.id.asd_list_stock);
        asd_loading = findViewById(R.id.asd_loading);
        asd_over = findViewById(R.id.asd_over);
        asd_linear_edit_weight = findViewById(R.id.asd_linear_edit_weight);
        asd_linear_belong_shelf = findViewById(R.id.asd_linear_belong_shelf);
        asd_tv_belong_shelf = findViewById(R.id.asd_tv_belong_shelf);

        asd_back.setOnClickListener(this);
        asd_scan.setOnClickListener(this);
        asd_input_weight.setOnClickListener(this);
        asd_over.setOnClickListener(this);
        asd_ok_weight.setOnClickListener(this);

        // In DEBUG_发版模式 the weight-entry row is shown and the shelf row is hidden; in the other
        // mode the scan response carries a shelf, so the shelf row is shown instead.
        if ((DebugUtils.getInstance().getDebugTAG(SiteDispatchNewActivity.class.getSimpleName()) == DEBUG_CHOICE.DEBUG_发版模式)) {
            asd_linear_edit_weight.setVisibility(View.VISIBLE);
            asd_linear_belong_shelf.setVisibility(View.GONE);
        } else {
            asd_linear_edit_weight.setVisibility(View.GONE);
            asd_linear_belong_shelf.setVisibility(View.VISIBLE);
        }

        // The keyboard's Done action submits the trimmed order number as a scanned code (type 0).
        // Empty text shows a tip and returns false, so the IME's default Done handling still runs.
        asd_order_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String orderNum = asd_order_num.getText().toString().trim();
                if (orderNum.equals("")) {
                    TipUtils.showTip(StringUtils.getString(R.string.s_order_num_cant_null));
                    return false;
                }
                checkPkgToList(orderNum, 0);
                return true;
            }
            return false;
        });

        // A delete tapped in the adapter goes to deleteSiteDispatchData, which removes the row and
        // its cached copy only after the server confirms.
        mSiteScanWareAdapter = new SiteScanWareNewAdapter(this, scanList);
        mSiteScanWareAdapter.setOnSiteScanWareListener(new SiteScanWareNewAdapter.OnSiteScanWareListener() {
            @Override
            public void onDelete(SiteScanWareBean deleteData) {
                deleteSiteDispatchData(deleteData);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        asd_list_stock.setLayoutManager(manager);
        asd_list_stock.setAdapter(mSiteScanWareAdapter);
    }




    /**
     * 从缓存中删除从列表中删除的数据
     *
     * @param data 被删除的对象
     */
    private void deleteSiteDispatchData(SiteScanWareBean data) {
        // Only one delete request may run at a time; the loading dialog field doubles as the busy
        // flag.
        if (deleteLoadingDialog != null)
            return;
        deleteLoadingDialog = showLoading(SiteDispatchNewActivity.this, StringUtils.getString(R.string.s_deleteing));
        // DEBUG_发版模式 deletes through deleteSiteDeliveryScanData with the scan record id parsed to
        // an integer and wrapped in a one-element list; the other mode passes the id string to
        // serverDeleteFinalScanRecordById.
        if ((DebugUtils.getInstance().getDebugTAG(SiteDispatchNewActivity.class.getSimpleName()) == DEBUG_CHOICE.DEBUG_发版模式)) {

            List<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(data.getScanRecordId()));
            deleteSiteDeliveryScanData(ids, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    // 删除成功
                    for (int i = 0; i < scanList.size(); i++) {
                        // The id in the list is converted back to a string to match the row's
                        // stored scan record id; only the first matching row and its cached row
                        // are removed, because of the break.
                        if (scanList.get(i).getScanRecordId().equals(String.valueOf(ids.get(0)))) {
                            scanList.remove(i);
                            DataUtils.findSiteDispatchDataBySid(String.valueOf(ids.get(0))).delete();
                            break;
                        }
                    }
                    mSiteScanWareAdapter.notifyDataSetChanged();
                    asd_order_num.setText("");
                    // Pads the count to four digits. For example, 7 rows gives "7" of length 1, so
                    // getZeroStr(3) returns "000" and the text becomes "0007". At 10000 rows or
                    // more the pad count is zero or negative and no zeros are added.
                    asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                    // The dismissal is posted to the UI thread, and the field stays non-null until
                    // that runs, so a delete tapped in between is still ignored.
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("【网点派件入库-扫描】删除成功，列表和缓存数据被删除，数据：" + String.valueOf(ids));
                }

                @Override
                public void onResultFail(String message) {
                    // 删除失败
                    ToastUtils.show(message);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("【网点派件入库-扫描】删除失败，onFail：" + message);
                }
            });
        } else {
            serverDeleteFinalScanRecordById(data.getScanRecordId(), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    // 删除成功
                    for (int i = 0; i < scanList.size(); i++) {
                        // Here the row's id string is compared with the deleted bean's id
                        // directly, with no integer round trip.
                        if (scanList.get(i).getScanRecordId().equals(data.getScanRecordId())) {
                            scanList.remove(i);
                            DataUtils.findSiteDispatchDataBySid(data.getScanRecordId()).delete();
                            break;
                        }
                    }
                    mSiteScanWareAdapter.notifyDataSetChanged();
                    asd_order_num.setText("");
                    asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("【网点派件入库-扫描】删除成功，列表和缓存数据被删除，数据：" + data.getScanRecordId());
                }

                @Override
                public void onResultFail(String message) {
                    // 删除失败
                    ToastUtils.show(message);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("【网点派件入库-扫描】删除失败，onFail：" + message);
                }

            });
        }

    }



    @Override
    public void initData() {
        // 从缓存中加载列表数据
        new Thread(() -> {
            // Runs on a worker thread and copies each cached row into a list bean, in the order
            // findAllSiteDispatchDataByDESC returns them; the beans are added to scanList only on
            // the UI thread.
            List<SiteDispatchData> deliveryDataList = DataUtils.findAllSiteDispatchDataByDESC();
            List<SiteScanWareBean> cachedList = new ArrayList<>();
            for (SiteDispatchData s : deliveryDataList) {
                SiteScanWareBean data = new SiteScanWareBean();
                data.setScanTime(s.getScanTime());
                data.setBagNum(s.getBagNum());
                data.setBag(s.isBag());
                data.setPkgNumber(s.getPkgNumber());
                data.setWeight(s.getWeight());
                data.setScanRecordId(s.getScanRecordId());
                cachedList.add(data);
            }
            runOnUiThread(() -> {
                scanList.addAll(cachedList);
                mSiteScanWareAdapter.notifyDataSetChanged();
                // With an empty cache the counter keeps the text it started with.
                if (scanList.size() > 0) {
                    // 更新计数
                    asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                }
            });
            // Posted after the block that fills the list; posts to the UI thread run in order, so
            // the list is filled before it becomes visible.
            runOnUiThread(() -> {
                asd_loading.setVisibility(View.GONE);
                asd_list_stock.setVisibility(View.VISIBLE);
            });

            FileUtils.writeLogToFile("【网点派件入库-扫描】初始化缓存列表数据成功");
        }).start();
    }



    /**
     * Sorts the list in place, newest scanTime first, by swapping pairs. Example with times 10:00,
     * 12:00, 11:00: i=0 swaps with 12:00, giving 12,10,11; i=1 swaps 10 with 11, giving 12,11,10.
     * Equal times are not swapped. The same list object is returned.
     */
    private List<StockScanData> reverseList(List<StockScanData> scanList) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockScanData stock = new StockScanData();
        for (int i = 0; i < scanList.size() - 1; i++) {
            for (int j = i + 1; j < scanList.size(); j++) {
                ParsePosition p1 = new ParsePosition(0);
                ParsePosition p2 = new ParsePosition(0);
                Date s1 = sdf.parse(scanList.get(i).getScanTime(), p1);
                Date s2 = sdf.parse(scanList.get(j).getScanTime(), p2);
                // 旧时间在前，新时间在后，s1在前，s2在后，如果s1 < s2，则s2应该上升，所以直接交换s1，s2的位置，
                if (s1.before(s2)) {
                    stock = scanList.get(i);
                    scanList.set(i, scanList.get(j));
                    scanList.set(j, stock);
                }
            }
        }
        return scanList;
    }

    /**
     * 返回字符串 0
     *
     * @param i 0的个数
     */
    @Override
    public String getZeroStr(int i) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int a = 0; a < i; a++) {
            stringBuilder.append(STR_ZERO);
        }
        return stringBuilder.toString();
    }


    /**
     * Appends a DEBUG_发版模式 scan to the adapter and the cache. Weight starts at "0", and the scan
     * record id comes from the response's scanId; delete and weight updates later find the row by
     * that id. The caller in checkPkgToList passes the raw scanned code as pkgNumber, an empty bag
     * number, null for d, and the isBagNum result as the bag flag.
     */
    private void addToList(String pkgNumber, String bagNumber, boolean isBagNum, SiteDeliveryScanData.ScanResponse responsedata, Dialog d) {
        SiteScanWareBean data = new SiteScanWareBean();
        data.setPkgNumber(pkgNumber);
        data.setBagNum(bagNumber);
        data.setBag(isBagNum);
        data.setScanTime(responsedata.getScanTime());
        data.setWeight("0");
        data.setScanRecordId(String.valueOf(responsedata.getScanId()));
        mSiteScanWareAdapter.addScanData(data);
        // 更新计数
        runOnUiThread(() -> asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount()));
        // 缓存到数据库本地
        SiteDispatchData dispatchData = new SiteDispatchData();
        dispatchData.setPkgNumber(pkgNumber);
        dispatchData.setBagNum(bagNumber);
        dispatchData.setBag(isBagNum);
        dispatchData.setWeight("0");
        dispatchData.setScanTime(responsedata.getScanTime());
        dispatchData.setSiteId(PDAUtils.getSiteId());
        dispatchData.setScanUserId(PDAUtils.getDriverId());
        dispatchData.setScanRecordId(String.valueOf(responsedata.getScanId()));
        dispatchData.setWaybillId(responsedata.getWaybillId());
        // This cached row is what checkPkgToList checks for duplicates and what the end button
        // uploads; it keeps its site and user ids from PDAUtils.
        DataUtils.addSiteDispatchData(dispatchData);

        // 调用一次界面操作，重置计时器
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存：" + pkgNumber);

        if (d != null)
            d.dismiss();
    }

    /**
     * The server-mode counterpart of addToList: there is no bag number, the waybill id is null,
     * and the shelf and deliverer fields from the scan response are kept on the cached row.
     */
    private void serverAddToList(String waybillNumber, String scanRecordId, String scanTime, String shelves, Integer dispatchUserId, String dispatchUserName) {
        SiteScanWareBean data = new SiteScanWareBean();
        data.setPkgNumber(waybillNumber);
        data.setBagNum("");
        data.setBag(false);
        data.setScanTime(scanTime);
        data.setWeight("0");
        data.setScanRecordId(scanRecordId);
        data.setShelves(shelves);
        mSiteScanWareAdapter.addScanData(data);
        // 更新计数
        runOnUiThread(() -> asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount()));
        // 缓存到数据库本地
        SiteDispatchData dispatchData = new SiteDispatchData();
        dispatchData.setPkgNumber(waybillNumber);
        dispatchData.setBagNum("");
        dispatchData.setBag(false);
        dispatchData.setWeight("0");
        dispatchData.setScanTime(scanTime);
        dispatchData.setSiteId(PDAUtils.getSiteId());
        dispatchData.setScanUserId(PDAUtils.getDriverId());
        dispatchData.setScanRecordId(scanRecordId);
        dispatchData.setWaybillId(null);
        dispatchData.setShelves(shelves);
        dispatchData.setDispatchUserId(dispatchUserId);
        dispatchData.setDispatchUserName(dispatchUserName);
        DataUtils.addSiteDispatchData(dispatchData);

        // 调用一次界面操作，重置计时器
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存：" + waybillNumber);
    }

    @Override
    public void onClick(View v) {
        if (v == asd_back) {
            finish();
        } else if (v == asd_ok_weight) {
            // 确定重量
            if (mSiteScanWareAdapter == null)
                return;

            // The weight typed in the header is applied through the adapter, not by a server call.
            String newWeight = asd_edit_weight.getText().toString();
            // Empty text, and text that is not a number, ask for the weight again.
            if (newWeight.equals("")){
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double data;
            try {
                // The range checks that follow apply to the value str2Money returns; the accepted
                // range is above 0 and up to 30, so "30" passes while "0" and "30.5" are rejected.
                data = TransferUtils.str2Money(Double.parseDouble(newWeight));
            } catch (NumberFormatException e) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            if (data <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            }
            if (data > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            // The adapter returns a status string: "0" shows the please-scan message and "2" shows
            // the already-weighed message. Any other value is treated as success, which clears the
            // input and resets the timer.
            String result = mSiteScanWareAdapter.updateNewWeight(String.valueOf(data));
            if (result.equals("0")) {
                ToastUtils.show(StringUtils.getString(R.string.s_please_scan_pkg));
                return;
            }
            if (result.equals("2")) {
                ToastUtils.show(StringUtils.getString(R.string.s_new_scan_pkg_has_weight));
                return;
            }
            asd_edit_weight.setText("");
            SchedulerUtils.reLoadTime();
        } else if (v == asd_scan) {
            // Camera results pass through the same two guards as hardware scanner results.
            startScanCode(new OnScanCodeResultListener() {
                @Override
                public void onScanResultCode(String resultCode) {
                    if (isScanPkgNum) {
                        return;
                    }
                    if (addPkgDialog == null)
                        checkPkgToList(resultCode, 0);
                }
            });
        } else if (v == asd_over) {
            // 结束网点派件入库扫描
            // 循环上传缓存数据库中的数据
            if (isOvering) {
                // 防止不准确的 双击 操作
                FileUtils.writeLogToFile("网点派件入库上传失败，isOvering = true");
                return;
            }
            // Set before the emptiness check, so each early exit below must clear it again.
            isOvering = true;
            FileUtils.writeLogToFile("开始结束网点派件入库扫描操作");
            // The cache is read here only to test whether it is empty; the upload reads it again.
            List<SiteDispatchData> allData = DataUtils.findAllSiteDispatchData();
            if (allData.size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }

            FileUtils.writeLogToFile("网点派件入库扫描即将结束，揽收时间为:" + TimeUtils.getNowString());
            uploadToServer();
        }
    }


    /**
     * 从列表中上传
     */
    private void uploadToServer() {
        if (savingDialog != null) {
            return;
        }
        // showLoading's dialog is stored in savingDialog, which stays set until a result callback
        // clears it.
        savingDialog = showLoading(SiteDispatchNewActivity.this, StringUtils.getString(R.string.s_saving));
        // DEBUG_发版模式 builds the request on a worker thread with pdaSiteDeliveryWarehouseSubmit;
        // the other mode goes to startUploadForServiceSystem.
        if (DebugUtils.getInstance().getDebugTAG(SiteDispatchNewActivity.class.getSimpleName()) == DEBUG_CHOICE.DEBUG_发版模式) {
            new Thread(() -> {
                List<SiteDispatchData> pickupDataList = DataUtils.findAllSiteDispatchData();
                List<UploadDispatchData.PackageData> packageList = new ArrayList<>();
                for (SiteDispatchData p : pickupDataList) {
                    // 包裹号不能为空
                    if (!p.getPkgNumber().equals("")) {
                        UploadDispatchData.PackageData pData = new UploadDispatchData.PackageData();
                        pData.setScanWaybillNumber(p.getPkgNumber());
                        pData.setWaybillId(p.getWaybillId());
                        pData.setWeight(p.getWeight());
                        // The cached scan record id is sent as the delivery scan id, linking each
                        // package to the scan the server recorded earlier.
                        pData.setDeliveryScanId(p.getScanRecordId());
                        packageList.add(pData);
                    }
                }

                UploadDispatchData uploadDispatchData = new UploadDispatchData(packageList);
                pdaSiteDeliveryWarehouseSubmit(uploadDispatchData, new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String msg) {
                        // 上传成功
                        ToastUtils.show(R.string.s_site_dispatch_data_upload_success);
                        // Only a confirmed upload clears the cache; after a failure every cached
                        // row is kept, so the next tap on the end button sends them all again.
                        DataUtils.deleteAllSiteDispatchData();
                        FileUtils.writeLogToFile("已结束网点派件入库扫描数据上传-------------END");
                        asd_scan_num.setText("0000");
                        asd_order_num.setText("");
                        mSiteScanWareAdapter.clearData();
                        runOnUiThread(() -> {
                            savingDialog.dismiss();
                            savingDialog = null;
                        });
                        isOvering = false;
                    }

                    @Override
                    public void onResultFail(String message) {
                        FileUtils.writeLogToFile("网点派件入库扫描上传揽收数据失败，原因：" + message);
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
            startUploadForServiceSystem();
        }
    }


    @Override
    public void onGetLocation(double longitude, double latitude) {
        super.onGetLocation(longitude, latitude);
    }


    private void startUploadForServiceSystem() {
        new Thread(() -> {
            // Reads the cache on its own worker thread; if it is empty, the method returns before
            // any request is made.
            List<SiteDispatchData> allData = DataUtils.findAllSiteDispatchData();
            if (ValidationUtil.isEmpty(allData)) {
                return;
            }
            //过滤没有包裹号的数据
            CollectionUtil.filter(allData, item -> !TextUtils.isEmpty(item.getPkgNumber()));
            serverWareUpload(allData, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    // Success clears the cache, counters, shelf label and list before the response
                    // body is read, so rows the server rejected are not kept locally.
                    DataUtils.deleteAllSiteDispatchData();
                    FileUtils.writeLogToFile("已结束网点派件入库扫描数据上传-------------END");
                    asd_scan_num.setText("0000");
                    asd_order_num.setText("");
                    asd_tv_belong_shelf.setText("-");
                    mSiteScanWareAdapter.clearData();
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;

                    //上传成功的时候也需要判断
                    try {
                        // A positive fail count opens the result dialog with up to two groups, one
                        // for packages already warehoused and one for packages already signed.
                        // Each group is added only when its list is non-empty. A zero fail count
                        // or a null result shows the success toast instead.
                        SiteDispatchUploadResultVo uploadResultVo = JSONObject.parseObject(msg, SiteDispatchUploadResultVo.class);
                        if (uploadResultVo != null && uploadResultVo.getFail() > 0) {
                            if (mUploadResultDialog == null) {
                                mUploadResultDialog = new PkgUploadResultDialog(SiteDispatchNewActivity.this);
                            }
                            List<UploadResultFailureData> uploadResultFailureList = new ArrayList<>();
                            if (!ValidationUtil.isEmpty(uploadResultVo.getFailWaybillNumberList())) {
                                uploadResultFailureList.add(new UploadResultFailureData(getString(R.string.s_pkg_have_been_into_warehouse_cannot_again),uploadResultVo.getFailWaybillNumberList()));
                            }
                            if (!ValidationUtil.isEmpty(uploadResultVo.getSignWaybillNumberList())) {
                                uploadResultFailureList.add(new UploadResultFailureData(getString(R.string.s_pkg_signed_but_failure),uploadResultVo.getSignWaybillNumberList()));
                            }
                            // The dialog receives the number of rows sent, together with the
                            // failure groups.
                            mUploadResultDialog.show(allData.size(),uploadResultFailureList);
                        }else {
                            ToastUtils.show(R.string.s_site_dispatch_data_upload_success);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResultFail(String message) {
                    FileUtils.writeLogToFile("网点派件入库扫描上传揽收数据失败，原因：" + message);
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


    /**
     * 显示添加订单的Dialog
     */
    private void showAddPkgDialog() {
        // Storing the dialog here makes scanner and camera results drop until the close button or
        // the dismiss listener clears it.
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_add_order, null);

        ImageView dao_close = rootView.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = rootView.findViewById(R.id.dao_edit_order);
        TextView dao_add = rootView.findViewById(R.id.dao_add);
        dao_close.setOnClickListener(view -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });

        // The add button submits the trimmed text as type 1; checkPkgToList then closes this
        // dialog in DEBUG_发版模式 before sending.
        dao_add.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            String scanOrderNum = dao_edit_order.getText().toString().trim();
            if (ObjectUtils.isEmpty(scanOrderNum)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }
            checkPkgToList(scanOrderNum, 1);
        });


        dao_edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke resets the timer, so typing in the dialog counts as activity.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Window window = addPkgDialog.getWindow();
        addPkgDialog.setOnDismissListener(dialogInterface -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });
        addPkgDialog.setContentView(rootView);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes the UNSPECIFIED spec for both sides, so the height is the content's
        // natural height, and the width is the full screen width.
        rootView.measure(0, 0);
        lp.height = rootView.getMeasuredHeight();
        lp.alpha = 7.0F;
        window.setAttributes(lp);
        addPkgDialog.show();
    }

    /**
     * 判断列表中是否已经有相同的包裹号，没有则提交扫描并加入列表
     *
     * @param scanNum 扫描的包裹号
     * @param type    0-扫码 1-手动输入
     */
    @SuppressLint("SetTextI18n")
    private void checkPkgToList(String scanNum, int type) {
        // The code is echoed into the order-number field before the duplicate check, so a rejected
        // code stays visible.
        asd_order_num.setText(scanNum);
        // 查询本地缓存中是否已扫描
        SiteDispatchData bagData = DataUtils.findSiteDispatchDataByScanNum(scanNum);
        // A code already in the local cache is refused with a message and a log entry, and no
        // request is sent; because the cache survives restarts, this also covers scans from
        // earlier sessions that were not yet uploaded.
        if (bagData != null) {
            ToastUtils.show(R.string.s_cant_scan_repeat);
            FileUtils.writeLogToFile("【网点派件入库-扫描】扫描失败，重复扫描！scanNum：" + scanNum);
            return;
        }
        if ((DebugUtils.getInstance().getDebugTAG(SiteDispatchNewActivity.class.getSimpleName()) == DEBUG_CHOICE.DEBUG_发版模式)) {

            final String pkgNumber;
            final String bagNumber;
            // Codes that isBagNum accepts are sent as a bag number, and all others as a package
            // number. Exactly one of bagNumber and pkgNumber is non-empty.
            if (isBagNum(scanNum)) {
                bagNumber = scanNum;
                pkgNumber = "";
            } else {
                pkgNumber = scanNum;
                bagNumber = "";
            }

            FileUtils.writeLogToFile("【网点派件入库-扫描】扫描成功到数据，袋号: " + bagNumber + " -- 包裹号: " + pkgNumber);
            // Manual entries close the entry dialog before the request starts.
            if (type == 1) {
                if (addPkgDialog != null) {
                    addPkgDialog.dismiss();
                    addPkgDialog = null;
                }
            }
            WaitDialog.show("");

            // Set immediately before sending, so scanner results arriving while the request is
            // pending are dropped.
            isScanPkgNum = true;
            pcSiteDeliveryWarehouseScanNoBagStart(bagNumber, pkgNumber, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    WaitDialog.dismiss();
                    VoiceUtils.getInstance().playSuccess();
                    SiteDeliveryScanData.ScanResponse responsedata = JSONObject.parseObject(msg, SiteDeliveryScanData.ScanResponse.class);
                    isScanPkgNum = false;
                    // This mode's response has no shelf, so the shelf row is hidden.
                    asd_linear_belong_shelf.setVisibility(View.GONE);
                    addToList(scanNum, "", isBagNum(scanNum), responsedata, null);
                }

                @Override
                public void onResultFail(String message) {
                    WaitDialog.dismiss();
                    VoiceUtils.getInstance().playFail();
                    ToastUtils.show(message);
                    isScanPkgNum = false;
                }
            });
        } else {
            WaitDialog.show("");
            // Server mode does not split codes into bag and package numbers; the server resolves
            // the code and returns the waybill number, shelf and deliverer.
            serverWareScan(scanNum, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    WaitDialog.dismiss();
                    VoiceUtils.getInstance().playSuccess();
                    SuppilerSiteScanVo.ScanResponse responseData = JSONObject.parseObject(msg, SuppilerSiteScanVo.ScanResponse.class);
                    // A message in a successful response is shown as a toast on top of the success
                    // sound.
                    if (!TextUtils.isEmpty(responseData.getMsg())) {
                        ToastUtils.show(responseData.getMsg());
                    }
                    isScanPkgNum = false;
                    asd_linear_belong_shelf.setVisibility(View.VISIBLE);
                    asd_tv_belong_shelf.setText(responseData.getShelves());
                    // The row is keyed by the waybill number the server returned, not by the text
                    // that was scanned.
                    serverAddToList(responseData.getWaybillNumber(),String.valueOf(responseData.getScanRecordId()),responseData.getScanTime(),
                            responseData.getShelves(),responseData.getDelivererId(),responseData.getDelivererName());

                }

                @Override
                public void onResultFail(String message) {
                    WaitDialog.dismiss();
                    VoiceUtils.getInstance().playFail();
                    ToastUtils.show(message);
                    isScanPkgNum = false;
                }
            });
        }
    }

    /**
     * Adapts popUpBoxToSelect's result to onUploadListener: success calls onSuccess, and failure
     * passes the message to onFail. The listener must be non-null.
     */
    private void uploadDialogStatus(String scanNum, String duty, String batchNum, onUploadListener listener) {
        popUpBoxToSelect(scanNum, duty, batchNum, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String msg) {
                listener.onSuccess();
            }

            @Override
            public void onResultFail(String message) {
                listener.onFail(message);
            }
        });
    }

    /**
     * Opens a bottom dialog where the weight is typed as an integer part and a fractional part; a
     * confirmed value goes to changeWeight for the scan in responseData.
     */
    private void showWeightDialog(String waybillNum, DispatchScanResponse responseData) {
        Dialog mDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);

        EditText dam_edit_left = rootView.findViewById(R.id.dam_edit_left);
        EditText dam_edit_right = rootView.findViewById(R.id.dam_edit_right);
        TextView dam_order_num = rootView.findViewById(R.id.dam_order_num);
        TextView dam_done = rootView.findViewById(R.id.dam_done);

        dam_order_num.setVisibility(View.GONE);

        dam_done.setOnClickListener(view -> {
            // The two fields are joined with a dot, for example "2" and "5" give "2.5". Both
            // fields must be non-empty, and the parsed value must be above 0 and no more than 30.
            String weightText = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weightText)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double data = TransferUtils.str2Money(Double.parseDouble(weightText));
            if (data <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            }
            if (data > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            changeWeight(waybillNum, data, responseData, mDialog);
        });
        // The Done key on the fractional field runs the same checks. It returns true after a
        // failed check to consume the action, and false after a successful save.
        dam_edit_right.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String weightText = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
                if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weightText)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    return true;
                }
                double data = TransferUtils.str2Money(Double.parseDouble(weightText));
                if (data <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                }
                if (data > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                    return true;
                }
                changeWeight(waybillNum, data, responseData, mDialog);
            }
            return false;
        });
        // Dismissing by any route releases the scan block. The keyboard is hidden after 100 ms.
        mDialog.setOnDismissListener(dialogInterface -> {
            isScanPkgNum = false;
            postDelayed(() -> hideKeyboard(getWindow().getDecorView()), 100);
        });
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        rootView.measure(0, 0);
        lp.height = rootView.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        mDialog.show();
        // Focus and the keyboard are requested 200 ms after show, once the dialog window exists.
        postDelayed(() -> {
            showKeyboard(dam_edit_left);
            dam_edit_left.requestFocus();
        }, 200);
    }

    @SuppressLint("SetTextI18n")
    public void changeWeight(String scanNum, double weight, DispatchScanResponse responseData, Dialog mDialog) {
        // Double.toString formatting is used, so 2.5 becomes "2.5" and 3 becomes "3.0".
        String newWeight = weight + "";
        // Both the adapter row and the cached row are found by the response's scan record id;
        // scanNum is used only in the log line.
        mSiteScanWareAdapter.updateScanDataWeight(String.valueOf(responseData.getScanRecordId()), newWeight);
        SiteDispatchData mPDData = DataUtils.findSiteDispatchDataBySid(String.valueOf(responseData.getScanRecordId()));
        mPDData.setWeight(newWeight);
        mPDData.update();
        // 调用一次界面操作，重置计时器
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存：" + scanNum);

        // Dismissing also runs the dialog's dismiss listener, which clears isScanPkgNum; the
        // assignment below also covers a null dialog.
        if (mDialog != null)
            mDialog.dismiss();
        isScanPkgNum = false;
    }

    private void hideKeyboard(View v) {
        // A null view, or no input method service, makes the call do nothing.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // toggleSoftInput switches the keyboard's current state rather than forcing it open; the
        // view only supplies the context.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 以6-8位数字为主
     */
    private boolean isBagNum(String code) {
        // Pattern.matches must cover the whole input, so the pattern accepts 6 to 8 digits or "BG"
        // followed by 6 to 8 digits. Any code starting with "PN" or "pn" is also a bag. Examples:
        // "123456" true, "12345" false, "BG1234567" true, "bg123456" false.
        String regex = "^[0-9]{6,8}|BG[0-9]{6,8}$";
        return Pattern.matches(regex, code) || code.startsWith("PN") || code.startsWith("pn");
    }

    public String checkInCustomerList(String id) {
        // Returns "3" for every id; the argument is not read.
        String customerResult = "3";
        return customerResult;
    }

    @Override
    public int getLayout() {
        // The layout whose views initView binds.
        return R.layout.activity_site_dispatch;
    }

    /**
     * The success and failure callbacks that uploadDialogStatus forwards the popUpBoxToSelect
     * result to.
     */
    public interface onUploadListener {
        void onSuccess();

        void onFail(String message);
    }
}
