/*
 * Runs a stock sign-off screen. Order numbers arrive from a hardware scanner through onScanResult,
 * from the camera scan button, or from the manual-entry dialog, and all three paths meet in
 * checkOrderToList. That method rejects duplicates and numbers whose main part differs from the
 * batch, asks the server for a scan record, and then stores the row both in the adapter-backed
 * scanList and in the local StockSignData cache. The sign button loads receiver info and opens a
 * signature dialog, and the uploaded image URL is written into every cached row that still lacks
 * one. The over button requires all cached rows to be signed, then uploads the whole cache and
 * clears it on success. The flags isScanOrederNum, isSigning and isOvering, together with the
 * non-null dialog fields, act as busy markers that stop a second overlapping request of the same
 * kind.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.StockPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.StockScanResponseData;
import com.dorrelin.ajapp.data.StockSignData;
import com.dorrelin.ajapp.vo.StockScanUploadVo;
import com.dorrelin.ajapp.vo.SubPackageScanVo;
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
 * The request helpers called without a qualifier here, such as subpackageScan, getStockSignInfo,
 * deleteStockScanRecord and uploadStockScanData, together with showLoading, isPDA and
 * startScanCode, are inherited or come through StockPresenter; their results come back through
 * OnResultListener callbacks.
 */
public class StockSignNewActivity extends BaseScanActivity implements View.OnClickListener, StockPresenter {

    private static final String STR_ZERO = "0";
    /**
     * assi_scan_num shows the row count padded to four digits, and assi_order_num shows the last
     * order number and also opens the manual-entry dialog when clicked.
     */
    private TextView assi_scan_num, assi_order_num, assi_scan, assi_sign, assi_input_weight, assi_loading, assi_over;
    private ImageView assi_back;
    private RecyclerView assi_list_stock;

    private StockSignAdapter mStockSignAdapter;

    /**
     * Each dialog field below doubles as a state marker: a non-null value means that dialog or
     * request is still open, and its callbacks set the field back to null.
     */
    private Dialog signInfoDialog; //查询签收信息等待弹出框


    private Dialog addLoadingDialog;//添加快件等待弹出框

    private ProgressLoadingDialog signLoadingDialog;//签名上传等待弹出框

    private ProgressLoadingDialog photoLoadingDialog;//上传照片等待弹出框


    /**
     * While non-null, uploadToServer and tempUploadToServer return at once, so a second tap cannot
     * start a parallel upload.
     */
    private Dialog savingDialog;//提交快件等待弹出框

    /**
     * While non-null, scan results from both the hardware scanner and the camera are ignored, so
     * nothing is added to a batch that is being signed.
     */
    private Dialog signPkgDialog;//签名弹出框

    /**
     * While this manual-entry dialog is open, scanned codes are dropped and only its Add button
     * can submit a number.
     */
    private Dialog addOrderDialog;//添加订单窗口

    /**
     * A non-null value makes deleteStockData and tempDeleteStockData return at once, which allows
     * only one delete at a time.
     */
    private Dialog deleteLoadingDialog; //删除数据等待弹出框


    private Dialog scanStockLoadingDialog;

    /**
     * Set in checkOrderToList before the server check and cleared by addToList or by any reject or
     * failure branch; scans are dropped while it is true.
     */
    private boolean isScanOrederNum = false; //是否正要添加

    /**
     * Set when the sign button starts loading receiver info and cleared when the signature dialog
     * closes, or when the info request or the signature upload ends.
     */
    private boolean isSigning = false; //是否正在签收

    /**
     * Set at the start of the over action and cleared by every early return and by both upload
     * callbacks.
     */
    private boolean isOvering = false; //是否正在结束

    /**
     * The same list instance is handed to StockSignAdapter, so removing an entry here and calling
     * notifyDataSetChanged is how rows disappear from the screen.
     */
    private List<StockBean> scanList = new ArrayList<>();

    @Override
    public void onScanResult(String orderNo) {
        if (isScanOrederNum) {
            return;
        }
        if (signPkgDialog != null) {
            return;
        }
        if (addOrderDialog == null) {//如果没有打开添加订单窗口
            checkOrderToList(orderNo, 0);
        }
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

        // On PDA devices codes arrive through onScanResult, so the camera scan button is hidden
        // there.
        assi_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        assi_back.setOnClickListener(this);
        assi_scan.setOnClickListener(this);
        assi_sign.setOnClickListener(this);
        assi_order_num.setOnClickListener(this);
        assi_input_weight.setOnClickListener(this);
        assi_over.setOnClickListener(this);

        mStockSignAdapter = new StockSignAdapter(this, scanList);
        // The row delete callback passes the row's stock id, which is the server scan id that
        // addToList stored.
        mStockSignAdapter.setStockListener(bean -> deleteStockData(bean.getStockId()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        assi_list_stock.setLayoutManager(layoutManager);
        assi_list_stock.setAdapter(mStockSignAdapter);
    }

    //删除出单件
    private void deleteStockData(String stockId) {
        StockSignData findData = DataUtils.findStockSignDataByStockId(stockId);
        if (findData == null) {
            return;
        }
        // addToList stores "" for an unsigned row and the sign flow replaces it with the uploaded
        // URL, so any other value means the row was signed.
        if (!findData.getCollectSignImg().equals("")) {
            ToastUtils.show(R.string.s_bag_has_sign_cant_del);
            return;
        }
        if (deleteLoadingDialog != null) {
            return;
        }
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> {
            deleteStockScanRecord(stockId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    // Only the first match is removed, which is enough because each stock id comes
                    // from a separate server scan record.
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getStockId().equals(stockId)) {
                            scanList.remove(i);
                            break;
                        }
                    }
                    mStockSignAdapter.notifyDataSetChanged();
                    StockSignData findData = DataUtils.findStockSignDataByStockId(stockId);
                    findData.delete();//删除缓存
                    assi_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                    // Pads the count to four characters: 7 rows give 4 − 1 = 3 zeros and show
                    // "0007", and 12 rows show "0012". From 10000 rows up, getZeroStr gets a count
                    // of 0 or less and adds nothing.
                    assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("(备货签收)" + "成功删除运单号：" + stockId);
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


    @Override
    public void initData() {
        // Rebuilds the visible list from the local cache on a background thread, in the order
        // findAllStockSignDataDesc returns. Only the scan time, sub-package number and stock id
        // are copied into each row. View updates are posted to the main thread.
        new Thread(() -> {
            List<StockSignData> cacheList = DataUtils.findAllStockSignDataDesc();
            for (StockSignData data : cacheList) {
                StockBean stockBean = new StockBean();
                stockBean.setScanTime(data.getScanTime());
                stockBean.setOrderNum(data.getSubpackageNo());
                stockBean.setStockId(data.getStockId());
                scanList.add(stockBean);
            }
            // With an empty cache the counter keeps the text from its layout, and only the loading
            // view is swapped for the list.
            if (scanList.size() > 0) {
                runOnUiThread(() -> {
                    assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());
                });
            }
            runOnUiThread(() -> {
                assi_loading.setVisibility(View.GONE);
                assi_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("(备货签收)" + "初始化缓存列表数据");
        }).start();
    }

    //降序排序
    private List<StockSignData> reverseList(List<StockSignData> list) {
        // Sorts the list in place, newest first, by scanTime in "yyyy-MM-dd HH:mm:ss" form, using
        // an exchange sort over all n·(n−1)/2 pairs. For each i it swaps in any later j whose time
        // is after the time at i, so position i ends up with the latest time left. Example: 10:00,
        // 12:00, 11:00 becomes 12:00, 10:00, 11:00 at i=0, then 12:00, 11:00, 10:00 at i=1. It
        // returns the same list object.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置日期格式
        StockSignData temp = new StockSignData();
        for (int i = 0; i < list.size() - 1; i++) { // 按扫描时间从大到小排序
            for (int j = i + 1; j < list.size(); j++) {
                // 将字符串转化为日期
                ParsePosition pos1 = new ParsePosition(0); // 首先实例化一个字符串位置类
                ParsePosition pos2 = new ParsePosition(0);
                Date date1 = sdf.parse(list.get(i).getScanTime(), pos1); // 把第i个转化为日期，
                Date date2 = sdf.parse(list.get(j).getScanTime(), pos2); // 把第j个转化为日期
                boolean before = date1.before(date2); // 判断date1是否比date2小

                if (before) { // 如果date1比date2小，那么我就需要交换他们的位置
                    temp = list.get(i); // 开始交换
                    list.set(i, list.get(j)); // 交换值
                    list.set(j, temp);// 交换值，至此交换成功
                }
            }
        }
        return list;
    }

    @Override
    public String getZeroStr(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    //添加订单到列表和缓存表
    private void addToList(String orderNum, String scanId, String scanTime) {
        StockBean stockBean = new StockBean();
        stockBean.setOrderNum(orderNum);
        stockBean.setScanTime(scanTime);
        // Weight is always "0" for this screen, and the upload likewise sends an actual weight of
        // "0".
        stockBean.setWeight("0");
        stockBean.setStockId(scanId);
        stockBean.setNormal(true);//状态，正常
        mStockSignAdapter.addScanData(stockBean); //数据添加更新列表
        runOnUiThread(() -> {
            assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());
        });
        StockSignData data = new StockSignData(); //数据添加到缓存列表
        data.setScanUserId(String.valueOf(PDAUtils.getDriver().getId()));
        data.setSiteId(PDAUtils.getSiteId());
        // The blank signature marks the row as unsigned; the sign and over checks test this field
        // with StrUtil.isBlank.
        data.setCollectSignImg("");
        data.setStockId(scanId);
        data.setSubpackageNo(orderNum);
        data.setScanTime(scanTime);
        DataUtils.addStockSignData(data);
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(备货签收)" + "运单号添加进列表及缓存：" + orderNum);
        isScanOrederNum = false;
    }


    /**
     * Hides the soft keyboard for the view's window with HIDE_NOT_ALWAYS, and returns quietly if
     * the view is null or the input service is not available.
     */
    private void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        @SuppressLint("WrongConstant")
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * toggleSoftInput flips the current keyboard state, so if the keyboard is already showing this
     * call can hide it rather than show it.
     */
    private void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // 拿到InputMethodManager
        @SuppressLint("WrongConstant")
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_stock_sign_new;
    }

    @Override
    public void onClick(View view) {
        if (view == assi_back) {
            finish();
        } else if (view == assi_order_num) {
            showAddOrderDialog();
        } else if (view == assi_scan) {
            // Camera results go through the same guards as onScanResult, so both scan sources
            // behave alike.
            startScanCode(signScanResult -> {
                if (isScanOrederNum) {
                    return;
                }
                if (signPkgDialog != null) {
                    return;
                }
                if (addOrderDialog == null) {//如果没有打开添加订单窗口
                    checkOrderToList(signScanResult, 0);
                }
            });
        } else if (view == assi_sign) {
            // Counts cached rows without a signature; if there are none, the sign flow does not
            // start.
            List<StockSignData> list = DataUtils.findAllStockSignData();
            int notSign = 0;
            for (StockSignData data : list) {
                if (StrUtil.isBlank(data.getCollectSignImg())) {
                    notSign += 1;
                }
            }
            if (notSign == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }
            // Checked only after the count, so a repeated tap while receiver info is loading
            // returns here without showing a second loading dialog.
            if (isSigning) { //防止多次点击
                return;
            }
            isSigning = true;
            signInfoDialog = showLoading(this, StringUtils.getString(R.string.s_loading)); //正在查询弹出框
            // Receiver info is requested with the first cached row's sub-package number. Rows
            // added through checkInScanList share the text before the first dash, so any row
            // stands for the batch.
            getStockSignInfo(DataUtils.findAllStockSignData().get(0).getSubpackageNo(), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    StockScanResponseData responseData = JSONObject.parseObject(result, StockScanResponseData.class);
                    signInfoDialog.dismiss();
                    showSignDialog(responseData);
                }

                @Override
                public void onResultFail(String msg) {
                    ToastUtils.show(msg);
                    signInfoDialog.dismiss();
                    // Only failure clears isSigning here; on success the flag stays set until the
                    // signature dialog is closed or its upload finishes.
                    isSigning = false;
                }
            });
        } else if (view == assi_over) {
            if (isOvering) {//防止多次点击
                return;
            }
            isOvering = true;
            FileUtils.writeLogToFile("开始结束备货签收操作");
            List<StockSignData> list = DataUtils.findAllStockSignData();
            int notSign = 0;
            for (StockSignData data : list) {
                if (StrUtil.isBlank(data.getCollectSignImg())) {
                    notSign += 1;
                }
            }
            // Unsigned rows are tested first. An empty cache has no unsigned rows, so it passes
            // that test and is caught by the size check below.
            if (notSign > 0) {
                ToastUtils.show(R.string.s_cant_over_stock_no_sign);
                isOvering = false;
                return;
            }
            if (list.size() == 0) {
                ToastUtils.show(R.string.s_cant_over_stock_sign_no_scan);
                isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("备货签收即将结束，揽收时间为:" + MmkvUtlis.getInstance().getValues("tag_big_seller_time"));
            uploadToServer();
        }
    }

    //上传到服务器端
    private void uploadToServer() {
        // Builds one upload item per cached row on a background thread and sends them in a single
        // call. Integer.valueOf throws NumberFormatException if a cached stock id or site id is
        // not a decimal integer.
        if (savingDialog != null) {
            return;
        }
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<StockScanUploadVo> uploadVoList = new ArrayList<>();
            for (StockSignData subpackageScanData : DataUtils.findAllStockSignData()) {
                StockScanUploadVo uploadVo = new StockScanUploadVo();
                uploadVo.setSubpackageNo(subpackageScanData.getSubpackageNo());
                uploadVo.setCollectSignImg(subpackageScanData.getCollectSignImg());
                uploadVo.setScanId(Integer.valueOf(subpackageScanData.getStockId()));
                uploadVo.setSiteId(Integer.valueOf(subpackageScanData.getSiteId()));
                // These fixed values, state "2", operation type "1", weight "0" and an empty
                // photograph, are the same for every item.
                uploadVo.setOrderState("2");
                uploadVo.setOperationType("1");
                uploadVo.setScanUserId(PDAUtils.getDriverId());
                uploadVo.setActualWeight("0");
                uploadVo.setCollectPhotograph("");
                uploadVoList.add(uploadVo);
            }
            uploadStockScanData(uploadVoList, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    ToastUtils.show(R.string.s_upload_stock_sign_data_success);
                    // On success the local cache is wiped before the adapter is cleared, and the
                    // counter is reset to "0000", so a restart will not reload uploaded rows.
                    DataUtils.deleteAllStockSignData();
                    FileUtils.writeLogToFile("已结束备货签收数据上传-------------END");
                    assi_scan_num.setText("0000");
                    assi_order_num.setText(R.string.s_scan_input_order_num);
                    mStockSignAdapter.clearData();//清空列表
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("备货签收上传揽收数据失败，原因：" + msg);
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

    private void showSignDialog(StockScanResponseData responseData) {
        // Builds a bottom-style dialog that fills the screen. It shows the receiver name from the
        // response, the operator name decoded from the stored login token, the cached row count, a
        // list of cached rows, and a signature pad. Submitting saves the pad as a PNG, uploads it,
        // and stamps the returned URL on the unsigned rows.
        signPkgDialog = new Dialog(StockSignNewActivity.this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) LayoutInflater.from(StockSignNewActivity.this)
                .inflate(R.layout.dialog_stock_sign_sign, null);
        ImageView dsis_close = root.findViewById(R.id.dsis_close);
        SignTextView dsis_sign_view = root.findViewById(R.id.dsis_sign_view);
        dsis_sign_view.setBackColor(0);//改变背景色
        TextView dsis_clear_sign = root.findViewById(R.id.dsis_clear_sign);
        TextView dsis_submit_sign = root.findViewById(R.id.dsis_submit_sign);
        TextView dsis_sender_name = root.findViewById(R.id.dsis_sender_name);//接收人姓名
        TextView dsis_driver_name = root.findViewById(R.id.dsis_driver_name);//操作人姓名
        TextView dsis_real_scan_num = root.findViewById(R.id.dsis_real_scan_num);//签收数量
        RecyclerView dsis_list_stock_scan = root.findViewById(R.id.dsis_list_stock_scan);//扫描订单列表
        LinearLayout dsis_sign_linear = root.findViewById(R.id.dsis_sign_linear);//LinearLayout
        dsis_sender_name.setText(StringUtils.getString(R.string.s_stock_receiver_name) + responseData.getReceiveName());
        String token = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        // The operator comes from decoding the login token kept in MMKV, not from the driver
        // record used in addToList.
        TokenUserBean userBean = DataUtils.resolveUser(token);
        dsis_driver_name.setText(StringUtils.getString(R.string.s_operator) + userBean.getRealName());
        List<StockSignData> scanList = DataUtils.findAllStockSignData();
        dsis_real_scan_num.setText(StringUtils.getString(R.string.s_sign_num) + scanList.size());

        List<StockBean> listData = new ArrayList<>();//展示列表数据
        List<StockSignData> tempList = DataUtils.findAllStockSignDataDesc();
        for (StockSignData data : tempList) {
            StockBean stockBean = new StockBean();
            stockBean.setScanTime(data.getScanTime());
            stockBean.setOrderNum(data.getSubpackageNo());
            stockBean.setStockId(data.getStockId());
            listData.add(stockBean);
        }
        StockSignSignAdapter stockSignSignAdapter = new StockSignSignAdapter(StockSignNewActivity.this, listData);
        MaxCountLayoutManager layoutManager = new MaxCountLayoutManager(StockSignNewActivity.this);
        // Caps the visible rows at five: 3 cached rows give 3, and 12 cached rows give 5, with the
        // rest reached by scrolling.
        layoutManager.setMaxCount(Math.min(DataUtils.findAllStockSignData().size(), 5)); //最多只可见5条item
        dsis_list_stock_scan.setLayoutManager(layoutManager);
        dsis_list_stock_scan.setAdapter(stockSignSignAdapter);

        // Closing resets the dialog field and isSigning, so scanning and a new sign attempt are
        // allowed again.
        dsis_close.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });
        dsis_clear_sign.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            dsis_sign_view.clear();
        });
        // Returning false leaves the touch event unconsumed, so the signature view still gets it
        // to draw, while each touch calls SchedulerUtils.reLoadTime.
        dsis_sign_view.setOnTouchListener((v, event) -> {
            SchedulerUtils.reLoadTime();
            return false;
        });
        // This also covers back-press cancel, since the dialog is cancelable. The field is cleared
        // only if it still refers to this dialog, so a newer dialog stored in the meantime is
        // kept.
        signPkgDialog.setOnDismissListener(dialogInterface -> {
            SchedulerUtils.reLoadTime();
            if (signPkgDialog == dialogInterface) {
                signPkgDialog = null;
            }
            isSigning = false;
        });
        dsis_submit_sign.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            // Submission goes ahead only when getTouched reports true; otherwise a no-signature
            // toast is shown and the dialog stays open.
            if (dsis_sign_view.getTouched()) {
                @SuppressLint("DefaultLocale")
                String fileName = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/" + "AjSign" + DateUtils.toDateStr(new Date(),
                        "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
                FileUtils.writeLogToFile("(备货签收签名)准备上传签名图片，路径：" + fileName);
                FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
                // Captures the whole container around the signature pad as a bitmap. If saving
                // returns no file, the handler stops without a message and leaves the dialog open.
                Bitmap signBitmap = ScreenSaveUtils.getBitmapFromView(dsis_sign_linear); //签名区域截图
                File file = ScreenSaveUtils.saveBitmapToSdCard(StockSignNewActivity.this, signBitmap,
                        "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png"); //保存到本地
                if (file == null) {
                    return;
                }
                FileUtils.writeLogToFile("(备货签收签名)获取到上传文件file，路径：" + file.getAbsolutePath());
                dsis_sign_view.clear();
                //上传签名文件
                MultiUploadDialog dialog = new MultiUploadDialog(StockSignNewActivity.this);
                ArrayList<String> uploadPaths = new ArrayList<>();
                uploadPaths.add(file.getAbsolutePath());
                dialog.uploadSignAndShow(uploadPaths, new MultiUploadDialog.OnMultiResultListener() {
                    @Override
                    public void onSuccess(List<String> urlList) {
                        FileUtils.writeLogToFile("(备货签收)拍照图片上传成功，准备更新到本地缓存" + urlList.get(0));
                        // The first returned URL is written to every cached row whose signature is
                        // blank, and each row is saved. Rows signed earlier keep their own URL, so
                        // one batch can hold more than one signature.
                        List<StockSignData> scanList = DataUtils.findAllStockSignData();
                        for (StockSignData scanData : scanList) {
                            if (StrUtil.isBlank(scanData.getCollectSignImg())) {
                                scanData.setCollectSignImg(urlList.get(0));
                                scanData.save();
                            }
                        }
                        runOnUiThread(() -> {
                            signPkgDialog.dismiss();
                            signPkgDialog = null;
                        });
                        SchedulerUtils.reLoadTime();
                        isSigning = false;
                        ToastUtils.show(R.string.s_sign_ok);
                        // The local PNG is deleted after both success and failure, but onCancel
                        // keeps the file and leaves the signature dialog open.
                        file.delete();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(int code) {
                        ToastUtils.show(R.string.s_upload_pic_fail);
                        runOnUiThread(() -> {
                            signPkgDialog.dismiss();
                            signPkgDialog = null;
                        });
                        SchedulerUtils.reLoadTime();
                        isSigning = false;
                        file.delete();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel closes only the upload dialog and clears isSigning, so the user
                        // can submit again from the still-open signature dialog.
                        isSigning = false;
                        dialog.dismiss();
                    }
                });
            } else {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
            }
        });

        signPkgDialog.setContentView(root);
        Window window = signPkgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // The window is sized to the full display width and height and anchored at the bottom.
        params.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        params.height = getResources().getDisplayMetrics().heightPixels;
        params.alpha = 7f;
        window.setAttributes(params);
        signPkgDialog.show();
    }


    private void showAddOrderDialog() {
        // Opens a bottom dialog with a text field. Add trims the text, rejects empty input, and
        // passes it to checkOrderToList with type 1, which closes this dialog before checking.
        // Each edit calls SchedulerUtils.reLoadTime.
        addOrderDialog = new Dialog(StockSignNewActivity.this, R.style.BottomDialog);
        addOrderDialog.setCancelable(true);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) LayoutInflater.from(StockSignNewActivity.this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = root.findViewById(R.id.dao_close);
        ClearEditText clearEditText = root.findViewById(R.id.dao_edit_order);
        TextView dao_add = root.findViewById(R.id.dao_add);

        // Sets the field to null directly as well as in the dismiss listener, so either path
        // leaves scanning enabled.
        dao_close.setOnClickListener((view -> {
            addOrderDialog.dismiss();
            addOrderDialog = null;
        }));

        dao_add.setOnClickListener((view -> {
            SchedulerUtils.reLoadTime();
            String text = clearEditText.getText().toString().trim();
            if (ObjectUtils.isEmpty(text)) {
                ToastUtils.show(R.string.s_stock_customer_num_cant_null);
                return;
            }
            checkOrderToList(text, 1);
        }));

        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Clearing the field when the dialog goes away, whether by close, back press or add, lets
        // onScanResult accept scans again.
        addOrderDialog.setOnDismissListener((DialogInterface dialogInterface) -> {
            SchedulerUtils.reLoadTime();
            addOrderDialog = null;
        });

        addOrderDialog.setContentView(root);
        Window dialogWindow = addOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        // measure(0, 0) measures with unspecified size, so the dialog height wraps the inflated
        // content.
        lp.height = root.getMeasuredHeight();
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        addOrderDialog.show();
    }

    //检查并添加订单到列表
    private void checkOrderToList(String orderNum, int type) {
        if (type == 1) { //手动输入单号
            if (addOrderDialog != null) {
                addOrderDialog.dismiss();
                addOrderDialog = null;
            }
        }
        // This looks up the cache by sub-package number before any dialog or flag is set, so a
        // plain repeat needs no cleanup.
        StockSignData findData = DataUtils.findStockSignDataBySubPkgNo(orderNum);
        if (findData != null) {
            ActionUtils.error(assi_order_num, orderNum);
            PDAUtils.showErrorDialog(R.string.s_add_stock_customer_num_fail_has_scan);
            isScanOrederNum = false;
            return;
        }
        scanStockLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        // Set before checkInScanList and the request, so scans arriving meanwhile are dropped;
        // every branch below clears it again, and the success branch does so through addToList.
        isScanOrederNum = true;
        FileUtils.writeLogToFile("(备货签收)开始添加运单号：" + orderNum);
        String result = checkInScanList(orderNum);
        if (result.equals("1")) {
            subpackageScan(orderNum, "1", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    ActionUtils.ok(assi_order_num, orderNum);
                    SubPackageScanVo.ScanResponse responseData = JSONObject.parseObject(result, SubPackageScanVo.ScanResponse.class);
                    // The server's scan id becomes the row's stock id, which the delete and upload
                    // paths rely on later.
                    addToList(orderNum, String.valueOf(responseData.getScanId()), responseData.getScanTime()); //添加到本地缓存
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                }

                @Override
                public void onResultFail(String msg) {
                    ActionUtils.error(assi_order_num, orderNum);
                    PDAUtils.showErrorDialog(msg);
                    isScanOrederNum = false;
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                }
            });
        } else {
            ActionUtils.error(assi_order_num, orderNum);
            if (result.equals("2")) {
                PDAUtils.showErrorDialog(R.string.s_add_stock_customer_num_fail_has_scan);
            } else {
                PDAUtils.showErrorDialog(R.string.s_add_stock_fail_main_num_not_same);
            }
            isScanOrederNum = false;
            // Local rejects run on the calling thread, so the loading dialog is dismissed directly
            // without runOnUiThread.
            scanStockLoadingDialog.dismiss();
            scanStockLoadingDialog = null;
        }
    }


    /**
     * 检查当前运单号是否已经在列表中
     * 判断规则：相同主单号或首次添加="1",子单号与缓存任意一条重复="2",主单号和缓存主单号不一致或是普通单号="-1"
     */
    public String checkInScanList(String text) {
        //先判断是否子单号重复
        List<StockSignData> list = DataUtils.findAllStockSignData();
        // The repeat check comes before the dash check, so a plain number that is already cached
        // returns "2" and not "-1".
        for (StockSignData data : list) {
            if (data.getSubpackageNo().equals(text)) {//重复
                return "2";
            }
        }
        // A number without "-" has no main part and is always refused with "-1".
        if (!text.contains("-")) {//普通运单号
            return "-1";
        }
        //再判断主单号是否一致
        List<StockSignData> list1 = DataUtils.findAllStockSignData();
        if (list1.size() == 0) {//第一次添加
            return "1";
        }
        // The main number is the text before the first dash. Only the first cached row is
        // compared, which is enough because every row added through here passed the same
        // comparison. Example: cache holds "A100-1"; "A100-3" gives "1", "B200-1" gives "-1", and
        // "A100-1" gives "2".
        String mainNumFormCache = list1.get(0).getSubpackageNo();
        Integer startIndex = mainNumFormCache.indexOf("-", 0);
        String main1 = mainNumFormCache.substring(0, startIndex);

        startIndex = text.indexOf("-", 0);
        String main2 = text.substring(0, startIndex);
        if (main1.equals(main2)) {
            return "1";
        }
        return "-1";
    }

    //临时格式订单检查添加
    /**
     * type =1 手动输入添加
     * type != 1 扫描添加
     */
    private void tempScanOrderToList(String text, int type) {
        if (type == 1) {
            if (addOrderDialog != null) {
                addOrderDialog.dismiss();
                addOrderDialog = null;
            }
        }
        // An existing record for this customer number rejects the entry before any dialog or flag
        // is set.
        StockSignData findData = DataUtils.findStockSignDataByCusNum(text);
        if (findData != null) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(R.string.s_add_stock_customer_num_fail_has_scan);
            isScanOrederNum = false;
            return;
        }
        scanStockLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        isScanOrederNum = true;
        FileUtils.writeLogToFile("(备货签收)开始添加运单号：" + text);
        new Thread(() -> {
            tempScanRecord(text, "", "", "1", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    VoiceUtils.getInstance().playSuccess();
                    tempAddToList(text, result); //添加到本地缓存
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                }

                @Override
                public void onResultFail(String msg) {
                    VoiceUtils.getInstance().playFail();
                    ToastUtils.show(msg);
                    isScanOrederNum = false;
                    runOnUiThread(() -> {
                        scanStockLoadingDialog.dismiss();
                        scanStockLoadingDialog = null;
                    });
                }
            });
        }).start();
    }

    //添加订单到列表和缓存表-临时格式
    private void tempAddToList(String orderNum, String scanId) {
        // Unlike addToList, the scan time is the device's current time, and the user and site come
        // from the decoded login token instead of the server response and the driver record.
        String actionTime = TimeUtils.getNowString();
        StockBean stockBean = new StockBean();
        stockBean.setOrderNum(orderNum);
        stockBean.setScanTime(actionTime);
        stockBean.setWeight("0");
        stockBean.setStockId(scanId);
        stockBean.setNormal(true);//状态，正常
        mStockSignAdapter.addScanData(stockBean); //数据添加更新列表
        runOnUiThread(() -> {
            assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());
        });

        String token = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        TokenUserBean userBean = DataUtils.resolveUser(token);

        StockSignData data = new StockSignData(); //数据添加到缓存列表
        data.setScanUserId(String.valueOf(userBean.getId()));
        data.setSiteId(userBean.getSiteId());
        // The number is kept in the master waybill field and the sub-package field is not set;
        // tempUploadToServer reads this field as the customer number.
        data.setMasterWaybillNumber(orderNum);
        data.setCollectSignImg("");
        data.setStockId(scanId);
        data.setScanTime(actionTime);
        DataUtils.addStockSignData(data);
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(备货签收)" + "运单号添加进列表及缓存：" + orderNum);
        isScanOrederNum = false;
    }

    //临时删除出单件-扫描
    private void tempDeleteStockData(String stockId) {
        if (deleteLoadingDialog != null) {
            return;
        }
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> {
            tempDeleteStockScanRecord(stockId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getStockId().equals(stockId)) {
                            scanList.remove(i);
                            break;
                        }
                    }
                    mStockSignAdapter.notifyDataSetChanged();
                    StockSignData findData = DataUtils.findStockSignDataByStockId(stockId);
                    // The cached row is found again by stock id, so the scan id returned by
                    // tempScanRecord must match what was stored in tempAddToList.
                    findData.delete();//删除缓存
                    assi_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                    assi_scan_num.setText(getZeroStr(4 - String.valueOf(mStockSignAdapter.getItemCount()).length()) + mStockSignAdapter.getItemCount());

                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("(备货签收)" + "成功删除运单号：" + stockId);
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

    //临时格式上传到服务器端
    private void tempUploadToServer() {
        if (savingDialog != null) {
            return;
        }
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<StockSignData.UploadStockSignData> uploadVoList = new ArrayList<>();
            for (StockSignData scanData : DataUtils.findAllStockSignData()) {
                StockSignData.UploadStockSignData tempData = new StockSignData.UploadStockSignData();
                tempData.setCustomerNumber(scanData.getMasterWaybillNumber());
                tempData.setCollectSignImg(scanData.getCollectSignImg());
                tempData.setScanUserId(scanData.getScanUserId());
                tempData.setSiteId(scanData.getSiteId());
                tempData.setOperationType(1);
                uploadVoList.add(tempData);
            }
            tempUploadStockSignOrder(uploadVoList, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String result) {
                    // Success wipes the local cache, resets the counter to "0000" and clears the
                    // adapter, the same reset as in uploadToServer.
                    ToastUtils.show(R.string.s_upload_stock_sign_data_success);
                    DataUtils.deleteAllStockSignData();
                    FileUtils.writeLogToFile("已结束备货签收数据上传-------------END");
                    assi_scan_num.setText("0000");
                    assi_order_num.setText(R.string.s_scan_input_order_num);
                    mStockSignAdapter.clearData();//清空列表
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("备货签收上传揽收数据失败，原因：" + msg);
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
