/*
 * Runs a stock sign-off screen. Waybill numbers arrive from a hardware scanner through
 * onScanResult, from a camera through the scan button on non-PDA devices, or typed into a bottom
 * dialog. Each number is sent through signWaybillNumber, and accepted numbers are added both to
 * the on-screen list and to local StockSignData storage with an empty signature URL. The sign
 * button fetches receiver details and opens a signature dialog; submitting uploads the captured
 * signature through CosServiceUtils and writes its URL into every unsigned stored record. The
 * finish button uploads all stored records once each has a signature URL, then wipes local storage
 * and resets the screen. Requests run on new threads, and the flags isScanOrederNum, isSigning and
 * isOvering, plus the non-null dialog fields, act as busy guards against overlapping actions.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.StockSignAdapter;
import com.dorrelin.ajapp.Adapter.StockSignSignAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.StockBean;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.StockPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.CheckWayBillData;
import com.dorrelin.ajapp.data.StockScanResponseData;
import com.dorrelin.ajapp.data.StockSignData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.MaxCountLayoutManager;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Scan results come in through the BaseScanActivity callbacks. Request methods such as
 * signWaybillNumber, deleteWayBill, signMessage and uploadStockSignOrder are called on this
 * instance, and their outcome is delivered to OnResultListener callbacks.
 */
public class StockSignActivity extends BaseScanActivity implements View.OnClickListener, StockPresenter {

    /**
     * Single zero digit, used both to left-pad the scan counter in getZeroStr and as the default
     * weight of each new list entry.
     */
    private static final String STR_ZERO = "0";
    private ImageView assi_back;
    private TextView assi_scan;
    private TextView assi_order_num;
    private TextView assi_scan_num;
    private TextView assi_sign;
    private TextView assi_input_weight;
    private RecyclerView assi_list_stock;
    private TextView assi_loading;
    /**
     * True from the moment a waybill add request is sent until addToList or tempAddToList
     * finishes, or until the request fails; while it is set, codes from either scanner are
     * ignored.
     */
    private boolean isScanOrederNum = false;
    private StockSignAdapter mStockSignAdapter;
    private TextView assi_over;
    /**
     * Non-null while a finish upload is running; uploadToServer and tempUploadToServer return at
     * once while it is set, so it doubles as a busy flag.
     */
    private Dialog savingDialog;
    /**
     * Set when the sign button starts fetching sign info. Cleared when that fetch fails, when the
     * signature dialog is closed or dismissed, or when the signature upload ends.
     */
    private boolean isSigning = false;
    /**
     * Set when the finish button is pressed and cleared on each early return and in both upload
     * callbacks, so a second tap during finishing does nothing.
     */
    private boolean isOvering = false;
    /**
     * Non-null while a delete request is pending; a further delete is refused until a callback
     * dismisses and clears it.
     */
    private Dialog deleteLoadingDialog;

    @Override
    public void onScanResult(String scanResult) {

        // Scans are dropped while an add request is pending or while the signature or manual entry
        // dialog is open, so a stray scan cannot start a second request behind a dialog. Input
        // type 0 marks a scanner source.
        if (isScanOrederNum) {
            return;
        }
        if (signPkgDialog != null) {
            return;
        }
        if (addOrderDialog != null) {
            return;
        }
        checkOrderToList(scanResult, 0);


    }

    @Override
    public void initView() {
        assi_back = findViewById(R.id.assi_back);
        assi_scan = findViewById(R.id.assi_scan);
        assi_order_num = findViewById(R.id.assi_order_num);
        assi_scan_num = findViewById(R.id.assi_scan_num);
        assi_sign = findViewById(R.id.assi_sign);
        assi_input_weight = findViewById(R.id.assi_input_weight);
        assi_list_stock = findViewById(R.id.assi_list_stock);
        assi_loading = findViewById(R.id.assi_loading);
        assi_over = findViewById(R.id.assi_over);


        // The on-screen scan button starts camera scanning, so it is hidden on PDA devices, which
        // deliver codes through onScanResult.
        assi_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        assi_back.setOnClickListener(this);
        assi_scan.setOnClickListener(this);
        assi_sign.setOnClickListener(this);
        assi_order_num.setOnClickListener(this);
        assi_input_weight.setOnClickListener(this);
        assi_over.setOnClickListener(this);


        // The adapter is built over scanList, which initData later fills from local storage.
        mStockSignAdapter = new StockSignAdapter(this, scanList);

        // A row's delete action calls deleteWayBill first and changes the list and local storage
        // only in its success callback.
        mStockSignAdapter.setStockListener(bean -> {

            deleteStockData(bean.getStockId());


        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        assi_list_stock.setLayoutManager(linearLayoutManager);

        assi_list_stock.setAdapter(mStockSignAdapter);


    }

    private void deleteStockData(String stockId) {

        // The loading dialog field acts as a lock: while a delete is in flight, further delete
        // taps are ignored.
        if (deleteLoadingDialog != null) {
            return;
        }

        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));

        // Only the first scanList entry with a matching stock id is removed. The local record is
        // then deleted by the same id, and the counter is recomputed from the adapter's item
        // count.
        new Thread(() -> deleteWayBill(stockId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String tag) {
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getStockId().equals(stockId)) {
                        scanList.remove(i);

                        break;
                    }
                }


                mStockSignAdapter.notifyDataSetChanged();

                DataUtils.findStockSignDataByStockId(stockId).delete();

                assi_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));

                // The counter is padded to four digits; for example, 9 items gives 4 - 1 = 3 zeros
                // and shows "0009".
                assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

                // The dialog is dismissed and cleared on the UI thread, which reopens delete for
                // the next row.
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("(备货签收)成功删除运单号：" + stockId);


            }

            @Override
            public void onResultFail(String failMessage) {
                // On failure the row and the local record stay as they are; only the lock is
                // released.
                ToastUtils.show(failMessage);
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });

            }
        })).start();
    }

    /**
     * Entries shown on screen, newest first after initData. initView hands this list to the
     * adapter, and the delete callbacks remove from it by stock id.
     */
    private List<StockBean> scanList = new ArrayList<>();

    @Override
    public void initData() {


        // Reads local storage on a background thread and switches to the UI thread for each view
        // change. Uses mStockSignAdapter, so initView must have run before this.
        new Thread(() -> {

            // Records are sorted newest scan time first, then converted to StockBean rows carrying
            // scan time, waybill number and stock id.
            List<StockSignData> findAllStockSignData = reverseList(DataUtils.findAllStockSignData());

            for (StockSignData stockSignData : findAllStockSignData) {
                StockBean stockBean = new StockBean();
                stockBean.setScanTime(stockSignData.getScanTime());
                stockBean.setOrderNum(stockSignData.getMasterWaybillNumber());
                stockBean.setStockId(stockSignData.getStockId());

                scanList.add(stockBean);

            }

            // With nothing stored, the counter keeps its layout text; otherwise it shows the
            // padded count, for example 12 rows as "0012".
            if (scanList.size() > 0) {

                runOnUiThread(() -> {

                    assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

                });
            }

            // The loading placeholder is swapped for the list whether or not any rows were
            // restored.
            runOnUiThread(() -> {

                assi_loading.setVisibility(View.GONE);
                assi_list_stock.setVisibility(View.VISIBLE);


            });

            FileUtils.writeLogToFile("(备货签收)初始化缓存列表数据");

        }).start();


    }

    /**
     * Despite the name, sorts the given list in place into descending scan time order and returns
     * the same list. Each pair i<j is swapped when record i is strictly earlier, so equal times
     * keep their order. Example with 10:00, 12:00, 11:00: pass i=0 swaps in 12:00, giving 12:00,
     * 10:00, 11:00; pass i=1 swaps 10:00 and 11:00, giving 12:00, 11:00, 10:00. Scan times must
     * match yyyy-MM-dd HH:mm:ss.
     */
    private List<StockSignData> reverseList(List<StockSignData> findAllStockSignData) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        StockSignData temp = new StockSignData();

        for (int i = 0; i < findAllStockSignData.size() - 1; i++) {
            for (int j = i + 1; j < findAllStockSignData.size(); j++) {
                // Each parse gets a fresh ParsePosition, because parse advances the index it is
                // given.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(findAllStockSignData.get(i).getScanTime(), pos);
                Date dt2 = sdf.parse(findAllStockSignData.get(j).getScanTime(), pos2);

                if (dt1.before(dt2)) {
                    temp = findAllStockSignData.get(i);
                    findAllStockSignData.set(i, findAllStockSignData.get(j));
                    findAllStockSignData.set(j, temp);
                }
            }
        }

        return findAllStockSignData;
    }

    /**
     * Returns i copies of "0". Zero or a negative count gives an empty string, so a count of five
     * or more digits is shown unpadded; for example, 12345 items gives 4 - 5 = -1 zeros.
     */
    @Override
    public String getZeroStr(int i) {

        StringBuilder zeroStr = new StringBuilder();
        for (int index = 0; index < i; index++) {
            zeroStr.append(STR_ZERO);

        }
        return zeroStr.toString();
    }

    //这里需要补充0，以控制条数固定为4位
    private void addToList(String orderNum, String stockId) {

        // One timestamp is shared by the list row and the stored record, so both show the same
        // scan time.
        String nowString = TimeUtils.getNowString();
        StockBean stockBean = new StockBean();
        stockBean.setOrderNum(orderNum);
        stockBean.setScanTime(nowString);
        stockBean.setWeight(STR_ZERO);
        //正常件
        stockBean.setStockId(stockId);
        stockBean.setNormal(true);

        // The row is added through the adapter, while the counter update is posted to the UI
        // thread, since this method is reached from a request callback.
        mStockSignAdapter.addScanData(stockBean);

        runOnUiThread(() -> {
            //刷新
            assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

        });

        //添加到缓存
        String values = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        // The scanning user's id and site come from the login token stored under
        // tag_user_login_token and are written into the stored record.
        TokenUserBean tokenUserBean = DataUtils.resolveUser(values);
        //添加进入缓存
        StockSignData stockSignData = new StockSignData();
        stockSignData.setScanUserId(String.valueOf(tokenUserBean.getId()));
        stockSignData.setSiteId(tokenUserBean.getSiteId());
        stockSignData.setMasterWaybillNumber(orderNum);
        // An empty signature URL marks the record as unsigned. The sign and finish buttons count
        // blank URLs, and a successful signature upload fills in every blank one.
        stockSignData.setCollectSignImg("");
        stockSignData.setStockId(stockId);
        stockSignData.setScanTime(nowString);

        DataUtils.addStockSignData(stockSignData);
        // Each user action on this screen calls SchedulerUtils.reLoadTime, and so does a
        // successful add.
        SchedulerUtils.reLoadTime();


        FileUtils.writeLogToFile("(备货签收)运单号添加进列表及缓存：" + orderNum);


        // Clearing the flag last re-enables scanning only after both the row and the stored record
        // exist, so the duplicate check in checkOrderToList already sees this number.
        isScanOrederNum = false;


    }

    /**
     * Does nothing when the view is null or the input method service is unavailable.
     */
    private void hideKeyboard(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same guards as hideKeyboard; toggleSoftInput switches the keyboard between shown and hidden
     * rather than only showing it.
     */
    private void showKeyboard(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view with the stored view fields.
        if (v == assi_back) {
            finish();
        } else if (v == assi_order_num) {
            showAddOrderDialog();
        } else if (v == assi_scan) {
            // Camera results pass the same guards as onScanResult and are added with input type 0.
            startScanCode(string -> {
                if (isScanOrederNum) {
                    return;
                }
                if (signPkgDialog != null) {
                    return;
                }
                if (addOrderDialog != null) {
                    return;
                }
                checkOrderToList(string, 0);

            });

        } else if (v == assi_sign) {

            // Counts stored records whose signature URL is blank. With none, the button only shows
            // a message, so a signature can only be taken while at least one record is unsigned.
            List<StockSignData> findAllStockSignData = DataUtils.findAllStockSignData();
            int notSigned = 0;
            for (StockSignData data : findAllStockSignData) {
                if (StrUtil.isBlank(data.getCollectSignImg())) {
                    notSigned++;
                }
            }
            if (notSigned == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }

            // The busy check comes after the count, so a repeated tap during a sign flow still
            // runs the count but starts nothing.
            if (isSigning) {
                return;
            }

            isSigning = true;

            signInfoDialog = showLoading(this, StringUtils.getString(R.string.s_loading));

            // Sign info is requested for the first record returned from local storage, unsorted,
            // and the response tag is parsed as StockScanResponseData JSON for the dialog header.
            // After success, isSigning stays true until the signature dialog closes.
            signMessage(DataUtils.findAllStockSignData().get(0).getMasterWaybillNumber(), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String tag) {

                    StockScanResponseData stockScanResponseData = JSONObject.parseObject(tag, StockScanResponseData.class);

                    signInfoDialog.dismiss();

                    showSignDialog(stockScanResponseData);


                }

                @Override
                public void onResultFail(String failMessage) {
                    // On failure no dialog opens, so the flag is cleared here to allow a retry.
                    ToastUtils.show(failMessage);
                    signInfoDialog.dismiss();

                    isSigning = false;


                }
            });


        } else if (v == assi_over) {

            // The flag is set before the checks, and each rejecting branch clears it again.
            if (isOvering) {


                return;
            }
            isOvering = true;

            FileUtils.writeLogToFile("开始结束备货签收操作");

            List<StockSignData> findAllStockSignData = DataUtils.findAllStockSignData();
            int notSigned = 0;
            for (StockSignData data : findAllStockSignData) {
                if (StrUtil.isBlank(data.getCollectSignImg())) {
                    notSigned++;
                }
            }
            // Finishing needs every record signed and at least one record. An empty store passes
            // the unsigned check with a count of zero and is then rejected by the size check.
            if (notSigned > 0) {
                ToastUtils.show(R.string.s_cant_over_stock_no_sign);
                isOvering = false;
                return;
            }
            if (findAllStockSignData.size() == 0) {
                ToastUtils.show(R.string.s_cant_over_stock_sign_no_scan);
                isOvering = false;
                return;
            }

            // Logs the value stored under tag_big_seller_time before the upload starts.
            String values = MmkvUtlis.getInstance().getValues("tag_big_seller_time");
            FileUtils.writeLogToFile("备货签收即将结束，揽收时间为:" + values);
            uploadToServer();


        }

    }

    /**
     * Uploads every locally stored record in one request. Only waybill number, signature URL, user
     * id and site id are sent per record, not the stock id or scan time.
     */
    private void uploadToServer() {
        // A non-null savingDialog means an upload is already running.
        if (savingDialog != null) {
            return;
        }
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));

        new Thread(() -> {


            List<StockSignData> findAllStockSignData = DataUtils.findAllStockSignData();
            List<StockSignData.UploadStockSignData> uploadList = new ArrayList<>();
            for (StockSignData data : findAllStockSignData) {
                StockSignData.UploadStockSignData item = new StockSignData.UploadStockSignData();
                item.setCustomerNumber(data.getMasterWaybillNumber());
                item.setCollectSignImg(data.getCollectSignImg());
                item.setScanUserId(data.getScanUserId());
                item.setSiteId(data.getSiteId());
                uploadList.add(item);
            }

            uploadStockSignOrder(uploadList, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String tag) {

                    ToastUtils.show(R.string.s_upload_stock_sign_data_success);

                    // Local records are deleted only after the request succeeds; then the counter
                    // and order label are reset and the list emptied. After a failure everything
                    // stays stored, so the finish button can be pressed again.
                    DataUtils.deleteAllStockSignData();

                    FileUtils.writeLogToFile("已结束备货签收数据上传-------------END");

                    assi_scan_num.setText("0000");
                    assi_order_num.setText(R.string.s_scan_input_order_num);

                    mStockSignAdapter.clearData();

                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });


                    // Clearing isOvering reopens the finish button for the next batch.
                    isOvering = false;


                }

                @Override
                public void onResultFail(String failMessage) {

                    FileUtils.writeLogToFile("备货签收上传揽收数据失败，原因：" + failMessage);


                    ToastUtils.show(failMessage);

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
     * Non-null while the signature dialog is open; onScanResult and the camera scan ignore codes
     * while it is set.
     */
    private Dialog signPkgDialog;
    /**
     * Progress dialog for the signature image upload, updated from the upload's progress callback.
     */
    private ProgressLoadingDialog signLoadingDialog;

    /**
     * Builds and shows a bottom dialog sized to the whole screen, where the operator signs once
     * for all unsigned records and the signature is uploaded as an image.
     */
    @SuppressLint("SetTextI18n")
    private void showSignDialog(StockScanResponseData stockScanResponseData) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_stock_sign_sign, null);

        ImageView close = root.findViewById(R.id.dsis_close);
        SignTextView sign_view = root.findViewById(R.id.dsis_sign_view);
        sign_view.setBackColor(Color.TRANSPARENT);
        TextView clear_sign = root.findViewById(R.id.dsis_clear_sign);
        TextView submit_sign = root.findViewById(R.id.dsis_submit_sign);


        TextView sender_name = root.findViewById(R.id.dsis_sender_name);
        TextView driver_name = root.findViewById(R.id.dsis_driver_name);
        TextView real_scan_num = root.findViewById(R.id.dsis_real_scan_num);
        RecyclerView list_stock_scan = root.findViewById(R.id.dsis_list_stock_scan);

        LinearLayout sign_linear = root.findViewById(R.id.dsis_sign_linear);


        // The header shows the receiver name from the sign info response, the operator's real name
        // from the login token and the number of stored records.
        sender_name.setText(StringUtils.getString(R.string.s_stock_receiver_name) + stockScanResponseData.getReceiveName());
        driver_name.setText(StringUtils.getString(R.string.s_operator) + DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getRealName());
        real_scan_num.setText(StringUtils.getString(R.string.s_sign_num) + DataUtils.findAllStockSignData().size());


        // Rows are rebuilt from local storage, newest first, independently of the screen list.
        List<StockBean> signItemList = new ArrayList<>();

        for (StockSignData stockSignData : reverseList(DataUtils.findAllStockSignData())) {
            StockBean stockBean = new StockBean();
            stockBean.setScanTime(stockSignData.getScanTime());
            stockBean.setOrderNum(stockSignData.getMasterWaybillNumber());
            stockBean.setStockId(stockSignData.getStockId());


            signItemList.add(stockBean);


        }


        StockSignSignAdapter stockSignSignAdapter = new StockSignSignAdapter(this, signItemList);

        MaxCountLayoutManager maxCountLayoutManager = new MaxCountLayoutManager(this);

        // The layout manager's max count is the record count capped at 5; for example, 8 records
        // gives 5 and 3 records gives 3.
        maxCountLayoutManager.setMaxCount(DataUtils.findAllStockSignData().size() > 5 ? 5 : DataUtils.findAllStockSignData().size());

        list_stock_scan.setLayoutManager(maxCountLayoutManager);

        list_stock_scan.setAdapter(stockSignSignAdapter);


        // Closing clears the dialog field and isSigning directly; dismiss also triggers the
        // dismiss listener below.
        close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();

            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });

        clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            sign_view.clear();
        });

        // Returning false lets the signature view still handle the touch itself.
        sign_view.setOnTouchListener((v, event) -> {
            SchedulerUtils.reLoadTime();
            return false;
        });

        // Clears signPkgDialog only if it still refers to this dialog, so a later dialog stored in
        // the field is kept; isSigning is cleared in either case.
        signPkgDialog.setOnDismissListener(dialog -> {

            SchedulerUtils.reLoadTime();

            if (signPkgDialog == dialog) {
                signPkgDialog = null;
            }
            isSigning = false;

        });

        submit_sign.setOnClickListener(v -> {

            SchedulerUtils.reLoadTime();

            // Submission needs the signature view to report that it was touched.
            if (!sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));

                return;
            }

            signLoadingDialog = new ProgressLoadingDialog(this);
            // The object key has the form AjApp/<date>/AjSign<timestamp><n>.png with n =
            // nextInt(9999) + 375, so n lies between 375 and 10373. The local file name below
            // draws its own timestamp and random number, so it can differ from the key.
            String objPath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/";
            objPath += "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";

            FileUtils.writeLogToFile("(备货签收签名)准备上传签名图片，路径：" + objPath);

            String fileDir = "/sdcard/data/AjApp/Pic/";
            FileUtils.makeDirectory(fileDir);

            // The whole signature layout is captured as a bitmap and written to a file; when no
            // file comes back, the submit stops quietly and the dialog stays open.
            Bitmap bitmapFromView = ScreenSaveUtils.getBitmapFromView(sign_linear);

            File signPicFile = ScreenSaveUtils.saveBitmapToSdCard(this, bitmapFromView, "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");


            if (signPicFile == null) {
                return;
            }

            FileUtils.writeLogToFile("(备货签收签名)获取到上传文件file，路径：" + signPicFile.getAbsolutePath());


            // The pad is cleared once the image has been captured.
            sign_view.clear();

            String uploadPath = objPath;
            // The dialog is held in a local, so the upload callbacks dismiss the one that started
            // the upload even if signPkgDialog changes meanwhile.
            Dialog pkgDialog = signPkgDialog;
            new Thread(() -> {
                FileUtils.writeLogToFile("(备货签收签名)准备上传签名图片");

                CosServiceUtils.uploadPicToObs(this, uploadPath, signPicFile, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String httpUrl, String objectName) {

                        FileUtils.writeLogToFile("(备货签收签名)上传签名图片成功，链接：" + httpUrl);


                        // The single uploaded image URL is written into every record still
                        // unsigned at this moment, and each is saved, so one signature covers the
                        // whole batch.
                        List<StockSignData> findAllStockSignData = DataUtils.findAllStockSignData();
                        for (StockSignData data : findAllStockSignData) {
                            if (StrUtil.isBlank(data.getCollectSignImg())) {
                                data.setCollectSignImg(httpUrl);
                                data.save();
                            }
                        }


                        ToastUtils.show(R.string.s_sign_ok);

                        // Dismissal happens on the UI thread, and the field is cleared only if it
                        // still points at this dialog.
                        runOnUiThread(() -> {
                            signLoadingDialog.dismiss();
                            pkgDialog.dismiss();
                            if (signPkgDialog == pkgDialog) {
                                signPkgDialog = null;
                            }

                        });

                        SchedulerUtils.reLoadTime();

                        isSigning = false;

                        FileUtils.writeLogToFile("重置属性");


                        // The local image file is deleted after the upload, on success here and on
                        // failure below.
                        signPicFile.delete();

                    }

                    @Override
                    public void onProgress(int progressNum) {
                        // Forwards upload progress to the progress dialog.
                        signLoadingDialog.updateProgress(progressNum);
                    }

                    @Override
                    public void onFail(String errorCode) {
                        // On failure the records stay unsigned and the dialog is closed, so the
                        // operator must press sign again.
                        FileUtils.writeLogToFile("(备货签收签名)PDA上传图片失败---错误码：" + errorCode);
                        ToastUtils.show(R.string.s_upload_pic_fail);
                        runOnUiThread(() -> {
                            signLoadingDialog.dismiss();
                            pkgDialog.dismiss();
                            if (signPkgDialog == pkgDialog) {
                                signPkgDialog = null;
                            }
                        });

                        FileUtils.writeLogToFile("关闭对话框B");

                        SchedulerUtils.reLoadTime();

                        isSigning = false;

                        signPicFile.delete();


                    }
                });

            }).start();


        });


        signPkgDialog.setContentView(root);
        Window dialogWindow = signPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The window spans the full screen width and height and sits at the bottom.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = getResources().getDisplayMetrics().heightPixels; // 高度
        lp.alpha = 7f; // 透明度

        // 当Window的Attributes改变时系统会调用此函数
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();


    }

    private Dialog addOrderDialog;


    private void showAddOrderDialog() {
        // Bottom dialog for typing a customer waybill number by hand; while it is open, scans are
        // ignored.
        addOrderDialog = new Dialog(this, R.style.BottomDialog);
        addOrderDialog.setCancelable(true);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);

        ImageView close = root.findViewById(R.id.dao_close);
        ClearEditText edit_order = root.findViewById(R.id.dao_edit_order);
        TextView add = root.findViewById(R.id.dao_add);

        close.setOnClickListener(v -> {
            addOrderDialog.dismiss();
            addOrderDialog = null;
        });
        // Trimmed input must be non-empty; it is then checked with input type 1, which closes this
        // dialog before the request.
        add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String orderNum = edit_order.getText().toString().trim();
            if (ObjectUtils.isEmpty(orderNum)) {
                ToastUtils.show(R.string.s_stock_customer_num_cant_null);
                return;
            }
            checkOrderToList(orderNum, 1);

        });

        edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each typed character counts as activity and calls SchedulerUtils.reLoadTime.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the field here re-enables scanning after any kind of dismissal.
        addOrderDialog.setOnDismissListener(dialog -> {

            SchedulerUtils.reLoadTime();

            addOrderDialog = null;

        });

        addOrderDialog.setContentView(root);
        Window dialogWindow = addOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes unspecified measure specs, so the root reports its natural height,
        // which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight(); // 高度
        lp.alpha = 7f; // 透明度

        // 当Window的Attributes改变时系统会调用此函数
        dialogWindow.setAttributes(lp);
        addOrderDialog.show();


    }

    /**
     * Loading dialog shown while an add request runs, shared by checkOrderToList and
     * tempScanOrderToList.
     */
    private Dialog scanStockLoadingDialog;


    /**
     * Loading dialog shown while sign info is fetched for the signature dialog.
     */
    private Dialog signInfoDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_stock_sign;
    }

    /**
     * Adds a waybill number after a local duplicate check and a signWaybillNumber request.
     * orderInputType 1 means typed input and closes the entry dialog first; 0 means a scan.
     */
    private void checkOrderToList(String orderNum, int orderInputType) {
        if (orderInputType == 1 && addOrderDialog != null) {
            addOrderDialog.dismiss();
            addOrderDialog = null;
        }

        // A number already in local storage is rejected before any request, with the fail sound
        // and a message.
        if (DataUtils.findStockSignDataByCusNum(orderNum) != null) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(R.string.s_add_stock_customer_num_fail_has_scan);
            isScanOrederNum = false;
            return;
        }

        scanStockLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));

        // From here until the callback, new scans are ignored.
        isScanOrederNum = true;

        FileUtils.writeLogToFile("(备货签收)开始添加运单号：" + orderNum);

        new Thread(() -> signWaybillNumber(orderNum, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String tag) {
                VoiceUtils.getInstance().playSuccess();
                // The response tag is parsed as CheckWayBillResponse JSON, and its scanId becomes
                // the stock id later used for deletion.
                CheckWayBillData.CheckWayBillResponse checkWayBillResponse = JSONObject.parseObject(tag, CheckWayBillData.CheckWayBillResponse.class);

                addToList(orderNum, String.valueOf(checkWayBillResponse.getScanId()));
                runOnUiThread(() -> {
                    scanStockLoadingDialog.dismiss();
                    scanStockLoadingDialog = null;
                });
            }

            @Override
            public void onResultFail(String failMessage) {
                VoiceUtils.getInstance().playFail();
                // On failure nothing is stored; the error dialog shows the failure message and
                // scanning is re-enabled.
                PDAUtils.showErrorDialog(failMessage);

                isScanOrederNum = false;
                runOnUiThread(() -> {
                    scanStockLoadingDialog.dismiss();
                    scanStockLoadingDialog = null;
                });

            }
        })).start();

    }

    /**
     * Same flow as checkOrderToList, but through tempScanRecord with the fixed arguments "", ""
     * and "1"; on failure the message is shown as a toast instead of the error dialog.
     */
    private void tempScanOrderToList(String orderNum, int orderInputType) {
        if (orderInputType == 1 && addOrderDialog != null) {
            addOrderDialog.dismiss();
            addOrderDialog = null;
        }

        if (DataUtils.findStockSignDataByCusNum(orderNum) != null) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(R.string.s_add_stock_customer_num_fail_has_scan);
            isScanOrederNum = false;
            return;
        }

        scanStockLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));

        isScanOrederNum = true;

        FileUtils.writeLogToFile("(备货签收)开始添加运单号：" + orderNum);

        new Thread(() -> tempScanRecord(orderNum, "", "", "1", new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String tag) {
                VoiceUtils.getInstance().playSuccess();

                // The raw response tag text is used as the stock id here, with no JSON parsing.
                tempAddToList(orderNum, tag);

                runOnUiThread(() -> {
                    scanStockLoadingDialog.dismiss();
                    scanStockLoadingDialog = null;
                });
            }

            @Override
            public void onResultFail(String failMessage) {
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(failMessage);
                isScanOrederNum = false;
                runOnUiThread(() -> {
                    scanStockLoadingDialog.dismiss();
                    scanStockLoadingDialog = null;
                });

            }
        })).start();

    }

    /**
     * Same steps as addToList: list row, padded counter, stored unsigned record with the logged-in
     * user's id and site, then the scan flag is cleared.
     */
    private void tempAddToList(String orderNum, String stockId) {
        String nowString = TimeUtils.getNowString();
        StockBean stockBean = new StockBean();
        stockBean.setOrderNum(orderNum);
        stockBean.setScanTime(nowString);
        stockBean.setWeight(STR_ZERO);
        //正常件
        stockBean.setStockId(stockId);
        stockBean.setNormal(true);

        mStockSignAdapter.addScanData(stockBean);

        runOnUiThread(() -> {
            //刷新
            assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

        });

        //添加到缓存
        String values = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        TokenUserBean tokenUserBean = DataUtils.resolveUser(values);
        //添加进入缓存
        StockSignData stockSignData = new StockSignData();
        stockSignData.setScanUserId(String.valueOf(tokenUserBean.getId()));
        stockSignData.setSiteId(tokenUserBean.getSiteId());
        stockSignData.setMasterWaybillNumber(orderNum);
        stockSignData.setCollectSignImg("");
        stockSignData.setStockId(stockId);
        stockSignData.setScanTime(nowString);

        DataUtils.addStockSignData(stockSignData);
        SchedulerUtils.reLoadTime();


        FileUtils.writeLogToFile("(备货签收)运单号添加进列表及缓存：" + orderNum);


        isScanOrederNum = false;

    }

    /**
     * Same as deleteStockData, but the request goes through tempDeleteStockScanRecord.
     */
    private void tempDeleteStockData(String stockId) {

        if (deleteLoadingDialog != null) {
            return;
        }

        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));

        new Thread(() -> tempDeleteStockScanRecord(stockId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String tag) {
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getStockId().equals(stockId)) {
                        scanList.remove(i);

                        break;
                    }
                }


                mStockSignAdapter.notifyDataSetChanged();

                DataUtils.findStockSignDataByStockId(stockId).delete();

                assi_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));

                assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("(备货签收)成功删除运单号：" + stockId);


            }

            @Override
            public void onResultFail(String failMessage) {
                ToastUtils.show(failMessage);
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });

            }
        })).start();
    }

    /**
     * Same as uploadToServer, but each record is sent with operation type 1 through
     * tempUploadStockSignOrder.
     */
    private void tempUploadToServer() {
        if (savingDialog != null) {
            return;
        }
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));

        new Thread(() -> {
            List<StockSignData> findAllStockSignData = DataUtils.findAllStockSignData();
            List<StockSignData.UploadStockSignData> uploadList = new ArrayList<>();
            for (StockSignData data : findAllStockSignData) {
                StockSignData.UploadStockSignData item = new StockSignData.UploadStockSignData();
                item.setCustomerNumber(data.getMasterWaybillNumber());
                item.setCollectSignImg(data.getCollectSignImg());
                item.setScanUserId(data.getScanUserId());
                item.setSiteId(data.getSiteId());
                item.setOperationType(1);

                uploadList.add(item);
            }

            tempUploadStockSignOrder(uploadList, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String tag) {

                    ToastUtils.show(R.string.s_upload_stock_sign_data_success);

                    // As in uploadToServer, local records are cleared only on success, and the
                    // failure path keeps them for another attempt.
                    DataUtils.deleteAllStockSignData();

                    FileUtils.writeLogToFile("已结束备货签收数据上传-------------END");

                    assi_scan_num.setText("0000");
                    assi_order_num.setText(R.string.s_scan_input_order_num);

                    mStockSignAdapter.clearData();

                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });


                    isOvering = false;


                }

                @Override
                public void onResultFail(String failMessage) {

                    FileUtils.writeLogToFile("备货签收上传揽收数据失败，原因：" + failMessage);


                    ToastUtils.show(failMessage);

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
