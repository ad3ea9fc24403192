/*
 * Abstract base activity. onCreate sets the subclass layout and calls initView, styles the system
 * bars, registers a GPS receiver, then calls initData. Each onResume opens the device scanner,
 * switches it to intent output and registers mReceiver, whose decode broadcasts travel through
 * mHandler to onScanResult; onPause stops decoding and unregisters it. Converted GPS coordinates
 * are saved through MmkvUtlis, and touch down/up times are passed to SchedulerUtils, which is
 * cleared in onStart and restarted in onResume. Camera scans and other launched activities report
 * back through onActivityResult, either to mListener or to a callback stored under a random
 * request code.
 */
package com.dorrelin.ajapp.Base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.device.DeviceManager;
import android.device.ScanManager;
import android.device.scanner.configuration.Symbology;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;

import com.dorrelin.ajapp.Activity.ScanCodeActivity;
import com.dorrelin.ajapp.Base.HandlerAction;
import com.dorrelin.ajapp.Base.LoadAction;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.AppManager;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GpsCoordinateUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CameraScan;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public abstract class BaseActivity extends SuperBaseActivity implements LoadAction, HandlerAction, UiMessageUtils.UiMessageCallback {

    /**
     * Output mode that onResume requests through setScanOutputMode; mReceiver then reads decoded
     * text from the ACTION_DECODE broadcast.
     */
    private static final int DECODE_OUTPUT_MODE_INTENT = 0x00;
    // 带标记的输出模式
    private static final int DECODE_OUTPUT_MODE_FOCUS = 0x01;
    /**
     * Broadcast action and extra key that mReceiver filters on and reads the decoded barcode text
     * from.
     */
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private static final String BARCODE_STRING_TAG = "barcode_string";
    /**
     * Message.what that marks a decoded barcode posted from mReceiver to mHandler.
     */
    public static final int TAG_GET_SCAN_NUM = 0;
    /**
     * Request code for ScanCodeActivity; onActivityResult parses a scan result only for this code
     * (0x99, which is 153).
     */
    public static final int REQUEST_CODE_SCAN = 0x99;
    /**
     * Callbacks keyed by the random request codes made in startActivityForResult(Intent, Bundle,
     * OnActivityCallback). The array is created lazily on first use, and each entry is removed
     * once its result has been delivered.
     */
    private SparseArray<OnActivityCallback> mActivityCallbacks;
    /**
     * Holders keyed by the string form of a Symbology constant, filled by initBarcodeParameters
     * and cleared and set to null in onDestroy.
     */
    private Map<String, BaseScanActivity.BarcodeHolder> mBarcodeMap = new HashMap<>();
    /**
     * Replaced by a new instance on every initScan and set to null in onDestroy; while it is null,
     * registerReceiver neither registers nor unregisters mReceiver.
     */
    private ScanManager scanManager;//单独扫描
    private GPSReceiver mGpsReceiver;
    /**
     * Epoch milliseconds of the last touch down or up; every update is also handed to
     * SchedulerUtils.updateTime.
     */
    private long lastOperationTime = new Date().getTime(); // 最后一次操作时间
    private ScheduledExecutorService quitScheduler;


    // 单独扫描结果获取
    private Handler mHandler = new Handler(message -> {
        // Only decode messages are handled. A null barcode reaches onScanResult as the text
        // "null", because String.valueOf turns a null obj into that string. Returning false lets
        // the Handler's own handleMessage run as well.
        if (message.what == TAG_GET_SCAN_NUM) {
            onScanResult(String.valueOf(message.obj));
        }
        return false;
    });

    // 成像头回调接口，注册广播接收者去监听扫描服务回传过来的值
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The text is not given to onScanResult here. It is posted to mHandler, so subclasses
            // get it as a later message on the handler's looper, and onDestroy can drop messages
            // that are still pending.
            if (intent.getAction().equals(ACTION_DECODE)) {
                String barcode = intent.getStringExtra(BARCODE_STRING_TAG);

                Message msg = new Message();
                msg.what = TAG_GET_SCAN_NUM;
                msg.obj = barcode;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * 继承部分的结果回调
     */
    protected void onScanResult(String scanResult) {

    }

    /**
     * 清除定时任务
     */
    public void stopQuitScheduler() {
        // Called from onStart; onResume, which follows, starts the quit scheduler again, so the
        // scheduler restarts each time the activity returns to the front.
        SchedulerUtils.clearExecutor();
    }

    /**
     * Registered in onCreate for the location action. Missing longitude or latitude extras default
     * to 0; the values are converted by GpsCoordinateUtils.calWGS84toGCJ02 before onGetLocation is
     * called.
     */
    class GPSReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            double lon = intent.getDoubleExtra("action_tag_lon", 0);
            double lat = intent.getDoubleExtra("action_tag_lat", 0);
            // Latitude is passed first. The result is read as d[0] for latitude and d[1] for
            // longitude, so onGetLocation receives (d[1], d[0]) in its (lon, lat) order.
            double[] d = GpsCoordinateUtils.calWGS84toGCJ02(lat, lon);

            // A result with fewer than two values is ignored: nothing is logged, saved or passed
            // on.
            if (d.length < 2) {
                return;
            }
            Logger.t("TAG_ME").d(String.format("经纬度转换：lng=%s,lat=%s => lng=%s,lat=%s", lon, lat, d[1], d[0]));
            onGetLocation(d[1], d[0]);
        }
    }

    // 获取到的坐标
    public void onGetLocation(double lon, double lat) {
        // Both coordinates are stored as strings under fixed keys for other code to read back. A
        // subclass that overrides this method must call super to keep them saved.
        MmkvUtlis.getInstance().setValues("tag_save_lon", String.valueOf(lon));
        MmkvUtlis.getInstance().setValues("tag_save_lat", String.valueOf(lat));

        Log.e("TAG_ME", "定位到设备位置：" + "----" + lon + "----" + lat);

    }

    // 注册GPS定位广播
    private void registerGPSLocateBroadcast() {
        // Registered once in onCreate and unregistered only in onDestroy, so location broadcasts
        // are received for the whole life of the activity, including while it is paused.
        mGpsReceiver = new GPSReceiver();
        IntentFilter gpsIntentFilter = new IntentFilter();
        gpsIntentFilter.addAction("com.dorrelin.ajapp.Constant.Config:action_get_location");
        registerReceiver(mGpsReceiver, gpsIntentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout from getLayout is set before initView so its views exist,
        // and initData runs last, after the GPS receiver is registered.
        super.onCreate(savedInstanceState);
        //初始化设置布局的id
        setContentView(getLayout());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both registrations are undone in onDestroy; UiMessageUtils delivers its messages to
        // handleMessage below.
        AppManager.getInstance().addActivity(this);
        UiMessageUtils.getInstance().addListener(this);
        initView();
        // 初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.statusColor)
                .autoDarkModeEnable(true, 0.2f)
                .init();
        registerGPSLocateBroadcast();
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 按下或抬起时更新最后一次操作时间
        switch (ev.getAction()) {
            // Only down and up refresh the time. Moves and other actions leave it unchanged, so a
            // long drag counts once at its start and once at its end.
            case MotionEvent.ACTION_DOWN:
                lastOperationTime = new Date().getTime();
                SchedulerUtils.updateTime(lastOperationTime);
                break;
            case MotionEvent.ACTION_UP:
                lastOperationTime = new Date().getTime();
                SchedulerUtils.updateTime(lastOperationTime);
                break;
            default:
                break;
        }
        // The event is always passed on; activity tracking never consumes a touch.
        return super.dispatchTouchEvent(ev);

    }

    protected void onStart() {
        super.onStart();
        // Cleared here and started again in onResume, so an activity coming back to the front
        // begins with a fresh scheduler.
        stopQuitScheduler();
    }

    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset keep the receiver from being unregistered twice, which would
        // throw IllegalArgumentException.
        if (mGpsReceiver != null) {
            unregisterReceiver(mGpsReceiver);
            mGpsReceiver = null;
        }

        scanManager = null;

        // Removes queued decode messages so onScanResult is not called after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mBarcodeMap != null) {
            mBarcodeMap.clear();
            mBarcodeMap = null;
        }

        // Matches the addActivity and addListener calls in onCreate.
        AppManager.getInstance().removeActivity(this);
        UiMessageUtils.getInstance().removeListener(this);
    }

    /**
     * 该页面布局文件的id
     */
    public abstract int getLayout();

    /**
     * 控件初始化
     */
    public abstract void initView();

    /**
     * 数据初始化工作
     */
    public abstract void initData();

    /**
     * Empty by default; subclasses override it to react to UiMessageUtils messages, for which this
     * activity registers in onCreate.
     */
    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {

    }

    /**
     * 判断是否是PDA设备
     */
    public boolean isPDA() {

        // The device counts as a PDA when creating DeviceManager and reading its id throws no
        // Exception; any Exception means phone. The check runs again and logs on every call.
        try {
            DeviceManager mDeviceManager = new DeviceManager();
            String deviceId = mDeviceManager.getDeviceId();
            DebugUtils.getInstance().debug("当前设备类型：PDA, ID为：" + deviceId);
            return true;
        } catch (Exception e) {
            // 忽略错误
        }
        DebugUtils.getInstance().debug("当前设备类型：Phone");
        return false;
    }

    public String getDeviceImei() {
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * 启动扫码，获取扫描结果
     *
     * @param listener
     */
    public void startScanCode(OnScanCodeResultListener listener) {
        // Passes an empty tip to the two-argument form.
        startScanCode("", listener);
    }

    /**
     * 启动扫码，获取扫描结果
     *
     * @param scanActivityViewTip
     * @param listener
     */
    public void startScanCode(String scanActivityViewTip, OnScanCodeResultListener listener) {
        // Camera permission is requested first. Only when every requested permission is granted is
        // the listener stored and ScanCodeActivity launched with REQUEST_CODE_SCAN; otherwise a
        // toast is shown and the listener is not kept.
        XXPermissions.with(this)
                .permission(new String[]{"android.permission.CAMERA"})
                .request((permissions, all) -> {
                    if (all) {
                        // mListener holds one listener, so a later scan request replaces an
                        // earlier one; it is not cleared after a result arrives.
                        this.mListener = listener;
                        Intent intent = new Intent(this, ScanCodeActivity.class);
                        intent.putExtra(IntentKeyConstant.SCAN_ACTIVITY_VIEW_TIP, scanActivityViewTip);
                        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_SCAN, null);
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }

    public interface OnScanCodeResultListener {
        void onScanResultCode(String text);
    }

    /**
     * Set by startScanCode and called in onActivityResult when a REQUEST_CODE_SCAN result comes
     * back.
     */
    public OnScanCodeResultListener mListener;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    public void startActivityForResult(Class<? extends Activity> activityClass, OnActivityCallback callback) {
        // Builds an explicit Intent for the class and launches without options.
        startActivityForResult(new Intent(this, activityClass), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, Bundle options, OnActivityCallback callback) {
        // Created on first use with capacity 1 and grown by SparseArray as more launches are
        // pending.
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // Math.pow(2, 16) casts to 65536, so codes fall in 0 to 65535 and stay within 16 bits. For
        // example, nextInt(65536) might return 4021, which becomes the key for this callback until
        // its result arrives.
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A scan result needs RESULT_OK, non-null data and the scan request code; the text parsed
        // by CameraScan then goes to mListener. This branch does not return, so the same result
        // still reaches the callback lookup and super.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN) {
            String result = CameraScan.parseScanResult(data);
            if (mListener != null) {
                mListener.onScanResultCode(result);
            }
        }

        if (mActivityCallbacks != null) {
            // A stored callback consumes the result: it is called, removed so the code can be
            // reused, and super.onActivityResult is skipped. Codes without a callback fall through
            // to super.
            OnActivityCallback callback = mActivityCallbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
                mActivityCallbacks.remove(requestCode);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any decode in progress and unregisters mReceiver. The exception is swallowed
        // because unregisterReceiver throws when the receiver is not registered.
        try {
            registerReceiver(false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any Exception while opening or configuring the scanner is written to the log file
            // instead of stopping the resume.
            initScan();
            setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);
        } catch (Exception e) {
            FileUtils.writeLogToFile("BaseScanActivity:onResume:无法使用扫描！");
        }
        // Outside the try; it registers mReceiver only if scanManager has been assigned.
        registerReceiver(true);
        // Started on every resume, after onStart has cleared it.
        SchedulerUtils.startQuitScheduler(this);
    }

    private void initScan() {

        // A new ScanManager is created on each resume rather than reused.
        scanManager = new ScanManager();

        // If the scanner is off, it is opened, and a dialog is shown when that fails. Barcode
        // parameters are built only when the scanner was already on, so the pass that opens it
        // skips initBarcodeParameters.
        if (!scanManager.getScannerState()) {
            if (!scanManager.openScanner()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.s_may_cant_scan);
                builder.setPositiveButton(R.string.s_ok, (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
            }
        } else {
            initBarcodeParameters();
        }
    }

    private void registerReceiver(boolean register) {
        // With register true, mReceiver is added for ACTION_DECODE; with false, decoding is
        // stopped and the receiver removed. Both branches do nothing while scanManager is null.
        if (register && scanManager != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DECODE);
            registerReceiver(mReceiver, filter);
        } else {
            if (scanManager != null) {
                scanManager.stopDecode();
                unregisterReceiver(mReceiver);
            }
        }
    }

    private void setScanOutputMode(int mode) {
        // The mode is switched only when the scanner's current mode differs and the requested mode
        // is 0 or 1. For example, onResume passes 0: if the scanner reports 1 it is switched to 0,
        // and if it reports 0 nothing is sent.
        if (mode != scanManager.getOutputMode()) {
            if (mode == DECODE_OUTPUT_MODE_FOCUS || mode == DECODE_OUTPUT_MODE_INTENT) {
                scanManager.switchOutputMode(mode);
            }
        }
    }

    private void initBarcodeParameters() {
        // Cleared first, then one holder per symbology is put under the string form of its
        // Symbology constant. Every holder gets mBarcodeEnable plus matching id and key arrays,
        // and fields a symbology does not use stay unset.
        mBarcodeMap.clear();
        BaseScanActivity.BarcodeHolder holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        int[] tids = new int[]{2840};
        String[] tkeys = {"AZTEC_ENABLE"};

        // mParaIds and mParaKeys are parallel arrays: each id sits at the same index as its key,
        // and every pair below has matching lengths.
        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.AZTEC + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{276};
        tkeys = new String[]{"C25_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CHINESE25 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);

        holder.mBarcodeNOTIS = new CheckBoxPreference(this);

        holder.mBarcodeCLSI = new CheckBoxPreference(this);
        // Five ids in the same order as the five keys: enable, two lengths, NOTIS, CLSI.
        tids = new int[]{768, 800,
                801, 773, 774};
        tkeys = new String[]{"CODABAR_ENABLE", "CODABAR_LENGTH1",
                "CODABAR_LENGTH2", "CODABAR_NOTIS", "CODABAR_CLSI"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CODABAR + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);

        // The send-check setting here is a ListPreference, unlike the check boxes of the other
        // symbologies.
        holder.mBarcodeCheckDigit = new ListPreference(this);
        tids = new int[]{522, 548,
                549,
                524};
        tkeys = new String[]{"CODE11_ENABLE", "CODE11_LENGTH1",
                "CODE11_LENGTH2",
                "CODE11_SEND_CHECK"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CODE11 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{272};
        tkeys = new String[]{"CODE32_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CODE32 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);

        holder.mBarcodeChecksum = new CheckBoxPreference(this);

        holder.mBarcodeSendCheck = new CheckBoxPreference(this);

        holder.mBarcodeFullASCII = new CheckBoxPreference(this);
        // Six ids paired in order with the six Code 39 keys: enable, two lengths, check,
        // send-check, full ASCII.
        tids = new int[]{256, 288,
                289,
                258, 259,
                261};
        tkeys = new String[]{"CODE39_ENABLE", "CODE39_LENGTH1",
                "CODE39_LENGTH2",
                "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK",
                "CODE39_FULL_ASCII"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CODE39 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);
        tids = new int[]{1024, 1056,
                1057};
        tkeys = new String[]{"CODE93_ENABLE", "CODE93_LENGTH1",
                "CODE93_LENGTH2"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CODE93 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);

        holder.mBarcodeISBT = new CheckBoxPreference(this);
        // The fourth id pairs with the ISBT table key, matching the mBarcodeISBT preference
        // created above.
        tids = new int[]{1032, 1060,
                1061,
                1064};
        tkeys = new String[]{"CODE128_ENABLE", "CODE128_LENGTH1",
                "CODE128_LENGTH2",
                "CODE128_CHECK_ISBT_TABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.CODE128 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2608};
        tkeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.COMPOSITE_CC_AB + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2624};
        tkeys = new String[]{"COMPOSITE_CC_C_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.COMPOSITE_CC_C + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2816};
        tkeys = new String[]{"DATAMATRIX_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.DATAMATRIX + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{512};
        tkeys = new String[]{"D25_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.DISCRETE25 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{1304};
        tkeys = new String[]{"EAN8_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.EAN8 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeBookland = new CheckBoxPreference(this);
        // Two ids: the first pairs with the enable key, the second with the Bookland key.
        tids = new int[]{1296, 1300};
        tkeys = new String[]{"EAN13_ENABLE", "EAN13_BOOKLANDEAN"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.EAN13 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2048};
        tkeys = new String[]{"GS1_14_ENABLE"};
        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.GS1_14 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{1036};
        tkeys = new String[]{"CODE128_GS1_ENABLE"};
        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.GS1_128 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        // Three ids in the same order as the three GS1 expanded keys: enable and two lengths.
        tids = new int[]{2064, 2084,
                2085};
        tkeys = new String[]{"GS1_EXP_ENABLE", "GS1_EXP_LENGTH1",
                "GS1_EXP_LENGTH2"};
        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.GS1_EXP + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2056};
        tkeys = new String[]{"GS1_LIMIT_ENABLE"};
        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.GS1_LIMIT + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);

        holder.mBarcodeChecksum = new CheckBoxPreference(this);

        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        // Five ids paired in order with the I25 keys: enable, two lengths, check, send-check.
        tids = new int[]{528, 552,
                553, 530,
                531};
        tkeys = new String[]{"I25_ENABLE", "I25_LENGTH1",
                "I25_LENGTH2", "I25_ENABLE_CHECK",
                "I25_SEND_CHECK"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.INTERLEAVED25 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{520};
        tkeys = new String[]{"M25_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.MATRIX25 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2824};
        tkeys = new String[]{"MAXICODE_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.MAXICODE + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2568};
        tkeys = new String[]{"MICROPDF417_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.MICROPDF417 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeLength1 = new EditTextPreference(this);

        holder.mBarcodeLength2 = new EditTextPreference(this);

        holder.mBarcodeSecondChecksum = new CheckBoxPreference(this);

        holder.mBarcodeSendCheck = new CheckBoxPreference(this);

        holder.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
        // Six ids paired in order with the MSI keys: enable, two lengths, second check,
        // send-check, second-check mode.
        tids = new int[]{1544, 1572,
                1573, 1546,
                1547, 1548};
        tkeys = new String[]{"MSI_ENABLE", "MSI_LENGTH1",
                "MSI_LENGTH2", "MSI_REQUIRE_2_CHECK",
                "MSI_SEND_CHECK", "MSI_CHECK_2_MOD_11"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.MSI + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2560};
        tkeys = new String[]{"PDF417_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.PDF417 + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{2832};
        tkeys = new String[]{"QRCODE_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.QRCODE + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{264};
        tkeys = new String[]{"TRIOPTIC_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.TRIOPTIC + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(this);

        holder.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
        // Four ids paired with the UPC-A keys: enable, send-check, send-system, convert to EAN-13.
        tids = new int[]{1280, 1282,
                1283, 1284};
        tkeys = new String[]{"UPCA_ENABLE", "UPCA_SEND_CHECK",
                "UPCA_SEND_SYS", "UPCA_TO_EAN13"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.UPCA + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);

        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(this);

        holder.mBarcodeConvertUPCA = new CheckBoxPreference(this);
        // Same layout as UPC-A, except the fourth key converts UPC-E to UPC-A.
        tids = new int[]{1288, 1289,
                1290, 1291};
        tkeys = new String[]{"UPCE_ENABLE", "UPCE_SEND_CHECK",
                "UPCE_SEND_SYS", "UPCE_TO_UPCA"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        mBarcodeMap.put(Symbology.UPCE + "", holder);

        holder = new BaseScanActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        tids = new int[]{1292};
        tkeys = new String[]{"UPCE1_ENABLE"};

        holder.mParaIds = tids;
        holder.mParaKeys = tkeys;
        // Last entry; after this, the map holds one holder for each Symbology constant used above.
        mBarcodeMap.put(Symbology.UPCE1 + "", holder);
    }

    static class BarcodeHolder {
        CheckBoxPreference mBarcodeEnable = null;
        EditTextPreference mBarcodeLength1 = null;
        EditTextPreference mBarcodeLength2 = null;
        CheckBoxPreference mBarcodeNOTIS = null;
        CheckBoxPreference mBarcodeCLSI = null;
        CheckBoxPreference mBarcodeISBT = null;
        CheckBoxPreference mBarcodeChecksum = null;
        CheckBoxPreference mBarcodeSendCheck = null;
        CheckBoxPreference mBarcodeFullASCII = null;
        ListPreference mBarcodeCheckDigit = null;
        CheckBoxPreference mBarcodeBookland = null;
        CheckBoxPreference mBarcodeSecondChecksum = null;
        CheckBoxPreference mBarcodeSecondChecksumMode = null;
        ListPreference mBarcodePostalCode = null;
        CheckBoxPreference mBarcodeSystemDigit = null;
        CheckBoxPreference mBarcodeConvertEAN13 = null;
        CheckBoxPreference mBarcodeConvertUPCA = null;
        CheckBoxPreference mBarcodeEanble25DigitExtensions = null;
        CheckBoxPreference mBarcodeDPM = null;
        int[] mParaIds = null;
        String[] mParaKeys = null;
    }
}
