/*
 * Runs one stock collection session: parcels are scanned or typed in, registered with the server,
 * kept in local storage and shown in a list, then a signature and a photo are attached and the
 * whole batch is uploaded. A scan goes through checkInCustomerList, then subpackageScan, then
 * saveToList, which adds a row to the adapter and a StockScanData record through DataUtils. The
 * stored records, not the adapter, are the basis for the weight total, the signature and photo
 * checks and the final upload. Each busy flag (isScanOrederNum, isSigning, isOvering,
 * isUpdateWeight) and each non-null dialog field blocks a second start of its action until the
 * first has finished.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.StockScanAdapter;
import com.dorrelin.ajapp.Adapter.StockSignScanAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.StockBean;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.StockPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.TransferUtils;
import com.dorrelin.ajapp.data.CheckWayBillData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.StockScanResponseData;
import com.dorrelin.ajapp.vo.StockScanUploadVo;
import com.dorrelin.ajapp.vo.SubPackageScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.MaxCountLayoutManager;
import com.dorrelin.ajapp.widget.SignTextView;
import com.dorrelin.ajapp.widget.keyBoard.PayKeyboardView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.Permission;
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
 * Requests such as subpackageScan, waybillWeight and uploadStockScanData are called without a
 * qualifier. They report back through OnResultListener, with the raw response string on success or
 * a message on failure, and the callbacks below treat them as possibly off the main thread.
 */
public class StockScanNewActivity extends BaseScanActivity implements View.OnClickListener, StockPresenter {

    private static final String STR_ZERO = "0";
    /**
     * assc_scan_num shows the row count padded to four digits. ass_all_weight shows the sum of the
     * stored weights followed by "KG".
     */
    private TextView assc_scan, assc_order_num, assc_scan_num, assc_sign, assc_input_weight,
            assc_loading, assc_take_photo, assc_over, ass_all_weight;
    private RecyclerView assc_list_stock;
    private StockScanAdapter mStockScanAdapter;
    /**
     * Handed to the adapter in initView. initData and the delete callbacks change this list
     * directly and then rely on the adapter to reflect the change.
     */
    private List<StockBean> scanList = new ArrayList<>();
    private ClearEditText ass_edit_weight;
    private ImageView assc_back, ass_ok_weight;
    /**
     * Target file for the camera capture. It is kept across recreation so that onActivityResult
     * can still find the photo.
     */
    private String mPicPath;
    /**
     * A non-null value in deleteLoadingDialog, savingDialog, signPkgDialog or addOrderDialog is
     * also checked as a marker that the matching action is already running or open.
     */
    private Dialog addLoadingDialog, deleteLoadingDialog,
            addOrderDialog, signPkgDialog, savingDialog, scanStockLoadingDialog, signInfoDialog;
    /**
     * Set when checkOrderToList starts and cleared when the scan is saved or rejected, or when a
     * weight dialog closes. While it is true, new scanner input is ignored.
     */
    private boolean isScanOrederNum = false;
    /**
     * Only its size is read, passed as the expected package count pkgNum when a weight is entered.
     */
    private List<String> customerOrderList = new ArrayList<>();
    private ProgressLoadingDialog photoLoadingDialog;
    private ProgressLoadingDialog signLoadingDialog;

    /**
     * Cleared on every exit from the signature flow: an info request failure, closing or
     * dismissing the dialog, and an upload success, failure or cancel.
     */
    private boolean isSigning = false;//是否正在签名
    private boolean isOvering = false;//是否正在结束
    private boolean isUpdateWeight = false;//是否正在更新称重

    @Override
    public int getLayout() {
        return R.layout.activity_stock_scan_new;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed, so the path must survive in the
        // saved state for the capture result to be matched to a file.
        outState.putString("mPicPath", mPicPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString yields null if the key was never saved.
        mPicPath = savedInstanceState.getString("mPicPath");
    }

    @Override
    public void onScanResult(String code) {
        if (isScanOrederNum)
            return;//正在扫码添加单号
        if (signPkgDialog != null)
            return;//正在签名中
        if (addOrderDialog != null)
            return;
        checkOrderToList(code, 0);
    }

    @Override
    public void initView() {
        this.assc_scan = findViewById(R.id.assc_scan);
        this.assc_back = findViewById(R.id.assc_back);
        this.assc_order_num = findViewById(R.id.assc_order_num);
        this.assc_scan_num = findViewById(R.id.assc_scan_num);
        this.assc_sign = findViewById(R.id.assc_sign);
        this.assc_input_weight = findViewById(R.id.assc_input_weight);
        this.assc_list_stock = findViewById(R.id.assc_list_stock);
        this.assc_loading = findViewById(R.id.assc_loading);
        this.assc_take_photo = findViewById(R.id.assc_take_photo);
        this.assc_over = findViewById(R.id.assc_over);
        this.ass_all_weight = findViewById(R.id.ass_all_weight);
        this.ass_edit_weight = findViewById(R.id.ass_edit_weight);
        this.ass_ok_weight = findViewById(R.id.ass_ok_weight);
        // The camera scan button is hidden when isPDA() reports true, which leaves the scanner
        // callback and manual entry as the ways to add codes.
        assc_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        assc_back.setOnClickListener(this);
        assc_scan.setOnClickListener(this);
        assc_sign.setOnClickListener(this);
        assc_take_photo.setOnClickListener(this);
        assc_order_num.setOnClickListener(this);
        assc_input_weight.setOnClickListener(this);
        ass_ok_weight.setOnClickListener(this);
        assc_over.setOnClickListener(this);

        mStockScanAdapter = new StockScanAdapter(this, scanList);
        // Row delete requests are routed through deleteStockData, keyed by the server scan id held
        // in stockId.
        mStockScanAdapter.setStockListener(stockBean -> {
            deleteStockData(stockBean.getStockId());
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        assc_list_stock.setLayoutManager(linearLayoutManager);
        assc_list_stock.setAdapter(mStockScanAdapter);
    }

    /**
     * Deletes one parcel on the server, then locally. The record must exist, must have no
     * signature and no photo, and only one delete may run at a time. On success the first row with
     * the id is removed, the stored record is deleted, the prompt is reset, and the count and the
     * weight total are recomputed.
     */
    private void deleteStockData(String stockId) {
        StockScanData stockScanData = DataUtils.findStockScanDataByStockId(stockId);
        if (stockScanData == null)
            return;
        // Signature and photo URLs are written onto every record that lacks them, so a record that
        // has either one is refused here. Empty strings mean "none", as set in saveToList.
        if (!stockScanData.getCollectPhotograph().equals("") || !stockScanData.getCollectSignImg().equals("")) {
            ToastUtils.show(R.string.s_bag_has_sign_or_photo_cant_del);
            return;
        }
        if (deleteLoadingDialog != null)
            return;
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> {
            deleteStockScanRecord(stockId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {

                    // Stops at the first match; any later duplicate ids stay in the list.
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getStockId().equals(stockId)) {
                            scanList.remove(i);
                            break;
                        }
                    }
                    mStockScanAdapter.notifyDataSetChanged();
                    // Deleted after the row is gone, so the stored total that updateOrShowWeight
                    // reads no longer includes this parcel.
                    DataUtils.findStockScanDataByStockId(stockId).delete();
                    assc_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                    // Pads the count to four digits. With 7 rows, "7" has length 1, so 3 zeros
                    // give "0007". With 12 rows the result is "0012". From 10000 rows up the zero
                    // count is negative, getZeroStr returns "", and the plain number shows.
                    assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                    updateOrShowWeight();
                    // The field is reset only after dismissal on the main thread. Until then the
                    // guard above rejects further deletes.
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("【备货揽收】成功删除运单号：" + stockId);
                }

                @Override
                public void onResultFail(String msg) {
                    // On failure nothing local is changed; only the loading dialog is cleared so
                    // the user can retry.
                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        }).start();
    }

    //临时删除
    private void tempDeleteStockData(String stockId) {
        if (deleteLoadingDialog != null)
            return;
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> {
            deleteStockScanRecord(stockId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {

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
                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        }).start();
    }

    /**
     * 检查运单号是否已扫描过或判断主件号是否可以扫描
     */
    //可以扫描返回1
    //-1、子件号的主件号与第一单的主件号不一致
    //2、该运单号已经扫描过
    public String checkInCustomerList(String customerNumber) {
        for (StockScanData stockScanData : DataUtils.findAllStockScanData()) {
            if (stockScanData.getCustomerNumber().equals(customerNumber)) {
                return "2";
            }
        }
        if (!customerNumber.contains("-"))
            return "1";
        if (DataUtils.findAllStockScanData().size() == 0)
            return "1";
        // get(0) is reached only when the store is non-empty. If the stored number has no dash,
        // the whole string is the main number: first record "A100" and new "A100-2" match.
        String s = DataUtils.findAllStockScanData().get(0).getSubpackageNo();
        String firstPkgNo = s.contains("-") ? s.substring(0, s.indexOf("-", 0)) : s;
        // customerNumber is known to contain "-" here, so indexOf is non-negative and the prefix
        // is the text before the first dash.
        String customPkg = customerNumber.substring(0, customerNumber.indexOf("-", 0));
        if (firstPkgNo.equals(customPkg))
            return "1";
        return "-1";
    }

    /**
     * Rebuilds the rows from storage on a worker thread, using findAllStockScanDataDesc order. The
     * subpackage number is shown as the order number. UI changes are posted to the main thread.
     */
    @Override
    public void initData() {
        //初始化缓存的列表数据
        new Thread(() -> {
            for (StockScanData stockScanData : DataUtils.findAllStockScanDataDesc()) {
                StockBean bean = new StockBean();
                bean.setScanTime(stockScanData.getScanTime());
                bean.setOrderNum(stockScanData.getSubpackageNo());
                bean.setStockId(stockScanData.getStockId());
                bean.setWeight(stockScanData.getActualWeight());
                bean.setNormal(stockScanData.isNormal());
                scanList.add(bean);
            }
            // With nothing loaded the counter keeps the text from the layout.
            if (scanList.size() > 0) {
                runOnUiThread(() -> {
                    assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                });
            }
            // Runs even when storage is empty, so the loading view always gives way to the list
            // and the total is shown.
            runOnUiThread(() -> {
                updateOrShowWeight();
                assc_loading.setVisibility(View.GONE);
                assc_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("(备货揽收)初始化缓存列表数据");
        }).start();
    }

    /**
     * 按扫描时间倒序
     *
     * @param list
     */
    private List<StockScanData> reverseList(List<StockScanData> list) {
        //定义日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockScanData temp = new StockScanData();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // parse(String, ParsePosition) advances the position's index, so each parse gets a
                // fresh one starting at 0.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                //通过parse()方法将字符串按照上面自己指定的格式转化为date
                Date date = format.parse(list.get(i).getScanTime(), pos);
                Date time = format.parse(list.get(j).getScanTime(), pos1);
                //通过日期比较大小
                if (date.before(time)) {
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    //获取n位的0字符串
    @Override
    public String getZeroStr(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * Sums actualWeight over every stored record, not over the adapter rows. Parcels still at "0"
     * add nothing. For example, "1.5", "0" and "2.25" give 3.75, which is passed to str2Money
     * before "KG" is appended. A non-numeric weight string would make parseDouble throw.
     */
    private void updateOrShowWeight() {
        double allWeight = 0;
        for (StockScanData stockScanData : DataUtils.findAllStockScanData()) {
            allWeight += Double.parseDouble(stockScanData.getActualWeight());
        }
        ass_all_weight.setText(TransferUtils.str2Money(allWeight) + "KG");
    }

    /**
     * 称重dialog
     */
    private void showWeightDialog(String orderNumber) {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        PayKeyboardView payKeyboardView = root.findViewById(R.id.dam_keyboard);
        EditText dam_edit_left = root.findViewById(R.id.dam_edit_left);
        EditText dam_edit_right = root.findViewById(R.id.dam_edit_right);
        TextView dam_order_num = root.findViewById(R.id.dam_order_num);
        TextView dam_done = root.findViewById(R.id.dam_done);
        TextView dam_txt_sample = root.findViewById(R.id.dam_txt_sample);
        dam_txt_sample.setText(StringUtils.getString(R.string.s_sample) + "XX.XXX KG");
        dam_order_num.setText(StringUtils.getString(R.string.s_customer_order_num) + orderNumber);
        payKeyboardView.getValueList();
        dam_done.setOnClickListener(v -> {
            String weight = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weight)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            // The range check uses the value after str2Money, so the limits apply to the converted
            // number.
            Double money2 = TransferUtils.str2Money(Double.parseDouble(weight));
            if (money2 <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
            } else if (money2 > 50) {
                ToastUtils.show(R.string.s_weight_cant_more_than_50);
            } else {
                addToList(orderNumber, money2, customerOrderList.size(), bottomDialog);
            }
        });
        // Pressing Done on the decimal field runs the same checks. Returning true on an error
        // consumes the action. A valid entry falls through to false, leaving the default Done
        // handling in place.
        dam_edit_right.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String weight = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
                if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weight)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    return true;
                }
                Double money2 = TransferUtils.str2Money(Double.parseDouble(weight));
                if (money2 <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                } else if (money2 > 50) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_50);
                    return true;
                } else {
                    addToList(orderNumber, money2, customerOrderList.size(), bottomDialog);
                }
            }
            return false;
        });

        // Closing the sheet by any means clears isScanOrederNum, so scanning resumes even if no
        // weight was submitted. The keyboard is hidden 100 ms later.
        bottomDialog.setOnDismissListener(dialog -> {
            isScanOrederNum = false;
            postDelayed(() -> hideKeyboard(getWindow().getDecorView()), 100);
        });
        // measure(0, 0) is an unspecified measure, so the sheet takes the content's natural height
        // and the full screen width.
        bottomDialog.setContentView(root);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
        // Delayed so the keyboard request runs after show().
        postDelayed(() -> showKeyboard(dam_edit_left), 100);
    }

    //添加到列表
    private void addToList(String orderNumber, Double money2, int pkgNum, Dialog dismiss) {
        addLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        new Thread(() -> {
            waybillWeight(orderNumber, String.valueOf(money2), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {
                    // The response is the raw JSON text; getScanId supplies the id used later for
                    // deletes and uploads.
                    CheckWayBillData.CheckWayBillResponse response1 = JSONObject.parseObject(response, CheckWayBillData.CheckWayBillResponse.class);
                    String nowString = TimeUtils.getNowString();
                    StockBean bean = new StockBean();
                    bean.setOrderNum(orderNumber);
                    bean.setScanTime(nowString);
                    bean.setWeight(String.valueOf(money2));
                    bean.setStockId(String.valueOf(response1.getScanId()));
                    // Checked before the row is added, hence the +1. With pkgNum 3 and 3 rows
                    // already present, 4 > 3 gives false, and the toast below fires because 4 > 3.
                    bean.setNormal(mStockScanAdapter.getItemCount() + 1 > pkgNum ? false : true);
                    mStockScanAdapter.addScanData(bean);
                    if (mStockScanAdapter.getItemCount() > pkgNum) {
                        ToastUtils.show(R.string.s_stock_more_than_real_num);
                    }
                    TokenUserBean tokenUserBean = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
                    StockScanData stockScanData = new StockScanData();
                    stockScanData.setCustomerNumber(orderNumber);
                    stockScanData.setActualWeight(String.valueOf(money2));
                    stockScanData.setScanTime(nowString);
                    stockScanData.setStockId(String.valueOf(response1.getScanId()));
                    stockScanData.setCollectPhotograph("");
                    stockScanData.setCollectSignImg("");
                    stockScanData.setScanUserId(tokenUserBean.getId());
                    // The site id from the token must be a numeric string, or Integer.valueOf
                    // throws.
                    stockScanData.setSiteId(Integer.valueOf(tokenUserBean.getSiteId()));
                    // Checked after the row was added, so it matches the row's flag computed
                    // above.
                    stockScanData.setNormal(mStockScanAdapter.getItemCount() > pkgNum ? false : true);
                    DataUtils.addStockScanData(stockScanData);
                    // The counter, the total and the dialogs belong to the UI and are changed on
                    // the main thread. dismiss may be null when there is no weight sheet to close.
                    runOnUiThread(() -> {
                        assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                        updateOrShowWeight();
                        addLoadingDialog.dismiss();
                        if (dismiss != null) {
                            dismiss.dismiss();
                        }
                    });
                    SchedulerUtils.reLoadTime();
                    FileUtils.writeLogToFile("(备货揽收)运单号添加进列表及缓存：" + orderNumber);
                    isScanOrederNum = false;
                }

                @Override
                public void onResultFail(String msg) {
                    ToastUtils.show(msg);
                    // The weight sheet stays open on failure so the value can be corrected and
                    // resent.
                    addLoadingDialog.dismiss();
                    isScanOrederNum = false;
                }
            });
        }).start();
    }

    //隐藏键盘
    private void hideKeyboard(View view) {
        // Both null checks make the call a no-op instead of a crash when the view or the input
        // method service is unavailable.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //显示键盘
    private void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // view only supplies the context for the service. toggleSoftInput switches the keyboard's
        // current state rather than focusing this view.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        if (v == assc_back) {
            finish();
        } else if (v == assc_scan) {
            // The camera scan result gets the same guards as onScanResult before it is processed.
            startScanCode(code -> {
                if (isScanOrederNum)
                    return;//正在扫码添加单号
                if (signPkgDialog != null)
                    return;//正在签名中
                if (addOrderDialog != null)
                    return;
                checkOrderToList(code, 0);
            });
        } else if (v == assc_order_num) {
            showAddOrderDialog();
        } else if (v == assc_sign) {
            // Signing is refused unless at least one stored record has a blank signature. The
            // isSigning guard is set only after that check, and it stays set until the signature
            // flow ends.
            int num = 0;
            for (StockScanData bean : DataUtils.findAllStockScanData()) {
                if (StrUtil.isBlank(bean.getCollectSignImg())) {
                    num += 1;
                }
            }
            if (num == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }
            if (isSigning)
                return;
            isSigning = true;
            signInfoDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
            // num > 0 proves the store is non-empty, so get(0) is valid. Its subpackage number
            // keys the lookup of the sender and the forecast count.
            getStockSignInfo(DataUtils.findAllStockScanData().get(0).getSubpackageNo(), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {
                    StockScanResponseData responseData = JSONObject.parseObject(response, StockScanResponseData.class);
                    signInfoDialog.dismiss();
                    showSignDialog(responseData);
                }

                @Override
                public void onResultFail(String msg) {
                    ToastUtils.show(msg);
                    signInfoDialog.dismiss();
                    isSigning = false;
                }
            });
        } else if (v == assc_take_photo) {
            // A photo is requested only if some stored record still lacks one. The file goes under
            // the external storage root in /data/AjApp. nextInt(999999) yields 0 to 999998, so
            // names run from 375.png to 1000373.png.
            int num = 0;
            for (StockScanData bean : DataUtils.findAllStockScanData()) {
                if (StrUtil.isBlank(bean.getCollectPhotograph())) {
                    num += 1;
                }
            }
            if (num == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_take_photo);
                SchedulerUtils.reLoadTime();
                return;
            }
            mPicPath = Environment.getExternalStorageDirectory().getPath();
            mPicPath += "/data/AjApp/" + (375 + new Random().nextInt(999999)) + ".png";
            // Storage and camera permissions must all be granted before the camera starts. Partial
            // grants only show a toast.
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA).request((permissions, all) -> {
                        if (all) {
                            takePhotoBiggerThan7(new File(mPicPath).getAbsolutePath());
                        } else {
                            ToastUtils.show(R.string.s_get_permission_error);
                        }
                    });
        } else if (v == ass_ok_weight) {
            // Applies the typed weight to the last stored record, and only while its weight is
            // still the literal "0" that saveToList stores. Every early exit resets
            // isUpdateWeight; any new exit must do the same. Input "12.5" is accepted, "0" and
            // "51" are rejected, and "abc" shows the enter-weight toast.
            StockScanData stockScanData = DataUtils.findLastStockScanData();
            if (stockScanData == null) {
                return;
            }
            if (!stockScanData.getActualWeight().equals("0")) {
                ToastUtils.show(StringUtils.getString(R.string.s_new_scan_pkg_has_weight));
                return;
            }
            if (isUpdateWeight)
                return;
            isUpdateWeight = true;
            String weight = ass_edit_weight.getText().toString().trim();
            if (StrUtil.isBlank(weight)) {
                isUpdateWeight = false;
                return;
            }
            Double money2;
            try {
                money2 = TransferUtils.str2Money(Double.parseDouble(weight));
            } catch (NumberFormatException e) {
                ToastUtils.show(R.string.s_enter_weight_first);
                isUpdateWeight = false;
                return;
            }
            if (money2 <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                isUpdateWeight = false;
            } else if (money2 > 50) {
                ToastUtils.show(R.string.s_weight_cant_more_than_50);
                isUpdateWeight = false;
            } else {
                Dialog dialog = showLoading(this);
                subpackageWeight(String.valueOf(money2), stockScanData.getStockId(), new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> result, String response) {
                        // The last record is fetched again when the reply arrives and is saved
                        // with the new weight. The adapter updates its last row to match, and the
                        // input is cleared.
                        StockScanData stockScanData = DataUtils.findLastStockScanData();
                        stockScanData.setActualWeight(String.valueOf(money2));
                        stockScanData.save();
                        mStockScanAdapter.updateLastScanWeight(String.valueOf(money2));
                        updateOrShowWeight();
                        ass_edit_weight.setText("");
                        dialog.dismiss();
                        isUpdateWeight = false;
                    }

                    @Override
                    public void onResultFail(String msg) {
                        ToastUtils.show(msg);
                        isUpdateWeight = false;
                        dialog.dismiss();
                    }
                });
            }
        } else if (v == assc_over) {
            // Checks every stored record before the upload. Because the signature test runs first,
            // a record missing both images is counted as a signature error. The messages are tried
            // in order: combined, signature, photo, then an empty list. uploadToServer clears
            // isOvering when it finishes.
            if (isOvering)
                return;
            isOvering = true;
            FileUtils.writeLogToFile("开始结束备货揽收操作");
            List<StockScanData> list = DataUtils.findAllStockScanData();
            int errorCount = 0;
            int signErrorCount = 0;
            int photoErrorCount = 0;
            for (StockScanData bean : list) {
                if (StrUtil.isBlank(bean.getCollectSignImg())) {
                    signErrorCount += 1;
                    continue;
                } else if (StrUtil.isBlank(bean.getCollectPhotograph())) {
                    photoErrorCount += 1;
                    continue;
                } else if (StrUtil.isBlank(bean.getCollectSignImg()) && StrUtil.isBlank(bean.getCollectPhotograph())) {
                    errorCount += 1;
                    continue;
                }
            }
            if (errorCount > 0) {
                ToastUtils.show(R.string.s_cant_over_pkg_to_sign_or_photo);
                isOvering = false;
                return;
            }
            if (signErrorCount > 0) {
                ToastUtils.show(R.string.s_cant_over_pkg_to_sign);
                isOvering = false;
                return;
            }
            if (photoErrorCount > 0) {
                ToastUtils.show(R.string.s_cant_over_pkg_to_photo);
                isOvering = false;
                return;
            }
            // An empty store passes every count check with zero, so it is caught here.
            if (list.size() == 0) {
                ToastUtils.show(R.string.s_cant_over_need_scan);
                isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("备货揽收即将结束，揽收时间为:" + MmkvUtlis.getInstance().getValues("tag_big_seller_time"));
            uploadToServer();
        }
    }

    //上传暂存数据到服务器
    private void uploadToServer() {
        if (savingDialog != null)
            return;
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<StockScanUploadVo> list = new ArrayList<>();
            for (StockScanData stockScanData : DataUtils.findAllStockScanData()) {
                StockScanUploadVo stockScanUploadVo = new StockScanUploadVo();
                // stockId must be a numeric string. It comes from the server scan id in saveToList
                // and addToList.
                stockScanUploadVo.setScanId(Integer.valueOf(stockScanData.getStockId()));
                stockScanUploadVo.setCollectSignImg(stockScanData.getCollectSignImg());
                stockScanUploadVo.setCollectPhotograph(stockScanData.getCollectPhotograph());
                stockScanUploadVo.setActualWeight(stockScanData.getActualWeight());
                stockScanUploadVo.setScanUserId(String.valueOf(stockScanData.getScanUserId()));
                stockScanUploadVo.setSiteId(stockScanData.getSiteId());
                stockScanUploadVo.setOrderState("1");
                stockScanUploadVo.setSubpackageNo(stockScanData.getSubpackageNo());
                stockScanUploadVo.setOperationType("0");
                list.add(stockScanUploadVo);
            }
            uploadStockScanData(list, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {
                    ToastUtils.show(R.string.s_upload_collect_success);
                    DataUtils.deleteAllStockScanData();
                    FileUtils.writeLogToFile("已结束备货揽收数据上传-------------END");
                    assc_scan_num.setText("0000");
                    assc_order_num.setText(R.string.s_scan_input_order_num);
                    mStockScanAdapter.clearData();
                    runOnUiThread(() -> {
                        updateOrShowWeight();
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

    //拍照兼容7.0以上
    private void takePhotoBiggerThan7(String path) {
        try {
            Intent intent;
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, path);
            Uri uri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            startActivityForResult(intent, 520);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo counts as taken only if a file exists at mPicPath; resultCode is not consulted.
        if (requestCode == 520) {
            File file = new File(mPicPath);
            if (!file.exists()) {
                DebugUtils.getInstance().debug("选择的文件不存在");
                return;
            }

            MultiUploadDialog multiUpload = new MultiUploadDialog(this);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mPicPath);
            // Uploads the single photo. The first returned URL is written onto every stored record
            // whose photo is blank, so one picture covers every parcel scanned since the last
            // photo.
            multiUpload.uploadAndShow(paths, new MultiUploadDialog.OnMultiResultListener() {
                @Override
                public void onSuccess(List<String> strings) {
                    FileUtils.writeLogToFile("(备货揽收)拍照图片上传成功，准备更新到本地缓存");
                    for (StockScanData stockScanData : DataUtils.findAllStockScanData()) {
                        if (StrUtil.isBlank(stockScanData.getCollectPhotograph())) {
                            stockScanData.setCollectPhotograph(strings.get(0));
                            stockScanData.save();
                        }
                    }
                    ToastUtils.show(R.string.s_photo_ok);
                    SchedulerUtils.reLoadTime();
                    multiUpload.dismiss();
                }

                @Override
                public void onFail(int failNum) {
                    ToastUtils.show(R.string.s_photo_upload_fail_net);
                    multiUpload.dismiss();
                }

                @Override
                public void onCancel() {
                    multiUpload.dismiss();
                }
            });
        }
    }

    //显示签名弹窗
    private void showSignDialog(StockScanResponseData bean) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);//是否可以被点击外围取消
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_stock_scan_sign, null);
        ImageView dsss_close = layout.findViewById(R.id.dsss_close);
        SignTextView dsss_sign_view = layout.findViewById(R.id.dsss_sign_view);
        dsss_sign_view.setBackColor(Color.TRANSPARENT);
        TextView dsss_clear_sign = layout.findViewById(R.id.dsss_clear_sign);
        TextView dsss_submit_sign = layout.findViewById(R.id.dsss_submit_sign);
        TextView dsss_sender_name = layout.findViewById(R.id.dsss_sender_name);
        TextView dsss_driver_name = layout.findViewById(R.id.dsss_driver_name);
        TextView dsss_forcast_scan_num = layout.findViewById(R.id.dsss_forcast_scan_num);
        TextView dsss_real_scan_num = layout.findViewById(R.id.dsss_real_scan_num);
        RecyclerView dsss_list_stock_scan = layout.findViewById(R.id.dsss_list_stock_scan);
        LinearLayout dsss_sign_linear = layout.findViewById(R.id.dsss_sign_linear);

        dsss_sender_name.setText(StringUtils.getString(R.string.s_stock_sender_name) + bean.getSenderName());
        dsss_driver_name.setText(StringUtils.getString(R.string.s_stock_scan_name) + DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getRealName());
        dsss_forcast_scan_num.setText(StringUtils.getString(R.string.s_forecast_stock_scan_num) + bean.getCount());
        dsss_real_scan_num.setText(StringUtils.getString(R.string.s_real_stock_scan_num) + DataUtils.findAllStockScanData().size());
        List<StockBean> stockBeans = new ArrayList<>();
        for (StockScanData stockScanData : DataUtils.findAllStockScanDataDesc()) {
            StockBean stockBean = new StockBean();
            stockBean.setScanTime(stockScanData.getScanTime());
            // Uses the customer number, whereas initData shows the subpackage number. saveToList
            // sets both to the same value.
            stockBean.setOrderNum(stockScanData.getCustomerNumber());
            stockBean.setStockId(stockScanData.getStockId());
            stockBean.setWeight(stockScanData.getActualWeight());
            stockBean.setNormal(stockScanData.isNormal());
            stockBeans.add(stockBean);
        }
        StockSignScanAdapter signScanAdapter = new StockSignScanAdapter(this, stockBeans);
        MaxCountLayoutManager maxCountLayoutManager = new MaxCountLayoutManager(this);
        //列表最多显示5条
        int countOfPage = 5;
        int realNum = DataUtils.findAllStockScanData().size();
        // The list is capped at five visible rows: 3 records show 3 rows, 12 records show 5.
        maxCountLayoutManager.setMaxCount(Math.min(realNum, countOfPage));
        dsss_list_stock_scan.setLayoutManager(maxCountLayoutManager);
        dsss_list_stock_scan.setAdapter(signScanAdapter);
        dsss_close.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });
        dsss_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dsss_sign_view.clear();
        });
        // The sheet can be cancelled by touching outside it, so this listener also resets
        // signPkgDialog and isSigning, which unblocks scanning and signing again.
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog = null;
            isSigning = false;
        });
        dsss_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // getTouched is false when nothing was drawn on the pad.
            if (!dsss_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            String pathParam = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (375 + new Random().nextInt(9999)) + ".png";
            FileUtils.writeLogToFile("(备货揽收签名)准备上传签名图片，路径：" + pathParam);
            // Captures the whole dsss_sign_linear container, not only the pad. The name uses the
            // current time to the second plus a random number from 375 to 10373. If saving returns
            // null the method stops and the sheet stays open.
            File signFile = ScreenSaveUtils.saveBitmapToSdCard(this, ScreenSaveUtils.getBitmapFromView(dsss_sign_linear), "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (375 + new Random().nextInt(9999)) + ".png");
            if (signFile == null)
                return;
            // The pad is cleared once the bitmap exists, so a failed upload requires a new
            // signature.
            dsss_sign_view.clear();
            MultiUploadDialog multiUpload = new MultiUploadDialog(this);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(signFile.getAbsolutePath());
            multiUpload.uploadSignAndShow(paths, new MultiUploadDialog.OnMultiResultListener() {
                @Override
                public void onSuccess(List<String> strings) {
                    // Every record that is still unsigned gets the one uploaded signature URL.
                    for (StockScanData stockScanData : DataUtils.findAllStockScanData()) {
                        if (StrUtil.isBlank(stockScanData.getCollectSignImg())) {
                            stockScanData.setCollectSignImg(strings.get(0));
                            stockScanData.save();
                        }
                    }
                    ToastUtils.show(R.string.s_sign_ok);
                    runOnUiThread(() -> {
                        signPkgDialog.dismiss();
                        signPkgDialog = null;
                    });
                    SchedulerUtils.reLoadTime();
                    signFile.delete();
                    isSigning = false;
                    multiUpload.dismiss();
                }

                // On upload failure the sheet closes and the file is deleted, so the next attempt
                // starts from the button again.
                @Override
                public void onFail(int failNum) {
                    DebugUtils.getInstance().debug("签名失败！");
                    ToastUtils.show(R.string.s_upload_pic_fail);
                    runOnUiThread(() -> {
                        signPkgDialog.dismiss();
                        signPkgDialog = null;
                    });
                    signFile.delete();
                    SchedulerUtils.reLoadTime();
                    isSigning = false;
                    multiUpload.dismiss();
                }

                @Override
                public void onCancel() {
                    // On cancel only the flag is reset and the sheet stays open for another
                    // submit.
                    isSigning = false;
                    multiUpload.dismiss();
                }
            });
        });
        signPkgDialog.setContentView(layout);
        Window dialogWindow = signPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        layout.measure(0, 0);
        // The sheet takes the full display height rather than its measured content height.
        lp.height = getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    //显示添加单号弹窗
    private void showAddOrderDialog() {
        addOrderDialog = new Dialog(this, R.style.BottomDialog);
        addOrderDialog.setCancelable(true);//是否可以被点击外围取消
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = layout.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = layout.findViewById(R.id.dao_edit_order);
        TextView dao_add = layout.findViewById(R.id.dao_add);
        dao_close.setOnClickListener(v -> {
            addOrderDialog.dismiss();
            addOrderDialog = null;
        });
        dao_add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String string = dao_edit_order.getText().toString().trim();
            if (ObjectUtils.isEmpty(string)) {
                ToastUtils.show(R.string.s_stock_customer_num_cant_null);
                return;
            }
            checkOrderToList(string, 1);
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
        // Nulling the field on any dismissal lets onScanResult accept scanner input again.
        addOrderDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            addOrderDialog = null;
        });
        addOrderDialog.setContentView(layout);
        Window dialogWindow = addOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        addOrderDialog.show();
    }

    //添加运单到库存列表
    private void checkOrderToList(String orderNumber, int isLocal) {
        // Manual input closes its entry sheet first so that the loading dialog is visible.
        if (isLocal == 1) {//手动输入
            if (addOrderDialog != null) {
                addOrderDialog.dismiss();
                addOrderDialog = null;
            }
        }
        scanStockLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        isScanOrederNum = true;
        FileUtils.writeLogToFile("【备货揽收】开始添加客户单号：" + orderNumber);
        String inCustomer = checkInCustomerList(orderNumber);
        if (inCustomer.equals("1")) {
            subpackageScan(orderNumber, "0", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {
                    ActionUtils.ok(assc_order_num, orderNumber);
                    SubPackageScanVo.ScanResponse scanResponse = JSONObject.parseObject(response, SubPackageScanVo.ScanResponse.class);
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                    saveToList(orderNumber, String.valueOf(scanResponse.getScanId()), scanResponse.getScanTime());
                }

                @Override
                public void onResultFail(String msg) {
                    ActionUtils.error(assc_order_num, orderNumber);
                    ToastUtils.show(msg);
                    isScanOrederNum = false;
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                }
            });
        } else {
            ActionUtils.error(assc_order_num, orderNumber);
            // "2" means the number was already scanned; any other rejection here is "-1", meaning
            // the main number before the dash differs from the first parcel's.
            if (inCustomer.equals("2")) {
                PDAUtils.showErrorDialog(R.string.s_add_stock_customer_num_fail_has_scan);
            } else {
                PDAUtils.showErrorDialog(R.string.s_add_stock_fail_main_num_not_same);
            }
            isScanOrederNum = false;
            scanStockLoadingDialog.dismiss();
            scanStockLoadingDialog = null;
        }
    }

    //保存到列表
    private void saveToList(String orderNumber, String stockId, String scanTime) {
        StockBean bean = new StockBean();
        bean.setOrderNum(orderNumber);
        bean.setScanTime(scanTime);
        bean.setWeight("0");
        bean.setStockId(stockId);
        bean.setNormal(false);
        mStockScanAdapter.addScanData(bean);
        StockScanData stockScanData = new StockScanData();
        stockScanData.setCustomerNumber(orderNumber);
        stockScanData.setActualWeight("0");
        stockScanData.setScanTime(scanTime);
        stockScanData.setStockId(stockId);
        stockScanData.setCollectPhotograph("");
        stockScanData.setCollectSignImg("");
        stockScanData.setNormal(false);
        stockScanData.setScanUserId(PDAUtils.getDriver().getId());
        // The site id must be numeric, or Integer.valueOf throws.
        stockScanData.setSiteId(Integer.valueOf(PDAUtils.getSiteId()));
        stockScanData.setSubpackageNo(orderNumber);
        DataUtils.addStockScanData(stockScanData);
        runOnUiThread(() -> {
            assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
            updateOrShowWeight();
        });
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(备货揽收)运单号添加进列表及缓存：" + orderNumber);
        // Cleared last, once the row and the record both exist, so a scan arriving earlier is
        // still ignored.
        isScanOrederNum = false;
    }

    //临时扫码
    private void tempScanToList(String orderNumber, int isLocal) {
        StockScanData cacheData = null;
        if (isLocal == 1) {//手动输入
            if (addOrderDialog != null) {
                addOrderDialog.dismiss();
                addOrderDialog = null;
            }
        }
        for (StockScanData stockScanData : DataUtils.findAllStockScanData()) {
            if (stockScanData.getCustomerNumber().equals(orderNumber)) {
                cacheData = stockScanData;
            }
        }
        if (cacheData != null) {
            ToastUtils.show(R.string.s_add_stock_customer_num_fail_has_scan);
            return;
        }
        isScanOrederNum = true;
        FileUtils.writeLogToFile("(备货揽收)开始添加客户单号：" + orderNumber);
        tempShowWeightDialog(orderNumber);
    }

    //显示称重输入框
    private void tempShowWeightDialog(String orderNumber) {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_apply_money, null);
        EditText dam_edit_left = root.findViewById(R.id.dam_edit_left);
        EditText dam_edit_right = root.findViewById(R.id.dam_edit_right);
        TextView dam_order_num = root.findViewById(R.id.dam_order_num);
        TextView dam_done = root.findViewById(R.id.dam_done);
        TextView dam_txt_sample = root.findViewById(R.id.dam_txt_sample);
        dam_txt_sample.setText(StringUtils.getString(R.string.s_sample) + "XX.XXX KG");
        dam_order_num.setText(StringUtils.getString(R.string.s_customer_order_num) + orderNumber);
        dam_done.setOnClickListener(v -> {
            String weight = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
            if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weight)) {
                ToastUtils.show(R.string.s_enter_weight_first);
                return;
            }
            Double money2 = TransferUtils.str2Money(Double.parseDouble(weight));
            if (money2 <= 0) {
                ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
            } else if (money2 > 50) {
                ToastUtils.show(R.string.s_weight_cant_more_than_50);
            } else {
                tempAddToList(orderNumber, money2, customerOrderList.size(), bottomDialog);
            }
        });
        dam_edit_right.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String weight = dam_edit_left.getText().toString() + "." + dam_edit_right.getText().toString();
                if (dam_edit_left.getText().toString().equals("") || dam_edit_right.getText().toString().equals("") || StringUtils.isEmpty(weight)) {
                    ToastUtils.show(R.string.s_enter_weight_first);
                    return true;
                }
                Double money2 = TransferUtils.str2Money(Double.parseDouble(weight));
                if (money2 <= 0) {
                    ToastUtils.show(R.string.s_weight_cant_small_equal_zero);
                    return true;
                } else if (money2 > 50) {
                    ToastUtils.show(R.string.s_weight_cant_more_than_50);
                    return true;
                } else {
                    tempAddToList(orderNumber, money2, customerOrderList.size(), bottomDialog);
                }
            }
            return false;
        });

        bottomDialog.setOnDismissListener(dialog -> {
            isScanOrederNum = false;
            postDelayed(() -> hideKeyboard(getWindow().getDecorView()), 100);
        });
        bottomDialog.setContentView(root);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);

        bottomDialog.show();
        postDelayed(() -> showKeyboard(dam_edit_left), 100);
    }

    //临时添加到列表
    private void tempAddToList(String orderNumber, Double money2, int pkgNum, Dialog dismiss) {
        addLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        new Thread(() -> {
            tempScanRecord(orderNumber, "", String.valueOf(money2), "0", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {
                    String nowString = TimeUtils.getNowString();
                    StockBean bean = new StockBean();
                    bean.setOrderNum(orderNumber);
                    bean.setScanTime(nowString);
                    bean.setWeight(String.valueOf(money2));
                    bean.setStockId(response);
                    bean.setNormal(mStockScanAdapter.getItemCount() + 1 > pkgNum ? false : true);
                    mStockScanAdapter.addScanData(bean);
                    runOnUiThread(() -> {
                        assc_scan_num.setText(getZeroStr(4 - String.valueOf(mStockScanAdapter.getItemCount()).length()) + mStockScanAdapter.getItemCount());
                        addLoadingDialog.dismiss();
                        dismiss.dismiss();
                    });
                    TokenUserBean tokenUserBean = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
                    StockScanData stockScanData = new StockScanData();
                    stockScanData.setCustomerNumber(orderNumber);
                    stockScanData.setActualWeight(String.valueOf(money2));
                    stockScanData.setScanTime(nowString);
                    stockScanData.setStockId(response);
                    stockScanData.setCollectPhotograph("");
                    stockScanData.setCollectSignImg("");
                    stockScanData.setScanUserId(tokenUserBean.getId());
                    stockScanData.setSiteId(Integer.valueOf(tokenUserBean.getSiteId()));
                    stockScanData.setNormal(mStockScanAdapter.getItemCount() > pkgNum ? false : true);
                    DataUtils.addStockScanData(stockScanData);
                    SchedulerUtils.reLoadTime();
                    FileUtils.writeLogToFile("(备货揽收)运单号添加进列表及缓存：" + orderNumber);
                    isScanOrederNum = false;
                }

                @Override
                public void onResultFail(String msg) {
                    ToastUtils.show(msg);
                    addLoadingDialog.dismiss();
                    isScanOrederNum = false;
                }
            });
        }).start();
    }

    //临时上传数据到服务器
    private void tempUploadToServer() {
        if (savingDialog != null)
            return;
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<StockScanData.UploadStockScanData> list = new ArrayList<>();
            List<StockScanData> allStockScanData = DataUtils.findAllStockScanData();
            for (StockScanData bean : allStockScanData) {
                StockScanData.UploadStockScanData data = new StockScanData.UploadStockScanData();
                data.setCustomerNumber(bean.getCustomerNumber());
                data.setCollectSignImg(bean.getCollectSignImg());
                data.setCollectPhotograph(bean.getCollectPhotograph());
                data.setActualWeight(bean.getActualWeight());
                data.setScanUserId(bean.getScanUserId());
                data.setSiteId(bean.getSiteId());
                data.setOperationType(0);
                list.add(data);
            }
            tempUploadStockOrder(list, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String response) {
                    ToastUtils.show(R.string.s_upload_collect_success);
                    DataUtils.deleteAllStockScanData();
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
