/*
 * Runs a quick collection screen on a handheld device. Package numbers come from the hardware
 * scanner broadcast, a camera scan, the keyboard Done key or a manual-entry dialog. Each one
 * passes a local duplicate check and a directScan server check, is stored as FastPkgData and is
 * shown through FastScanNewAdapter. Stored packages are then sealed into a bag and signed with a
 * drawn signature, which is uploaded as an image and pushed together with clearance pictures;
 * finally all of them are sent with quickFinish and the local data is wiped. The local store read
 * through DataUtils drives most counts and the checks before covering, signing and finishing,
 * while boolean busy flags keep scans, deletes, signing and finishing from overlapping.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.FastScanNewAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.BagData;
import com.dorrelin.ajapp.Bean.BagSignData;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.Bean.DirectScanData;
import com.dorrelin.ajapp.Bean.FastPkgData;
import com.dorrelin.ajapp.Bean.FastScanBean;
import com.dorrelin.ajapp.Bean.QuickPackageData;
import com.dorrelin.ajapp.Bean.SignPushData;
import com.dorrelin.ajapp.Bean.UploadQuickData;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Dialog.VerifyCodeDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.NetPresenter;
import com.dorrelin.ajapp.Presenter.QuickScanPresenter;
import com.dorrelin.ajapp.Presenter.SellerPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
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
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the back, camera, manual-add, cover, sign and finish buttons;
 * onClick tells them apart by comparing the clicked view with each stored field.
 */
public class QuickScanNewActivity extends BaseActivity implements View.OnClickListener, NetPresenter, SellerPresenter {
    /**
     * 扫描结果加入包裹列表
     */
    public static final int UPDATE_SCAN_LIST_TEXT = 0;
    /**
     * 开启扫描写入封条编号
     */
    public static final int UPDATE_COVER_TEXT = 1;
    private ImageView aqs_back;
    private ImageView aqs_scan;
    /**
     * Holds the most recent package number submitted; addPkgToList writes into it first, and the
     * keyboard Done key on it submits its trimmed text.
     */
    private ClearEditText aqs_edit_num;
    /**
     * aqs_pkg_num opens the manual-entry dialog when clicked and is reset to its default label
     * after deletes, manual adds and finishing; aqs_scan_num shows the stored record count padded
     * to four digits.
     */
    private TextView aqs_pkg_num, aqs_scan_num;
    private RecyclerView aqs_list_bag;
    private TextView aqs_cover_bag, aqs_sign, aqs_over;
    private SmartRefreshLayout atld_smart;
    /**
     * Both dialogs are rebuilt each time they open; addPackageDialog is dismissed after a
     * successful manual add, and coverDialog after a bag number passes the server check.
     */
    private Dialog addPackageDialog, coverDialog;
    /**
     * Belongs to the cover dialog currently open; mHandler writes UPDATE_COVER_TEXT results into
     * it, so it stays null until coverBag has run at least once.
     */
    private EditText dcb_barcode;
    private TextView dcb_cover;
    private FastScanNewAdapter mFastScanAdapter;
    /**
     * In-memory list handed to the adapter constructor; initView fills it from the local store,
     * the delete callbacks trim it, and finishing clears it, while new scans are passed to the
     * adapter through addScanData.
     */
    private List<FastScanBean> scanList = new ArrayList<>();
    /**
     * Broadcast action that mReceiver listens for; onResume sets output mode 0 so that decoded
     * barcodes are delivered as this broadcast.
     */
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private ScanManager scanManager;
    /**
     * Intent extra key under which the broadcast carries the decoded barcode text.
     */
    private static final String BARCODE_STRING_TAG = "barcode_string";
    /**
     * setScanOutputMode accepts only these two values and ignores any other number.
     */
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1;
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;
    private HashMap<String, String> hasScanMap = new HashMap<String, String>();
    private List<FastScanBean> nativeDatas = new ArrayList<>();
    private String signTime = "";
    /**
     * True while the cover dialog is open. mReceiver reads it to send hardware scans to the bag
     * number field instead of the package list. Cancelling the dialog or a successful cover clears
     * it.
     */
    private boolean isOpenCover = false;
    /**
     * Set by mHandler before a scanned code is processed and cleared by every outcome of
     * addPkgToList except the logout branch, so it keeps a second hardware or camera scan from
     * starting a parallel check.
     */
    private boolean isScanning = false;
    /**
     * Lets only one delete request run at a time; the adapter delete callback ignores taps while
     * it is true.
     */
    private boolean isDeleteing = false;
    /**
     * Held from the sign button press through the picture selection, the optional verify code and
     * the signature dialog until the signPush result; while it is set mHandler also drops package
     * scans.
     */
    private boolean isSigning = false;
    // 通关图片选择界面已打开、尚未返回图片
    private boolean isPickingPics = false;
    /**
     * Blocks repeated finish taps while the finish upload is in flight; each early return in
     * onClick and each upload outcome clears it.
     */
    private boolean isOvering = false;
    private Dialog signPkgDialog;
    /**
     * Created when the signature is submitted; the image upload reports its progress into it, and
     * the push result or an upload failure dismisses it.
     */
    private ProgressLoadingDialog signLoadingDialog;
    /**
     * Digit used by getZeroStr to left-pad the scan counter.
     */
    public static final String STR_ZERO = "0";
    /**
     * Maps the string form of each Symbology constant to a holder of preference objects and
     * scanner parameter ids; initBarcodeParameters fills it and onDestroy clears it and sets it to
     * null.
     */
    private Map<String, ScanCustomerActivity.BarcodeHolder> mBarcodeMap = new HashMap<>();
    /**
     * Caches the adapter's getCutOffOrder result. Once it is true, addPkgToList stops asking the
     * adapter and stops putting the flag on new requests. It is read again after each delete and
     * reset to false after a successful finish.
     */
    private boolean isCutOffOrderBool = false;

    @Override
    public int getLayout() {
        return R.layout.activity_quick_scan_new;
    }

    @Override
    public void initData() {

    }

    /**
     * Binds views and listeners, then loads stored packages on a worker thread. The adapter is
     * created on the UI thread only after that load, so mFastScanAdapter stays null for a short
     * time after start and the load-more listener checks for that.
     */
    @Override
    public void initView() {
        aqs_back = findViewById(R.id.aqs_back);
        aqs_scan = findViewById(R.id.aqs_scan);
        //红外扫码
        aqs_edit_num = findViewById(R.id.aqs_edit_num);
        aqs_pkg_num = findViewById(R.id.aqs_pkg_num);
        aqs_scan_num = findViewById(R.id.aqs_scan_num);
        aqs_list_bag = findViewById(R.id.aqs_list_bag);
        aqs_sign = findViewById(R.id.aqs_sign);
        aqs_cover_bag = findViewById(R.id.aqs_cover_bag);
        aqs_over = findViewById(R.id.aqs_over);
        atld_smart = findViewById(R.id.atld_smart);
        aqs_back.setOnClickListener(this);
        aqs_scan.setOnClickListener(this);
        aqs_pkg_num.setOnClickListener(this);
        aqs_sign.setOnClickListener(this);
        aqs_cover_bag.setOnClickListener(this);
        aqs_over.setOnClickListener(this);
        // Pull-to-refresh is off; only load-more paging is used, and adapter.loadMore supplies the
        // next page while finishLoadMore(500) closes the footer after 500 ms.
        atld_smart.setEnableRefresh(false);
        atld_smart.setRefreshFooter(new ClassicsFooter(this));
        atld_smart.setEnableScrollContentWhenLoaded(true);
        atld_smart.setOnLoadMoreListener(refreshLayout -> {
            if (mFastScanAdapter != null) {
                mFastScanAdapter.loadMore();
                atld_smart.finishLoadMore(500);
            } else {
                atld_smart.finishLoadMore();
            }
        });
        // Mode 0 is passed because no dialog has to be dismissed on success; this path calls
        // addPkgToList directly without checking or setting isScanning.
        aqs_edit_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addPkgToList(aqs_edit_num.getText().toString().trim(), 0);
                return true;
            }
            return false;
        });
        //加载本地数据
        WaitDialog.show("").setCancelable(false);
        // Copies package number, scan time, bag number, device code, order id, cut-off id and
        // sender address of each stored FastPkgData into a FastScanBean, so the list survives the
        // activity being recreated.
        new Thread(() -> {
            List<FastPkgData> list = DataUtils.findAllFastPkgData();
            for (FastPkgData fastPkgData : list) {
                FastScanBean fastScanBean = new FastScanBean();
                fastScanBean.setPkgNumber(fastPkgData.getPackageNumber());
                fastScanBean.setScanTime(fastPkgData.getScanTime());
                fastScanBean.setBagNumber(fastPkgData.getBagNumber());
                fastScanBean.setPdaCode(fastPkgData.getPdaCode());
                fastScanBean.setOrderId(fastPkgData.getOrderId());
                fastScanBean.setCutOffId(fastPkgData.getCutOffId());
                fastScanBean.setSenderAddress(fastPkgData.getSenderAddress());
                scanList.add(fastScanBean);
            }
            // Adapter and view changes are posted to the UI thread because this lambda runs on the
            // worker thread.
            runOnUiThread(() -> {
                mFastScanAdapter = new FastScanNewAdapter(this, scanList);
                // Deleting is refused for a bagged package and for a signed one. If no stored
                // record matches the order id, the record is looked up by package number and
                // deleted by package number; otherwise the delete goes by order id and also passes
                // the device code.
                mFastScanAdapter.setFastDeleteListener(scanBean -> {
                    if (!StrUtil.isBlank(scanBean.getBagNumber())) {
                        PDAUtils.showErrorDialog(R.string.s_bag_has_seal_cant_del);
                        return;
                    }
                    // The order-id lookup decides which server delete variant is used; a null
                    // result means the record is handled through its package number only.
                    FastPkgData byOrderId = DataUtils.findFastPkgDataByOrderId(scanBean.getOrderId());
                    if (byOrderId == null) {
                        FastPkgData local = DataUtils.findFastPkgDataByPkgNum(scanBean.getPkgNumber());
                        String signUrl = local.getSignUrl();
                        if (!StrUtil.isBlank(signUrl)) {
                            PDAUtils.showErrorDialog(R.string.s_bag_has_sign_cant_del);
                            return;
                        }
                        if (!isDeleteing) {
                            isDeleteing = true;
                            DeletePackageDataByPkgNum(scanBean.getPkgNumber());
                        }
                    } else {
                        if (!StrUtil.isBlank(byOrderId.getSignUrl())) {
                            PDAUtils.showErrorDialog(R.string.s_bag_has_sign_cant_del);
                            return;
                        }
                        if (!isDeleteing) {
                            isDeleteing = true;
                            DebugUtils.getInstance().debug("删除" + scanBean.getOrderId() +
                                    "---" + scanBean.getPkgNumber());
                            DeletePackageDataByOrderId(scanBean.getPdaCode(), scanBean.getOrderId(), scanBean.getPkgNumber());
                        }
                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                aqs_list_bag.setLayoutManager(linearLayoutManager);
                aqs_list_bag.setAdapter(mFastScanAdapter);
                // Pads the count to four digits: 37 records gives "37", length 2, so two zeros and
                // "0037"; 12345 gives 4 − 5 = −1, so no padding and "12345".
                String zeroStr = getZeroStr(4 - String.valueOf(list.size()).length());
                aqs_scan_num.setText(zeroStr + list.size());
            });
            WaitDialog.dismiss();
        }).start();
    }

    /**
     * Asks the server to delete one package by number, with an empty second argument, the driver
     * id read from the login token, 0, and null device code and order id. On success it removes
     * the matching entries from memory and from the local store, then recounts. isDeleteing is
     * cleared on every path except the logout branch.
     */
    private void DeletePackageDataByPkgNum(String scanBean) {
        WaitDialog.show(StringUtils.getString(R.string.s_delete_loading));
        new Thread(() -> {
            RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.courier.example/", "7070",
                    MmkvUtlis.getInstance().getValues("tag_user_login_token")
            ).create(ApiService.class).deleteRedisPackage(scanBean,
                    "", DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")),
                    0, null, null).enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response.body() != null) {
                        if (ResponseUtil.isSuccess(response)) {
                            //删除本地数据
                            for (int i = 0; i < scanList.size(); i++) {
                                if (scanList.get(i).getPkgNumber().equals(scanBean)) scanList.remove(i);
                            }
                            // Deletes the local records themselves, so the counter recomputed just
                            // below and the later cover, sign and finish checks no longer see this
                            // package.
                            List<FastPkgData> allFastPkgData = DataUtils.findAllFastPkgData();
                            for (FastPkgData fastPkgData : allFastPkgData) {
                                if (fastPkgData.getPackageNumber().equals(scanBean)) fastPkgData.delete();
                            }
                            aqs_pkg_num.setText(R.string.s_pkg_num);
                            // The counter is rebuilt from the store rather than from scanList, so
                            // it always reflects what finishing would upload.
                            String zeroStr = getZeroStr(4 - String.valueOf(DataUtils.findAllFastPkgData().size()).length());
                            aqs_scan_num.setText(zeroStr + DataUtils.findAllFastPkgData().size());
                            mFastScanAdapter.notifyDataSetChanged();
                            WaitDialog.dismiss();
                            // Removing a package can change what the adapter reports about cut-off
                            // orders, so the cached flag is read again.
                            isCutOffOrderBool = mFastScanAdapter.getCutOffOrder();
                            isDeleteing = false;
                            FileUtils.writeLogToFile("删除了快速扫描的包裹，包裹号是：" + scanBean);
                        } else {
                            // Logout responses show the quit tip and leave the wait dialog and the
                            // delete lock to that flow.
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                            } else {
                                FileUtils.writeLogToFile("删除快速扫描包裹失败，包裹号是：" +
                                        scanBean + "_失败原因是：" + response.body().getMsg());
                                PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                                WaitDialog.dismiss();
                                isDeleteing = false;
                            }
                        }
                    } else {
                        FileUtils.writeLogToFile("删除快速扫描包裹失败，包裹号是：" +
                                scanBean + "_失败原因是：" + "response.body()为空！");
                        PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                        WaitDialog.dismiss();
                        isDeleteing = false;
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    FileUtils.writeLogToFile("删除快速扫描包裹失败，包裹号是：" +
                            scanBean + "_失败原因是超时：" + t.getMessage());
                    PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                    WaitDialog.dismiss();
                    isDeleteing = false;
                }
            });
        }).start();
    }

    /**
     * Deletes by order id. It sends the package number, the device code and the order id, and on
     * success drops every in-memory entry and stored record that carries that order id, not only
     * the tapped package.
     */
    private void DeletePackageDataByOrderId(String pdaCode, long orderId, String packageNumber) {
        WaitDialog.show(StringUtils.getString(R.string.s_delete_loading));
        new Thread(() -> {
            RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.courier.example/", "7070",
                    MmkvUtlis.getInstance().getValues("tag_user_login_token")
            ).create(ApiService.class).deleteRedisPackage(packageNumber,
                    "", DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")),
                    0, pdaCode, orderId).enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response.body() != null) {
                        if (ResponseUtil.isSuccess(response)) {
                            //删除本地数据
                            for (int i = 0; i < scanList.size(); i++) {
                                // The i-- after a removal keeps the index on the element that
                                // shifted into the freed slot. For order ids [5, 5, 7], i = 0
                                // removes the first entry and becomes −1, then the loop checks the
                                // second 5 at index 0.
                                if (scanList.get(i).getOrderId() == orderId) scanList.remove(i--);
                            }
                            List<FastPkgData> allFastPkgData = DataUtils.findAllFastPkgData();
                            for (FastPkgData fastPkgData : allFastPkgData) {
                                // Every stored record with the same order id is deleted, matching
                                // the in-memory removal above.
                                if (fastPkgData.getOrderId() == orderId) fastPkgData.delete();
                            }
                            aqs_pkg_num.setText(R.string.s_pkg_num);
                            String zeroStr = getZeroStr(4 - String.valueOf(DataUtils.findAllFastPkgData().size()).length());
                            aqs_scan_num.setText(zeroStr + DataUtils.findAllFastPkgData().size());
                            mFastScanAdapter.notifyDataSetChanged();
                            WaitDialog.dismiss();
                            isCutOffOrderBool = mFastScanAdapter.getCutOffOrder();
                            isDeleteing = false;
                            FileUtils.writeLogToFile("删除了快速扫描的包裹，包裹号是：" + packageNumber);
                        } else {
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                            } else {
                                FileUtils.writeLogToFile("删除快速扫描包裹失败，包裹号是：" +
                                        packageNumber + "_失败原因是：" + response.body().getMsg());
                                PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                                WaitDialog.dismiss();
                                isDeleteing = false;
                            }
                        }
                    } else {
                        FileUtils.writeLogToFile("删除快速扫描包裹失败，包裹号是：" +
                                packageNumber + "_失败原因是：" + "response.body()为空！");
                        PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                        WaitDialog.dismiss();
                        isDeleteing = false;
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    FileUtils.writeLogToFile("删除快速扫描包裹失败，包裹号是：" +
                            packageNumber + "_失败原因是超时：" + t.getMessage());
                    PDAUtils.showErrorDialog(R.string.s_delete_fail_retry);
                    WaitDialog.dismiss();
                    isDeleteing = false;
                }
            });
        }).start();
    }

    /**
     * 初始化扫描器
     */
    private void initScan() {
        // A fresh ScanManager is created on each resume. If the scanner is off it is opened and a
        // warning dialog is shown when opening fails; the barcode parameter table is built only
        // when the scanner was already on.
        scanManager = new ScanManager();
        boolean enableScanner = scanManager.getScannerState();
        if (!enableScanner) {
            boolean flag = scanManager.openScanner();
            if (!flag) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.s_may_cant_scan);
                builder.setPositiveButton(R.string.s_ok, (dialog, which) -> dialog.dismiss());
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else {
            initBarcodeParameters();
        }
    }

    /**
     * Turns each decode broadcast into a handler message whose code depends on isOpenCover, so bag
     * numbers and package numbers share one hardware trigger.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_DECODE is registered in the filter, so this test only guards against
            // other actions reaching the receiver.
            if (action.equals(ACTION_DECODE)) {
                String sn = intent.getStringExtra(BARCODE_STRING_TAG);
                if (isOpenCover) {
                    Message message = new Message();
                    message.what = UPDATE_COVER_TEXT;
                    message.obj = sn;
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = UPDATE_SCAN_LIST_TEXT;
                    message.obj = sn;
                    mHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * 注册扫描事件
     */
    private void registerReceiver(boolean bool) {
        if (bool && scanManager != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DECODE);     //添加扫描意图过滤器
            registerReceiver(mReceiver, filter);
        } else {
            if (scanManager != null) {
                scanManager.stopDecode();
                unregisterReceiver(mReceiver);
            }
        }
    }

    /**
     * 设置扫描输出模式
     **/
    private void setScanOutputMode(int mode) {
        if (mode == getScanOutputMode())
            return;
        if (mode == DECODE_OUTPUT_MODE_FOCUS || mode == DECODE_OUTPUT_MODE_INTENT)
            scanManager.switchOutputMode(mode);
    }

    /**
     * 获取当前扫描输出模式
     **/
    private int getScanOutputMode() {
        return scanManager.getOutputMode();
    }

    /**
     * 设置快捷键触发的扫描方式
     **/
    private void setTrigger(Triggering mode) {
        if (mode == this.getTriggerMode())
            return;
        scanManager.setTriggerMode(mode);
    }

    /**
     * 获取扫描触发模式
     **/
    private Triggering getTriggerMode() {
        return scanManager.getTriggerMode();
    }

    /**
     * 初始化扫描
     **/
    private void initBarcodeParameters() {
        Context ctx = this;
        // The map is cleared first because initScan can run this on every resume with the scanner
        // already on; the new entries replace the old holders.
        mBarcodeMap.clear();

        ScanCustomerActivity.BarcodeHolder holder;
        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2840};
        holder.mParaKeys = new String[]{"AZTEC_ENABLE"};
        mBarcodeMap.put("" + Symbology.AZTEC, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{276};
        holder.mParaKeys = new String[]{"C25_ENABLE"};
        mBarcodeMap.put("" + Symbology.CHINESE25, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mBarcodeNOTIS = new CheckBoxPreference(ctx);
        holder.mBarcodeCLSI = new CheckBoxPreference(ctx);
        // Five ids pair in order with the five Codabar keys: enable, two length limits, NOTIS and
        // CLSI.
        holder.mParaIds = new int[]{768, 800, 801, 773, 774};
        holder.mParaKeys = new String[]{"CODABAR_ENABLE", "CODABAR_LENGTH1", "CODABAR_LENGTH2", "CODABAR_NOTIS", "CODABAR_CLSI"};
        mBarcodeMap.put("" + Symbology.CODABAR, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mBarcodeCheckDigit = new ListPreference(ctx);
        holder.mParaIds = new int[]{522, 548, 549, 524};
        holder.mParaKeys = new String[]{"CODE11_ENABLE", "CODE11_LENGTH1", "CODE11_LENGTH2", "CODE11_SEND_CHECK"};
        mBarcodeMap.put("" + Symbology.CODE11, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{272};
        holder.mParaKeys = new String[]{"CODE32_ENABLE"};
        mBarcodeMap.put("" + Symbology.CODE32, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mBarcodeChecksum = new CheckBoxPreference(ctx);
        holder.mBarcodeSendCheck = new CheckBoxPreference(ctx);
        holder.mBarcodeFullASCII = new CheckBoxPreference(ctx);
        // Code 39 gets six ids in the same order as its six keys, which include check, send-check
        // and full-ASCII settings alongside enable and the two lengths.
        holder.mParaIds = new int[]{256, 288, 289, 258, 259, 261};
        holder.mParaKeys = new String[]{"CODE39_ENABLE", "CODE39_LENGTH1", "CODE39_LENGTH2", "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK", "CODE39_FULL_ASCII"};
        mBarcodeMap.put("" + Symbology.CODE39, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mParaIds = new int[]{1024, 1056, 1057};
        holder.mParaKeys = new String[]{"CODE93_ENABLE", "CODE93_LENGTH1", "CODE93_LENGTH2"};
        mBarcodeMap.put("" + Symbology.CODE93, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mBarcodeISBT = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{1032, 1060, 1061, 1064};
        holder.mParaKeys = new String[]{"CODE128_ENABLE", "CODE128_LENGTH1", "CODE128_LENGTH2", "CODE128_CHECK_ISBT_TABLE"};
        mBarcodeMap.put("" + Symbology.CODE128, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2608};
        holder.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_AB, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2624};
        holder.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_C, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2816};
        holder.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
        mBarcodeMap.put("" + Symbology.DATAMATRIX, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{512};
        holder.mParaKeys = new String[]{"D25_ENABLE"};
        mBarcodeMap.put("" + Symbology.DISCRETE25, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{1304};
        holder.mParaKeys = new String[]{"EAN8_ENABLE"};
        mBarcodeMap.put("" + Symbology.EAN8, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeBookland = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{1296, 1300};
        holder.mParaKeys = new String[]{"EAN13_ENABLE", "EAN13_BOOKLANDEAN"};
        mBarcodeMap.put("" + Symbology.EAN13, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2048};
        holder.mParaKeys = new String[]{"GS1_14_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_14, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{1036};
        holder.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_128, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mParaIds = new int[]{2064, 2084, 2085};
        holder.mParaKeys = new String[]{"GS1_EXP_ENABLE", "GS1_EXP_LENGTH1", "GS1_EXP_LENGTH2"};
        mBarcodeMap.put("" + Symbology.GS1_EXP, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2056};
        holder.mParaKeys = new String[]{"GS1_LIMIT_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_LIMIT, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mBarcodeChecksum = new CheckBoxPreference(ctx);
        holder.mBarcodeSendCheck = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{528, 552, 553, 530, 531};
        holder.mParaKeys = new String[]{"I25_ENABLE", "I25_LENGTH1", "I25_LENGTH2", "I25_ENABLE_CHECK", "I25_SEND_CHECK"};
        mBarcodeMap.put("" + Symbology.INTERLEAVED25, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{520};
        holder.mParaKeys = new String[]{"M25_ENABLE"};
        mBarcodeMap.put("" + Symbology.MATRIX25, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2824};
        holder.mParaKeys = new String[]{"MAXICODE_ENABLE"};
        mBarcodeMap.put("" + Symbology.MAXICODE, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2568};
        holder.mParaKeys = new String[]{"MICROPDF417_ENABLE"};
        mBarcodeMap.put("" + Symbology.MICROPDF417, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeLength1 = new EditTextPreference(ctx);
        holder.mBarcodeLength2 = new EditTextPreference(ctx);
        holder.mBarcodeSecondChecksum = new CheckBoxPreference(ctx);
        holder.mBarcodeSendCheck = new CheckBoxPreference(ctx);
        holder.mBarcodeSecondChecksumMode = new CheckBoxPreference(ctx);
        // MSI has six ids for its six keys, pairing the second-checksum preferences with the
        // REQUIRE_2_CHECK and CHECK_2_MOD_11 keys.
        holder.mParaIds = new int[]{1544, 1572, 1573, 1546, 1547, 1548};
        holder.mParaKeys = new String[]{"MSI_ENABLE", "MSI_LENGTH1", "MSI_LENGTH2", "MSI_REQUIRE_2_CHECK", "MSI_SEND_CHECK", "MSI_CHECK_2_MOD_11"};
        mBarcodeMap.put("" + Symbology.MSI, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2560};
        holder.mParaKeys = new String[]{"PDF417_ENABLE"};
        mBarcodeMap.put("" + Symbology.PDF417, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{2832};
        holder.mParaKeys = new String[]{"QRCODE_ENABLE"};
        mBarcodeMap.put("" + Symbology.QRCODE, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{264};
        holder.mParaKeys = new String[]{"TRIOPTIC_ENABLE"};
        mBarcodeMap.put("" + Symbology.TRIOPTIC, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeChecksum = new CheckBoxPreference(ctx);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(ctx);
        holder.mBarcodeConvertEAN13 = new CheckBoxPreference(ctx);
        // UPC-A and UPC-E each pair enable, send-check, send-system-digit and a conversion key
        // with four ids in the same order.
        holder.mParaIds = new int[]{1280, 1282, 1283, 1284};
        holder.mParaKeys = new String[]{"UPCA_ENABLE", "UPCA_SEND_CHECK", "UPCA_SEND_SYS", "UPCA_TO_EAN13"};
        mBarcodeMap.put("" + Symbology.UPCA, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mBarcodeChecksum = new CheckBoxPreference(ctx);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(ctx);
        holder.mBarcodeConvertUPCA = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{1288, 1289, 1290, 1291};
        holder.mParaKeys = new String[]{"UPCE_ENABLE", "UPCE_SEND_CHECK", "UPCE_SEND_SYS", "UPCE_TO_UPCA"};
        mBarcodeMap.put("" + Symbology.UPCE, holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(ctx);
        holder.mParaIds = new int[]{1292};
        holder.mParaKeys = new String[]{"UPCE1_ENABLE"};
        mBarcodeMap.put("" + Symbology.UPCE1, holder);

    }

    @Override
    public void onClick(View v) {
        if (v == aqs_back) {
            finish();
        } else if (v == aqs_pkg_num) {
            AddPackage();
        } else if (v == aqs_scan) {
            // The camera scan result goes through mHandler exactly like a hardware scan, so the
            // same isSigning and isScanning checks apply.
            startScanCode(obj -> {
                Message message = new Message();
                message.what = UPDATE_SCAN_LIST_TEXT;
                message.obj = obj;
                mHandler.sendMessage(message);
            });
        } else if (v == aqs_cover_bag) {
            // Counts stored records with no bag number; the cover dialog opens only when at least
            // one package still needs a bag.
            int cover_count = 0;
            List<FastPkgData> list = DataUtils.findAllFastPkgData();
            for (FastPkgData fastPkgData : list) {
                if (StrUtil.isBlank(fastPkgData.getBagNumber())) {
                    cover_count++;
                }
            }
            if (cover_count == 0) {
                PDAUtils.showErrorDialog(R.string.s_no_pkg_to_cover);
                SchedulerUtils.reLoadTime();
            } else {
                FileUtils.writeLogToFile("开始快速揽收封袋操作");
                coverBag();
            }
        } else if (v == aqs_sign) {
            // Counts stored records without a sign URL; signing starts only if at least one
            // package is still unsigned.
            int sign_count = 0;
            List<FastPkgData> list = DataUtils.findAllFastPkgData();
            for (FastPkgData fastPkgData : list) {
                if (StrUtil.isBlank(fastPkgData.getSignUrl())) {
                    sign_count++;
                }
            }
            if (sign_count == 0) {
                PDAUtils.showErrorDialog(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
            } else {
                // isSigning is taken before the server time request; each failure path after this
                // point clears it again.
                if (isSigning) return;
                isSigning = true;
                Dialog loadingDialog = showSimpleLoading(this);
                // Server time becomes the signer time. The expected and actual counts both come
                // from scanList.size(), so 12 listed packages give 12 and 12.
                getServerTime(new NetPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> data, String token) {
                        loadingDialog.dismiss();
                        BagSignData bagSignData = new BagSignData();
                        bagSignData.setSignerTime(data.getData().toString());
                        bagSignData.setRealityNumber(scanList.size());
                        bagSignData.setExpectedNumber(scanList.size());
                        uploadClearPics(bagSignData);
                    }

                    @Override
                    public void onResultFail(String error) {
                        loadingDialog.dismiss();
                        PDAUtils.showErrorDialog(error);
                        isSigning = false;
                    }
                });
            }
        } else if (v == aqs_over) {
            if (isOvering) return;
            isOvering = true;
            FileUtils.writeLogToFile("开始结束揽收操作");
            // Unsigned records go to sign_count and signed records without a bag go to bag_count.
            int bag_count = 0, sign_count = 0, wrong_count = 0;
            List<FastPkgData> list = DataUtils.findAllFastPkgData();
            for (FastPkgData fastPkgData : list) {
                if (StrUtil.isBlank(fastPkgData.getSignUrl())) {
                    sign_count++;
                } else {
                    if (StrUtil.isBlank(fastPkgData.getBagNumber())) {
                        bag_count++;
                    } else {
                        if (StrUtil.isBlank(fastPkgData.getSignUrl()) && StrUtil.isBlank(fastPkgData.getBagNumber())) {
                            wrong_count++;
                        }
                    }
                }
            }
            // The checks run in order: pending signatures, then pending bags, then an empty store.
            // For three records where one is unsigned and one is signed but unbagged, only the
            // signing error is shown.
            if (wrong_count > 0) {
                PDAUtils.showErrorDialog(R.string.s_cant_over_pkg_to_sign_or_cover);
                isOvering = false;
            } else if (sign_count > 0) {
                PDAUtils.showErrorDialog(R.string.s_cant_over_pkg_to_sign);
                isOvering = false;
            } else if (bag_count > 0) {
                PDAUtils.showErrorDialog(R.string.s_cant_over_pkg_to_cover);
                isOvering = false;
            } else if (DataUtils.findAllFastPkgData().size() == 0) {
                PDAUtils.showErrorDialog(R.string.s_cant_over_need_scan);
                isOvering = false;
            } else {
                // Reached only when the store is non-empty and every record is both signed and
                // bagged.
                uploadToServer();
            }
        }
    }

    /**
     * Asks for both storage permissions, then opens the picture picker. With the pictures it
     * builds one order entry per stored record, using the cut-off id as text and the package
     * number, and calls checkCollectSubmit. A token of "1" requires a verify code before the
     * signature dialog opens; any other token goes straight to it.
     */
    private void uploadClearPics(BagSignData bagSignData) {
        //判断权限，未授权的权限申请
        XXPermissions.with(this)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) {
                        // Set before the picker opens so that onRestart can release the sign lock
                        // if the user comes back without choosing pictures.
                        isPickingPics = true;
                        SelectPicsActivity.start(this, list -> {
                            isPickingPics = false;
                            bagSignData.setPicsUrlList(list);
                            List<CheckCollectSubmitVo.OrderIdVo> orderIdVos = new ArrayList<>();
                            for (FastPkgData fastPkgData : DataUtils.findAllFastPkgData()) {
                                // String.valueOf turns a null cut-off id into the text "null", so
                                // every stored record is still sent.
                                CheckCollectSubmitVo.OrderIdVo orderIdVo = new CheckCollectSubmitVo.OrderIdVo(String.valueOf(fastPkgData.getCutOffId()), fastPkgData.getPackageNumber());
                                orderIdVos.add(orderIdVo);
                            }
                            WaitDialog.show("");
                            checkCollectSubmit(new CheckCollectSubmitVo(orderIdVos), new SellerPresenter.OnResultListener() {
                                @Override
                                public void onResultSuccess(ApiResponse<Object> data, String token) {
                                    // String.valueOf also makes a null token the text "null",
                                    // which falls into the branch without a verify code.
                                    String s = String.valueOf(token);
                                    FileUtils.writeLogToFile("正在签名，返回的data值：" + s + "--原数据：" + data.getData());
                                    if (s.equals("1")) {
                                        // The code entered is stored on bagSignData and sent later
                                        // as the pickup code; cancelling the dialog releases
                                        // isSigning, since no signature dialog will open to do so.
                                        new VerifyCodeDialog(QuickScanNewActivity.this, 1, new VerifyCodeDialog.onResultListener() {
                                            @Override
                                            public void onDone(String code) {
                                                bagSignData.setVerifyCode(code);
                                                signForPackage(bagSignData);
                                            }

                                            @Override
                                            public void onCancel() {
                                                isSigning = false;
                                            }
                                        });
                                    } else {
                                        signForPackage(bagSignData);
                                    }
                                    // The wait dialog closes after either branch has opened its
                                    // next dialog.
                                    WaitDialog.dismiss();
                                }

                                @Override
                                public void onResultFail(String error) {
                                    ToastUtils.show(error);
                                    WaitDialog.dismiss();
                                    isSigning = false;
                                }
                            });
                        });
                    } else {
                        // Without every requested permission the flow stops here and the sign lock
                        // is released.
                        ToastUtils.show(R.string.s_get_permission_error);
                        FileUtils.writeLogToFile("[大卖家图片选择]获取失败,未授权全部权限！");
                        isSigning = false;
                    }
                });
    }

    /**
     * Converts every stored record into a QuickPackageData with an empty image and zero weight,
     * and sends the list with quickFinish. The batch scan time comes from the first record. User
     * id and site come from the login token, and the device code is the device id on a PDA and the
     * IMEI otherwise. On success, memory, adapter and store are all emptied.
     */
    private void uploadToServer() {
        WaitDialog.show(StringUtils.getString(R.string.s_uploading_now) + "...");
        new Thread(() -> {
            //获取数据
            List<QuickPackageData> listData = new ArrayList<>();
            List<FastPkgData> localDatas = DataUtils.findAllFastPkgData();
            for (FastPkgData localData : localDatas) {
                QuickPackageData quickPackageData = new QuickPackageData();
                quickPackageData.setPackageNumber(localData.getPackageNumber());
                quickPackageData.setPackageScanTime(localData.getPackageScanTime());
                quickPackageData.setPackageImg("");
                quickPackageData.setBagScanTime(localData.getBagScanTime());
                quickPackageData.setBagNumber(localData.getBagNumber());
                quickPackageData.setSignUrl(localData.getSignUrl());
                quickPackageData.setWeighingWeight(BigDecimal.ZERO);
                quickPackageData.setOrderId(localData.getOrderId());
                listData.add(quickPackageData);
            }
            UploadQuickData data = new UploadQuickData();
            // onClick calls this only after checking that the store holds at least one record, so
            // index 0 exists.
            data.setScanTime(listData.get(0).getPackageScanTime());
            data.setPackageList(listData);
            data.setCustomerId(null);
            // The token is decoded twice, once for the user id and once for the site id; the id is
            // cast to long for the request.
            data.setScanUserId((long) DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId());
            data.setSiteId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getSiteId());
            data.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
            RetrofitUtils.getInstance().
                    getTokenPortRetrofit("https://newmanage.courier.example/", true, "6686",
                            MmkvUtlis.getInstance().getValues("tag_user_login_token")).
                    create(ApiService.class).
                    quickFinish(data).
                    enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            if (response.body() == null) {
                                PDAUtils.showErrorDialog(R.string.s_upload_collect_error);
                                FileUtils.writeLogToFile("上传揽收数据失败，原因：response.body()==null");
                                WaitDialog.dismiss();
                                isOvering = false;
                            } else {
                                if (ResponseUtil.isSuccess(response)) {
                                    PDAUtils.showErrorDialog(R.string.s_upload_collect_success);
                                    FileUtils.writeLogToFile("已结束大卖家揽收-------------END");
                                    // Success wipes every layer: the map, scanList, the adapter's
                                    // own data and each stored record, then resets the counter to
                                    // "0000" and the cut-off cache.
                                    hasScanMap.clear();
                                    scanList.clear();
                                    aqs_scan_num.setText("0000");
                                    aqs_pkg_num.setText(R.string.s_pkg_num);
                                    mFastScanAdapter.clearData();
                                    List<FastPkgData> allFastPkgData = DataUtils.findAllFastPkgData();
                                    for (FastPkgData fastPkgData : allFastPkgData) {
                                        fastPkgData.delete();
                                    }
                                    isCutOffOrderBool = false;
                                    WaitDialog.dismiss();
                                    isOvering = false;
                                } else {
                                    if (ResponseUtil.isLogOut(response)) {
                                        TipUtils.showQuitTip(response.body().getMsg());
                                        isOvering = false;
                                    } else {
                                        FileUtils.writeLogToFile("上传揽收数据失败，原因：" + response.body().getMsg());
                                        PDAUtils.showErrorDialog(response.body().getMsg());
                                        WaitDialog.dismiss();
                                        isOvering = false;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            PDAUtils.showErrorDialog(R.string.s_upload_collect_error_retry);
                            FileUtils.writeLogToFile("上传揽收数据失败，原因：接口请求超时-->" + t.getMessage());
                            isOvering = false;
                            WaitDialog.dismiss();
                        }
                    });
        }).start();
    }

    /**
     * Builds a full-screen bottom dialog showing the driver name, username and formatted signer
     * time, plus the number of unsigned records and of distinct bags among them. Submitting
     * captures the signing area as a PNG, uploads it to object storage and, on success, pushes
     * every unsigned record with the image URL.
     */
    private void signForPackage(BagSignData bagSignData) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_fast_scan_sign, null);
        ImageView dfss_close = root.findViewById(R.id.dfss_close);
        SignTextView dfss_sign_view = root.findViewById(R.id.dfss_sign_view);
        dfss_sign_view.setBackColor(Color.TRANSPARENT);
        TextView dfss_clear_sign = root.findViewById(R.id.dfss_clear_sign);
        TextView dfss_submit_sign = root.findViewById(R.id.dfss_submit_sign);
        TextView dfss_driver_name = root.findViewById(R.id.dfss_driver_name);
        TextView dfss_driver_job_num = root.findViewById(R.id.dfss_driver_job_num);
        TextView dfss_scan_time = root.findViewById(R.id.dfss_scan_time);
        TextView dfss_real_num = root.findViewById(R.id.dfss_real_num);
        LinearLayout dfss_sign_linear = root.findViewById(R.id.dfss_sign_linear);
        //设置一些值
        CollectUserRes dataUser = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        dfss_driver_name.setText(dataUser.getRealName());
        dfss_driver_job_num.setText("" + dataUser.getUsername());
        dfss_scan_time.setText(DateUtils.transStringTime2Other(bagSignData.getSignerTime()));
        // Unsigned records with bags B1, B1 and B2 plus one without a bag give physicalNum 4 and a
        // set size of 2, so the text reads "4 (2" followed by the per-bag word and ")".
        Set<String> physicalBagNumSet = new HashSet<>();
        int physicalNum = 0;
        for (FastPkgData fastPkgData : DataUtils.findAllFastPkgData()) {
            DebugUtils.getInstance().debug("开始签名，袋号：" + fastPkgData.getBagNumber());
            if (StrUtil.isNotBlank(fastPkgData.getBagNumber()) && StrUtil.isBlank(fastPkgData.getSignUrl())) {
                physicalBagNumSet.add(fastPkgData.getBagNumber());
            }
            if (StrUtil.isBlank(fastPkgData.getSignUrl())) {
                physicalNum++;
            }
        }
        dfss_real_num.setText(physicalNum + " (" + physicalBagNumSet.size() + StringUtils.getString(R.string.s_per_bag) + ")");
        //设置点击事件
        dfss_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            isSigning = false;
        });
        dfss_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dfss_sign_view.clear();
        });
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });
        // Rejects the submit when the signature view was never touched. Otherwise it builds an
        // upload path from a yyyy-MM-dd folder, a yyyyMMddHHmmss stamp and a random number from
        // 375 to 10373 (nextInt(9999) gives 0 to 9998), then captures the layout before clearing
        // the pad.
        dfss_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            if (!dfss_sign_view.getTouched()) {
                PDAUtils.showErrorDialog(StringUtils.getString(R.string.s_no_sign));
            } else {
                signLoadingDialog = new ProgressLoadingDialog(this);
                String obsImgPath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" +
                        DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
                FileUtils.writeLogToFile("准备上传签名图片，路径：" + obsImgPath);
                FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
                // The bitmap is taken from the layout that contains the signature view, and is
                // captured before the pad is cleared on the next lines.
                Bitmap bitmapFromView = ScreenSaveUtils.getBitmapFromView(dfss_sign_linear);
                ConvertUtils.bitmap2Bytes(bitmapFromView);
                FileUtils.writeLogToFile("获取到上传文件bitmap，大小：" + bitmapFromView.getByteCount());
                dfss_sign_view.clear();
                // PNG compression and the upload stream run on a worker thread; the bitmap
                // captured above is the only state carried into it.
                new Thread(() -> {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmapFromView.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    FileUtils.writeLogToFile("获取文件输入流，准备上传签名图片");
                    CosServiceUtils.uploadPicToObs(this,
                            obsImgPath, inputStream, new CosServiceUtils.OnResultListener() {
                                @Override
                                public void onSuccess(String picUrl,String eTag) {
                                    // Only records that are still unsigned are pushed, each with
                                    // an empty sign URL. The server receives the signature link
                                    // separately, together with the clearance pictures and the
                                    // verify code gathered earlier.
                                    FileUtils.writeLogToFile("上传签名图片成功，链接：" + picUrl);
                                    List<QuickPackageData> listData = new ArrayList<>();
                                    List<FastPkgData> localDatas = DataUtils.findAllFastPkgData();
                                    for (FastPkgData localData : localDatas) {
                                        if (StrUtil.isBlank(localData.getSignUrl())) {
                                            QuickPackageData quickPackageData = new QuickPackageData();
                                            quickPackageData.setPackageNumber(localData.getPackageNumber());
                                            quickPackageData.setPackageScanTime(localData.getPackageScanTime());
                                            quickPackageData.setPackageImg("");
                                            quickPackageData.setBagScanTime(localData.getBagScanTime());
                                            quickPackageData.setBagNumber(localData.getBagNumber());
                                            quickPackageData.setSignUrl("");
                                            quickPackageData.setWeighingWeight(BigDecimal.ZERO);
                                            quickPackageData.setOrderId(localData.getOrderId());
                                            quickPackageData.setCutOffId(localData.getCutOffId() != null ? localData.getCutOffId() : null);
                                            quickPackageData.setSellerId(localData.getSellerId());
                                            quickPackageData.setCustomerId(localData.getCustomerId());
                                            quickPackageData.setCollectSection(localData.getCollectSection());
                                            quickPackageData.setSecondCollect(localData.getSecondCollect());
                                            listData.add(quickPackageData);
                                        }
                                    }
                                    SignPushData signPushData = new SignPushData();
                                    signPushData.setScanTime(bagSignData.getSignerTime());
                                    // The device code is the scanner device id on a PDA and the
                                    // IMEI otherwise, the same rule used for scans and finishing.
                                    signPushData.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                                    signPushData.setPackageList(listData);
                                    signPushData.setCustomerId(null);
                                    signPushData.setScanUserId((long) DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId());
                                    signPushData.setSiteId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getSiteId());
                                    signPushData.setSignImg(picUrl);
                                    signPushData.setClearanceImages(bagSignData.getPicsUrlList());
                                    signPushData.setActPickupCode(bagSignData.getVerifyCode());
                                    signPush(signPushData);
                                }

                                @Override
                                public void onProgress(int progress) {
                                    signLoadingDialog.updateProgress(progress);
                                }

                                @Override
                                public void onFail(String error) {
                                    FileUtils.writeLogToFile("PDA上传图片失败---错误码：" + error);
                                    PDAUtils.showErrorDialog(R.string.s_upload_pic_fail);
                                    signLoadingDialog.dismiss();
                                    signPkgDialog.dismiss();
                                    FileUtils.writeLogToFile("uploadPicToObs onFail：关闭对话框");
                                    SchedulerUtils.reLoadTime();
                                    isSigning = false;
                                }
                            });
                }).start();
            }
        });
        //设置布局
        signPkgDialog.setContentView(root);
        // The dialog is anchored to the bottom and sized to the full display width and height.
        Window window = signPkgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = this.getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7.0f;
        window.setAttributes(lp);
        //弹出对话框
        signPkgDialog.show();
    }

    /**
     * Sends the signed package list. On success it stores the image URL into every record that was
     * still unsigned, so the sign, finish and delete checks then treat those records as signed.
     * Null responses, failure statuses and network failures close both dialogs and release
     * isSigning; a logout response only shows the quit tip and releases the lock.
     */
    private void signPush(SignPushData signPushData) {
        RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.courier.example/", true, "6686",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).
                create(ApiService.class).signPush(signPushData).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response == null) {
                    PDAUtils.showErrorDialog(R.string.s_upload_pic_fail);
                    signLoadingDialog.dismiss();
                    signPkgDialog.dismiss();
                    SchedulerUtils.reLoadTime();
                    isSigning = false;
                    FileUtils.writeLogToFile("上传未签名包裹数据以及签名图片失败！原因：response == null");
                } else {
                    if (response.body() == null) {
                        PDAUtils.showErrorDialog(R.string.s_upload_pic_fail);
                        signLoadingDialog.dismiss();
                        signPkgDialog.dismiss();
                        SchedulerUtils.reLoadTime();
                        isSigning = false;
                        FileUtils.writeLogToFile("上传未签名包裹数据以及签名图片失败！原因：response.body() == null");
                    } else {
                        if (ResponseUtil.isSuccess(response)) {
                            FileUtils.writeLogToFile("成功上传未签名包裹数据以及签名图片链接！包裹数量为：" + signPushData.getPackageList().size());
                            //给对象加值
                            List<FastPkgData> allFastPkgData = DataUtils.findAllFastPkgData();
                            for (FastPkgData fastPkgData : allFastPkgData) {
                                if (StrUtil.isBlank(fastPkgData.getSignUrl()))
                                    fastPkgData.setSignUrl(signPushData.getSignImg());
                            }
                            //更新data
                            List<FastPkgData> list = DataUtils.findAllFastPkgData();
                            for (FastPkgData fastPkgData : list) {
                                if (StrUtil.isBlank(fastPkgData.getSignUrl())) {
                                    fastPkgData.setSignUrl(signPushData.getSignImg());
                                    fastPkgData.save();
                                }
                            }
                            //弹出提示
                            PDAUtils.showErrorDialog(R.string.s_sign_ok);
                            //关闭对话框
                            runOnUiThread(() -> {
                                signLoadingDialog.dismiss();
                                signPkgDialog.dismiss();
                            });
                            FileUtils.writeLogToFile("关闭对话框A");
                            SchedulerUtils.reLoadTime();
                            isSigning = false;
                            FileUtils.writeLogToFile("重置属性");
                        } else {
                            FileUtils.writeLogToFile("上传未签名包裹数据以及签名图片失败！状态：" + response.body().getStatus()
                                    + "_" + response.body().getMsg());
                            // On logout the quit tip takes over and the dialogs are left as they
                            // are, but the sign lock is still released.
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                                isSigning = false;
                            } else {
                                PDAUtils.showErrorDialog(response.body().getMsg());
                                runOnUiThread(() -> {
                                    signLoadingDialog.dismiss();
                                    signPkgDialog.dismiss();
                                });
                                SchedulerUtils.reLoadTime();
                                isSigning = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                FileUtils.writeLogToFile("上传未签名包裹数据以及签名图片失败，原因：接口请求超时-->" + t.getMessage());
                PDAUtils.showErrorDialog(R.string.s_upload_pic_fail);
                //关闭对话框
                runOnUiThread(() -> {
                    signLoadingDialog.dismiss();
                    signPkgDialog.dismiss();
                });
                SchedulerUtils.reLoadTime();
                isSigning = false;
            }
        });
    }

    /**
     * 封袋
     */
    private void coverBag() {
        // Turns on cover mode so hardware scans fill the bag field. Cancelling clears it, while a
        // plain dismiss does not, so the success path clears it itself.
        isOpenCover = true;
        coverDialog = new Dialog(this, R.style.BottomDialog);
        coverDialog.setCancelable(true);
        coverDialog.setCanceledOnTouchOutside(true);
        coverDialog.setOnCancelListener(dialog -> isOpenCover = false);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cover_bag, null);
        dcb_barcode = root.findViewById(R.id.dcb_barcode);
        TextView dcb_scan = root.findViewById(R.id.dcb_scan);
        // The camera scan button is hidden on a PDA because the hardware scanner already fills the
        // field through mReceiver.
        dcb_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        dcb_scan.setOnClickListener(v -> {
            startScanCode(obj -> {
                Message message = new Message();
                message.what = UPDATE_COVER_TEXT;
                message.obj = obj;
                mHandler.sendMessage(message);
            });
        });
        dcb_cover = root.findViewById(R.id.dcb_cover);
        // A blank bag number is rejected. A number already present in the local bag table is
        // refused as reused. Any other number goes to the server check with "0" as the second
        // argument before it is saved.
        dcb_cover.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            String bagNumber = dcb_barcode.getText().toString();
            if (StrUtil.isBlank(bagNumber)) {
                SchedulerUtils.reLoadTime();
                PDAUtils.showErrorToast(R.string.s_no_cover_number);
            } else {
                BagData data = DataUtils.findBagByBagNum(bagNumber);
                if (data == null) {
                    //调用校验接口
                    QuickScanPresenter.checkBagNumber(bagNumber, "0", this, new QuickScanPresenter.OnQuickScanListener() {
                        @Override
                        public void onCheckPass() {
                            //添加数据
                            DataUtils.addBagData(new BagData(bagNumber,
                                    DateUtils.toDateStr(new Date(), "yyyy-MM-dd HH:mm:ss")));
                            //更新包裹的袋号
                            List<FastPkgData> list = DataUtils.findAllFastPkgData();
                            // Every stored record that has no bag yet gets this bag number and the
                            // current time. Records that already have a bag keep it, so each cover
                            // seals only the packages scanned since the last one.
                            for (FastPkgData fastPkgData : list) {
                                if (StrUtil.isBlank(fastPkgData.getBagNumber()) || fastPkgData.getBagNumber().equals("")) {
                                    fastPkgData.setBagNumber(bagNumber);
                                    fastPkgData.setBagScanTime(TimeUtils.getNowString());
                                    fastPkgData.save();
                                }
                            }
                            //刷新适配器
                            mFastScanAdapter.updateBag(bagNumber);
                            //弹出提示
                            PDAUtils.showErrorDialog(R.string.s_cover_success);
                            //关闭弹窗
                            coverDialog.dismiss();
                            isOpenCover = false;
                            SchedulerUtils.reLoadTime();
                        }

                        @Override
                        public void onCheckFail(String error) {
                            // A failed check keeps the dialog open and cover mode on, so another
                            // bag number can be scanned straight away.
                            FileUtils.writeLogToFile("封袋校验失败---错误原因：" + error);
                            PDAUtils.showErrorToast(error);
                            SchedulerUtils.reLoadTime();
                        }
                    });
                } else {
                    PDAUtils.showErrorToast(R.string.s_cover_again);
                    FileUtils.writeLogToFile("封袋失败---袋号已用于封袋");
                    SchedulerUtils.reLoadTime();
                }
            }
        });
        dcb_barcode.addTextChangedListener(new TextWatcher() {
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
        coverDialog.setOnDismissListener(dialog -> SchedulerUtils.reLoadTime());
        coverDialog.setContentView(root);
        // Centered and sized to the measured content of the inflated layout.
        Window window = coverDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        root.measure(0, 0);
        lp.width = root.getMeasuredWidth();
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        coverDialog.show();
    }

    /**
     * Manual entry dialog. Blank input is refused with an error. Otherwise addPkgToList runs in
     * mode 1, which on success dismisses this dialog and resets the package label.
     */
    private void AddPackage() {
        addPackageDialog = new Dialog(this, R.style.BottomDialog);
        addPackageDialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_package, null);
        ImageView dap_close = root.findViewById(R.id.dap_close);
        ClearEditText dap_edit_package = root.findViewById(R.id.dap_edit_package);
        dap_edit_package.addTextChangedListener(new TextWatcher() {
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
        TextView dap_add = root.findViewById(R.id.dap_add);
        //设置点击事件
        dap_close.setOnClickListener(v -> addPackageDialog.dismiss());
        dap_add.setOnClickListener(v -> {
            String str = dap_edit_package.getText().toString().trim();
            if (ObjectUtils.isEmpty(str)) {
                PDAUtils.showErrorDialog(R.string.s_pkg_cant_null);
                SchedulerUtils.reLoadTime();
            } else {
                addPkgToList(str, 1);
            }
        });
        addPackageDialog.setOnDismissListener(dialog -> SchedulerUtils.reLoadTime());
        //设置布局
        addPackageDialog.setContentView(root);
        Window window = addPackageDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 7.0f;
        window.setAttributes(lp);
        //弹出对话框
        addPackageDialog.show();
    }

    /**
     * Created with a callback during construction of the activity, so messages are handled on the
     * thread that built it. Scan messages are dropped, not queued, while signing or another scan
     * is running; returning false lets the default handleMessage run after the callback.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == UPDATE_SCAN_LIST_TEXT) {
            if (!isSigning && !isScanning) {
                isScanning = true;
                // The busy flag is set before processing starts. Every result branch in
                // addPkgToList except logout clears it.
                addPkgToList(String.valueOf(msg.obj), 0);
            }
        } else if (msg.what == UPDATE_COVER_TEXT) {
            // The scanned bag number is trimmed and placed in the cover dialog field; the user
            // still has to press cover to submit it.
            String str = String.valueOf(msg.obj).trim();
            dcb_barcode.setText(str);
        }
        return false;
    });

    /**
     * Validates and stores one package; i is 1 when the call comes from the manual dialog and 0
     * otherwise. It refuses new packages at 2000 stored records and package numbers already
     * stored. For anything else it calls directScan and, on success, adds the returned order data
     * to the adapter and the store, then recounts.
     */
    private void addPkgToList(String pkgNumber, int i) {
        aqs_edit_num.setText(pkgNumber);
        SchedulerUtils.reLoadTime();
        // With 2000 stored records the scan is refused; with 1999 it continues and can bring the
        // total to 2000.
        if (DataUtils.findAllFastPkgData().size() >= 2000) {
            VoiceUtils.getInstance().playFail();
            PDAUtils.showErrorDialog(R.string.s_cant_scan_more_than_2000);
            FileUtils.writeLogToFile("超出单次扫描超2000个包裹限制，超出的包裹号是：" + pkgNumber);
            isScanning = false;
        } else {
            WaitDialog.show(StringUtils.getString(R.string.s_loading));
            new Thread(() -> {
                FastPkgData fastPkgData = DataUtils.findFastPkgDataByPkgNum(pkgNumber);
                // A package number already in the local store is rejected before any network call.
                if (fastPkgData != null) {
                    PDAUtils.showErrorDialog(R.string.s_pkgnum_has_scan);
                    FileUtils.writeLogToFile("大卖家扫描时扫描的包裹号已被添加，已添加的包裹号是：" + pkgNumber);
                    ActionUtils.error(aqs_edit_num, pkgNumber);
                    WaitDialog.dismiss();
                    isScanning = false;
                } else {
                    DirectScanData directScanData = new DirectScanData();
                    // The request carries the driver id and site, operation type 0, the device
                    // code, and the seller and customer of the most recent stored record that has
                    // them.
                    directScanData.setDriverId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId());
                    directScanData.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                    directScanData.setPackageNumber(pkgNumber);
                    directScanData.setOperationType(0);
                    directScanData.setSellerId(getLastSellerId());
                    // Integer.valueOf throws NumberFormatException when the stored site id is not
                    // a decimal integer.
                    directScanData.setSiteId(Integer.valueOf(PDAUtils.getSiteId()));
                    directScanData.setCustomerId(getLastCustomerId());
                    // When the adapter already has an entry, its sender address and order id are
                    // sent along with the new package.
                    FastScanBean fastScanBean = mFastScanAdapter.getFirstData();
                    if (fastScanBean != null) {
                        directScanData.setSenderAddress(fastScanBean.getSenderAddress());
                        directScanData.setOrderId(fastScanBean.getOrderId());
                    }
                    // The cut-off flag is sent only while the cache is still false and the adapter
                    // reports true; from then on the cache stays true until a delete or a finish
                    // resets it.
                    if (!isCutOffOrderBool) {
                        boolean cutOffOrder = mFastScanAdapter.getCutOffOrder();
                        isCutOffOrderBool = cutOffOrder;
                        if (cutOffOrder) directScanData.setCutOffOrderBool(cutOffOrder);
                    }
                    //调用校验接口
                    RetrofitUtils.getInstance().
                            getTokenPortRetrofit("https://newmanage.courier.example/", true, "6686",
                                    PDAUtils.getUserToken()).
                            create(ApiService.class).
                            directScan(directScanData).
                            enqueue(new Callback<ApiResponse<Object>>() {
                                @Override
                                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                    if (response.body() != null) {
                                        if (ResponseUtil.isSuccess(response)) {
                                            // getData is untyped, so it is turned back into JSON
                                            // and parsed into ScanDataResponse to read the date,
                                            // order, customer, seller and cut-off fields.
                                            String data = JSONObject.toJSONString(response.body().getData());
                                            DirectScanData.ScanDataResponse scanDataResponse =
                                                    JSONObject.parseObject(data, DirectScanData.ScanDataResponse.class);
                                            String time = scanDataResponse.getDate();
                                            // The third argument is true only when the returned
                                            // order type code equals 4.
                                            ActionUtils.ok(aqs_edit_num, pkgNumber, scanDataResponse.getOrderTypeCode() == 4);
                                            FastScanBean fastScanBean = new FastScanBean();
                                            fastScanBean.setPkgNumber(pkgNumber);
                                            fastScanBean.setScanTime(time);
                                            fastScanBean.setBagNumber("");
                                            fastScanBean.setOrderId(scanDataResponse.getOrderId());
                                            fastScanBean.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                                            fastScanBean.setCustomerId(scanDataResponse.getCustomerId());
                                            fastScanBean.setSenderAddress(scanDataResponse.getSenderAddress());
                                            fastScanBean.setCutOffId(scanDataResponse.getCutOffId());
                                            mFastScanAdapter.addScanData(fastScanBean);
                                            // The stored record copies the server's order, seller,
                                            // customer, cut-off, address, collect section and
                                            // second-collect values, with an empty bag number so
                                            // that covering will pick it up.
                                            FastPkgData fastPkgData = new FastPkgData();
                                            fastPkgData.setCusName("");
                                            fastPkgData.setScanTime(time);
                                            fastPkgData.setPackageNumber(pkgNumber);
                                            fastPkgData.setPackageImg("");
                                            fastPkgData.setOrderId(scanDataResponse.getOrderId());
                                            fastPkgData.setPdaCode(isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                                            fastPkgData.setWeighingWeight(BigDecimal.ZERO);
                                            fastPkgData.setPackageScanTime(time);
                                            fastPkgData.setBagNumber("");
                                            fastPkgData.setCutOffId(scanDataResponse.getCutOffId());
                                            fastPkgData.setSellerId(scanDataResponse.getSellerId());
                                            fastPkgData.setCustomerId(scanDataResponse.getCustomerId());
                                            fastPkgData.setSenderAddress(scanDataResponse.getSenderAddress());
                                            fastPkgData.setCollectSection(scanDataResponse.getCollectSection());
                                            fastPkgData.setSecondCollect(scanDataResponse.isSecondCollect());
                                            DataUtils.addFastPkgData(fastPkgData);
                                            String zeroStr = getZeroStr(4 - String.valueOf(DataUtils.findAllFastPkgData().size()).length());
                                            aqs_scan_num.setText(zeroStr + DataUtils.findAllFastPkgData().size());
                                            // Only the manual dialog path closes a dialog on
                                            // success.
                                            if (i == 1) {
                                                addPackageDialog.dismiss();
                                                aqs_pkg_num.setText(StringUtils.getString(R.string.s_pkg_num));
                                            }
                                            WaitDialog.dismiss();
                                            isScanning = false;
                                        } else {
                                            if (ResponseUtil.isLogOut(response)) {
                                                TipUtils.showQuitTip(response.body().getMsg());
                                            } else {
                                                FileUtils.writeLogToFile("添加包裹号时失败-" + response.body().getMsg());
                                                PDAUtils.showErrorDialog(response.body().getMsg());
                                                ActionUtils.error(aqs_edit_num, pkgNumber);
                                                WaitDialog.dismiss();
                                                isScanning = false;
                                            }
                                        }
                                    } else {
                                        // An empty body shows a delayed toast instead of an error
                                        // dialog and releases the scan lock.
                                        ToastUtils.delayedShow(R.string.s_check_pkg_fail, 2500);
                                        WaitDialog.dismiss();
                                        isScanning = false;
                                        FileUtils.writeLogToFile("快速揽收校验包裹失败，包裹号是：" + pkgNumber);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                    ActionUtils.error(aqs_edit_num, pkgNumber);
                                    ToastUtils.delayedShow(R.string.s_check_pkg_fail_net, 2500);
                                    FileUtils.writeLogToFile("[大卖家揽收]校验包裹失败，原因：接口请求超时-->" + t.getMessage());
                                    WaitDialog.dismiss();
                                    isScanning = false;
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * Walks the stored records from last to first and returns the first non-blank seller id. For
     * sellers [S1, blank, S2, blank] it returns S2; an empty store, or one with only blank ids,
     * gives null.
     */
    public String getLastSellerId() {
        List<FastPkgData> list = DataUtils.findAllFastPkgData();
        if (list.size() == 0) return null;
        for (int i = list.size() - 1; i >= 0; i--) {
            FastPkgData fastPkgData = list.get(i);
            if (!StrUtil.isBlank(fastPkgData.getSellerId())) return fastPkgData.getSellerId();
        }
        return null;
    }

    /**
     * Same backward walk as getLastSellerId, but it returns the first non-null customer id, so a
     * later record with no customer does not hide an earlier one.
     */
    public Long getLastCustomerId() {
        List<FastPkgData> list = DataUtils.findAllFastPkgData();
        if (list.size() == 0) return null;
        for (int i = list.size() - 1; i >= 0; i--) {
            FastPkgData fastPkgData = list.get(i);
            if (fastPkgData.getCustomerId() != null) return fastPkgData.getCustomerId();
        }
        return null;
    }

    /**
     * Returns length copies of "0"; zero or a negative length gives an empty string, so counts of
     * four or more digits are left unpadded.
     */
    public String getZeroStr(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(STR_ZERO);
        }
        return sb.toString();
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

    /**
     * Stops decoding and unregisters the receiver on every pause, which pairs with the
     * registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        registerReceiver(false);
    }

    /**
     * Pending handler messages are removed and the handler set to null so that queued scans are
     * not handled after the activity is gone; the barcode map is cleared and the voice player
     * released.
     */
    @Override
    protected void onDestroy() {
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
     * Scanner setup runs only on a PDA: the scanner is opened or configured, the receiver
     * registered, and output mode 0 selected so that decoded barcodes arrive as ACTION_DECODE
     * broadcasts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPDA()) {
            initScan();
            registerReceiver(true);
            setScanOutputMode(0);
        }
    }
}
