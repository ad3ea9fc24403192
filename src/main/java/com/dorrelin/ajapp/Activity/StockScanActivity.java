/*
 * Runs the stock pickup scanning screen. Customer order numbers arrive from the hardware scan
 * callback, the camera scan button or a manual entry dialog. checkOrderToList checks each one
 * against the expected list from the intent and the local cache, then asks the server. A weight
 * dialog then collects a weight, and addToList registers it on the server, adds a row to the
 * adapter and stores it in the local cache under stockKey. The sign and photo buttons upload one
 * image each and write its URL into every cached row still lacking one, and the finish button
 * uploads the rows and clears the cache only once no row lacks a signature or photo. The boolean
 * flags and nullable dialog fields are shared guards against re-entry, so callbacks that close
 * dialogs must also reset them.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.StockScanAdapter;
import com.dorrelin.ajapp.Adapter.StockSignScanAdapter;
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
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.CheckWayBillData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.StockScanResponseData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.MaxCountLayoutManager;
import com.dorrelin.ajapp.widget.SignTextView;
import com.dorrelin.ajapp.widget.keyBoard.PayKeyboardView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 备货揽收界面
 */
public class StockScanActivity extends BaseScanActivity implements View.OnClickListener, StockPresenter {
    public static final String INTENT_TAG_CHECK_CUS_RESPONSE_DATA = "TAG_CHECK_CUS_RESPONSE_DATA";

    /**
     * Intent extra keys read in initData: the sender name and pick code are joined into the cache
     * key, and the list extra carries the customer order numbers expected for this pickup.
     */
    public static final String INTENT_TAG_SENDER_NAME = "TAG_SENDER_NAME";
    public static final String INTENT_TAG_PICK_CODE = "TAG_PIC_CODE";
    public static final String INTENT_TAG_STOCK_SCAN_LIST = "TAG_SCAN_LIST";

    /**
     * Views bound in initView; assc_scan_num shows the scanned count zero-padded to four digits
     * and ass_all_weight shows the summed cached weight.
     */
    private TextView assc_scan, assc_order_num, assc_scan_num,
            assc_sign, assc_input_weight, assc_loading, assc_take_photo,
            assc_over, ass_all_weight;

    private ImageView assc_back;

    private RecyclerView assc_list_stock;

    /**
     * True from the moment checkOrderToList starts until the add fails, succeeds or the weight
     * dialog is dismissed; onScanResult and the camera scan callback drop codes while it is set.
     */
    private boolean isScanOrederNum = false;
    /**
     * Set when the sign flow starts and cleared by a signMessage failure, by closing or dismissing
     * the sign dialog, or by the signature upload result, so a second tap on the sign button is
     * ignored meanwhile.
     */
    private boolean isSigning = false;
    /**
     * Blocks a second finish while one is running; every early return in the finish branch and
     * both upload outcomes reset it to false.
     */
    private boolean isOvering = false;

    private StockScanAdapter mStockScanAdapter;

    /**
     * Loading dialog shown while checkOrderToList classifies a code and waits for the server
     * check; dismissed and nulled on every outcome.
     */
    private Dialog scanStockLoadingDialog;

    private StockScanResponseData checkCusResponseData;
    /**
     * Loading dialog covering the signMessage request that fetches the data shown in the sign
     * dialog.
     */
    private Dialog signInfoDialog;
    /**
     * Non-null while the signature dialog is open; incoming scans are dropped in that state.
     */
    private Dialog signPkgDialog;
    /**
     * Progress dialogs for the photo and signature uploads; a non-null photoLoadingDialog also
     * stops onActivityResult from starting a second photo upload.
     */
    private ProgressLoadingDialog photoLoadingDialog;
    private ProgressLoadingDialog signLoadingDialog;
    /**
     * Target file of the camera capture; saved and restored with the instance state so the path
     * survives if the activity is recreated while the camera app is in front.
     */
    private String mPicPath;
    /**
     * Non-null while the manual entry dialog is open; onScanResult ignores hardware scans in that
     * state, and its dismiss listener resets it to null.
     */
    private Dialog addOrderDialog;
    /**
     * deleteLoadingDialog and savingDialog double as locks: a non-null value makes deleteStockData
     * and uploadToServer return at once, and both are nulled on the main thread when the request
     * ends.
     */
    private Dialog addLoadingDialog;
    private Dialog deleteLoadingDialog;
    private Dialog savingDialog;
    /**
     * Rows shown in the list, newest first; passed to StockScanAdapter in initView and filled from
     * the cache by initData, while deleteStockData removes beans from it directly before notifying
     * the adapter.
     */
    private List<StockBean> scanList = new ArrayList<>();

    private String senderName;
    private String pickCode;
    /**
     * Expected customer order numbers; its size is the expected count that marks rows beyond it as
     * abnormal. initData replaces this empty default with the intent extra, which the framework
     * returns as null when the caller omitted it.
     */
    private List<String> customerOrderList = new ArrayList<>();

    private static final String STR_ZERO = "0";
    /**
     * Concatenation of senderName and pickCode that filters every cache query and insert, so each
     * sender and pick code pair keeps separate rows; for example "Li" + "P01" gives "LiP01", and a
     * missing extra contributes the text "null".
     */
    private String stockKey;

    @Override
    public int getLayout() {
        return R.layout.activity_stock_scan;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the photo path is saved; the scan rows live in the local cache and are reloaded
        // from it by initData.
        outState.putString("mPicPath", mPicPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPicPath = savedInstanceState.getString("mPicPath");
    }

    @Override
    public void initData() {
        // Reads the extras, then loads the cached rows for this key on a worker thread so a
        // relaunch resumes an unfinished pickup; the UI updates are posted back with
        // runOnUiThread.
        senderName = getIntent().getStringExtra(INTENT_TAG_SENDER_NAME);
        pickCode = getIntent().getStringExtra(INTENT_TAG_PICK_CODE);
        stockKey = senderName + pickCode;
        customerOrderList = getIntent().getStringArrayListExtra(INTENT_TAG_STOCK_SCAN_LIST);
        new Thread(() -> {
            List<StockScanData> stockScanDataList = DataUtils.findStockScanDataByKey(stockKey);
            // Rows are sorted newest first before being turned into StockBean items, so the list
            // opens with the latest scan on top.
            for (StockScanData scanData : reverseList(stockScanDataList)) {
                StockBean stockBean = new StockBean();
                stockBean.setScanTime(scanData.getScanTime());
                stockBean.setOrderNum(scanData.getCustomerNumber());
                stockBean.setStockId(scanData.getStockId());
                stockBean.setWeight(scanData.getActualWeight());
                stockBean.setNormal(scanData.isNormal());
                scanList.add(stockBean);
            }
            // Pads the count to four digits by prefixing 4 minus its digit count zeros: 7 has one
            // digit and becomes "0007", 12 becomes "0012"; at 10000 or more the zero count is
            // negative and the plain number is shown.
            if (scanList.size() > 0)
                runOnUiThread(() -> assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount()));

            runOnUiThread(() -> {
                // The total weight is summed from the cache rather than from scanList, then the
                // loading label is swapped for the list.
                updateOrShowWeight();
                assc_loading.setVisibility(View.GONE);
                assc_list_stock.setVisibility(View.VISIBLE);
            });

            FileUtils.writeLogToFile("(备货揽收)初始化缓存列表数据");
        }).start();
    }

    /**
     * Sorts the given list in place, newest scan time first, and returns the same list. For each
     * position i it compares every later element and swaps when the element at i is older, so
     * position i ends up holding the newest remaining row. Example with 10:00, 10:05, 09:50: i=0
     * swaps 10:00 and 10:05, giving 10:05, 10:00, 09:50, and no other swaps follow. Times must
     * match "yyyy-MM-dd HH:mm:ss"; parse with a ParsePosition returns null for text it cannot
     * read, and the before call then throws. An empty or single-row list is returned unchanged.
     */
    private List<StockScanData> reverseList(List<StockScanData> scanDataList) {
        //按扫描时间倒序排列
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Holder for the swap; its initial instance is replaced before it is read.
        StockScanData tempData = new StockScanData();
        for (int i = 0; i < scanDataList.size() - 1; i++) {
            for (int j = i + 1; j < scanDataList.size(); j++) {
                ParsePosition p1 = new ParsePosition(0);
                ParsePosition p2 = new ParsePosition(0);
                Date dateP1 = simpleDateFormat.parse(scanDataList.get(i).getScanTime(), p1);
                Date dateP2 = simpleDateFormat.parse(scanDataList.get(j).getScanTime(), p2);
                if (dateP1.before(dateP2)) {
                    tempData = scanDataList.get(i);
                    scanDataList.set(i, scanDataList.get(j));
                    scanDataList.set(j, tempData);
                }
            }
        }
        return scanDataList;
    }

    /**
     * 生成零打底
     *
     * @param digit 位数
     * @return 由 digit 个 "0" 组成的字符串
     */
    @Override
    public String getZeroStr(int digit) {
        // Returns an empty string when digit is zero or negative, which keeps the four-digit
        // padding from failing on large counts.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digit; i++) {
            sb.append(STR_ZERO);
        }
        return sb.toString();
    }

    /**
     * Queries the cache again and sums the actualWeight strings of every row for this key, so it
     * reflects persisted rows even when the adapter differs; an empty cache gives 0, and a weight
     * string that is not a number makes parseDouble throw. It sets a TextView, so callers post it
     * to the main thread.
     */
    private void updateOrShowWeight() {
        List<StockScanData> stockScanDataList = DataUtils.findStockScanDataByKey(stockKey);
        double weight = 0L;
        for (StockScanData stockScanData : stockScanDataList) {
            weight = weight + Double.parseDouble(stockScanData.getActualWeight());
        }
        ass_all_weight.setText(TransferUtils.str2Money(weight) + "KG");
    }

    /**
     * Bottom dialog that collects a weight as two fields, the whole part on the left and the
     * decimals on the right, for an order that already passed checkOrderToList. The button and the
     * keyboard Done action run the same validation and then hand over to addToList with the
     * expected count.
     */
    private void showWeightDialog(String orderNo) {
        Dialog weightDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        PayKeyboardView keyboard = root.findViewById(R.id.dam_keyboard);
        EditText leftEdit = root.findViewById(R.id.dam_edit_left);
        EditText rightEdit = root.findViewById(R.id.dam_edit_right);
        TextView orderNumTV = root.findViewById(R.id.dam_order_num);
        TextView doneTV = root.findViewById(R.id.dam_done);
        TextView sampleTV = root.findViewById(R.id.dam_txt_sample);
        sampleTV.setText(StringUtils.getString(R.string.s_sample) + "XX.XXX KG");
        orderNumTV.setText(StringUtils.getString(R.string.s_customer_order_num) + orderNo);
        keyboard.getValueList();
        doneTV.setOnClickListener(v -> {
            // The weight text is built by joining the two fields with a dot: "12" and "345" give
            // "12.345", which parses to 12.345.
            String amount = leftEdit.getText().toString() + "." + rightEdit.getText().toString();
            // Both fields must hold text; an empty whole or decimal part shows a toast and keeps
            // the dialog open.
            if (leftEdit.getText().toString().equals("") || rightEdit.getText().toString().equals("") || StringUtils.isEmpty(amount)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double weight = TransferUtils.str2Money(Double.parseDouble(amount));
            // The value returned by str2Money must lie in the range greater than 0 and at most 30,
            // so 0.000 and 30.001 are both rejected with their own toast.
            if (weight <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            }
            if (weight > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            addToList(orderNo, weight, customerOrderList.size(), weightDialog);
        });
        // Returning true on a failed check consumes the Done action so the dialog and keyboard
        // stay up; after a successful submit and for other actions it returns false and default
        // handling proceeds.
        rightEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String amount = leftEdit.getText().toString() + "." + rightEdit.getText().toString();
                if (leftEdit.getText().toString().equals("") || rightEdit.getText().toString().equals("") || StringUtils.isEmpty(amount)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    return true;
                }
                double weight = TransferUtils.str2Money(Double.parseDouble(amount));
                if (weight <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                }
                if (weight > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                    return true;
                }
                addToList(orderNo, weight, customerOrderList.size(), weightDialog);
            }
            return false;
        });
        // Any dismissal, including the back key after a failed request, clears the
        // scan-in-progress flag so new codes are accepted again, and hides the keyboard for both
        // fields 100 ms later.
        weightDialog.setOnDismissListener(dialog -> {
            isScanOrederNum = false;
            postDelayed(() -> hideKeyboard(leftEdit), 100);
            postDelayed(() -> hideKeyboard(rightEdit), 100);
        });
        weightDialog.setContentView(root);
        Window dialogWindow = weightDialog.getWindow();
        // The dialog sits at the bottom, spans the full screen width and takes the height the root
        // reports when measured without constraints.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        weightDialog.show();
        // The keyboard is toggled for the left field 100 ms after show, once the dialog window is
        // on screen.
        postDelayed(() -> showKeyboard(leftEdit), 100);
    }

    /**
     * Registers the weight on the server from a worker thread via waybillWeight, then records the
     * scan in the adapter and the local cache. The server's string result is parsed as a
     * CheckWayBillResponse whose scanId becomes the stockId that later deletes use. realNum is the
     * expected number of orders; rows beyond it are flagged not normal.
     */
    private void addToList(String orderNo, double weight, final int realNum, Dialog weightDialog) {
        addLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        new Thread(() -> {
            waybillWeight(orderNo, String.valueOf(weight), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String noticeTime) {
                    CheckWayBillData.CheckWayBillResponse checkWayBillResponse = JSONObject.parseObject(noticeTime, CheckWayBillData.CheckWayBillResponse.class);
                    String time = TimeUtils.getNowString();
                    StockBean stockBean = new StockBean();
                    stockBean.setOrderNum(orderNo);
                    stockBean.setScanTime(time);
                    stockBean.setWeight(String.valueOf(weight));
                    stockBean.setStockId(String.valueOf(checkWayBillResponse.getScanId()));
                    // With realNum 3 and two rows already listed, 2 + 1 = 3 is within range and
                    // the bean is normal; with three rows listed, 4 exceeds 3, the bean is
                    // abnormal and the over-count toast follows.
                    stockBean.setNormal(mStockScanAdapter.getItemCount() + 1 <= realNum);
                    mStockScanAdapter.addScanData(stockBean);
                    if (mStockScanAdapter.getItemCount() > realNum)
                        ToastUtils.show(R.string.s_stock_more_than_real_num);
                    // The current user comes from the token saved in MMKV; its site id is parsed
                    // with Integer.valueOf, which throws for text that is not a whole number.
                    TokenUserBean user = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
                    StockScanData stockScanData = new StockScanData();
                    stockScanData.setCustomerNumber(orderNo);
                    stockScanData.setActualWeight(String.valueOf(weight));
                    stockScanData.setScanTime(time);
                    stockScanData.setStockId(String.valueOf(checkWayBillResponse.getScanId()));
                    stockScanData.setCollectPhotograph("");
                    stockScanData.setCollectSignImg("");
                    // Photo and signature URLs start empty so the sign, photo and finish checks
                    // treat the new row as still needing both.
                    stockScanData.setScanUserId(user.getId());
                    stockScanData.setSiteId(Integer.valueOf(user.getSiteId()));
                    // Here the count is read after addScanData, so it is compared directly with
                    // realNum instead of adding one as the bean check did.
                    stockScanData.setNormal(mStockScanAdapter.getItemCount() <= realNum);
                    stockScanData.setKey(stockKey);
                    // The row must be saved before the posted UI block runs, because
                    // updateOrShowWeight sums the cache and would otherwise miss this weight.
                    DataUtils.addStockScanData(stockScanData);

                    //更新界面
                    runOnUiThread(() -> {
                        assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                        updateOrShowWeight();
                        addLoadingDialog.dismiss();
                        weightDialog.dismiss();
                    });
                    //重置计时器
                    SchedulerUtils.reLoadTime();

                    FileUtils.writeLogToFile("(备货揽收)运单号添加进列表及缓存：" + orderNo);
                    isScanOrederNum = false;

                }

                // On failure only the loading dialog closes; the weight dialog stays open so the
                // same weight can be submitted again.
                @Override
                public void onResultFail(String msg) {
                    //失败
                    ToastUtils.show(msg);
                    addLoadingDialog.dismiss();
                    isScanOrederNum = false;
                }
            });
        }).start();
    }

    /**
     * Hides the keyboard using the given view's window token; returns quietly when the view or the
     * input manager is missing.
     */
    private void hideKeyboard(View editText) {
        if (editText == null) return;
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * toggleSoftInput flips the keyboard state instead of targeting the view, so it shows the
     * keyboard only when it is currently hidden; the view supplies only the context.
     */
    private void showKeyboard(View editText) {
        if (editText == null) return;
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Binds views and wires click handling to onClick; the adapter gets a delete listener that
     * removes a row through deleteStockData using its stockId.
     */
    @Override
    public void initView() {
        assc_scan = findViewById(R.id.assc_scan);
        assc_back = findViewById(R.id.assc_back);
        assc_order_num = findViewById(R.id.assc_order_num);
        assc_scan_num = findViewById(R.id.assc_scan_num);
        assc_sign = findViewById(R.id.assc_sign);
        assc_input_weight = findViewById(R.id.assc_input_weight);
        assc_list_stock = findViewById(R.id.assc_list_stock);
        assc_loading = findViewById(R.id.assc_loading);
        assc_take_photo = findViewById(R.id.assc_take_photo);
        assc_over = findViewById(R.id.assc_over);
        ass_all_weight = findViewById(R.id.ass_all_weight);

        // On a PDA the camera scan button is hidden, and codes are expected through onScanResult
        // instead.
        assc_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        assc_back.setOnClickListener(this);
        assc_scan.setOnClickListener(this);
        assc_sign.setOnClickListener(this);
        assc_take_photo.setOnClickListener(this);
        assc_order_num.setOnClickListener(this);
        assc_input_weight.setOnClickListener(this);
        assc_over.setOnClickListener(this);

        mStockScanAdapter = new StockScanAdapter(this, scanList);
        mStockScanAdapter.setStockListener(bean -> deleteStockData(bean.getStockId()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        assc_list_stock.setLayoutManager(linearLayoutManager);
        assc_list_stock.setAdapter(mStockScanAdapter);
    }

    /**
     * Deletes a scanned row on the server with deleteWayBill from a worker thread. On success it
     * removes the first bean with that stockId from scanList, deletes the cached row, resets the
     * order label, and recomputes the count and total weight. Both outcomes null
     * deleteLoadingDialog on the main thread, which reopens the guard for the next delete.
     */
    private void deleteStockData(String stockId) {
        //删除备货揽收数据
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(StockScanActivity.this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> deleteWayBill(stockId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String msg) {
                for (int i = 0; i < scanList.size(); i++) {
                    // The loop stops at the first bean whose stockId matches; a stockId not in the
                    // list leaves scanList unchanged.
                    if (scanList.get(i).getStockId().equals(stockId)) {
                        scanList.remove(i);
                        break;
                    }
                }
                mStockScanAdapter.notifyDataSetChanged();
                // The cached row must go as well, otherwise initData would bring the deleted scan
                // back on the next launch and the total weight would still include it.
                DataUtils.findStockScanDataByStockId(stockId).delete();
                assc_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                updateOrShowWeight();
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("(备货揽收)成功删除运单号：" + stockId);
            }

            @Override
            public void onResultFail(String msg) {
                //失败
                ToastUtils.show(msg);
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });

            }
        })).start();
    }

    /**
     * Same flow as deleteStockData but calls tempDeleteStockScanRecord, and on success it updates
     * the count without recomputing the total weight.
     */
    private void tempDeleteStockData(String stockId) {
        //删除备货揽收数据
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(StockScanActivity.this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> tempDeleteStockScanRecord(stockId, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String msg) {
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getStockId().equals(stockId)) {
                        scanList.remove(i);
                        break;
                    }
                }
                mStockScanAdapter.notifyDataSetChanged();
                DataUtils.findStockScanDataByStockId(stockId).delete();
                assc_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });
                FileUtils.writeLogToFile("(备货揽收)成功删除运单号：" + stockId);
            }

            @Override
            public void onResultFail(String msg) {
                //失败
                ToastUtils.show(msg);
                runOnUiThread(() -> {
                    deleteLoadingDialog.dismiss();
                    deleteLoadingDialog = null;
                });

            }
        })).start();
    }

    /**
     * Hardware scan entry point: codes are dropped while a code is being processed, while the sign
     * dialog is open, or while the manual entry dialog is open; entry 0 tells checkOrderToList
     * there is no manual dialog to close.
     */
    @Override
    public void onScanResult(String code) {
        if (isScanOrederNum) return;
        if (signPkgDialog != null) return;
        if (addOrderDialog == null)
            checkOrderToList(code, 0);
    }

    /**
     * Dispatches the back, scan, manual entry, sign, photo and finish buttons.
     */
    @Override
    public void onClick(View v) {
        if (v == assc_back) {
            finish();
        } else if (v == assc_scan) {
            // Camera scans pass through the same guards as hardware scans in onScanResult.
            startScanCode(code -> {
                if (isScanOrederNum) return;
                if (signPkgDialog != null) return;
                if (addOrderDialog == null)
                    checkOrderToList(code, 0);
            });
        } else if (v == assc_order_num) {
            showAddOrderDialog();
        } else if (v == assc_sign) {
            //判断是否需要签收
            int totalNum = 0;
            for (StockScanData data : DataUtils.findStockScanDataByKey(stockKey))
                if (StrUtil.isBlank(data.getCollectSignImg())) totalNum++;

            if (totalNum == 0) {
                //不需要签收
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                //重置计时器
                SchedulerUtils.reLoadTime();
                FileUtils.writeLogToFile("[备货揽收]签名操作，没有包裹需要签名！");
                return;
            }
            if (isSigning) return;
            isSigning = true;
            //需要签收
            signInfoDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
            // get(0) is reached only when at least one unsigned row exists, so the cache list is
            // not empty; the first row's customer number is the one sent to signMessage.
            signMessage(DataUtils.findStockScanDataByKey(stockKey).get(0).getCustomerNumber(), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    //成功
                    StockScanResponseData checkCusResponseData = JSONObject.parseObject(msg, StockScanResponseData.class);
                    signInfoDialog.dismiss();
                    FileUtils.writeLogToFile("[备货揽收]签名操作，准备签名，签名数据获取成功！");

                    showSignDialog(checkCusResponseData);
                }

                @Override
                public void onResultFail(String msg) {
                    //失败
                    ToastUtils.show(msg);
                    FileUtils.writeLogToFile("[备货揽收]签名操作，签名失败，原因：" + msg);
                    signInfoDialog.dismiss();
                    isSigning = false;
                }
            });
        } else if (v == assc_take_photo) {
            // This first permission request only reports a refusal and writes a log line; the
            // camera is launched by the second request below.
            XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request((permissions, all) -> {
                if (!all)
                    ToastUtils.show(R.string.s_get_permission_error);
                FileUtils.writeLogToFile("[备货揽收]拍照操作，触发权限请求！");
            });
            // Counts cached rows without a photo URL; with none, the camera is not opened.
            int totalNum = 0;
            for (StockScanData data : DataUtils.findStockScanDataByKey(stockKey))
                if (StrUtil.isBlank(data.getCollectPhotograph())) totalNum++;

            if (totalNum == 0) {
                //不需要拍照
                ToastUtils.show(R.string.s_no_pkg_to_take_photo);
                FileUtils.writeLogToFile("[备货揽收]拍照操作，没有包裹需要拍照！");
                //重置计时器
                SchedulerUtils.reLoadTime();
                return;
            }

            //需要拍照
            mPicPath = Environment.getExternalStorageDirectory().getPath();
            // The file name is a random number from 375 to 1000373 under data/AjApp on external
            // storage; for example nextInt returning 1000 gives ".../data/AjApp/1375.png".
            mPicPath = mPicPath + "/data/AjApp/" + (new Random().nextInt(999999) + 375) + ".png";
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .permission("android.permission.CAMERA")
                    .request((permissions, all) -> {
                        if (all) {
                            // The camera starts only when storage and camera permissions are all
                            // granted.
                            takePhotoBiggerThan7(new File(mPicPath).getAbsolutePath());
                        } else {
                            ToastUtils.show(R.string.s_get_permission_error);
                        }

                    });
        } else if (v == assc_over) {
            if (this.isOvering) return;
            this.isOvering = true;
            FileUtils.writeLogToFile("开始结束备货揽收操作");
            // Finishing requires every cached row to have both a signature and a photo and at
            // least one row to exist; the checks run in order signature, photo, empty, and each
            // failure shows its toast and releases isOvering.
            List<StockScanData> stockScanDataList = DataUtils.findStockScanDataByKey(stockKey);
            int signNum = 0;
            int photoNum = 0;
            int doubleChoice = 0;
            for (StockScanData data : stockScanDataList) {
                // A row missing a signature counts toward signNum even if its photo is also
                // missing; only signed rows without a photo count toward photoNum.
                if (StrUtil.isBlank(data.getCollectSignImg())) {
                    signNum++;
                } else if (StrUtil.isBlank(data.getCollectPhotograph())) {
                    photoNum++;
                } else if (StrUtil.isBlank(data.getCollectSignImg()) && StrUtil.isBlank(data.getCollectPhotograph())) {
                    doubleChoice++;
                }
            }
            if (doubleChoice > 0) {
                ToastUtils.show(R.string.s_cant_over_pkg_to_sign_or_photo);
                this.isOvering = false;
                return;
            }
            if (signNum > 0) {
                //签收
                ToastUtils.show(R.string.s_cant_over_pkg_to_sign);
                this.isOvering = false;
                return;
            }
            if (photoNum > 0) {
                //拍照
                ToastUtils.show(R.string.s_cant_over_pkg_to_photo);
                this.isOvering = false;
                return;
            }
            if (stockScanDataList.size() == 0) {
                ToastUtils.show(R.string.s_cant_over_need_scan);
                this.isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("[备货揽收]上传操作，揽收时间为:" + MmkvUtlis.getInstance().getValues("tag_big_seller_time"));
            uploadToServer();
        }
    }

    /**
     * Builds one upload item per cached row (customer number, signature and photo URLs, weight,
     * user and site) on a worker thread and sends them with uploadStockOrder. On success the
     * cached rows for this key are deleted, the labels reset to "0000" and the adapter cleared, so
     * the next pickup starts empty; savingDialog is nulled on the main thread in both outcomes to
     * release the guard.
     */
    private void uploadToServer() {
        if (savingDialog != null) return;
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<StockScanData.UploadStockScanData> stockScanDataList = new ArrayList<>();
            for (StockScanData data : DataUtils.findStockScanDataByKey(stockKey)) {
                StockScanData.UploadStockScanData uploadStockScanData = new StockScanData.UploadStockScanData();
                uploadStockScanData.setCustomerNumber(data.getCustomerNumber());
                uploadStockScanData.setCollectSignImg(data.getCollectSignImg());
                uploadStockScanData.setCollectPhotograph(data.getCollectPhotograph());
                uploadStockScanData.setActualWeight(data.getActualWeight());
                uploadStockScanData.setScanUserId(data.getScanUserId());
                uploadStockScanData.setSiteId(data.getSiteId());
                stockScanDataList.add(uploadStockScanData);
            }
            uploadStockOrder(stockScanDataList, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    ToastUtils.show(R.string.s_upload_collect_success);
                    DataUtils.deleteAllStockScanDataByKey(stockKey);
                    FileUtils.writeLogToFile("[备货揽收]已结束备货揽收数据上传-------------END");
                    assc_scan_num.setText("0000");
                    assc_order_num.setText(R.string.s_scan_input_order_num);
                    mStockScanAdapter.clearData();
                    runOnUiThread(() -> {
                        // Runs after the cache was cleared, so the total weight shows the value
                        // for an empty cache.
                        updateOrShowWeight();
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;

                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("[备货揽收]上传揽收数据失败，原因：" + msg);

                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    // On failure the cached rows are kept, so the same data can be uploaded again
                    // with another tap on finish.
                    isOvering = false;

                }
            });
        }).start();
    }

    /**
     * Inserts a MediaStore image entry pointing at the target path to obtain a content Uri, and
     * passes it as EXTRA_OUTPUT so the camera writes the full image there; the read and write
     * grant flags let the camera app use that Uri. Request code 520 is what onActivityResult
     * matches. Any exception is printed and swallowed, leaving the camera unopened without a
     * toast.
     */
    private void takePhotoBiggerThan7(String logPath) {
        try {
            ContentValues values = new ContentValues(1); //把信息先保存起来
            values.put(MediaStore.Images.Media.DATA, logPath);
            Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (imageUri != null) {
                //指定输出uri，否则相机只返回缩略图
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            //这样就将文件的存储方式和uri指定到了Camera应用中
            startActivityForResult(intentFromCapture, 520);
            FileUtils.writeLogToFile("[备货揽收]拍照操作，触发拍照，已前往拍照！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture counts as successful when a file exists at mPicPath; resultCode is not
        // checked.
        if (requestCode == 520) {

            File file = new File(mPicPath);
            if (!file.exists()) {
                Log.e("TAG_ME", "文件不存在");
                FileUtils.writeLogToFile("[备货揽收]拍照操作，拍照失败，Pic初始化失败！");
                return;
            }
            // A non-null progress dialog means a photo upload is still running, so a second result
            // is ignored.
            if (photoLoadingDialog != null) return;
            photoLoadingDialog = new ProgressLoadingDialog(this);
            new Thread(() -> {
                // The remote name is "AjApp/", the day as yyyy-MM-dd, "/AjPhoto", a yyyyMMddHHmmss
                // stamp, a random number from 375 to 10373 and ".png".
                CosServiceUtils.uploadPicToObs(
                        this,
                        "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjPhoto" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png",
                        new File(mPicPath),
                        new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String url, String msg) {
                                //成功
                                FileUtils.writeLogToFile("(备货揽收)拍照图片上传成功，准备更新到本地缓存");
                                // One photo covers every cached row that still lacks a photo URL,
                                // so rows scanned later need another photo before finishing.
                                List<StockScanData> stockScanDataList = DataUtils.findStockScanDataByKey(stockKey);
                                for (StockScanData stockScanData : stockScanDataList) {
                                    if (StrUtil.isBlank(stockScanData.getCollectPhotograph())) {
                                        stockScanData.setCollectPhotograph(url);
                                        stockScanData.save();
                                    }
                                }
                                ToastUtils.show(R.string.s_photo_ok);
                                //重置计时器
                                SchedulerUtils.reLoadTime();
                                FileUtils.writeLogToFile("(备货揽收)拍照完成，并已更新到本地缓存");
                                runOnUiThread(() -> {
                                    photoLoadingDialog.dismiss();
                                    photoLoadingDialog = null;
                                });
                            }

                            @Override
                            public void onProgress(int progress) {
                                //更新进度
                                photoLoadingDialog.updateProgress(progress);
                            }

                            // Cached rows are left untouched on failure, so the same rows still
                            // count as needing a photo and the user can retake it.
                            @Override
                            public void onFail(String msg) {
                                //失败
                                FileUtils.writeLogToFile("(备货揽收)拍照图片上传失败" + msg);
                                ToastUtils.show(R.string.s_photo_upload_fail_net);
                                runOnUiThread(() -> {
                                    photoLoadingDialog.dismiss();
                                    photoLoadingDialog = null;
                                });
                            }
                        });
            }).start();
        }
    }

    /**
     * Full-height bottom dialog that lists the rows to sign, newest first, with the sender name
     * and forecast count from the server, the current user's real name and the actual cached
     * count. The signature area is captured as a bitmap, saved to the SD card, uploaded, and its
     * URL is written into every cached row still lacking a signature. Closing it by any route
     * clears isSigning and signPkgDialog.
     */
    private void showSignDialog(StockScanResponseData checkCusResponseData) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);//可以通过返回键和点击空白区域关闭Dialog
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_stock_scan_sign, null);
        ImageView closeIV = root.findViewById(R.id.dsss_close);
        SignTextView signTV = root.findViewById(R.id.dsss_sign_view);
        signTV.setBackColor(Color.TRANSPARENT);
        TextView clearSignTV = root.findViewById(R.id.dsss_clear_sign);
        TextView submitSignTV = root.findViewById(R.id.dsss_submit_sign);

        TextView senderNameTV = root.findViewById(R.id.dsss_sender_name);
        TextView driverNameTV = root.findViewById(R.id.dsss_driver_name);
        TextView forecastScanNumTV = root.findViewById(R.id.dsss_forcast_scan_num);
        TextView realScanNumTV = root.findViewById(R.id.dsss_real_scan_num);
        RecyclerView list = root.findViewById(R.id.dsss_list_stock_scan);
        LinearLayout signLinear = root.findViewById(R.id.dsss_sign_linear);

        senderNameTV.setText(StringUtils.getString(R.string.s_stock_sender_name) + checkCusResponseData.getSenderName());
        driverNameTV.setText(StringUtils.getString(R.string.s_stock_scan_name) + DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getRealName());

        forecastScanNumTV.setText(StringUtils.getString(R.string.s_forecast_stock_scan_num) + checkCusResponseData.getCount());
        realScanNumTV.setText(StringUtils.getString(R.string.s_real_stock_scan_num) + DataUtils.findStockScanDataByKey(stockKey).size());

        List<StockBean> list1 = new ArrayList<>();
        for (StockScanData scanData : reverseList(DataUtils.findStockScanDataByKey(stockKey))) {
            StockBean stockBean = new StockBean();
            stockBean.setScanTime(scanData.getScanTime());
            stockBean.setOrderNum(scanData.getCustomerNumber());
            stockBean.setStockId(scanData.getStockId());
            stockBean.setWeight(scanData.getActualWeight());
            stockBean.setNormal(scanData.isNormal());
            list1.add(stockBean);
        }
        StockSignScanAdapter adapter = new StockSignScanAdapter(this, list1);

        MaxCountLayoutManager linearLayoutManager = new MaxCountLayoutManager(this);
        // The list shows at most five rows at once: 8 cached rows give 5, 3 rows give 3.
        linearLayoutManager.setMaxCount(Math.min(DataUtils.findStockScanDataByKey(stockKey).size(), 5));
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapter);

        /**签名部分*/
        closeIV.setOnClickListener(v -> {
            //重置计时器
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });
        clearSignTV.setOnClickListener(v -> {
            //重置计时器
            SchedulerUtils.reLoadTime();
            signTV.clear();
        });
        // The field is cleared only when it still refers to this dialog, so a dismissal cannot
        // null a dialog stored there later.
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            if (signPkgDialog == dialog) signPkgDialog = null;
            isSigning = false;
        });
        submitSignTV.setOnClickListener(v -> {
            //重置计时器
            SchedulerUtils.reLoadTime();
            // Submitting an untouched signature area only shows a toast; nothing is saved or
            // uploaded.
            if (!signTV.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            signLoadingDialog = new ProgressLoadingDialog(this);
            // The remote name follows the photo pattern with the AjSign prefix; the local file
            // below uses its own timestamp and random number, so the two names can differ.
            String picObsPath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") +  (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.writeLogToFile("(备货揽收签名)准备上传签名图片，路径：" + picObsPath);
            FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
            // The bitmap is taken from the whole signature layout, and the pad is cleared only
            // after this capture, so clearing it does not blank the saved image.
            File signPicFile = ScreenSaveUtils.saveBitmapToSdCard(
                    this,
                    ScreenSaveUtils.getBitmapFromView(signLinear),
                    "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");
            // When saving the bitmap fails, the handler returns with the sign dialog still open.
            if (signPicFile == null) return;
            FileUtils.writeLogToFile("(备货揽收签名)获取到上传文件File，大小：" + signPicFile.length());
            signTV.clear();
            new Thread(() -> {
                CosServiceUtils.uploadPicToObs(
                        this,
                        picObsPath,
                        signPicFile,
                        new CosServiceUtils.OnResultListener() {
                            @Override
                            public void onSuccess(String url, String msg) {
                                FileUtils.writeLogToFile("(备货揽收签名)上传签名图片成功，链接：" + url);
                                List<StockScanData> stockScanDataList = DataUtils.findStockScanDataByKey(stockKey);
                                // One signature covers every cached row still lacking a signature
                                // URL; rows that already have one keep it.
                                for (StockScanData stockScanData : stockScanDataList) {
                                    if (StrUtil.isBlank(stockScanData.getCollectSignImg())) {
                                        stockScanData.setCollectSignImg(url);
                                        stockScanData.save();
                                    }
                                }

                                Log.e("TAG_ME","签名完成！A");
                                ToastUtils.show(R.string.s_sign_ok);
                                runOnUiThread(() -> {
                                    Log.e("TAG_ME","签名完成！B");
                                    signLoadingDialog.dismiss();
                                    if (signPkgDialog != null) signPkgDialog.dismiss();
                                    signPkgDialog = null;
                                });
                                //重置计时器
                                SchedulerUtils.reLoadTime();
                                // The local signature file is deleted once the upload ends, on
                                // success here and on failure below.
                                signPicFile.delete();
                                isSigning = false;
                                Log.e("TAG_ME","签名完成！C");
                                FileUtils.writeLogToFile("重置属性");
                            }

                            @Override
                            public void onProgress(int progress) {
                                //更新进度
                                signLoadingDialog.updateProgress(progress);
                            }

                            // A failed upload closes the dialog and leaves the cached rows
                            // unsigned, so the sign button offers them again.
                            @Override
                            public void onFail(String msg) {
                                Log.e("TAG_ME","签名失败！D");
                                //失败
                                FileUtils.writeLogToFile("(备货揽收)签名PDA上传图片失败---错误码：" + msg);
                                ToastUtils.show(R.string.s_upload_pic_fail);
                                runOnUiThread(() -> {
                                    signLoadingDialog.dismiss();
                                    if (signPkgDialog != null) signPkgDialog.dismiss();
                                    signPkgDialog = null;
                                });
                                signPicFile.delete();
                                //重置计时器
                                SchedulerUtils.reLoadTime();
                                isSigning = false;
                            }
                        });
            }).start();
        });
        //将布局设置给Dialog
        signPkgDialog.setContentView(root);
        Window dialogWindow = signPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        // The height is the full display height, unlike the other dialogs that use the measured
        // content height.
        lp.height = this.getResources().getDisplayMetrics().heightPixels;

        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    /**
     * Manual entry dialog for a customer order number. The add button trims the text, rejects an
     * empty value and passes the rest to checkOrderToList with entry 1, which closes this dialog
     * first. Each keystroke calls SchedulerUtils.reLoadTime.
     */
    private void showAddOrderDialog() {
        addOrderDialog = new Dialog(this, R.style.BottomDialog);
        addOrderDialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView closeIV = root.findViewById(R.id.dao_close);
        ClearEditText editText = root.findViewById(R.id.dao_edit_order);
        TextView addTV = root.findViewById(R.id.dao_add);
        closeIV.setOnClickListener(v -> {
            addOrderDialog.dismiss();
            addOrderDialog = null;
        });
        addTV.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String customOrder = editText.getText().toString().trim();
            if (ObjectUtils.isEmpty(customOrder)) {
                ToastUtils.show(R.string.s_stock_customer_num_cant_null);
                return;
            }

            checkOrderToList(customOrder, 1);
        });
        editText.addTextChangedListener(new TextWatcher() {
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
        // Nulling the field on every dismissal lets onScanResult accept hardware scans again.
        addOrderDialog.setOnDismissListener(dialog -> {
            //重置计时器
            SchedulerUtils.reLoadTime();
            addOrderDialog = null;
        });
        addOrderDialog.setContentView(root);
        Window dialogWindow = addOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        addOrderDialog.show();
    }

    /**
     * Classifies a code and, when it is expected and unscanned, checks it with the server before
     * opening the weight dialog. entry 1 means the code came from the manual dialog, which is
     * closed first. isScanOrederNum is set before the check and stays true on success until the
     * weight dialog ends; on a local rejection or server failure the flag and the loading dialog
     * are cleared right away.
     */
    private void checkOrderToList(String customOrder, int entry) {
        if (entry == 1)
            if (addOrderDialog != null) {
                addOrderDialog.dismiss();
                addOrderDialog = null;
            }
        scanStockLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        isScanOrederNum = true;
        FileUtils.writeLogToFile("(备货揽收)开始添加客户单号：" + customOrder);
        String result = checkInCustomerList(customOrder);
        // "1" is the only accepted result; "2" and "3" play the failure sound and show the already
        // scanned or not in list toast respectively.
        if (result.equals("1")) {
            checkCustomerNumber(customOrder, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    VoiceUtils.getInstance().playSuccess();
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });

                    showWeightDialog(customOrder);
                }

                @Override
                public void onResultFail(String msg) {
                    //失败
                    ToastUtils.show(msg);
                    isScanOrederNum = false;
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                }
            });
        } else {
            VoiceUtils.getInstance().playFail();
            if (result.equals("2")) {
                ToastUtils.show(R.string.s_add_stock_customer_num_fail_has_scan);
            } else {
                ToastUtils.show(R.string.s_add_stock_customer_num_fail_null);
            }
            isScanOrederNum = false;
            scanStockLoadingDialog.dismiss();
            scanStockLoadingDialog = null;
        }
    }

    /**
     * @return "2" 已扫描过，"1" 在客户单号列表中，"3" 不在列表中
     */
    public String checkInCustomerList(String customOrder) {
        List<StockScanData> stockScanDataList = DataUtils.findStockScanDataByKey(stockKey);
        for (StockScanData stockScanData : stockScanDataList) {
            if (stockScanData.getCustomerNumber().equals(customOrder)) return "2";
        }
        for (String item : customerOrderList) {
            if (customOrder.equals(item)) return "1";
        }
        return "3";
    }

    /**
     * Checks only the local cache for a duplicate, without the expected list or a server check,
     * then sets the scan flag and opens tempShowWeightDialog.
     */
    private void tempScanToList(String customOrder, int entry) {
        if (entry == 1)
            if (addOrderDialog != null) {
                addOrderDialog.dismiss();
                addOrderDialog = null;
            }
        StockScanData findFlag = null;
        for (StockScanData stockScanData : DataUtils.findStockScanDataByKey(stockKey))
            if (stockScanData.getCustomerNumber().equals(customOrder)) findFlag = stockScanData;
        if (findFlag != null) {
            ToastUtils.show(R.string.s_add_stock_customer_num_fail_has_scan);
            FileUtils.writeLogToFile("[备货揽收]扫描客户单号失败，原因：本地缓存已存在！");
            return;
        }
        isScanOrederNum = true;
        FileUtils.writeLogToFile("(备货揽收)开始添加客户单号：" + customOrder);
        tempShowWeightDialog(customOrder);
    }

    /**
     * Same validation and layout as showWeightDialog, without the custom keyboard view, and it
     * submits through tempAddToList.
     */
    private void tempShowWeightDialog(String orderNo) {
        Dialog weightDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        EditText leftEdit = root.findViewById(R.id.dam_edit_left);
        EditText rightEdit = root.findViewById(R.id.dam_edit_right);
        TextView orderNumTV = root.findViewById(R.id.dam_order_num);
        TextView doneTV = root.findViewById(R.id.dam_done);
        TextView sampleTV = root.findViewById(R.id.dam_txt_sample);
        sampleTV.setText(StringUtils.getString(R.string.s_sample) + "XX.XXX KG");
        orderNumTV.setText(StringUtils.getString(R.string.s_customer_order_num) + orderNo);
        doneTV.setOnClickListener(v -> {
            String amount = leftEdit.getText().toString() + "." + rightEdit.getText().toString();
            if (leftEdit.getText().toString().equals("") || rightEdit.getText().toString().equals("") || StringUtils.isEmpty(amount)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            double weight = TransferUtils.str2Money(Double.parseDouble(amount));
            if (weight <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                return;
            }
            if (weight > 30) {
                ToastUtils.show(R.string.s_weight_cant_more_than_30);
                return;
            }
            tempAddToList(orderNo, weight, customerOrderList.size(), weightDialog);
        });
        rightEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String amount = leftEdit.getText().toString() + "." + rightEdit.getText().toString();
                if (leftEdit.getText().toString().equals("") || rightEdit.getText().toString().equals("") || StringUtils.isEmpty(amount)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    return true;
                }
                double weight = TransferUtils.str2Money(Double.parseDouble(amount));
                if (weight <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                }
                if (weight > 30) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_30);
                    return true;
                }
                tempAddToList(orderNo, weight, customerOrderList.size(), weightDialog);
            }
            return false;
        });
        weightDialog.setOnDismissListener(dialog -> {
            isScanOrederNum = false;
            postDelayed(() -> hideKeyboard(leftEdit), 100);
            postDelayed(() -> hideKeyboard(rightEdit), 100);
        });
        weightDialog.setContentView(root);
        Window dialogWindow = weightDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        weightDialog.show();
        postDelayed(() -> showKeyboard(leftEdit), 100);
    }

    /**
     * Registers the scan with tempScanRecord, sending the sender name, weight and "0". The
     * callback string is used directly as the stockId instead of being parsed as JSON. The adapter
     * and count are updated before the row is cached, the total weight is not recomputed here, and
     * there is no over-count toast.
     */
    private void tempAddToList(String orderNo, double weight, final int realNum, Dialog weightDialog) {
        addLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        new Thread(() -> {
            tempScanRecord(orderNo, senderName, String.valueOf(weight), "0", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String stockId) {
                    String time = TimeUtils.getNowString();
                    StockBean stockBean = new StockBean();
                    stockBean.setOrderNum(orderNo);
                    stockBean.setScanTime(time);
                    stockBean.setWeight(String.valueOf(weight));
                    stockBean.setStockId(stockId);
                    stockBean.setNormal(mStockScanAdapter.getItemCount() + 1 <= realNum);
                    mStockScanAdapter.addScanData(stockBean);
                    runOnUiThread(() -> {
                        assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                        addLoadingDialog.dismiss();
                        weightDialog.dismiss();
                    });
                    TokenUserBean user = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
                    StockScanData stockScanData = new StockScanData();
                    stockScanData.setCustomerNumber(orderNo);
                    stockScanData.setActualWeight(String.valueOf(weight));
                    stockScanData.setScanTime(time);
                    stockScanData.setStockId(stockId);
                    stockScanData.setCollectPhotograph("");
                    stockScanData.setCollectSignImg("");
                    stockScanData.setScanUserId(user.getId());
                    stockScanData.setSiteId(Integer.valueOf(user.getSiteId()));
                    stockScanData.setNormal(mStockScanAdapter.getItemCount() <= realNum);
                    stockScanData.setKey(stockKey);
                    DataUtils.addStockScanData(stockScanData);

                    //重置计时器
                    SchedulerUtils.reLoadTime();

                    FileUtils.writeLogToFile("(备货揽收)运单号添加进列表及缓存：" + orderNo);
                    isScanOrederNum = false;

                }

                @Override
                public void onResultFail(String msg) {
                    //失败
                    ToastUtils.show(msg);
                    addLoadingDialog.dismiss();
                    isScanOrederNum = false;
                }
            });
        }).start();
    }

    /**
     * Same mapping as uploadToServer with operationType 0 on every item and tempUploadStockOrder
     * as the request; after a successful upload it clears the cache and adapter without
     * recomputing the total weight.
     */
    private void tempUploadToServer() {
        if (savingDialog != null) return;
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<StockScanData.UploadStockScanData> stockScanDataList = new ArrayList<>();
            for (StockScanData data : DataUtils.findStockScanDataByKey(stockKey)) {
                StockScanData.UploadStockScanData uploadStockScanData = new StockScanData.UploadStockScanData();
                uploadStockScanData.setCustomerNumber(data.getCustomerNumber());
                uploadStockScanData.setCollectSignImg(data.getCollectSignImg());
                uploadStockScanData.setCollectPhotograph(data.getCollectPhotograph());
                uploadStockScanData.setActualWeight(data.getActualWeight());
                uploadStockScanData.setScanUserId(data.getScanUserId());
                uploadStockScanData.setSiteId(data.getSiteId());
                uploadStockScanData.setOperationType(0);
                stockScanDataList.add(uploadStockScanData);
            }
            tempUploadStockOrder(stockScanDataList, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    ToastUtils.show(R.string.s_upload_collect_success);
                    DataUtils.deleteAllStockScanDataByKey(stockKey);
                    FileUtils.writeLogToFile("已结束备货揽收数据上传-------------END");
                    assc_scan_num.setText("0000");
                    assc_order_num.setText(R.string.s_scan_input_order_num);
                    mStockScanAdapter.clearData();
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;

                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("备货揽收上传揽收数据失败，原因：" + msg);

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

}
