/*
 * Runs a site's delivery-warehouse intake scan, in which bags and the packages inside them are
 * scanned and sent to the server. Scanner, camera and manual-entry input all pass through
 * checkPkgToList. That method applies the bag-first rules against the locally cached
 * SiteDispatchData records, then calls siteDeliveryWarehouseScan, and addToList writes each
 * accepted scan to both the adapter and the cache. The cache carries the session across restarts:
 * initData rebuilds scanList from it, deletes remove rows from both, and finishing uploads every
 * cached package record and then clears the cache and the list. The isScanPkgNum and isOvering
 * flags, together with the non-null dialog fields, block a second request while one is pending.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SiteScanWareAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.SiteScanWareBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DialogUtil;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.SiteDeliveryScanData;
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
import java.util.regex.Pattern;

/**
 * 网点派件入库扫描
 */
public class SiteDispatchActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {

    /**
     * 状态栏
     */
    private ImageView asd_back;
    /**
     * Camera-scan button; initView hides it on PDA devices, which deliver scans through
     * onScanResult instead.
     */
    private ImageView asd_scan;

    /**
     * 头部
     */
    private ClearEditText asd_edit_weight;
    /**
     * Applies the weight typed in asd_edit_weight to the list through the adapter's
     * updateNewWeight.
     */
    private ImageView asd_ok_weight;
    /**
     * Tapping opens the manual package-entry dialog; its text is reset after a delete or a
     * successful upload.
     */
    private TextView asd_order_num;
    /**
     * Shows the scanned row count, zero-padded to four digits.
     */
    private TextView asd_scan_num;
    private TextView asd_input_weight;

    /**
     * 中部列表
     */
    private RecyclerView asd_list_stock;

    /**
     * 底部
     */
    private TextView asd_loading;
    /**
     * Starts the end-of-scan upload.
     */
    private TextView asd_over;

    /**
     * loading
     */
    private Dialog savingDialog;
    /**
     * Non-null while the manual entry dialog is open; scanner and camera results are ignored
     * during that time.
     */
    private Dialog addPkgDialog;

    /**
     * data
     */
    private SiteScanWareAdapter mSiteScanWareAdapter;
    /**
     * Set when a scan request starts and cleared once the scan is added, declined or fails; new
     * scans are dropped while it is true.
     */
    private boolean isScanPkgNum = false;

    /**
     * Non-null while a confirm or decline choice is being reported, so the choice cannot be sent
     * twice.
     */
    private Dialog uploadStatusLoading;

    private Dialog scanPkgLoadingDialog;

    /**
     * Blocks repeated taps on the finish button until the upload outcome or an early rejection
     * resets it.
     */
    private boolean isOvering = false;

    /**
     * Non-null while a delete request is in flight; deleteSiteDispatchData returns at once if
     * another delete is attempted then.
     */
    private Dialog deleteLoadingDialog;


    private static final String STR_ZERO = "0";

    /**
     * Backing list handed to the adapter in initView; the delete and initData paths change it
     * directly and then notify the adapter.
     */
    private List<SiteScanWareBean> scanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_site_dispatch;
    }

    @Override
    public void onScanResult(String code) {
        if (isScanPkgNum) return;
        if (addPkgDialog != null) return;
        checkPkgToList(code,0);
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

        asd_back.setOnClickListener(this);
        asd_scan.setOnClickListener(this);
        asd_order_num.setOnClickListener(this);
        asd_input_weight.setOnClickListener(this);
        asd_over.setOnClickListener(this);
        asd_ok_weight.setOnClickListener(this);
        // The camera button appears only on devices that are not PDAs.
        asd_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        mSiteScanWareAdapter = new SiteScanWareAdapter(this, scanList);
        // Row delete requests from the adapter go to deleteSiteDispatchData.
        mSiteScanWareAdapter.setOnSiteScanWareListener(customerScanBean -> deleteSiteDispatchData(customerScanBean));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        asd_list_stock.setLayoutManager(layoutManager);
        asd_list_stock.setAdapter(mSiteScanWareAdapter);
    }

    /**
     * Deletes a scanned row on the server first and then locally. A bag row can be removed only
     * when no other cached record shares its bag number: the bag row counts as one, so a bag with
     * two packages gives temp size 3 and is refused, while a bag on its own gives size 1.
     */
    private void deleteSiteDispatchData(SiteScanWareBean customerScanBean) {
        if (deleteLoadingDialog != null) return;

        List<SiteDispatchData> temp = DataUtils.findSiteDispatchDataByBagNum(customerScanBean.getBagNum());

        if (customerScanBean.isBag() && temp.size() > 1) {
            ToastUtils.show(R.string.s_not_permission_delete_has_scan);
            FileUtils.writeLogToFile("【网点派件入库-扫描】删除失败，该袋号下有包裹！");
            return;
        }

        // Assigned before the request so the guard on entry rejects a second delete until a
        // callback clears it.
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));

        List<Integer> ids = new ArrayList<>();

        // A bag's ids come from the cached records with its bag number, which at this point is at
        // most the bag row itself; a package sends only its own scan record id.
        if (customerScanBean.isBag()) {
            for (SiteDispatchData csd : temp) {
                ids.add(Integer.valueOf(csd.getScanRecordId()));
            }
        } else {
            ids.add(Integer.parseInt(customerScanBean.getScanRecordId()));
        }

       deleteSiteDeliveryScanData(ids, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String str) {
                // Removes, for each id, the first list row with that scan record id and deletes
                // the cached record found by the same id; list and cache change only after the
                // server reports success.
                if (ids.size() == 1) {

                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getScanRecordId().equals(String.valueOf(ids.get(0)))) {
                            scanList.remove(i);
                            DataUtils.findSiteDispatchDataBySid(String.valueOf(ids.get(0))).delete();
                            break;
                        }
                    }

                } else {

                    for (Integer id : ids) {

                        for (int i = 0; i < scanList.size(); i++) {
                            if (scanList.get(i).getScanRecordId().equals(String.valueOf(id))) {
                                scanList.remove(i);
                                DataUtils.findSiteDispatchDataBySid(String.valueOf(id)).delete();
                                break;
                            }
                        }
                    }

                }

                mSiteScanWareAdapter.notifyDataSetChanged();

                asd_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                // Pads the count to four characters, so a count of 7 shows "0007" and 12 shows
                // "0012"; at 10000 or more getZeroStr receives a negative length and the number
                // shows unpadded.
                asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());

                // Dismissing on the UI thread and nulling the field lets the next delete through.
                runOnUiThread(()->{
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });

                FileUtils.writeLogToFile("【网点派件入库-扫描】删除成功，列表和缓存数据被删除，数据："+String.valueOf(ids));
            }

            @Override
            public void onResultFail(String error) {
                ToastUtils.show(error);
                runOnUiThread(()->{
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("【网点派件入库-扫描】删除失败，onFail："+error);
            }
        });
    }

    @Override
    public void initData() {
        // Reads the cache on a worker thread and copies each record into a SiteScanWareBean,
        // keeping cache order.
        new Thread(()->{
            List<SiteDispatchData> list = DataUtils.findAllSiteDispatchData();
            List<SiteScanWareBean> loaded = new ArrayList<>();
            for (SiteDispatchData ssd : list) {
                SiteScanWareBean temp = new SiteScanWareBean();
                temp.setScanTime(ssd.getScanTime());
                temp.setBagNum(ssd.getBagNum());
                temp.setBag(ssd.isBag());
                temp.setPkgNumber(ssd.getPkgNumber());
                temp.setWeight(ssd.getWeight());
                temp.setScanRecordId(ssd.getScanRecordId());
                loaded.add(temp);
            }

            // The adapter is touched only when records exist, and the append runs on the UI
            // thread.
            if (loaded.size() > 0) {
                runOnUiThread(()-> {
                    scanList.addAll(loaded);
                    mSiteScanWareAdapter.notifyDataSetChanged();
                    asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount());
                });
            }


            // The loading label is swapped for the list whether or not anything was loaded.
            runOnUiThread(()->{
                asd_loading.setVisibility(View.GONE);
                asd_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("【网点派件入库-扫描】初始化缓存列表数据成功");
        }).start();
    }


    /**
     * Sorts the list in place by scan time, newest first, by comparing every pair and swapping
     * when the earlier index holds the older time: 09:00 at index 0 and 10:00 at index 1 swap, so
     * 10:00 comes first. It returns the same list object.
     */
    private List<StockScanData> reverseList(List<StockScanData> tempList){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockScanData temp = new StockScanData();
        // 按扫描时间从晚到早排序
        for (int i = 0; i < tempList.size() - 1; i++) {
            for (int j = i + 1; j < tempList.size(); j++) {
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(tempList.get(i).getScanTime(), pos);
                Date dt2 = sdf.parse(tempList.get(j).getScanTime(), pos2);

                if (dt1.before(dt2)) {
                    temp = tempList.get(i);
                    tempList.set(i,tempList.get(j));
                    tempList.set(j,temp);
                }
            }
        }
        return tempList;
    }

    /**
     * Ignores its argument and returns "3" every time.
     */
    public String checkInCustomerList(String scan) {
        return "3";
    }

    @Override
    public String getZeroStr(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <length ; i++) {
            sb.append(STR_ZERO);
        }
        return sb.toString();
    }

    /**
     * Records one accepted scan as a list row and as a cached SiteDispatchData, with weight "0"
     * and the server's scan time and scan id as the record id. It then closes confirmDialog if one
     * is given and clears isScanPkgNum so scanning can resume.
     */
    private void addToList(String pkgNumber, String bagNum, boolean isBag, SiteDeliveryScanData.ScanResponse scanResponse, Dialog confirmDialog){
        SiteScanWareBean temp = new SiteScanWareBean();
        temp.setPkgNumber(pkgNumber);
        temp.setBagNum(bagNum);
        temp.setBag(isBag);
        temp.setScanTime(scanResponse.getScanTime());
        temp.setWeight("0");
        temp.setScanRecordId(String.valueOf(scanResponse.getScanId()));
        mSiteScanWareAdapter.addScanData(temp);
        // The count label is updated through runOnUiThread because this method is reached from
        // network callbacks.
        runOnUiThread(()-> asd_scan_num.setText(getZeroStr(4 - String.valueOf(mSiteScanWareAdapter.getItemCount()).length()) + mSiteScanWareAdapter.getItemCount()));
        //放进缓存
        SiteDispatchData tempCustomer = new SiteDispatchData();
        tempCustomer.setPkgNumber(pkgNumber);
        tempCustomer.setBagNum(bagNum);
        tempCustomer.setBag(isBag);
        tempCustomer.setWeight("0");
        tempCustomer.setScanTime(scanResponse.getScanTime());
        tempCustomer.setSiteId(PDAUtils.getSiteId());
        tempCustomer.setScanUserId(PDAUtils.getDriverId());
        tempCustomer.setScanRecordId(String.valueOf(scanResponse.getScanId()));
        // Only package records keep the server's waybill id; bag records store null.
        tempCustomer.setWaybillId(!isBag ? scanResponse.getWaybillId() : null);
        DataUtils.addSiteDispatchData(tempCustomer);
        // Called after each user action here, as in the other handlers.
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存："+ pkgNumber);
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        isScanPkgNum = false;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing the clicked view with the stored fields; each branch
        // returns once it has handled its view.
        if (v == asd_back) {
            finish();
            return;
        }

        if (v == asd_order_num) {
            showAddPkgDialog();
            return;
        }

        // Validates the typed weight before the adapter applies it. Text that fails parseDouble is
        // caught below, and the value after str2Money must lie in (0, 30]: "12.5" passes, while
        // "0" and "31" are refused. The adapter's reply "0" leads to the please-scan message and
        // "2" to the already-has-weight message; any other reply clears the input.
        if (v == asd_ok_weight) {
            if (mSiteScanWareAdapter == null) return;
            String newWeight = asd_edit_weight.getText().toString();
            if (newWeight.equals("")) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double money;
            try {
                money = TransferUtils.str2Money(Double.parseDouble(newWeight));
            } catch (NumberFormatException e) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            if (money <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            }
            if (money > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }

            String result = mSiteScanWareAdapter.updateNewWeight(String.valueOf(money));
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
            return;
        }

        // Camera result, with the same pending and dialog guards as the hardware scanner.
        if (v == asd_scan) {
            startScanCode(code -> {
                        if (isScanPkgNum) return;
                        if (addPkgDialog != null) return;
                        checkPkgToList(code, 0);
                    }
            );
            return;
        }

        // Finishing is refused when the cache is empty or its last record is a bag. For example,
        // bag A, package 1 and then bag B leaves B with no packages, so the tap is rejected. Each
        // early return resets isOvering so the button works again.
        if (v == asd_over) {
            if (isOvering) return;
            isOvering = true;
            FileUtils.writeLogToFile("开始结束网点派件入库扫描操作");

            List<SiteDispatchData>listTemp = DataUtils.findAllSiteDispatchData();
            if (listTemp.size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }
            SiteDispatchData sidd = listTemp.get(listTemp.size() - 1);
            if (sidd.isBag()) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                isOvering = false;
                return;
            }

            FileUtils.writeLogToFile("网点派件入库扫描即将结束，揽收时间为:"+ TimeUtils.getNowString());
            uploadToServer();
        }
    }

    /**
     * Guarded by savingDialog. It builds the upload body on a worker thread from all cached
     * records and skips those whose package number is empty, that is, the bag rows written by
     * addToList.
     */
    private void uploadToServer() {
        if (savingDialog != null) return;
        savingDialog = showLoading(SiteDispatchActivity.this, StringUtils.getString(R.string.s_saving));

        new Thread(()->{
            List<SiteDispatchData> list = DataUtils.findAllSiteDispatchData();
            List<UploadDispatchData.PackageData> upList = new ArrayList<>();
            for (SiteDispatchData ssd : list) {
                if (!ssd.getPkgNumber().equals("")) {
                    UploadDispatchData.PackageData temp = new UploadDispatchData.PackageData();
                    temp.setScanWaybillNumber(ssd.getPkgNumber());
                    temp.setWaybillId(ssd.getWaybillId());
                    temp.setWeight(ssd.getWeight());
                    temp.setDeliveryScanId(ssd.getScanRecordId());
                    upList.add(temp);
                }
            }

            // Each entry carries the package number, waybill id, weight and the scan record id as
            // deliveryScanId.
            UploadDispatchData data = new UploadDispatchData(upList);

            pdaSiteDeliveryWarehouseSubmit(data, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String str) {
                    ToastUtils.show(R.string.s_site_dispatch_data_upload_success);
                    //刪除所有缓存
                    DataUtils.deleteAllSiteDispatchData();
                    FileUtils.writeLogToFile("已结束网点派件入库扫描数据上传-------------END");
                    asd_scan_num.setText("0000");
                    asd_order_num.setText(R.string.s_scan_input_order_num);
                    mSiteScanWareAdapter.clearData();

                    runOnUiThread(()->{
                        savingDialog.dismiss();
                        savingDialog = null;
                    });

                    // Cleared on both outcomes so finishing can be tried again after a failure.
                    isOvering = false;
                }

                @Override
                public void onResultFail(String error) {
                    FileUtils.writeLogToFile("网点派件入库扫描上传揽收数据失败，原因："+error);
                    ToastUtils.show(error);
                    runOnUiThread(()->{
                        savingDialog.dismiss();
                        savingDialog = null;
                    });

                    isOvering = false;
                }
            });
        }).start();
    }

    /**
     * Builds the bottom-sheet manual entry dialog at full screen width. addPkgDialog stays
     * non-null while it is open, and the close button and the dismiss listener both null it.
     * Entered text goes through checkPkgToList with isManualInput 1, which closes the dialog only
     * after the local checks pass.
     */
    private void showAddPkgDialog() {
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = view.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = view.findViewById(R.id.dao_edit_order);
        TextView dao_add = view.findViewById(R.id.dao_add);
        dao_close.setOnClickListener(v -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });
        dao_add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String scanPkg = dao_edit_order.getText().toString().trim();
            // Text that is empty after trimming is refused and never reaches checkPkgToList.
            if (ObjectUtils.isEmpty(scanPkg)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }

            checkPkgToList(scanPkg,1);
        });
        dao_edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke counts as activity for SchedulerUtils.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Handles every way of closing, including cancel from the back key or an outside tap, so
        // scanning is re-enabled in each case.
        addPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });
        addPkgDialog.setContentView(view);
        Window window = addPkgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified specs gives the content's natural height, which is then used
        // as the window height.
        view.measure(0, 0);
        attributes.height = view.getMeasuredHeight();
        attributes.alpha = 7f;
        window.setAttributes(attributes);
        addPkgDialog.show();
    }


    /**
     * Applies the local ordering rules, then asks the server. The first scan must be a bag, two
     * bags in a row are refused, and a bag already in the cache is refused. A package is attached
     * to the bag number of the last cached record. With a cache of bag 1234567 then package X,
     * scanning Y sends bag 1234567 and package Y.
     */
    private void checkPkgToList(String currentScan, int isManualInput) {
        List<SiteDispatchData>listTemp = DataUtils.findAllSiteDispatchData();
        int listSize = listTemp.size();
        // With an empty cache, a first scan such as "SF123" is not a bag number and is rejected.
        if (listSize == 0 && !isBagNum(currentScan)) {
            //没有袋号
            ToastUtils.show(R.string.s_please_scan_bag_first);
            FileUtils.writeLogToFile("【网点派件入库-扫描】扫描失败，请先扫描袋号！");
            return;
        }
        if (listSize != 0) {
            // The last cached record decides the current context, since records are appended in
            // scan order.
            SiteDispatchData sidd = listTemp.get(listSize - 1);
            if (sidd.isBag() && isBagNum(currentScan)) {
                //连续扫袋号
                ToastUtils.show(R.string.s_not_permission_double_bag_scan);
                FileUtils.writeLogToFile("【网点派件入库-扫描】扫描失败，连续扫描两个袋号！");
                return;
            }
        }
        //检测袋号有没有扫过
        if (isBagNum(currentScan)) {
            boolean result = DataUtils.checkSiteDispatchBagScanOrNot(currentScan);
            if (result) {
                //不允许重复扫描袋号
                ToastUtils.show(R.string.s_cant_double_bag_scan);
                FileUtils.writeLogToFile("【网点派件入库-扫描】扫描失败，袋号重复扫描！袋号："+currentScan);
                return;
            }
        }
        String bagNum;
        String pkgNum;
        // A bag scan sends an empty package number; a package takes its bag number from the last
        // record, which is either the bag itself or a package already under it.
        if (isBagNum(currentScan)) {
            bagNum = currentScan;
            pkgNum = "";
        } else {
            bagNum = listTemp.get(listSize - 1).getBagNum();
            pkgNum = currentScan;
        }

        FileUtils.writeLogToFile("【网点派件入库-扫描】扫描成功到数据，袋号: "+bagNum+" -- 包裹号: "+pkgNum);

        // The manual dialog is closed only once the checks above pass, so a rejected entry leaves
        // it open for correction.
        if (isManualInput == 1) {
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }

        // The loading dialog and the flag are set before the request, and every outcome path below
        // must clear isScanPkgNum again.
        scanPkgLoadingDialog = showLoading(SiteDispatchActivity.this,StringUtils.getString(R.string.s_loading));
        isScanPkgNum = true;
        String finalPkgNum = pkgNum;
        String finalBagNum = bagNum;
        siteDeliveryWarehouseScan(finalBagNum, finalPkgNum, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String str) {
                VoiceUtils.getInstance().playSuccess();
                SiteDeliveryScanData.ScanResponse scanResponse = JSONObject.parseObject(str, SiteDeliveryScanData.ScanResponse.class);
                runOnUiThread(() -> {
                    scanPkgLoadingDialog.dismiss();
                    scanPkgLoadingDialog = null;
                });

                // A null existWaybill means the server did not check the scan as a package, and
                // the scan is stored as a bag row with an empty package number.
                if (scanResponse.getExistWaybill() == null) {
                    //不需要检测，是袋号
                    Log.e("TAG_ME", "直接添加袋号：" + finalPkgNum + "--" + finalBagNum + "--" + currentScan + "--" + isBagNum(currentScan));
                    FileUtils.writeLogToFile("【网点派件入库-扫描】直接添加袋号到扫描列表，袋号：" + finalBagNum);
                    addToList("", finalBagNum, isBagNum(currentScan), scanResponse, null);
                    return;
                }

                // A value of 1 adds the package directly. Any other value asks the user to confirm
                // adding a package that does not belong to the bag.
                if (scanResponse.getExistWaybill() == 1) {
                    FileUtils.writeLogToFile("【网点派件入库-扫描】直接添加包裹号到扫描列表，包裹号：" + finalPkgNum + " -- 袋号：" + finalBagNum);
                    addToList(finalPkgNum, finalBagNum, isBagNum(currentScan), scanResponse, null);
                } else {
                    DialogUtil.showDialog(SiteDispatchActivity.this, finalPkgNum + StringUtils.getString(R.string.s_not_belong_bag_pls_confirm), false, new DialogUtil.OnDialogListener() {
                        @Override
                        public void onDone(Dialog dialog) {
                            // Confirming reports status "1" for this scan id and adds the package
                            // only once the server accepts that report.
                            if (uploadStatusLoading != null) return;
                            uploadStatusLoading = showLoading(SiteDispatchActivity.this);
                            uploadDialogStatus("0", "1", String.valueOf(scanResponse.getScanId()), new onUploadListener() {
                                @Override
                                public void onSuccess() {
                                    dialog.dismiss();
                                    uploadStatusLoading.dismiss();
                                    uploadStatusLoading = null;
                                    FileUtils.writeLogToFile("【网点派件入库-扫描】不属于该袋号，但是添加包裹号到扫描列表，包裹号："+finalPkgNum + " -- 袋号："+finalBagNum);
                                    addToList(finalPkgNum, finalBagNum, isBagNum(currentScan), scanResponse, null);
                                }

                                @Override
                                public void onFail(String error) {
                                    dialog.dismiss();
                                    isScanPkgNum = false;
                                    uploadStatusLoading.dismiss();
                                    uploadStatusLoading = null;
                                    ToastUtils.show(error);
                                }
                            });
                        }

                        @Override
                        public void onDismiss(Dialog dialog) {
                            if (uploadStatusLoading != null) return;
                            uploadStatusLoading = showLoading(SiteDispatchActivity.this);
                            uploadDialogStatus("0", "0", String.valueOf(scanResponse.getScanId()), new onUploadListener() {
                                @Override
                                public void onSuccess() {
                                    dialog.dismiss();
                                    isScanPkgNum = false;
                                    uploadStatusLoading.dismiss();
                                    uploadStatusLoading = null;
                                    FileUtils.writeLogToFile("【网点派件入库-扫描】不直接添加包裹号到扫描列表，结束。");
                                }

                                @Override
                                public void onFail(String error) {
                                    dialog.dismiss();
                                    isScanPkgNum = false;
                                    uploadStatusLoading.dismiss();
                                    uploadStatusLoading = null;
                                    ToastUtils.show(error);
                                }
                            });
                        }
                    });


                }

            }

            @Override
            public void onResultFail(String error) {
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(error);
                isScanPkgNum = false;
                runOnUiThread(() -> {
                    scanPkgLoadingDialog.dismiss();
                    scanPkgLoadingDialog = null;
                });
            }
        });
    }

    /**
     * Adapts popUpBoxToSelect's OnResultListener to the simpler onUploadListener, passing
     * try_scale, status and scanId through in that order; both callers pass "0" for try_scale.
     */
    private void uploadDialogStatus(String try_scale,String status, String scanId, onUploadListener onUploadListener) {
        popUpBoxToSelect(try_scale, status, scanId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String str) {
                onUploadListener.onSuccess();
            }

            @Override
            public void onResultFail(String error) {
                onUploadListener.onFail(error);
            }
        });
    }


    /**
     * Weight entry with two fields, the whole part and the fraction, joined by a dot: "2" and "35"
     * give "2.35". The done button and the keyboard's Done action apply the same checks as the
     * header weight button. Dismissing clears isScanPkgNum and hides the keyboard after 100 ms.
     */
    private void showWeightDialog(String pkgNum, DispatchScanResponse dispatchScanResponse) {
        Dialog weightDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        EditText dam_edit_left = view.findViewById(R.id.dam_edit_left);
        EditText dam_edit_right = view.findViewById(R.id.dam_edit_right);
        TextView dam_order_num = view.findViewById(R.id.dam_order_num);
        TextView dam_done = view.findViewById(R.id.dam_done);

        dam_order_num.setVisibility(View.GONE);

        dam_done.setOnClickListener(v -> {
            String result = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
            // Both halves must be non-empty before the joined text is parsed.
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(result)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double money = TransferUtils.str2Money(Double.parseDouble(result));
            if (money <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            }
            if (money > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            changeWeight(pkgNum, money,dispatchScanResponse, weightDialog);
        });
        dam_edit_right.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String result = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
                if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(result)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    // Returning true on a validation error consumes the Done action, so the
                    // keyboard stays up for correction.
                    return true;
                }
                double money = TransferUtils.str2Money(Double.parseDouble(result));
                if (money <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                }
                if (money > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                    return true;
                }
                changeWeight(pkgNum, money,dispatchScanResponse, weightDialog);
                return false;
            }
            return false;
        });
        weightDialog.setOnDismissListener(dialog -> {
            isScanPkgNum = false;
            postDelayed(() -> hideKeyboard(getWindow().getDecorView()), 100);
        });
        weightDialog.setContentView(view);
        weightDialog.setCancelable(true);
        weightDialog.setCanceledOnTouchOutside(true);
        Window window = weightDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        attributes.height = view.getMeasuredHeight();
        attributes.alpha = 9f;
        window.setAttributes(attributes);
        weightDialog.show();
        // The keyboard is raised and focus is moved 200 ms after the dialog is shown.
        postDelayed(() -> {
            showKeyboard(dam_edit_left);
            dam_edit_left.requestFocus();
        }, 200);
    }

    /**
     * Writes the new weight to the list row and the cached record found by the response's scan
     * record id, then closes the dialog and re-enables scanning.
     */
    public void changeWeight(String pkgNum, double money, DispatchScanResponse dispatchScanResponse, Dialog weightDialog) {


        String temp = String.valueOf(money);
        mSiteScanWareAdapter.updateScanDataWeight(String.valueOf(dispatchScanResponse.getScanRecordId()), temp);

        SiteDispatchData data = DataUtils.findSiteDispatchDataBySid(String.valueOf(dispatchScanResponse.getScanRecordId()));
        data.setWeight(temp);
        // Persists the change so the weight survives a restart and is included in the upload.
        data.update();

        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(网点派件入库扫描)包裹号添加进列表及缓存："+ pkgNum);
        if (weightDialog != null) {
            weightDialog.dismiss();
        }
        isScanPkgNum = false;
    }

    private void hideKeyboard(View v) {
        if (v == null) return;
        Context context = v.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;

        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(View v) {
        if (v == null) return;
        Context context = v.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // toggleSoftInput flips the current keyboard state; the view is used only to reach the
        // input method service.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * A bag number is exactly 6 to 8 digits or starts with "PN" or "pn". For example, "1234567"
     * and "PN01" are bags, while "12345", "123456789" and "Pn01" are not.
     */
    private boolean isBagNum(String scanStr) {
        return Pattern.matches("^\\d{6,8}$", scanStr) || scanStr.startsWith("PN") || scanStr.startsWith("pn");
    }

    /**
     * Result callback used by uploadDialogStatus to report the outcome of a confirm or decline
     * choice.
     */
    public interface onUploadListener {
        void onSuccess();
        void onFail(String error);
    }
}
