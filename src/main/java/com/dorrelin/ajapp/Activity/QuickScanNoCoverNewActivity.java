/*
 * Lets a courier collect parcels one at a time and then sign for the batch. Codes arrive from the
 * device scanner broadcast, the camera scan, the inline edit field or the add dialog. Each code is
 * checked against the local cache, sent to the server, then put into both the adapter list and the
 * cache. Signing reads the cached rows in this order: server time, clearance pictures, a collect
 * check, an optional pickup code, then a drawn signature. The signature is uploaded as an image
 * and stamped onto each unsigned row. The isSigning flag blocks scans during signing, and
 * addLoadingDialog lets only one add request run at a time.
 */
package com.dorrelin.ajapp.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.device.ScanManager;
import android.device.scanner.configuration.Symbology;
import android.device.scanner.configuration.Triggering;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Activity.ScanCustomerActivity.BarcodeHolder;
import com.dorrelin.ajapp.Adapter.ApartFastScanNewAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.ApartFastPkgData;
import com.dorrelin.ajapp.Bean.ApartFastScanBean;
import com.dorrelin.ajapp.Bean.ApartPackageData;
import com.dorrelin.ajapp.Bean.ApartUploadQuickData;
import com.dorrelin.ajapp.Bean.BagSignData;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.Bean.DirectScanData;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Dialog.VerifyCodeDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.NetPresenter;
import com.dorrelin.ajapp.Presenter.SellerPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.vo.CheckCollectSubmitVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 直接处理数据的快速揽件页面（无封面）
 */
public class QuickScanNoCoverNewActivity extends BaseActivity implements View.OnClickListener, NetPresenter, SellerPresenter {
    /**
     * Inline entry field; it is also handed to ActionUtils.ok and ActionUtils.error with each
     * code, so every add result is reported against this view.
     */
    private ClearEditText aqsnc_edit_num;
    private ImageView aqsnc_back, aqsnc_scan;
    private TextView aqsnc_pkg_num, aqsnc_scan_num, aqsnc_sign, aqsnc_over;
    private SmartRefreshLayout aqsnc_smart;
    private ApartFastScanNewAdapter mFastScanAdapter;
    /**
     * In-memory list shown by the adapter; the same instance is passed to the adapter constructor.
     * The delete callbacks remove entries from it directly, and the sign step uses its size as the
     * package count.
     */
    private List<ApartFastScanBean> scanList = new ArrayList<>();
    private HashMap<String, String> hasScanMap = new HashMap<>();
    private RecyclerView aqsnc_list_bag;
    private String signTime = "";
    private boolean isOpenCover = false;
    /**
     * addPackageDialog is kept in a field so a successful add with type 1 can dismiss it.
     * signPkgDialog is kept so the upload callbacks can close the sign sheet after the request
     * settles.
     */
    private Dialog addPackageDialog, signPkgDialog;
    /**
     * Non-null while a directScan request is running; addPkgToList returns early while it is set.
     * The null-body, success, error and failure callbacks dismiss it and reset it to null.
     */
    private Dialog addLoadingDialog;
    /**
     * True from the sign button tap until the flow ends. The handler drops scanned codes while it
     * is set. The server-time failure, permission denial, collect-check failure, pickup-code
     * cancel, sheet dismiss, upload callbacks and onRestart clear it.
     */
    private boolean isSigning = false;
    // 通关图片选择界面已打开、尚未返回图片
    private boolean isPickingPics = false;
    // 扫描功能
    private ScanManager scanManager;
    /**
     * Broadcast action that mReceiver is registered for; the decoded text is read from the extra
     * named by BARCODE_STRING_TAG.
     */
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private static final String BARCODE_STRING_TAG = "barcode_string";

    /**
     * setScanOutputMode accepts only these two values and ignores any other. onResume requests
     * DECODE_OUTPUT_MODE_INTENT, so decoded results reach this activity as broadcasts handled by
     * mReceiver.
     */
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1;

    public static final String STR_ZERO = "0";

    /**
     * Filled by initBarcodeParameters with one holder per symbology, keyed by the symbology
     * constant concatenated onto an empty string. It is cleared and nulled in onDestroy.
     */
    private Map<String, BarcodeHolder> mBarcodeMap = new HashMap<String, BarcodeHolder>();

    /**
     * what codes for mHandler messages; only UPDATE_SCAN_LIST_TEXT has a branch in the handler, so
     * UPDATE_COVER_TEXT messages are received and ignored.
     */
    public static final int UPDATE_SCAN_LIST_TEXT = 0;
    public static final int UPDATE_COVER_TEXT = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_quick_scan_no_cover_new;
    }

    @Override
    public void initData() {

    }

    private List<ApartFastScanBean> nativeDatas = new ArrayList<>();

    /**
     * Built with a Callback during field initialisation, so it is bound to the main looper. The
     * hardware scanner receiver and the camera scan button both post their codes here. This routes
     * every scanned code through the isSigning check and into addPkgToList with type 0 on the main
     * thread.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == UPDATE_SCAN_LIST_TEXT) {
            // 签收过程中不处理扫描结果
            if (isSigning) {
                return false;
            }
            // String.valueOf turns a null obj into the four-character text "null", which then goes
            // through the normal duplicate check and server request like any other code.
            String packageNum = String.valueOf(msg.obj);
            // Shows the latest scanned code on the label; tapping the same label opens the manual
            // add dialog.
            aqsnc_pkg_num.setText(packageNum);
            addPkgToList(packageNum, 0);
        }
        return false;
    });

    @Override
    public void initView() {
        aqsnc_back = findViewById(R.id.aqsnc_back);
        aqsnc_pkg_num = findViewById(R.id.aqsnc_pkg_num);
        aqsnc_edit_num = findViewById(R.id.aqsnc_edit_num);
        aqsnc_scan = findViewById(R.id.aqsnc_scan);
        aqsnc_scan_num = findViewById(R.id.aqsnc_scan_num);
        aqsnc_list_bag = findViewById(R.id.aqsnc_list_bag);
        aqsnc_sign = findViewById(R.id.aqsnc_sign);
        aqsnc_over = findViewById(R.id.aqsnc_over);
        aqsnc_smart = findViewById(R.id.aqsnc_smart);
        aqsnc_back.setOnClickListener(this);
        aqsnc_scan.setOnClickListener(this);
        aqsnc_pkg_num.setOnClickListener(this);
        aqsnc_sign.setOnClickListener(this);
        aqsnc_over.setOnClickListener(this);
        // Pull-to-refresh is off and only load-more is used. Each load-more asks the adapter for
        // its next page and closes the footer after 500 ms. If the adapter has not been created
        // yet, the footer closes at once.
        aqsnc_smart.setEnableRefresh(false);
        aqsnc_smart.setRefreshFooter(new ClassicsFooter(this));
        aqsnc_smart.setEnableScrollContentWhenLoaded(true);
        aqsnc_smart.setOnLoadMoreListener(refreshLayout -> {
            if (null != mFastScanAdapter) {
                mFastScanAdapter.loadMore();
                aqsnc_smart.finishLoadMore(500);
            } else {
                aqsnc_smart.finishLoadMore();
            }
        });
        // Only the keyboard Done action is handled, and it is consumed even when the trimmed text
        // is empty, in which case nothing is added. Other actions return false so the default
        // handling runs.
        aqsnc_edit_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 判断这个字段是否有值，有值则加入列表
                String content = aqsnc_edit_num.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(content)) {
                    addPkgToList(content, 0);
                }
                return true;
            }
            return false;
        });
        // Non-cancelable wait dialog shown while the cache is read, so the list is not used before
        // the adapter exists.
        WaitDialog.show("").setCancelable(false);
        // Reads every cached ApartFastPkgData row off the main thread and copies the fields the
        // list shows into beans, keeping cache order. The beans are appended to scanList before
        // the adapter is created.
        new Thread(() -> {
            List<ApartFastPkgData> allPkgs = DataUtils.findApartFastPkg();
            for (int i = 0; i < allPkgs.size(); i += 1) {
                ApartFastPkgData pkgData = allPkgs.get(i);
                ApartFastScanBean scanBean = new ApartFastScanBean();
                scanBean.setPkgNumber(pkgData.getPackageNumber());
                scanBean.setScanTime(pkgData.getScanTime());
                scanBean.setPdaCode(pkgData.getPdaCode());
                scanBean.setOrderId(pkgData.getOrderId());
                scanBean.setCutOffId(pkgData.getCutOffId());
                scanBean.setSenderAddress(pkgData.getSenderAddress());
                scanList.add(scanBean);
            }
            // The adapter is built on the UI thread only after scanList is fully filled. Until
            // then mFastScanAdapter is null, which the load-more listener checks for.
            runOnUiThread(() -> {
                mFastScanAdapter = new ApartFastScanNewAdapter(QuickScanNoCoverNewActivity.this, scanList);
                // Deletes one list entry. The cached row is looked up by order id first and, if
                // none matches, by package number. A row with a non-blank sign URL cannot be
                // deleted. An order-id match removes the whole order on the server and locally. A
                // package-number match removes only that package.
                mFastScanAdapter.setFastDeleteListener(data -> {
                    ApartFastPkgData cacheData = DataUtils.findApartFastPkgByOrderId(data.getOrderId());
                    if (cacheData == null) {
                        ApartFastPkgData pkgData = DataUtils.findApartFastPkgByPkgNum(data.getPkgNumber());
                        if (!StrUtil.isBlank(pkgData.getSignUrl())) {
                            PDAUtils.showErrorDialog(R.string.s_bag_has_sign_cant_del);
                            return;
                        }
                        DeletePackageDataByPkgNum(data.getPkgNumber());
                    } else {
                        if (!StrUtil.isBlank(cacheData.getSignUrl())) {
                            PDAUtils.showErrorDialog(R.string.s_bag_has_sign_cant_del);
                            return;
                        }
                        DeletePackageDataByOrderId(data.getPdaCode(), data.getOrderId(), data.getPkgNumber());
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                aqsnc_list_bag.setLayoutManager(layoutManager);
                aqsnc_list_bag.setAdapter(mFastScanAdapter);
                // Pads the count to four digits with getZeroStr. For 37 packages the width is 4 -
                // 2 = 2, giving "00" + "37" = "0037". For 12345 the width is negative, so no zeros
                // are added and "12345" is shown.
                aqsnc_scan_num.setText(getZeroStr(4 - String.valueOf(allPkgs.size()).length()) + allPkgs.size());
            });
            WaitDialog.dismiss();
        }).start();
    }

    /**
     * Asks the server to delete one package by its number, with pda code and order id both null.
     * On success the matching list entries and the first matching cached row are removed, the
     * counter and adapter are refreshed, and the cut-off flag is recomputed.
     */
    private void DeletePackageDataByPkgNum(String pkgNumber) {
        showWaitDialog(StringUtils.getString(R.string.s_delete_loading));
        Thread thread = new Thread(() -> {
            // The login token stored under tag_user_login_token authenticates the request and also
            // gives the driver id; operation type 1 is passed unchanged.
            Call<ApiResponse<Object>> data = RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.courier.example/", "7070", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).deleteRedisPackage(pkgNumber, "", DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), 1, null, null);
            data.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response.body() != null) {
                        if (ResponseUtil.isSuccess(response)) {
                            for (int i = 0; i < scanList.size(); i += 1) {
                                if (scanList.get(i).getPkgNumber().equals(pkgNumber)) {
                                    scanList.remove(i);
                                }
                            }
                            List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
                            for (ApartFastPkgData itemData : allData) {
                                if (itemData.getPackageNumber().equals(pkgNumber)) {
                                    itemData.delete();
                                    break;
                                }
                            }
                            aqsnc_scan_num.setText(getZeroStr(4 - String.valueOf(DataUtils.findApartFastPkg().size()).length()) + DataUtils.findApartFastPkg().size());
                            mFastScanAdapter.notifyDataSetChanged();
                            // Recomputed from what is left in the adapter, so after a delete the
                            // next add can send the cut-off flag again if the remaining list still
                            // calls for it.
                            isCutOffOrderBool = mFastScanAdapter.getCutOffOrder();
                            dismissWaitDialog();
                        } else {
                            // On a logged-out response the quit tip with the server message is
                            // shown and the method returns at once.
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                                return;
                            }
                            PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                            dismissWaitDialog();
                        }
                    } else {
                        PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                        dismissWaitDialog();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                    // Network failures are written to the log file with the throwable message,
                    // alongside the retry dialog.
                    FileUtils.writeLogToFile("[小卖家揽收]删除包裹失败，原因：接口请求超时-->" + t.getMessage());
                    dismissWaitDialog();
                }
            });
        });
        thread.start();
    }

    /**
     * Deletes a whole order on the server by package number, pda code and order id. On success
     * every list entry and every cached row with that order id is removed, not just the tapped
     * package.
     */
    private void DeletePackageDataByOrderId(String pdaCode, long orderId, String pkgNum) {
        showWaitDialog(StringUtils.getString(R.string.s_delete_loading));
        Thread thread = new Thread(() -> {
            Call<ApiResponse<Object>> data = RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.courier.example/", "7070", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).deleteRedisPackage(pkgNum, "", DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), 1, pdaCode, orderId);
            data.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response.body() != null) {
                        if (ResponseUtil.isSuccess(response)) {
                            // The index steps back after each removal so the next element, which
                            // has shifted into the same slot, is checked too. With [A(o1), B(o1),
                            // C(o2)] and order o1: A is removed at 0, i becomes -1 then 0, B is
                            // now at 0 and is removed, and C stays.
                            for (int i = 0; i < scanList.size(); i += 1) {
                                if (scanList.get(i).getOrderId() == orderId) {
                                    scanList.remove(i);
                                    i -= 1;
                                }
                            }
                            // Unlike the package-number path, this loop does not break, so every
                            // cached row of the order is deleted.
                            List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
                            for (ApartFastPkgData itemData : allData) {
                                if (itemData.getOrderId() == orderId) {
                                    itemData.delete();
                                }
                            }
                            aqsnc_scan_num.setText(getZeroStr(4 - String.valueOf(DataUtils.findApartFastPkg().size()).length()) + mFastScanAdapter.getItemCount());
                            mFastScanAdapter.notifyDataSetChanged();
                            isCutOffOrderBool = mFastScanAdapter.getCutOffOrder();
                            dismissWaitDialog();
                        } else {
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                                return;
                            }
                            PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                            dismissWaitDialog();
                        }
                    } else {
                        PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                        dismissWaitDialog();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                    FileUtils.writeLogToFile("[小卖家揽收]删除包裹失败，原因：接口请求超时-->" + t.getMessage());
                    dismissWaitDialog();
                }
            });
        });
        thread.start();
    }

    /**
     * Opens the device scanner when it is off and shows an alert if that fails. The barcode
     * parameter table is built only when the scanner was already on at call time.
     */
    private void initScan() {
        scanManager = new ScanManager();
        boolean enabled = scanManager.getScannerState();
        if (!enabled) {
            boolean status = scanManager.openScanner();
            if (!status) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.s_may_cant_scan);
                builder.setPositiveButton(R.string.s_ok, (dialog, which) -> dialog.dismiss());
                builder.create().show();
            }
        } else {
            initBarcodeParameters();
        }
    }

    /**
     * Overload of the Context registerReceiver. True registers mReceiver for ACTION_DECODE. False
     * stops any running decode and unregisters. Both branches need scanManager to be non-null,
     * which happens only after initScan on a PDA.
     */
    private void registerReceiver(boolean isRegister) {
        if (isRegister && scanManager != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DECODE);
            registerReceiver(mReceiver, filter);
        } else if (scanManager != null) {
            scanManager.stopDecode();
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Switches the output mode only when it differs from the current mode and is one of the two
     * known values.
     */
    private void setScanOutputMode(int mode) {
        if (mode != getScanOutputMode()) {
            if (mode == DECODE_OUTPUT_MODE_FOCUS || mode == DECODE_OUTPUT_MODE_INTENT) {
                scanManager.switchOutputMode(mode);
            }
        }
    }

    private int getScanOutputMode() {
        return scanManager.getOutputMode();
    }

    private void setTrigger(Triggering trigger) {
        if (trigger != getTriggerMode()) {
            scanManager.setTriggerMode(trigger);
        }
    }

    private Triggering getTriggerMode() {
        return scanManager.getTriggerMode();
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread. It does not add the
     * package itself: it wraps the barcode in a Message for mHandler, so hardware scans pass the
     * same isSigning check as camera scans.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_DECODE)) {
                Message message;
                String barcodeStr = intent.getStringExtra(BARCODE_STRING_TAG);
                if (isOpenCover) {
                    message = new Message();
                    message.what = UPDATE_COVER_TEXT;
                } else {
                    message = new Message();
                    message.what = UPDATE_SCAN_LIST_TEXT;
                }
                message.obj = barcodeStr;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Once true it stays true, and addPkgToList stops asking the adapter. While false, each add
     * asks the adapter again and sends the flag only when the adapter reports true. Deletes
     * recompute it, and completing the collection resets it to false.
     */
    private boolean isCutOffOrderBool = false;

    /**
     * Adds one scanned or typed code. type 0 comes from scans and the inline field. type 1 comes
     * from the add dialog, which is dismissed and has its label reset only after a successful add.
     */
    private void addPkgToList(String code, int type) {
        // Duplicates are caught against the local cache before any network work. A code already
        // cached shows an error, is marked as failed on the entry field, is logged, and sends no
        // request.
        ApartFastPkgData cacheData = DataUtils.findApartFastPkgByPkgNum(code);
        if (cacheData != null) {
            PDAUtils.showErrorDialog(R.string.s_pkgnum_has_scan);
            ActionUtils.error(aqsnc_edit_num, code);
            FileUtils.writeLogToFile("小卖家扫描时扫描的包裹号已被添加，已添加的包裹号是：" + code);
            return;
        }
        // Lets only one request run at a time. A code that arrives while a request is pending is
        // dropped with no message and must be scanned again.
        if (null != addLoadingDialog) {
            return;
        }
        addLoadingDialog = showLoading(QuickScanNoCoverNewActivity.this, StringUtils.getString(R.string.s_loading));
        // The request object is built on a new thread, and enqueue runs it asynchronously.
        // Retrofit on Android delivers the callbacks on the main thread, which is why they update
        // views directly.
        Thread thread = new Thread(() -> {
            DirectScanData scanData = new DirectScanData();
            // 添加司机ID、PDA识别码、包裹号、操作类型、卖家ID、站点和客户ID
            scanData.setDriverId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId());
            // On a PDA the device id from DeviceManager identifies the handset; otherwise
            // getDeviceImei() is used.
            scanData.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
            scanData.setPackageNumber(code);
            scanData.setOperationType(1);
            // Seller and customer come from the newest cached row that has them, so later scans
            // inherit the batch's seller and customer. Both are null for the first scan of an
            // empty cache.
            scanData.setSellerId(getLastSellerId());
            scanData.setSiteId(Integer.valueOf(PDAUtils.getSiteId()));
            scanData.setCustomerId(getLastCustomerId());
            // The adapter's getFirstData entry supplies the sender address and order id for the
            // new scan. Later scans are therefore sent with the order id and sender address of
            // that entry.
            ApartFastScanBean firstScanned = mFastScanAdapter.getFirstData();
            if (firstScanned != null) {
                scanData.setSenderAddress(firstScanned.getSenderAddress());
                scanData.setOrderId(firstScanned.getOrderId());
            }
            if (!isCutOffOrderBool) {
                boolean cutOffOrderState = mFastScanAdapter.getCutOffOrder();
                isCutOffOrderBool = cutOffOrderState;
                if (isCutOffOrderBool) {
                    scanData.setCutOffOrderBool(cutOffOrderState);
                }
            }
            // The token is read again from MMKV for this request; the body is the DirectScanData
            // assembled above.
            Call<ApiResponse<Object>> data = RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.courier.example/", true, "6686", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).directScan(scanData);
            data.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    // With no body, a toast shows for 2500 ms, the lock is released and the field
                    // is marked as failed; nothing is cached.
                    if (response.body() == null) {
                        ToastUtils.delayedShow(R.string.s_check_pkg_fail, 2500);
                        addLoadingDialog.dismiss();
                        addLoadingDialog = null;
                        ActionUtils.error(aqsnc_edit_num, code);
                        return;
                    }
                    if (ResponseUtil.isSuccess(response)) {
                        // data arrives as an untyped Object, so it is serialised back to JSON text
                        // with fastjson and parsed into ScanDataResponse to get typed fields.
                        DirectScanData.ScanDataResponse responseData = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()), DirectScanData.ScanDataResponse.class);
                        String simpleDate2 = responseData.getDate();
                        // ActionUtils.ok also receives whether the returned order type code equals
                        // 4.
                        ActionUtils.ok(aqsnc_edit_num, code, responseData.getOrderTypeCode() == 4);
                        ApartFastScanBean bean = new ApartFastScanBean();
                        bean.setPkgNumber(code);
                        bean.setScanTime(simpleDate2);
                        bean.setOrderId(responseData.getOrderId());
                        bean.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                        bean.setCustomerId(responseData.getCustomerId());
                        bean.setSenderAddress(responseData.getSenderAddress());
                        bean.setCutOffId(responseData.getCutOffId());
                        // The new bean goes to the adapter, a matching row is written to the
                        // cache, and the counter is taken from the cache size, so the cache stays
                        // the source of the count.
                        mFastScanAdapter.addScanData(bean);
                        ApartFastPkgData pkgData = responseDataToCacheData(code, responseData);
                        DataUtils.addApartFastPkg(pkgData);
                        aqsnc_scan_num.setText(getZeroStr(4 - String.valueOf(DataUtils.findApartFastPkg().size()).length()) + DataUtils.findApartFastPkg().size());
                        mFastScanAdapter.notifyDataSetChanged();
                        // Only dialog adds close the add dialog and reset the label to its default
                        // text; scan adds leave the last code shown.
                        if (type == 1) {
                            addPackageDialog.dismiss();
                            aqsnc_pkg_num.setText(StringUtils.getString(R.string.s_pkg_num));
                        }
                        addLoadingDialog.dismiss();
                        addLoadingDialog = null;
                        SchedulerUtils.reLoadTime();
                    } else {
                        // On a logged-out response the quit tip is shown and the method returns at
                        // once.
                        if (ResponseUtil.isLogOut(response)) {
                            TipUtils.showQuitTip(response.body().getMsg());
                            return;
                        }
                        // Other server errors show the server's message, mark the field as failed
                        // and release the lock, so the same code can be retried.
                        PDAUtils.showErrorDialog(response.body().getMsg());
                        ActionUtils.error(aqsnc_edit_num, code);
                        addLoadingDialog.dismiss();
                        addLoadingDialog = null;
                        SchedulerUtils.reLoadTime();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    ActionUtils.error(aqsnc_edit_num, code);
                    ToastUtils.delayedShow(R.string.s_check_pkg_fail_net, 2500);
                    FileUtils.writeLogToFile("[小卖家揽收]校验包裹失败，原因：接口请求超时-->" + t.getMessage());
                    addLoadingDialog.dismiss();
                    addLoadingDialog = null;
                    SchedulerUtils.reLoadTime();
                }
            });
        });
        thread.start();
    }

    /**
     * Converts a successful directScan response into a cache row. Scan time and package scan time
     * both get the response date. No sign URL is set, so a fresh row counts as unsigned for the
     * sign and complete buttons.
     */
    private ApartFastPkgData responseDataToCacheData(String packageNumber, DirectScanData.ScanDataResponse responseData) {
        ApartFastPkgData data = new ApartFastPkgData();
        // 顾客的名字这边没有返回，这里直接给个空
        data.setCusName("");
        data.setScanTime(responseData.getDate());
        data.setPackageNumber(packageNumber);
        data.setPackageScanTime(responseData.getDate());
        data.setOrderId(responseData.getOrderId());
        data.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
        data.setCutOffId(responseData.getCutOffId());
        data.setSellerId(responseData.getSellerId());
        data.setCustomerId(responseData.getCustomerId());
        data.setSenderAddress(responseData.getSenderAddress());
        data.setCollectSection(responseData.getCollectSection());
        data.setSecondCollect(responseData.isSecondCollect());
        data.setTfkCollect(responseData.isTfkCollect());
        data.setTfkBagNumber(responseData.getTfkBagNumber());
        data.setTfkBagId(responseData.getTfkBagId());
        data.setBagCount(responseData.getBagCount());
        data.setTicketCount(responseData.getTicketCount());
        return data;
    }

    /**
     * Walks the cache from its last row back to its first and returns the first non-blank seller
     * id. For rows [s1, blank, null], index 2 and index 1 are skipped and s1 is returned. If no
     * row has one, the result is null.
     */
    public String getLastSellerId() {
        List<ApartFastPkgData> allPkgs = DataUtils.findApartFastPkg();
        if (allPkgs.size() == 0) return null;
        for (int i = allPkgs.size() - 1; i >= 0; i -= 1) {
            ApartFastPkgData pkgData = allPkgs.get(i);
            if (!StrUtil.isBlank(pkgData.getSellerId())) {
                return pkgData.getSellerId();
            }
        }
        return null;
    }

    /**
     * Same backward walk as getLastSellerId, but any non-null customer id counts, including one
     * with an empty value.
     */
    public Long getLastCustomerId() {
        List<ApartFastPkgData> allPkgs = DataUtils.findApartFastPkg();
        if (allPkgs.size() == 0) return null;
        for (int i = allPkgs.size() - 1; i >= 0; i -= 1) {
            ApartFastPkgData pkgData = allPkgs.get(i);
            if (pkgData.getCustomerId() != null) {
                return pkgData.getCustomerId();
            }
        }
        return null;
    }

    /**
     * Returns size zero characters, for example 2 gives "00". Zero or a negative size gives the
     * empty string because the loop body never runs.
     */
    public String getZeroStr(int size) {
        String zeroStr = "";
        for (int i = 0; i < size; i += 1) {
            zeroStr += "0";
        }
        return zeroStr;
    }

    /**
     * Builds the symbology table for the hardware scanner. Each holder has parallel arrays: the
     * parameter id at index k belongs with the key name at index k. It also has one preference
     * widget per key, created with this activity as Context. The map is cleared first so each
     * rebuild starts from an empty table.
     */
    private void initBarcodeParameters() {
        mBarcodeMap.clear();

        // Symbologies that only switch on or off get a single enable checkbox, one id and one key.
        BarcodeHolder holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xB18 };
        holder.mParaKeys = new String[] { "AZTEC_ENABLE" };
        mBarcodeMap.put("" + Symbology.AZTEC, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x114 };
        holder.mParaKeys = new String[] { "C25_ENABLE" };
        mBarcodeMap.put("" + Symbology.CHINESE25, holder);

        // Codabar has five settings: enable, two length bounds and two checkboxes. The five ids
        // are listed in the same order as the five keys.
        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeNOTIS = new CheckBoxPreference(this);
        holder.mBarcodeCLSI = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x300, 0x320, 0x321, 0x305, 0x306 };
        holder.mParaKeys = new String[] { "CODABAR_ENABLE", "CODABAR_LENGTH1", "CODABAR_LENGTH2",
                "CODABAR_NOTIS", "CODABAR_CLSI" };
        mBarcodeMap.put("" + Symbology.CODABAR, holder);

        // Code 11 uses a ListPreference for its check-digit setting instead of a checkbox; the
        // fourth id goes with CODE11_SEND_CHECK.
        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeCheckDigit = new ListPreference(this);
        holder.mParaIds = new int[] { 0x20A, 0x224, 0x225, 0x20C };
        holder.mParaKeys = new String[] { "CODE11_ENABLE", "CODE11_LENGTH1",
                "CODE11_LENGTH2", "CODE11_SEND_CHECK" };
        mBarcodeMap.put("" + Symbology.CODE11, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x110 };
        holder.mParaKeys = new String[] { "CODE32_ENABLE" };
        mBarcodeMap.put("" + Symbology.CODE32, holder);

        // Code 39 has six id/key pairs: enable, two lengths, checksum, send-check and full ASCII,
        // in that order.
        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        holder.mBarcodeFullASCII = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x100, 0x120, 0x121, 0x102, 0x103, 0x105 };
        holder.mParaKeys = new String[] { "CODE39_ENABLE", "CODE39_LENGTH1", "CODE39_LENGTH2",
                "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK", "CODE39_FULL_ASCII" };
        mBarcodeMap.put("" + Symbology.CODE39, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mParaIds = new int[] { 0x400, 0x420, 0x421 };
        holder.mParaKeys = new String[] { "CODE93_ENABLE", "CODE93_LENGTH1","CODE93_LENGTH2" };
        mBarcodeMap.put("" + Symbology.CODE93, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeISBT = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x408, 0x424, 0x425, 0x428 };
        holder.mParaKeys = new String[] { "CODE128_ENABLE", "CODE128_LENGTH1", "CODE128_LENGTH2",
                "CODE128_CHECK_ISBT_TABLE" };
        mBarcodeMap.put("" + Symbology.CODE128, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xA30 };
        holder.mParaKeys = new String[] { "COMPOSITE_CC_AB_ENABLE" };
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_AB, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xA40 };
        holder.mParaKeys = new String[] { "COMPOSITE_CC_C_ENABLE" };
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_C, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xB00 };
        holder.mParaKeys = new String[] { "DATAMATRIX_ENABLE" };
        mBarcodeMap.put("" + Symbology.DATAMATRIX, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x200 };
        holder.mParaKeys = new String[] { "D25_ENABLE" };
        mBarcodeMap.put("" + Symbology.DISCRETE25, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x518 };
        holder.mParaKeys = new String[] { "EAN8_ENABLE" };
        mBarcodeMap.put("" + Symbology.EAN8, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeBookland = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x510, 0x514 };
        holder.mParaKeys = new String[] { "EAN13_ENABLE", "EAN13_BOOKLANDEAN" };
        mBarcodeMap.put("" + Symbology.EAN13, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x800 };
        holder.mParaKeys = new String[] { "GS1_14_ENABLE" };
        mBarcodeMap.put("" + Symbology.GS1_14, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x40C };
        holder.mParaKeys = new String[] { "CODE128_GS1_ENABLE" };
        mBarcodeMap.put("" + Symbology.GS1_128, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mParaIds = new int[] { 0x810, 0x824, 0x825 };
        holder.mParaKeys = new String[] { "GS1_EXP_ENABLE", "GS1_EXP_LENGTH1", "GS1_EXP_LENGTH2" };
        mBarcodeMap.put("" + Symbology.GS1_EXP, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x808 };
        holder.mParaKeys = new String[] { "GS1_LIMIT_ENABLE" };
        mBarcodeMap.put("" + Symbology.GS1_LIMIT, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x210, 0x228, 0x229, 0x212, 0x213 };
        holder.mParaKeys = new String[] { "I25_ENABLE", "I25_LENGTH1", "I25_LENGTH2",
                "I25_ENABLE_CHECK", "I25_SEND_CHECK" };
        mBarcodeMap.put("" + Symbology.INTERLEAVED25, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x208 };
        holder.mParaKeys = new String[] { "M25_ENABLE" };
        mBarcodeMap.put("" + Symbology.MATRIX25, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xB08 };
        holder.mParaKeys = new String[] { "MAXICODE_ENABLE" };
        mBarcodeMap.put("" + Symbology.MAXICODE, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xA08 };
        holder.mParaKeys = new String[] { "MICROPDF417_ENABLE" };
        mBarcodeMap.put("" + Symbology.MICROPDF417, holder);

        // MSI has six pairs, including two checkboxes for the second checksum, placed at the last
        // two positions of the key list.
        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeSecondChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        holder.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x608, 0x624, 0x625, 0x60A, 0x60B, 0x60C };
        holder.mParaKeys = new String[] { "MSI_ENABLE", "MSI_LENGTH1", "MSI_LENGTH2",
                "MSI_REQUIRE_2_CHECK", "MSI_SEND_CHECK", "MSI_CHECK_2_MOD_11" };
        mBarcodeMap.put("" + Symbology.MSI, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xA00 };
        holder.mParaKeys = new String[] { "PDF417_ENABLE" };
        mBarcodeMap.put("" + Symbology.PDF417, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0xB10 };
        holder.mParaKeys = new String[] { "QRCODE_ENABLE" };
        mBarcodeMap.put("" + Symbology.QRCODE, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x108 };
        holder.mParaKeys = new String[] { "TRIOPTIC_ENABLE" };
        mBarcodeMap.put("" + Symbology.TRIOPTIC, holder);

        // UPC-A and UPC-E each carry four pairs. The last pair converts to the other format: UPC-A
        // to EAN-13, and UPC-E to UPC-A.
        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(this);
        holder.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x500, 0x502, 0x503, 0x504 };
        holder.mParaKeys = new String[] { "UPCA_ENABLE", "UPCA_SEND_CHECK", "UPCA_SEND_SYS",
                "UPCA_TO_EAN13" };
        mBarcodeMap.put("" + Symbology.UPCA, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(this);
        holder.mBarcodeConvertUPCA = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x508, 0x509, 0x50A, 0x50B };
        holder.mParaKeys = new String[] { "UPCE_ENABLE", "UPCE_SEND_CHECK", "UPCE_SEND_SYS", "UPCE_TO_UPCA"};
        mBarcodeMap.put("" + Symbology.UPCE, holder);

        holder = new BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[] { 0x50C };
        holder.mParaKeys = new String[] { "UPCE1_ENABLE" };
        mBarcodeMap.put("" + Symbology.UPCE1, holder);
    }

    @Override
    public void onClick(View view) {
        if (view == aqsnc_back) {
            finish();
        } else if (view == aqsnc_pkg_num) {
            AddPackage();
        } else if (view == aqsnc_scan) {
            // The camera scan result is posted to mHandler as UPDATE_SCAN_LIST_TEXT, so it goes
            // through the same isSigning check and add path as hardware scans.
            startScanCode(code -> {
                Message msg = new Message();
                msg.what = UPDATE_SCAN_LIST_TEXT;
                msg.obj = code;
                mHandler.sendMessage(msg);
            });
        } else if (view == aqsnc_sign) {
            // 检查是否有未签收的包裹，没有则提示没有需要签收的包裹
            int signNumber = 0;
            // Counts cached rows with a blank sign URL. With none, an error is shown and the sign
            // flow does not start.
            List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
            for (ApartFastPkgData itemData : allData) {
                if (StrUtil.isBlank(itemData.getSignUrl())) {
                    signNumber += 1;
                }
            }
            if (signNumber == 0) {
                PDAUtils.showErrorDialog(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }
            // Re-entry guard: a second tap while a sign flow is running does nothing.
            if (isSigning) {
                return;
            }
            isSigning = true;
            // 获取服务器时间，用这个时间作为签收时间
            Dialog tempLoading = showSimpleLoading(this);
            // getServerTime supplies the sign time, and its data's toString is stored unchanged.
            // Both the real and the expected count are set to the current list size, so they are
            // always equal here.
            getServerTime(new NetPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String info) {
                    tempLoading.dismiss();
                    BagSignData data = new BagSignData();
                    data.setSignerTime(result.getData().toString());
                    data.setRealityNumber(scanList.size());
                    data.setExpectedNumber(scanList.size());
                    uploadClearPics(data);
                }

                @Override
                public void onResultFail(String msg) {
                    tempLoading.dismiss();
                    PDAUtils.showErrorDialog(msg);
                    isSigning = false;
                }
            });
        } else if(view==aqsnc_over) {
            // Completion needs every cached row to have a sign URL and the cache to be non-empty.
            // With an empty cache the unsigned count is 0, which passes the first check, so the
            // second check is what rejects it.
            int signNumber = 0;
            List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
            for(ApartFastPkgData itemData: allData) {
                if(StrUtil.isBlank(itemData.getSignUrl())) {
                    signNumber += 1;
                }
            }
            if(signNumber > 0) {
                PDAUtils.showErrorDialog(R.string.s_cant_over_pkg_to_sign);
                return;
            }
            // 检查本地数据库包裹数量，如果为0，则不允许完成
            if(DataUtils.findApartFastPkg().size() == 0) {
                PDAUtils.showErrorDialog(R.string.s_cant_over_need_scan);
                return;
            }
            // The seller time is read from MMKV under tag_small_seller_time and handed to
            // uploadToServer.
            String curSellerTime = MmkvUtlis.getInstance().getValues("tag_small_seller_time");
            uploadToServer(curSellerTime);
        }
    }

    /**
     * 上传通关证件的处理方法
     */
    private void uploadClearPics(BagSignData data) {
        // Asks for external storage read and write permission through XXPermissions. The second
        // callback argument is true only when all requested permissions were granted, and only
        // then does the picture screen open.
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request((list, b) -> {
                    if (b) {
                        // Marks that the picture screen is open, so onRestart can tell that the
                        // user came back without choosing pictures.
                        isPickingPics = true;
                        SelectPicsActivity.start(QuickScanNoCoverNewActivity.this, picsUrlList -> {
                            isPickingPics = false;
                            data.setPicsUrlList(picsUrlList);
                            // Builds the collect-check list from every cached row, signed or not,
                            // as cut-off id text plus package number. A null cut-off id becomes
                            // the text "null" through String.valueOf.
                            List<CheckCollectSubmitVo.OrderIdVo> packageList = new ArrayList<>();
                            List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
                            for (ApartFastPkgData pkg : allData) {
                                packageList.add(new CheckCollectSubmitVo.OrderIdVo(String.valueOf(pkg.getCutOffId()), pkg.getPackageNumber()));
                            }
                            WaitDialog.show("");
                            checkCollectSubmit(new CheckCollectSubmitVo(packageList), new SellerPresenter.OnResultListener() {
                                @Override
                                public void onResultSuccess(ApiResponse<Object> result, String info) {
                                    // 返回1时需先输入取件码再签收
                                    if (String.valueOf(info).equals("1")) {
                                        // Cancelling the pickup-code dialog ends the sign flow;
                                        // entering a code stores it on the sign data so the upload
                                        // sends it as the pickup code.
                                        new VerifyCodeDialog(QuickScanNoCoverNewActivity.this, 2, new VerifyCodeDialog.onResultListener() {
                                            @Override
                                            public void onCancel() {
                                                isSigning = false;
                                            }

                                            @Override
                                            public void onDone(String code) {
                                                // 填入数据
                                                data.setVerifyCode(code);
                                                // 弹框签收界面
                                                signForPackage(data);
                                            }
                                        });
                                    } else {
                                        signForPackage(data);
                                    }
                                    // The wait dialog closes right after the pickup-code dialog or
                                    // sign sheet is opened, whichever branch ran.
                                    WaitDialog.dismiss();
                                }

                                @Override
                                public void onResultFail(String msg) {
                                    // A failed check shows the message, closes the wait dialog and
                                    // frees the sign lock so the user can start again.
                                    ToastUtils.show(msg);
                                    WaitDialog.dismiss();
                                    isSigning = false;
                                }
                            });
                        });
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                        FileUtils.writeLogToFile("[大卖家图片选择]获取失败,未授权全部权限！");
                        isSigning = false;
                    }
                });
    }

    /**
     * 完成揽收，清空本地数据
     */
    private void uploadToServer(String curSellerTime) {
        // Makes no network request. It shows the upload-success message, empties the list,
        // counter, label and adapter, resets the cut-off flag, and deletes every cached row. After
        // this the next scan starts a new batch with no seller or customer.
        showWaitDialog(StringUtils.getString(R.string.s_saving));
        PDAUtils.showErrorDialog(R.string.s_upload_collect_success);
        scanList.clear();
        aqsnc_scan_num.setText("0000");
        aqsnc_pkg_num.setText(R.string.s_pkg_num);
        mFastScanAdapter.clearData();
        isCutOffOrderBool = false;
        List<ApartFastPkgData> deleteDatas = DataUtils.findApartFastPkg();
        for (ApartFastPkgData item : deleteDatas) {
            item.delete();
        }
        dismissWaitDialog();
    }

    /**
     * 签收包裹
     */
    private void signForPackage(BagSignData signData) {
        // Opens the bottom sheet where the driver signs. Its submit button uploads the panel image
        // and then the package data.
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);
        LinearLayout contentView;
        contentView = (LinearLayout) LayoutInflater.from(QuickScanNoCoverNewActivity.this).inflate(R.layout.dialog_fast_scan_sign, null);
        ImageView aqss_close;
        SignTextView aqss_sign_view;
        TextView aqss_clear, aqss_submit, aqss_driver_name, aqss_driver_num, aqss_scan_time, aqss_real_num;
        LinearLayout aqss_sign_linear;
        aqss_close = contentView.findViewById(R.id.dfss_close);
        aqss_sign_view = contentView.findViewById(R.id.dfss_sign_view);
        aqss_sign_view.setBackColor(Color.TRANSPARENT);
        aqss_clear = contentView.findViewById(R.id.dfss_clear_sign);
        aqss_submit = contentView.findViewById(R.id.dfss_submit_sign);
        aqss_driver_name = contentView.findViewById(R.id.dfss_driver_name);
        aqss_driver_num = contentView.findViewById(R.id.dfss_driver_job_num);
        aqss_scan_time = contentView.findViewById(R.id.dfss_scan_time);
        aqss_real_num = contentView.findViewById(R.id.dfss_real_num);
        aqss_sign_linear = contentView.findViewById(R.id.dfss_sign_linear);
        // 填充数据文字
        CollectUserRes userData = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        aqss_driver_name.setText(userData.getRealName());
        aqss_driver_num.setText(userData.getUsername() + "");
        aqss_scan_time.setText(DateUtils.transStringTime2Other(signData.getSignerTime()));
        // 统计未签收包裹的票数和袋数
        int ticketSize = 0;
        int bagsNum = 0;
        List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
        for (ApartFastPkgData sData : allData) {
            if (StrUtil.isBlank(sData.getSignUrl())) {
                bagsNum += sData.getBagCount();
                ticketSize += sData.getTicketCount();
            }
        }
        aqss_real_num.setText(String.format(Locale.CHINA,"%d(%d%s)", ticketSize, bagsNum, getString(R.string.s_per_bag)));
        // Closing the sheet also clears isSigning; the dismiss listener below does the same for
        // back presses and outside taps, since the dialog is cancelable.
        aqss_close.setOnClickListener(v -> {
            signPkgDialog.dismiss();
            isSigning = false;
        });
        aqss_clear.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            aqss_sign_view.clear();
        });
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });
        aqss_submit.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            // 首先对当前界面进行截图并上传，然后将数据上传到服务器
            // 校验是否有签名
            if (!aqss_sign_view.getTouched()) {
                PDAUtils.showErrorDialog(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            // 发起上传任务
            ProgressLoadingDialog progressLoadingDialog = new ProgressLoadingDialog(this);
            // 生成文件名
            String fileName = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign"
                    + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
            // Captures the whole sign panel, with its text fields and strokes, as a bitmap. This
            // happens before the strokes are cleared on the next lines, so the cleared view is not
            // what gets uploaded.
            Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(aqss_sign_linear);
            ConvertUtils.bitmap2Bytes(bitmap);
            aqss_sign_view.clear();
            // PNG encoding and the upload start on a new thread; the image bytes are wrapped in an
            // in-memory stream for the upload helper.
            Thread thread = new Thread(() -> {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                InputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
                CosServiceUtils.uploadPicToObs(this, fileName, inputStream, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String result, String curTime) {
                        List<ApartPackageData> packageLists = new ArrayList<>();
                        List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
                        for (ApartFastPkgData data : allData) {
                            packageLists.add(cacheDataToVO(result, data));
                        }
                        // 发起网络请求
                        ApartUploadQuickData uploadData = new ApartUploadQuickData();
                        // The scan time is the server time fetched when signing started, not the
                        // time of submit. The customer id is sent as null, and the pickup code is
                        // null when none was required.
                        uploadData.setScanTime(signData.getSignerTime());
                        uploadData.setPackageList(packageLists);
                        uploadData.setCustomerId(null);
                        // The user id is narrowed to int and widened back to long before being
                        // sent.
                        uploadData.setScanUserId((long) DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId().intValue());
                        uploadData.setSiteId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getSiteId());
                        uploadData.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                        uploadData.setActPickupCode(signData.getVerifyCode());
                        uploadData.setClearanceImages(signData.getPicsUrlList());
                        Call<ApiResponse<Object>> data = RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.courier.example/", true, "6686", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).individualCollect(uploadData);
                        data.enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                if (response == null) {
                                    PDAUtils.showErrorDialog(R.string.s_sign_fail);
                                    progressLoadingDialog.dismiss();
                                    signPkgDialog.dismiss();
                                    isSigning = false;
                                    SchedulerUtils.reLoadTime();
                                    return;
                                }
                                if (response.body() == null) {
                                    PDAUtils.showErrorDialog(R.string.s_sign_fail);
                                    progressLoadingDialog.dismiss();
                                    signPkgDialog.dismiss();
                                    isSigning = false;
                                    SchedulerUtils.reLoadTime();
                                    return;
                                }
                                if (ResponseUtil.isSuccess(response)) {
                                    PDAUtils.showErrorDialog(R.string.s_sign_ok);
                                    // Only rows still blank get the new image location. Rows
                                    // signed in an earlier round keep their own location, and all
                                    // rows now count as signed for the complete button.
                                    List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
                                    for (ApartFastPkgData data : allData) {
                                        if (StrUtil.isBlank(data.getSignUrl())) {
                                            data.setSignUrl(result);
                                            data.save();
                                        }
                                    }
                                    isSigning = false;
                                    progressLoadingDialog.dismiss();
                                    signPkgDialog.dismiss();
                                    SchedulerUtils.reLoadTime();
                                } else {
                                    // A logged-out response shows the quit tip and frees the sign
                                    // lock, then returns.
                                    if (ResponseUtil.isLogOut(response)) {
                                        TipUtils.showQuitTip(response.body().getMsg());
                                        isSigning = false;
                                        return;
                                    }
                                    PDAUtils.showErrorDialog(R.string.s_sign_fail);
                                    isSigning = false;
                                    progressLoadingDialog.dismiss();
                                    signPkgDialog.dismiss();
                                    SchedulerUtils.reLoadTime();
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                PDAUtils.showErrorDialog(R.string.s_sign_fail);
                                FileUtils.writeLogToFile("[小卖家揽收]上传包裹数据失败，原因：接口请求超时-->" + t.getMessage());
                                progressLoadingDialog.dismiss();
                                isSigning = false;
                                signPkgDialog.dismiss();
                                SchedulerUtils.reLoadTime();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Upload progress from the storage helper is passed straight to the
                        // progress dialog.
                        progressLoadingDialog.updateProgress(progress);
                    }

                    @Override
                    public void onFail(String error) {
                        // An image upload failure is logged with its error code, the sheet closes
                        // and the sign lock is freed; no package data is sent.
                        FileUtils.writeLogToFile("PDA上传图片失败--错误码：" + error);
                        PDAUtils.showErrorDialog(R.string.s_upload_pic_fail);
                        isSigning = false;
                        progressLoadingDialog.dismiss();
                        signPkgDialog.dismiss();
                        SchedulerUtils.reLoadTime();
                    }
                });
            });
            thread.start();
        });
        // The sign sheet is sized to the full screen width and height, while the add dialog later
        // uses its measured content height.
        signPkgDialog.setContentView(contentView);
        Window dialogWindow = signPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;// 宽度
        contentView.measure(0, 0);
        lp.height = getResources().getDisplayMetrics().heightPixels;// 高度
        lp.alpha = 7.0f; // 透明度
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    /**
     * 缓存数据转为签名上传数据的转换器
     */
    private static ApartPackageData cacheDataToVO(String fileUrl, ApartFastPkgData pkg) {
        ApartPackageData data = new ApartPackageData();
        data.setPackageNumber(pkg.getPackageNumber());
        data.setPackageScanTime(pkg.getPackageScanTime());
        data.setSignUrl(fileUrl);
        data.setOrderId(pkg.getOrderId());
        data.setCutOffId(pkg.getCutOffId() == null ? null : pkg.getCutOffId());
        data.setSenderAddress(pkg.getSenderAddress());
        data.setCollectSection(pkg.getCollectSection());
        data.setSecondCollect(pkg.isSecondCollect());
        data.setTfkCollect(pkg.isTfkCollect());
        data.setTfkBagNumber(pkg.getTfkBagNumber());
        data.setTfkBagId(pkg.getTfkBagId());
        return data;
    }

    /**
     * 添加包裹
     */
    private void AddPackage() {
        // Builds a fresh bottom dialog on each tap and replaces the addPackageDialog reference, so
        // only the newest dialog is closed after a successful add.
        addPackageDialog = new Dialog(this, R.style.BottomDialog);
        addPackageDialog.setCancelable(true);
        LinearLayout contentView;
        contentView = (LinearLayout) LayoutInflater.from(QuickScanNoCoverNewActivity.this).inflate(R.layout.dialog_add_package, null);
        ImageView aadp_close;
        ClearEditText aadp_edit_package;
        TextView aadp_add;
        aadp_close = contentView.findViewById(R.id.dap_close);
        aadp_edit_package = contentView.findViewById(R.id.dap_edit_package);
        aadp_add = contentView.findViewById(R.id.dap_add);
        aadp_close.setOnClickListener(v -> addPackageDialog.dismiss());
        aadp_edit_package.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke calls SchedulerUtils.reLoadTime(), as most taps and finished
                // requests in this activity do.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Empty trimmed input is rejected. Otherwise the code goes through addPkgToList with type
        // 1, and the dialog stays open until the server accepts it.
        aadp_add.setOnClickListener(view -> {
            String packageNum = aadp_edit_package.getText().toString().trim();
            if (ObjectUtils.isEmpty(packageNum)) {
                PDAUtils.showErrorDialog(R.string.s_pkg_cant_null);
                SchedulerUtils.reLoadTime();
                return;
            }
            addPkgToList(packageNum, 1);
        });
        addPackageDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
        });
        addPackageDialog.setContentView(contentView);
        Window dialogWindow = addPackageDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;// 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which then becomes the dialog height.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();// 高度
        lp.alpha = 7.0f; // 透明度
        dialogWindow.setAttributes(lp);
        addPackageDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Leaving the picture screen without pictures ends the sign flow and frees the sign lock.
        if (isPickingPics) {
            isPickingPics = false;
            isSigning = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume: decoding stops and broadcasts are no longer
        // received while the activity is in the background. On devices where scanManager was never
        // set this does nothing.
        registerReceiver(false);
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed before the handler is dropped, so queued scans do
        // not reach addPkgToList after destroy. The symbology table and voice resources are also
        // released.
        super.onDestroy();
        scanManager = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBarcodeMap != null) {
            mBarcodeMap.clear();
            mBarcodeMap = null;
        }
        VoiceUtils.releaseVoice();
    }

    /**
     * PDA设备上开启扫描并接收扫描广播
     */
    @Override
    protected void onResume() {
        // On devices that are not PDAs none of this runs, so scanManager stays null and input
        // comes only from the camera scan, the inline field and the add dialog. initScan must run
        // first because registerReceiver does nothing while scanManager is null.
        super.onResume();
        if (isPDA()) {
            initScan();
            registerReceiver(true);
            setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);
        }
    }
}
