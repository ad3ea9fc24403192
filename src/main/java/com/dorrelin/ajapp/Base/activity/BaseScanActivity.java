/*
 * Base activity for screens that take barcode input, either from a built-in hardware scanner
 * through a decode broadcast or from a camera scan screen. On resume it opens the scanner,
 * switches it to broadcast output and registers the decode receiver; on pause it stops decoding
 * and unregisters. The receiver posts each barcode string to a main-thread Handler, which hands it
 * to the subclass's onScanResult. It also keeps a location receiver alive from create to destroy,
 * saving converted coordinates to key-value storage. It maps random request codes to result
 * callbacks and offers small string and device helpers.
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
import android.view.inputmethod.InputMethodManager;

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
import com.dorrelin.ajapp.widget.ClearEditText;
import com.blankj.utilcode.util.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CameraScan;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseScanActivity extends SuperBaseActivity implements LoadAction, HandlerAction {

    /**
     * Request code that onActivityResult uses to recognise a result coming back from
     * ScanCodeActivity.
     */
    public static final int REQUEST_CODE_SCAN = 0x99;
    /**
     * Message.what value that mReceiver sets and mHandler checks before calling onScanResult.
     */
    public static final int TAG_GET_SCAN_NUM = 0x00;
    /**
     * Rebuilt by every initScan call and nulled in onDestroy; registerReceiver does nothing while
     * it is null, so screens without a usable scanner never register mReceiver.
     */
    private ScanManager scanManager;
    private GPSReceiver mGpsReceiver;

    /**
     * Intent mode makes the scanner deliver results as the ACTION_DECODE broadcast that mReceiver
     * listens for; onResume always asks for this mode.
     */
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1;

    /**
     * Broadcast action and extra name that mReceiver reads the decoded text from.
     */
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private static final String BARCODE_STRING_TAG = "barcode_string";

    /**
     * Holds one BarcodeHolder per symbology, keyed by the Symbology constant's string form;
     * initBarcodeParameters clears and refills it, and onDestroy clears and nulls it.
     */
    private Map<String, BarcodeHolder> mBarcodeMap = new HashMap<>();

    /**
     * Per-symbology bundle of preference objects. Each holder sets only the fields its symbology
     * uses and leaves the rest null.
     */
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

        /**
         * mParaIds and mParaKeys are parallel arrays: the id at index i goes with the key at index
         * i, and every holder built here gives them equal length.
         */
        int[] mParaIds = null;
        String[] mParaKeys = null;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resets the SchedulerUtils executor before onResume starts the quit scheduler again, so
        // each time the screen becomes visible the scheduler starts from a cleared executor.
        SchedulerUtils.clearExecutor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Wrapped because registerReceiver(false) reaches the scanner API and unregisterReceiver;
        // a failure is only written to the log file, so pausing never crashes on devices without
        // the scanner.
        try {
            registerReceiver(false);
        } catch (Exception e) {
            FileUtils.writeLogToFile("BaseScanActivity:onPause:无法使用扫描！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner setup can throw on devices lacking the scanner classes; the catch logs it and
        // the resume continues. registerReceiver(true) stays outside the try because it checks
        // scanManager itself.
        try {
            initScan();
            setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);
        } catch (Exception e) {
            FileUtils.writeLogToFile("BaseScanActivity:onResume:无法使用扫描！");
        }

        registerReceiver(true);
        // Started after the receivers are in place; touches later call SchedulerUtils.reLoadTime
        // through dispatchTouchEvent.
        SchedulerUtils.startQuitScheduler(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both press and release call SchedulerUtils.reLoadTime. The event is always passed on to
        // super, so views still receive every touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SchedulerUtils.reLoadTime();
                break;
            case MotionEvent.ACTION_UP:
                SchedulerUtils.reLoadTime();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView so subclasses can look up views, and initData runs
        // last, after views, activity tracking, the status bar and the location receiver are set
        // up.
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        // Registered with AppManager here and removed in onDestroy, so the manager tracks the
        // activity for its whole lifetime.
        AppManager.getInstance().addActivity(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.statusColor)
                .autoDarkModeEnable(true, 0.2f)
                .init();
        registerGPSLocateBroadcast();
        initData();
    }

    /**
     * Unlike mReceiver, which spans resume to pause, this receiver stays registered from onCreate
     * until onDestroy unregisters it.
     */
    private void registerGPSLocateBroadcast() {
        mGpsReceiver = new GPSReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrelin.ajapp.Constant.Config:action_get_location");
        registerReceiver(mGpsReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending handler messages are removed so no queued barcode reaches onScanResult after
        // destruction; the handler and map are then nulled.
        scanManager = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mBarcodeMap != null) {
            mBarcodeMap.clear();
            mBarcodeMap = null;
        }
        AppManager.getInstance().removeActivity(this);

        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // the catch only prints the trace.
        try {
            unregisterReceiver(mGpsReceiver);
            mGpsReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads longitude and latitude extras, defaulting each to 0 when absent. It converts them from
     * WGS-84 to GCJ-02 and forwards them to onGetLocation. The converted array is read as [lat,
     * lng], hence result[1] is passed as lng. It stops early if fewer than two values come back.
     */
    class GPSReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            double lon = intent.getDoubleExtra("action_tag_lon", 0);
            double lat = intent.getDoubleExtra("action_tag_lat", 0);
            //需要转换为 火星坐标系
            double[] result = GpsCoordinateUtils.calWGS84toGCJ02(lat, lon);
            if (result.length < 2) {
                return;
            }
            Logger.t("TAG_ME").d(String.format("经纬度转换：lng=%s,lat=%s => lng=%s,lat=%s", lon, lat, result[1], result[0]));
            onGetLocation(result[1], result[0]);
        }
    }

    /**
     * Stores both values as strings under tag_save_lon and tag_save_lat. Subclasses may override
     * this, but skipping the super call means the location is no longer saved.
     */
    public void onGetLocation(double lng, double lat) {
        MmkvUtlis.getInstance().setValues("tag_save_lon", String.valueOf(lng));
        MmkvUtlis.getInstance().setValues("tag_save_lat", String.valueOf(lat));
        Log.e("TAG_ME", "定位到设备位置：----" + lng + "----" + lat);
    }

    /**
     * Focus is enabled and requested before showSoftInput, because the input method only attaches
     * to a focused view.
     */
    public static void showInput(Context context, final ClearEditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * When the stored login system type is "0", every code passes. Otherwise a code starting with
     * "AJ" (case-sensitive) must be exactly 17 characters. Examples: "AJ123" fails, "AJ" plus 15
     * more characters passes, and "BX123" passes.
     */
    public boolean checkScanLengthPass(String scanResult) {
        String systemType = MmkvUtlis.getInstance().getValues("tag_choose_login_system");

        if (systemType.equals("0")) {
            return true;
        } else {
            if (scanResult.startsWith("AJ")) {
                return scanResult.length() == 17;
            } else {
                return true;
            }
        }
    }

    //解析扫描结果
    public abstract void onScanResult(String scanResult);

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
     * Constructing DeviceManager and reading its id only succeeds where that platform API exists.
     * Any exception means the device is treated as a phone; the id value itself never affects the
     * result.
     */
    public boolean isPDA() {
        try {
            DeviceManager device = new DeviceManager();
            String id = device.getDeviceId();
            DebugUtils.getInstance().debug("当前设备类型：PDA, ID为：" + id);
            return true;
        } catch (Exception e) {
            DebugUtils.getInstance().debug("当前设备类型：Phone");
            return false;
        }
    }

    /**
     * Callback for a single camera scan; onActivityResult calls it with the text parsed from
     * ScanCodeActivity's result.
     */
    public interface OnScanCodeResultListener {
        void onScanResultCode(String resultCode);
    }

    /**
     * Replaced on each granted startScanCode call, so only the most recent caller receives the
     * next camera result.
     */
    public OnScanCodeResultListener mListener;

    public void startScanCode(OnScanCodeResultListener listener) {
        startScanCode("", listener);
    }

    /**
     * The listener is stored and ScanCodeActivity started only when camera permission is granted.
     * A refusal just shows a toast and leaves the previous listener in place. The tip goes in as
     * an extra; the one-argument overload passes an empty string.
     */
    public void startScanCode(String tip, OnScanCodeResultListener listener) {
        XXPermissions.with(this).permission(Permission.CAMERA).request((permissions, allGranted) -> {
            if (allGranted) {
                mListener = listener;
                Intent intent = new Intent(this, ScanCodeActivity.class);
                intent.putExtra(IntentKeyConstant.SCAN_ACTIVITY_VIEW_TIP, tip);
                ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_SCAN, null);
            } else {
                ToastUtils.show(R.string.s_get_permission_error);
            }
        });
    }

    /**
     * Plain delegation to super; the callback-based overloads below end up here with their
     * generated request code.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Convenience overloads that build the Intent or pass null options and forward to the
     * callback-registering version.
     */
    public void startActivityForResult(Class<? extends Activity> clazz, OnActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * Created lazily on first use; maps each generated request code to the callback waiting for
     * that result.
     */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    /**
     * Math.pow(2, 16) is 65536.0, cast to 65536, and nextInt's bound is exclusive, so codes range
     * from 0 to 65535. If a code repeats while an earlier one is pending, put replaces the earlier
     * callback.
     */
    public void startActivityForResult(Intent intent, Bundle options, OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // 随机生成 16 位以内的请求码
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));

        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Runs in two stages. First, an OK result with data for REQUEST_CODE_SCAN is parsed and sent
     * to mListener. If mListener is null the result is logged and the method returns early, which
     * also skips the callback lookup and super. Second, a registered callback gets every result
     * code, cancellations included, and is removed after it runs so it fires only once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    String result = CameraScan.parseScanResult(data);
                    if (mListener == null) {
                        FileUtils.writeLogToFile("mListener为空，无法将数据传回调用Activity！扫描结果为：" + result);
                        return;
                    } else {
                        mListener.onScanResultCode(result);
                    }
                    break;
            }
        }

        if (mActivityCallbacks != null) {
            OnActivityCallback callback = mActivityCallbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
                mActivityCallbacks.remove(requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left-pads the number with zeros to four characters. Examples: 42 has length 2, so two zeros
     * are added, giving "0042"; 7 gives "0007". Anything from 10000 up returns "9999", and 0
     * returns "0000" directly.
     */
    public String getZeroStr(int total) {
        StringBuilder stringBuilder = new StringBuilder();
        String startZero = "0000";
        String endZero = "9999";
        if (total >= 10000) {
            return endZero;
        } else if (total == 0) {
            return startZero;
        }
        int currentLength = String.valueOf(total).length();
        int needAddZero = 4 - currentLength;
        for (int i = 0; i < needAddZero; i++) {
            stringBuilder.append("0");
        }
        return stringBuilder.toString() + total;
    }

    /**
     * Delegates to the utility library's getUniqueDeviceId; no telephony identifier is read here.
     */
    public String getDeviceImei() {
        return DeviceUtils.getUniqueDeviceId();
    }

    //*******************************************逗号分隔字符串与列表互转**************************************//
    public List<String> stringToList(String s) {
        // Arrays.asList returns a fixed-size list, so add or remove on it throws. String.split
        // drops trailing empty entries: "a,b," gives [a, b], and "" gives a single empty string.
        return Arrays.asList(s.split(","));
    }

    /**
     * 用逗号拼接列表
     *
     * @param list String
     */
    public String listToString(List<String> list) {
        // A comma goes between elements but not after the last; an empty list yields "" and a
        // one-element list yields that element unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
    //*****************************************************************************************************************//

    //******************************************************SCAN START********************************************************//
    private void initScan() {
        // A new ScanManager is made on every resume. If the scanner is closed, it tries to open it
        // and shows a dialog when that fails. Either way it returns early, so barcode parameters
        // are built only when the scanner was already open on entry.
        scanManager = new ScanManager();

        if (!scanManager.getScannerState()) {
            if (!scanManager.openScanner()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.s_may_cant_scan);
                dialog.setPositiveButton(R.string.s_ok, (dialog1, which) -> dialog1.dismiss());
                dialog.create().show();
            }
            return;
        }

        initBarcodeParameters();
    }

    /**
     * true registers mReceiver for ACTION_DECODE; false stops any decode in progress and
     * unregisters it. Both require scanManager, and true with a null scanManager falls into the
     * else branch, where nothing happens.
     */
    private void registerReceiver(boolean bROn) {
        if (bROn && scanManager != null) {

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

    /**
     * Forwards the decoded string through mHandler instead of calling onScanResult directly, so
     * the subclass runs on a later main-loop turn. A missing extra becomes the text "null" via
     * String.valueOf in the handler.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_DECODE)) {
                String barcodeStr = intent.getStringExtra(BARCODE_STRING_TAG);
                Message msg = new Message();
                msg.what = TAG_GET_SCAN_NUM;
                msg.obj = barcodeStr;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Returns at once if the scanner is already in the requested mode; values other than the two
     * known modes are ignored.
     */
    private void setScanOutputMode(int mode) {
        if (mode == scanManager.getOutputMode()) return;
        if (mode == DECODE_OUTPUT_MODE_FOCUS || mode == DECODE_OUTPUT_MODE_INTENT) {
            scanManager.switchOutputMode(mode);
        }
    }

    /**
     * Built during field initialisation on the activity's main thread, so it uses the main looper.
     * Returning false lets Handler's default handleMessage run as well.
     */
    private Handler mHandler = new Handler((msg) -> {
        if (msg.what == TAG_GET_SCAN_NUM) {
            onScanResult(String.valueOf(msg.obj));
        }
        return false;
    });

    /**
     * Clears the map first, so repeated resumes rebuild it rather than adding duplicates. The
     * variable h is reused for each new holder before it is stored.
     */
    private void initBarcodeParameters() {

        mBarcodeMap.clear();
        BarcodeHolder h = null;

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2840};
        h.mParaKeys = new String[]{"AZTEC_ENABLE"};
        mBarcodeMap.put(Symbology.AZTEC + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{276};
        h.mParaKeys = new String[]{"C25_ENABLE"};
        mBarcodeMap.put(Symbology.CHINESE25 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        h.mBarcodeNOTIS = new CheckBoxPreference(this);
        h.mBarcodeCLSI = new CheckBoxPreference(this);
        // Paired index by index with the keys below: 768 with CODABAR_ENABLE, 800 with
        // CODABAR_LENGTH1, 801 with CODABAR_LENGTH2, 773 with CODABAR_NOTIS and 774 with
        // CODABAR_CLSI.
        h.mParaIds = new int[]{768,
                800,
                801,
                773,
                774};
        h.mParaKeys = new String[]{"CODABAR_ENABLE", "CODABAR_LENGTH1", "CODABAR_LENGTH2",
                "CODABAR_NOTIS", "CODABAR_CLSI"};
        mBarcodeMap.put(Symbology.CODABAR + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        // CODE11's check setting is a ListPreference rather than a checkbox; it sits at index 3,
        // paired with 524 and CODE11_SEND_CHECK.
        h.mBarcodeCheckDigit = new ListPreference(this);
        h.mParaIds = new int[]{522,
                548,
                549,
                524};
        h.mParaKeys = new String[]{"CODE11_ENABLE", "CODE11_LENGTH1", "CODE11_LENGTH2",
                "CODE11_SEND_CHECK"};
        mBarcodeMap.put(Symbology.CODE11 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{272};
        h.mParaKeys = new String[]{"CODE32_ENABLE"};
        mBarcodeMap.put(Symbology.CODE32 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        h.mBarcodeChecksum = new CheckBoxPreference(this);
        h.mBarcodeSendCheck = new CheckBoxPreference(this);
        h.mBarcodeFullASCII = new CheckBoxPreference(this);
        h.mParaIds = new int[]{256,
                288,
                289,
                258,
                259,
                261};
        h.mParaKeys = new String[]{"CODE39_ENABLE", "CODE39_LENGTH1", "CODE39_LENGTH2",
                "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK", "CODE39_FULL_ASCII"};
        mBarcodeMap.put(Symbology.CODE39 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        h.mParaIds = new int[]{1024,
                1056,
                1057};
        h.mParaKeys = new String[]{"CODE93_ENABLE", "CODE93_LENGTH1", "CODE93_LENGTH2"};
        mBarcodeMap.put(Symbology.CODE93 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        h.mBarcodeISBT = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1032,
                1060,
                1061,
                1064};
        h.mParaKeys = new String[]{"CODE128_ENABLE", "CODE128_LENGTH1", "CODE128_LENGTH2",
                "CODE128_CHECK_ISBT_TABLE"};
        mBarcodeMap.put(Symbology.CODE128 + "", h);

        // The two composite symbologies get separate holders, each with only an enable flag.
        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2608};
        h.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
        mBarcodeMap.put(Symbology.COMPOSITE_CC_AB + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2624};
        h.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
        mBarcodeMap.put(Symbology.COMPOSITE_CC_C + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2816};
        h.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
        mBarcodeMap.put(Symbology.DATAMATRIX + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{512};
        h.mParaKeys = new String[]{"D25_ENABLE"};
        mBarcodeMap.put(Symbology.DISCRETE25 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1304};
        h.mParaKeys = new String[]{"EAN8_ENABLE"};
        mBarcodeMap.put(Symbology.EAN8 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeBookland = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1296,
                1300};
        h.mParaKeys = new String[]{"EAN13_ENABLE", "EAN13_BOOKLANDEAN"};
        mBarcodeMap.put(Symbology.EAN13 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2048};
        h.mParaKeys = new String[]{"GS1_14_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_14 + "", h);

        // Stored under GS1_128, but its single key is CODE128_GS1_ENABLE with id 1036, next to
        // CODE128's own ids.
        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1036};
        h.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_128 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        h.mParaIds = new int[]{2064,
                2084,
                2085};
        h.mParaKeys = new String[]{"GS1_EXP_ENABLE", "GS1_EXP_LENGTH1", "GS1_EXP_LENGTH2"};
        mBarcodeMap.put(Symbology.GS1_EXP + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2056};
        h.mParaKeys = new String[]{"GS1_LIMIT_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_LIMIT + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        h.mBarcodeChecksum = new CheckBoxPreference(this);
        h.mBarcodeSendCheck = new CheckBoxPreference(this);
        h.mParaIds = new int[]{528,
                552,
                553,
                530,
                531};
        h.mParaKeys = new String[]{"I25_ENABLE", "I25_LENGTH1", "I25_LENGTH2",
                "I25_ENABLE_CHECK", "I25_SEND_CHECK"};
        mBarcodeMap.put(Symbology.INTERLEAVED25 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{520};
        h.mParaKeys = new String[]{"M25_ENABLE"};
        mBarcodeMap.put(Symbology.MATRIX25 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2824};
        h.mParaKeys = new String[]{"MAXICODE_ENABLE"};
        mBarcodeMap.put(Symbology.MAXICODE + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2568};
        h.mParaKeys = new String[]{"MICROPDF417_ENABLE"};
        mBarcodeMap.put(Symbology.MICROPDF417 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeLength1 = new EditTextPreference(this);
        h.mBarcodeLength2 = new EditTextPreference(this);
        // MSI fills three checkboxes besides enable; by index they pair with MSI_REQUIRE_2_CHECK,
        // MSI_SEND_CHECK and MSI_CHECK_2_MOD_11.
        h.mBarcodeSecondChecksum = new CheckBoxPreference(this);
        h.mBarcodeSendCheck = new CheckBoxPreference(this);
        h.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1544,
                1572,
                1573,
                1546,
                1547,
                1548};
        h.mParaKeys = new String[]{"MSI_ENABLE", "MSI_LENGTH1", "MSI_LENGTH2",
                "MSI_REQUIRE_2_CHECK", "MSI_SEND_CHECK", "MSI_CHECK_2_MOD_11"};
        mBarcodeMap.put(Symbology.MSI + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2560};
        h.mParaKeys = new String[]{"PDF417_ENABLE"};
        mBarcodeMap.put(Symbology.PDF417 + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{2832};
        h.mParaKeys = new String[]{"QRCODE_ENABLE"};
        mBarcodeMap.put(Symbology.QRCODE + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{264};
        h.mParaKeys = new String[]{"TRIOPTIC_ENABLE"};
        mBarcodeMap.put(Symbology.TRIOPTIC + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        // For UPCA, mBarcodeChecksum is paired at index 1 with UPCA_SEND_CHECK, not with an
        // enable-check key as in CODE39 and I25.
        h.mBarcodeChecksum = new CheckBoxPreference(this);
        h.mBarcodeSystemDigit = new CheckBoxPreference(this);
        h.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1280,
                1282,
                1283,
                1284};
        h.mParaKeys = new String[]{"UPCA_ENABLE", "UPCA_SEND_CHECK", "UPCA_SEND_SYS",
                "UPCA_TO_EAN13"};
        mBarcodeMap.put(Symbology.UPCA + "", h);

        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mBarcodeChecksum = new CheckBoxPreference(this);
        h.mBarcodeSystemDigit = new CheckBoxPreference(this);
        h.mBarcodeConvertUPCA = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1288,
                1289,
                1290,
                1291};
        h.mParaKeys = new String[]{"UPCE_ENABLE", "UPCE_SEND_CHECK", "UPCE_SEND_SYS",
                "UPCE_TO_UPCA"};
        mBarcodeMap.put(Symbology.UPCE + "", h);

        // UPCE1 is the last entry and has only an enable flag and one id/key pair.
        h = new BarcodeHolder();
        h.mBarcodeEnable = new CheckBoxPreference(this);
        h.mParaIds = new int[]{1292};
        h.mParaKeys = new String[]{"UPCE1_ENABLE"};
        mBarcodeMap.put(Symbology.UPCE1 + "", h);
    }
    //******************************************************SCAN END********************************************************//

}
