/*
 * Collects package barcodes from the device's built-in scanner, rejects repeats, lists them under
 * a generated batch number, and then either stores them on the device or uploads them. Decode
 * broadcasts reach mReceiver, which queues the barcode string to mHandler; the handler requires a
 * customer code, checks hasScanMap and records each new scan in the adapter, hasScanMap and
 * uploadScanList. onResume opens the scanner, registers the receiver and switches output to
 * intents, and onPause stops decoding and unregisters. uploadOrSaveData works on a copy of the
 * pending scans on a worker thread: with no network it writes them to DataUtils and a text log;
 * otherwise it uploads them with the stored token, calling login first when no token is stored.
 * After a save or a successful upload the sent scans leave both lists and a fresh batch number is
 * requested through the handler.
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
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.crypto.digest.DigestUtil;

import com.dorrelin.ajapp.Adapter.ScanResultAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.ScanBean;
import com.dorrelin.ajapp.Bean.UploadScanBean;
import com.dorrelin.ajapp.Bean.UserBean;
import com.dorrelin.ajapp.Bean.UserRes;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanPackageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView asp_back;
    private TextView asp_slap_num, asp_scan_result, asp_count,asp_saveOrUpload;
    private AutoCompleteTextView asp_actv;
    private RecyclerView asp_list_pkg;
    /**
     * Replaced by a new instance on every onResume through initScan and null before the first one;
     * registerReceiver does nothing while it is null.
     */
    private ScanManager scanManager;
    /**
     * Created in onResume before the receiver is registered, so its device id is available when a
     * decode is handled.
     */
    private DeviceManager deviceManager;
    /**
     * Broadcast action and extra keys the scanner uses when output mode is intent; only the string
     * extra is read when building scans.
     */
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private static final String BARCODE_STRING_TAG = "barcode_string";
    private static final String DECODE_DATA_TAG = "barcode";
    private static final String BARCODE_LENGTH_TAG = "length";
    private static final String DECODE_TRIGGER_MODE_HOST = "HOST";
    /**
     * Maps barcode to batch number and serves only as the repeat test. It is filled from stored
     * scans in initData and on each accepted scan, and entries are never removed after a save or
     * upload, so a package sent earlier in this session is still reported as repeated.
     */
    private HashMap<String, String> hasScanMap = new HashMap<>();
    /**
     * The two output modes setScanOutputMode accepts; onResume passes the intent mode so decodes
     * arrive as broadcasts.
     */
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1;
    private String batchNum;
    private ScanResultAdapter mScanAdapter;
    /**
     * The list the adapter is constructed with; save and upload remove sent scans from it and show
     * its size as the count.
     */
    private List<ScanBean> scanList = new ArrayList<>();
    /**
     * Scans not yet saved or uploaded. While it is non-empty, leaving the screen asks whether to
     * save first, and the save button does nothing when it is empty.
     */
    private List<ScanBean> uploadScanList = new ArrayList<>();
    /**
     * Message codes for mHandler: one handles a decoded barcode, the other makes a new batch
     * number.
     */
    public static final int UPDATE_SCAN_LIST_TEXT = 0, UPDATE_BATCH_NUM_TEXT = 1;
    /**
     * Per-symbology scanner settings. mParaIds and mParaKeys are parallel arrays of equal length,
     * so index i of one belongs with index i of the other; in every holder built below the enable
     * entry comes first.
     */
    static class BarcodeHolder {
        CheckBoxPreference mBarcodeEnable = null;
        EditTextPreference mBarcodeLength1= null;
        EditTextPreference mBarcodeLength2= null;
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
    /**
     * Keyed by the string form of a Symbology constant; rebuilt by initBarcodeParameters and
     * cleared and nulled in onDestroy.
     */
    private Map<String, BarcodeHolder> mBarcodeMap = new HashMap<>();
    
    /**
     * Created in a field initializer with no Looper argument, so it is bound to the looper of the
     * thread creating the activity, the main thread; every change to the scan list is routed
     * through it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what==UPDATE_SCAN_LIST_TEXT){
                // A customer code is required: with an empty field the barcode is dropped after a
                // toast and is neither listed nor added to hasScanMap, so it must be scanned again
                // once a customer is entered.
                String package_customer = asp_actv.getText().toString().trim();
                if(package_customer.equals("")){
                    ToastUtils.showShort(R.string.s_cant_scan);
                }else {
                    // String.valueOf turns a null obj into the text "null", which would then be
                    // handled like any other barcode.
                    String str = String.valueOf(message.obj);
                    asp_scan_result.setText(str);
                    // First sighting of this barcode: build a scan stamped with device, batch,
                    // time and customer, then record it in the adapter, the repeat map and the
                    // pending list.
                    if (!hasScanMap.containsKey(str)) {
                        //正常扫码，未扫码
                        ScanBean scanBean = new ScanBean();
                        scanBean.setPackageNum(str);
                        scanBean.setEquipmentNum(deviceManager.getDeviceId());
                        scanBean.setBatchNum(batchNum);
                        scanBean.setScanTime(TimeUtils.getNowString());
                        scanBean.setClientCustomerCode(package_customer);
                        // The local operation id is fixed at "1"; uploads do not use it and derive
                        // one from the login token.
                        scanBean.setOperationId("1");
                        mScanAdapter.addScanData(scanBean);
                        hasScanMap.put(str, batchNum);
                        uploadScanList.add(scanBean);
                        // The count shown is taken from the adapter, not from uploadScanList, so
                        // it includes every listed scan.
                        asp_count.setText(mScanAdapter.getItemCount() + "");
                    } else {
                        ToastUtils.showShort(R.string.s_repeat_scan);
                        Animation shakeAnimation = AnimationUtils.loadAnimation(ScanPackageActivity.this, R.anim.anim_shake);
                        asp_scan_result.startAnimation(shakeAnimation);
                    }
                }

            }else if(message.what==UPDATE_BATCH_NUM_TEXT) {
                // Batch number is year, month and day concatenated as strings, followed by a
                // random three-digit suffix: Math.random() lies in [0,1), so (r*9+1)*100 lies in
                // [100,1000) and the int cast yields 100 to 999; for r = 0.5 the suffix is
                // (4.5+1)*100 = 550.
                batchNum = String.valueOf(com.dorrelin.ajapp.Util.TimeUtils.getYear()) + com.dorrelin.ajapp.Util.TimeUtils.getMonth() + com.dorrelin.ajapp.Util.TimeUtils.getDay() + (int) ((Math.random() * 9 + 1) * 100);
                asp_slap_num.setText(batchNum);
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });
    
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only decode broadcasts are handled; the action string is compared before any extras
            // are read.
            if(action.equals(ACTION_DECODE)){
                byte[] barcode = intent.getByteArrayExtra(DECODE_DATA_TAG);
                int barcodeLen = intent.getIntExtra(BARCODE_LENGTH_TAG, 0);
                // Only the string extra is used. It is queued as an UPDATE_SCAN_LIST_TEXT message
                // rather than handled here, so all list updates run in handleMessage.
                String temp = intent.getStringExtra(BARCODE_STRING_TAG);
                Message message = mHandler.obtainMessage(UPDATE_SCAN_LIST_TEXT);
                message.obj=temp;
                mHandler.sendMessage(message);
            }

        }
    };
    @Override
    public int getLayout() {
        return R.layout.activity_scan_package;
    }

    @Override
    public void initView() {
        // Logs entry into the scan screen together with the account stored in MMKV.
        FileUtils.writeLogToFile("（账号"+ MmkvUtlis.getInstance().getValues("tag_user_account")+"）进入扫描界面进行扫描揽收包裹...");
        asp_back = findViewById(R.id.asp_back);
        asp_slap_num = findViewById(R.id.asp_slap_num);
        asp_actv = findViewById(R.id.asp_actv);
        asp_list_pkg = findViewById(R.id.asp_list_pkg);
        asp_scan_result = findViewById(R.id.asp_scan_result);
        asp_count = findViewById(R.id.asp_count);
        asp_saveOrUpload = findViewById(R.id.asp_saveOrUpload);
        asp_back.setOnClickListener(this);
        asp_saveOrUpload.setOnClickListener(this);
        // When the customer field's editor action fires, focus leaves the field and a prompt to
        // start scanning appears; returning false leaves the event unconsumed, so the default
        // editor handling still runs.
        asp_actv.setOnEditorActionListener((textView, i, keyEvent) -> {
            asp_actv.clearFocus();
            ToastUtils.showShort(R.string.s_start_scan);
            return false;
        });
        // The adapter is built on scanList, the same list that save and upload later prune.
        mScanAdapter = new ScanResultAdapter(this,scanList);
        asp_list_pkg.setLayoutManager(new LinearLayoutManager(this));
        asp_list_pkg.setAdapter(mScanAdapter);
    }

    @Override
    public void initData() {
        // The stored use status picks the hint; only status "1" also calls initCustomerList.
        if(MmkvUtlis.getInstance().getValues("tag_use_status").equals("1")) {
            initCustomerList();
            asp_actv.setHint(R.string.s_please_enter);
        }else {
           asp_actv.setHint(R.string.s_enter);
        }
        // Same formula as the UPDATE_BATCH_NUM_TEXT handler, producing the first batch number of
        // the session.
        batchNum = String.valueOf(com.dorrelin.ajapp.Util.TimeUtils.getYear()) + com.dorrelin.ajapp.Util.TimeUtils.getMonth() + com.dorrelin.ajapp.Util.TimeUtils.getDay() + (int) ((Math.random() * 9 + 1) * 100);
        asp_slap_num.setText(batchNum);
        // Loads every stored scan into hasScanMap on a background thread, so packages already
        // saved on the device are rejected as repeats here too.
        new Thread(() -> {
            for (ScanBean scanBean : DataUtils.findAllData()) {
                hasScanMap.put(scanBean.getPackageNum(),scanBean.getBatchNum());
            }
        }).start();
    }

    private void initCustomerList() {

    }

    /**
     * If the scanner is closed it tries to open it and shows a dialog when that fails.
     * initBarcodeParameters runs only on the branch where the scanner reported itself already
     * open.
     */
    private void initScan() {
        scanManager = new ScanManager();
        if(!scanManager.getScannerState()){
            if(!scanManager.openScanner()){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.s_may_cant_scan);
                builder.setPositiveButton(R.string.s_ok, (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }else {
            initBarcodeParameters();
        }
    }

    /**
     * Overload of Context.registerReceiver chosen by its boolean argument: true registers
     * mReceiver for decode broadcasts, false stops decoding and unregisters it. Both branches skip
     * when scanManager is null, so the pair stays balanced as long as onResume runs initScan
     * first.
     */
    private void registerReceiver(boolean enable) {
        if(enable&&scanManager!=null){
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DECODE);
            registerReceiver(mReceiver,filter);
        }else {
            if(scanManager!=null){
                scanManager.stopDecode();
                unregisterReceiver(mReceiver);
            }
        }
    }

    /**
     * Switches only when the requested mode differs from the current one, and only for 0 (intent)
     * or 1 (focus); any other value is ignored.
     */
    private void setScanOutputMode(int mode) {
        if(mode!=getScanOutputMode()) {
            if(mode==1||mode==0) {
                scanManager.switchOutputMode(mode);
            }
        }
    }

    private int getScanOutputMode(){
        return scanManager.getOutputMode();
    }

    /**
     * Applies the trigger mode only when it differs from the scanner's current mode.
     */
    private void setTrigger(Triggering triggerMode) {
        if(triggerMode!=getTriggerMode()) {
            scanManager.setTriggerMode(triggerMode);
        }
    }

    private Triggering getTriggerMode() {

        return scanManager.getTriggerMode();
    }

    /**
     * Clears mBarcodeMap and refills it with one holder per symbology, 29 puts in all. Each holder
     * gets fresh preference objects bound to this activity and its parallel id and key arrays.
     */
    private void initBarcodeParameters() {
        mBarcodeMap.clear();
        BarcodeHolder aztec = new BarcodeHolder();
        aztec.mBarcodeEnable = new CheckBoxPreference(this);
        aztec.mParaIds = new int[]{2840};
        aztec.mParaKeys = new String[]{"AZTEC_ENABLE"};
        mBarcodeMap.put("" + Symbology.AZTEC, aztec);
        BarcodeHolder chinese25 = new BarcodeHolder();
        chinese25.mBarcodeEnable = new CheckBoxPreference(this);
        chinese25.mParaIds = new int[]{276};
        chinese25.mParaKeys = new String[]{"C25_ENABLE"};
        mBarcodeMap.put("" + Symbology.CHINESE25, chinese25);
        BarcodeHolder codabar = new BarcodeHolder();
        codabar.mBarcodeEnable = new CheckBoxPreference(this);
        codabar.mBarcodeLength1 = new EditTextPreference(this);
        codabar.mBarcodeLength2 = new EditTextPreference(this);
        codabar.mBarcodeNOTIS = new CheckBoxPreference(this);
        codabar.mBarcodeCLSI = new CheckBoxPreference(this);
        // Five entries: enable, the two length bounds, then the two flags, with mParaKeys in the
        // same order.
        codabar.mParaIds = new int[]{768,
                800, 801,
                773, 774};
        codabar.mParaKeys = new String[]{"CODABAR_ENABLE",
                "CODABAR_LENGTH1", "CODABAR_LENGTH2",
                "CODABAR_NOTIS", "CODABAR_CLSI"};
        mBarcodeMap.put("" + Symbology.CODABAR, codabar);
        BarcodeHolder code11 =  new BarcodeHolder();
        code11.mBarcodeEnable = new CheckBoxPreference(this);
        code11.mBarcodeLength1 = new EditTextPreference(this);
        code11.mBarcodeLength2 = new EditTextPreference(this);
        code11.mBarcodeCheckDigit = new ListPreference(this);
        // Four entries: enable, two length bounds and the check entry, again matched by position
        // with mParaKeys.
        code11.mParaIds = new int[]{522,
                548, 549,
                524};
        code11.mParaKeys = new String[]{"CODE11_ENABLE",
                "CODE11_LENGTH1", "CODE11_LENGTH2",
                "CODE11_SEND_CHECK"};
        mBarcodeMap.put("" + Symbology.CODE11, code11);
        BarcodeHolder code32 = new BarcodeHolder();
        code32.mBarcodeEnable = new CheckBoxPreference(this);
        code32.mParaIds = new int[]{272};
        code32.mParaKeys = new String[]{"CODE32_ENABLE"};
        mBarcodeMap.put("" + Symbology.CODE32, code32);
        BarcodeHolder code39 = new BarcodeHolder();
        code39.mBarcodeEnable = new CheckBoxPreference(this);
        code39.mBarcodeLength1 = new EditTextPreference(this);
        code39.mBarcodeLength2 = new EditTextPreference(this);
        code39.mBarcodeChecksum = new CheckBoxPreference(this);
        code39.mBarcodeSendCheck = new CheckBoxPreference(this);
        code39.mBarcodeFullASCII = new CheckBoxPreference(this);
        // Six entries, the largest set along with MSI: enable, two length bounds, then three check
        // and ASCII flags, matched by position with mParaKeys.
        code39.mParaIds = new int[]{
                256,
                288, 289,
                258,
                259,
                261
        };
        code39.mParaKeys = new String[] {
                "CODE39_ENABLE",
                "CODE39_LENGTH1", "CODE39_LENGTH2",
                "CODE39_ENABLE_CHECK",
                "CODE39_SEND_CHECK",
                "CODE39_FULL_ASCII"
        };
        mBarcodeMap.put("" + Symbology.CODE39, code39);
        BarcodeHolder code93 = new BarcodeHolder();
        code93.mBarcodeEnable = new CheckBoxPreference(this);
        code93.mBarcodeLength1 = new EditTextPreference(this);
        code93.mBarcodeLength2 = new EditTextPreference(this);
        code93.mParaIds = new int[]{
                1024,
                1056, 1057
        };
        code93.mParaKeys = new String[] {
                "CODE93_ENABLE",
                "CODE93_LENGTH1", "CODE93_LENGTH2"
        };
        mBarcodeMap.put("" + Symbology.CODE93, code93);
        BarcodeHolder code128 = new BarcodeHolder();
        code128.mBarcodeEnable = new CheckBoxPreference(this);
        code128.mBarcodeLength1 = new EditTextPreference(this);
        code128.mBarcodeLength2 = new EditTextPreference(this);
        code128.mBarcodeISBT = new CheckBoxPreference(this);
        // Enable, two length bounds and the table check, four ids for four keys.
        code128.mParaIds = new int[]{
                1032,
                1060,
                1061,
                1064
        };
        code128.mParaKeys = new String[]{"CODE128_ENABLE",
                "CODE128_LENGTH1", "CODE128_LENGTH2",
                "CODE128_CHECK_ISBT_TABLE"};
        mBarcodeMap.put("" + Symbology.CODE128, code128);
        BarcodeHolder composite_cc_ab = new BarcodeHolder();
        composite_cc_ab.mBarcodeEnable = new CheckBoxPreference(this);
        composite_cc_ab.mParaIds = new int[]{2608};
        composite_cc_ab.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_AB, composite_cc_ab);
        BarcodeHolder composite_cc_c = new BarcodeHolder();
        composite_cc_c.mBarcodeEnable = new CheckBoxPreference(this);
        composite_cc_c.mParaIds = new int[]{2624};
        composite_cc_c.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_C, composite_cc_c);
        BarcodeHolder datamatrix = new BarcodeHolder();
        datamatrix.mBarcodeEnable = new CheckBoxPreference(this);
        datamatrix.mParaIds = new int[]{2816};
        datamatrix.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
        mBarcodeMap.put("" + Symbology.DATAMATRIX, datamatrix);
        BarcodeHolder discrete25 = new BarcodeHolder();
        discrete25.mBarcodeEnable = new CheckBoxPreference(this);
        discrete25.mParaIds = new int[]{512};
        discrete25.mParaKeys = new String[]{"D25_ENABLE"};
        mBarcodeMap.put("" + Symbology.DISCRETE25, discrete25);
        BarcodeHolder ean8 = new BarcodeHolder();
        ean8.mBarcodeEnable = new CheckBoxPreference(this);
        ean8.mParaIds = new int[]{
                1304
        };
        ean8.mParaKeys = new String[]{"EAN8_ENABLE"};
        mBarcodeMap.put("" + Symbology.EAN8, ean8);
        BarcodeHolder ean13 = new BarcodeHolder();
        ean13.mBarcodeEnable = new CheckBoxPreference(this);
        ean13.mBarcodeBookland = new CheckBoxPreference(this);
        ean13.mParaIds = new int[]{
                1296,1300};
        ean13.mParaKeys = new String[]{"EAN13_ENABLE",
                "EAN13_BOOKLANDEAN"};
        mBarcodeMap.put("" + Symbology.EAN13, ean13);
        BarcodeHolder gs1_14 = new BarcodeHolder();
        gs1_14.mBarcodeEnable = new CheckBoxPreference(this);
        gs1_14.mParaIds = new int[]{
                2048
        };
        gs1_14.mParaKeys = new String[]{"GS1_14_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_14, gs1_14);
        BarcodeHolder gs1_128 = new BarcodeHolder();
        gs1_128.mBarcodeEnable = new CheckBoxPreference(this);
        gs1_128.mParaIds = new int[]{
                1036
        };
        // The GS1-128 holder uses a key that begins with CODE128_, under its own Symbology entry.
        gs1_128.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_128, gs1_128);
        BarcodeHolder gs1_exp = new BarcodeHolder();
        gs1_exp.mBarcodeEnable = new CheckBoxPreference(this);
        gs1_exp.mBarcodeLength1 = new EditTextPreference(this);
        gs1_exp.mBarcodeLength2 = new EditTextPreference(this);
        gs1_exp.mParaIds = new int[]{
                2064,
                2084,
                2085
        };
        gs1_exp.mParaKeys = new String[]{
                "GS1_EXP_ENABLE",
                "GS1_EXP_LENGTH1",
                "GS1_EXP_LENGTH2"
        };
        mBarcodeMap.put("" + Symbology.GS1_EXP, gs1_exp);
        BarcodeHolder gs1_limit = new BarcodeHolder();
        gs1_limit.mBarcodeEnable = new CheckBoxPreference(this);
        gs1_limit.mParaIds = new int[]{
                2056
        };
        gs1_limit.mParaKeys = new String[]{
                "GS1_LIMIT_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.GS1_LIMIT, gs1_limit);
        BarcodeHolder interleaved25 = new BarcodeHolder();
        interleaved25.mBarcodeEnable = new CheckBoxPreference(this);
        interleaved25.mBarcodeLength1 = new EditTextPreference(this);
        interleaved25.mBarcodeLength2 = new EditTextPreference(this);
        interleaved25.mBarcodeChecksum = new CheckBoxPreference(this);
        interleaved25.mBarcodeSendCheck = new CheckBoxPreference(this);
        // Enable, two length bounds and two check flags: five ids matching the five keys below.
        interleaved25.mParaIds = new int[]{
                528, 552, 553,
                530, 531};
        interleaved25.mParaKeys = new String[]{
                "I25_ENABLE", "I25_LENGTH1", "I25_LENGTH2",
                "I25_ENABLE_CHECK", "I25_SEND_CHECK"
        };
        mBarcodeMap.put("" + Symbology.INTERLEAVED25, interleaved25);
        BarcodeHolder matrix25 = new BarcodeHolder();
        matrix25.mBarcodeEnable = new CheckBoxPreference(this);
        matrix25.mParaIds = new int[]{
                520
        };
        matrix25.mParaKeys = new String[]{
                "M25_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.MATRIX25, matrix25);
        BarcodeHolder maxicode = new BarcodeHolder();
        maxicode.mBarcodeEnable = new CheckBoxPreference(this);
        maxicode.mParaIds = new int[]{
                2824
        };
        maxicode.mParaKeys = new String[]{
                "MAXICODE_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.MAXICODE, maxicode);
        BarcodeHolder microPDF417 = new BarcodeHolder();
        microPDF417.mBarcodeEnable = new CheckBoxPreference(this);
        microPDF417.mParaIds = new int[]{
                2568
        };
        microPDF417.mParaKeys = new String[]{
                "MICROPDF417_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.MICROPDF417, microPDF417);
        BarcodeHolder msi = new BarcodeHolder();
        msi.mBarcodeEnable = new CheckBoxPreference(this);
        msi.mBarcodeLength1 = new EditTextPreference(this);
        msi.mBarcodeLength2 = new EditTextPreference(this);
        msi.mBarcodeSecondChecksum = new CheckBoxPreference(this);
        msi.mBarcodeSendCheck = new CheckBoxPreference(this);
        msi.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
        // Six ids matched by position with six keys: enable, two length bounds, then three check
        // settings.
        msi.mParaIds = new int[]{
                1544,
                1572, 1573,
                1546,
                1547,
                1548
        };
        msi.mParaKeys = new String[] {
                "MSI_ENABLE",
                "MSI_LENGTH1", "MSI_LENGTH2",
                "MSI_REQUIRE_2_CHECK",
                "MSI_SEND_CHECK",
                "MSI_CHECK_2_MOD_11"
        };
        mBarcodeMap.put("" + Symbology.MSI, msi);
        BarcodeHolder pdf417 = new BarcodeHolder();
        pdf417.mBarcodeEnable = new CheckBoxPreference(this);
        pdf417.mParaIds = new int[]{
                2560
        };
        pdf417.mParaKeys = new String[]{
                "PDF417_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.PDF417, pdf417);
        BarcodeHolder qrcode = new BarcodeHolder();
        qrcode.mBarcodeEnable = new CheckBoxPreference(this);
        qrcode.mParaIds = new int[]{
                2832
        };
        qrcode.mParaKeys = new String[]{
                "QRCODE_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.QRCODE, qrcode);
        BarcodeHolder trioptic = new BarcodeHolder();
        trioptic.mBarcodeEnable = new CheckBoxPreference(this);
        trioptic.mParaIds = new int[]{
                264
        };
        trioptic.mParaKeys = new String[]{
                "TRIOPTIC_ENABLE"
        };
        mBarcodeMap.put("" + Symbology.TRIOPTIC, trioptic);
        BarcodeHolder upcA = new BarcodeHolder();
        upcA.mBarcodeEnable = new CheckBoxPreference(this);
        upcA.mBarcodeChecksum = new CheckBoxPreference(this);
        upcA.mBarcodeSystemDigit = new CheckBoxPreference(this);
        upcA.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
        // Four ids: enable and three output options, with no length bounds for this symbology.
        upcA.mParaIds = new int[]{
                1280,
                1282,
                1283,
                1284
        };
        upcA.mParaKeys = new String[]{
                "UPCA_ENABLE",
                "UPCA_SEND_CHECK",
                "UPCA_SEND_SYS",
                "UPCA_TO_EAN13"
        };
        mBarcodeMap.put("" + Symbology.UPCA, upcA);
        BarcodeHolder upcE = new BarcodeHolder();
        upcE.mBarcodeEnable = new CheckBoxPreference(this);
        upcE.mBarcodeChecksum = new CheckBoxPreference(this);
        upcE.mBarcodeSystemDigit = new CheckBoxPreference(this);
        upcE.mBarcodeConvertUPCA = new CheckBoxPreference(this);
        // Same layout as UPC-A: enable and three output options, four ids for four keys.
        upcE.mParaIds = new int[]{
                1288,
                1289,
                1290,
                1291
        };
        upcE.mParaKeys = new String[]{
                "UPCE_ENABLE",
                "UPCE_SEND_CHECK",
                "UPCE_SEND_SYS",
                "UPCE_TO_UPCA"
        };
        mBarcodeMap.put("" + Symbology.UPCE, upcE);
        BarcodeHolder upcE1 = new BarcodeHolder();
        upcE1.mBarcodeEnable = new CheckBoxPreference(this);
        upcE1.mParaIds = new int[]{
                1292
        };
        upcE1.mParaKeys = new String[]{
                "UPCE1_ENABLE"
        };
        // Last holder; the map now holds every symbology configured in this method.
        mBarcodeMap.put("" + Symbology.UPCE1, upcE1);

    }

    @Override
    protected void onDestroy() {
        // Drops references after the superclass teardown. The handler's pending messages are
        // removed and the field nulled, which is why the save and upload callbacks check mHandler
        // for null before posting.
        super.onDestroy();
        scanManager = null;
        deviceManager =  null;
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBarcodeMap!=null){
            mBarcodeMap.clear();
            mBarcodeMap=null;
        }
    }

    @Override
    protected void onResume() {
        // Order matters: initScan creates scanManager before registerReceiver(true) and
        // setScanOutputMode read it, and deviceManager exists before any decode broadcast can be
        // handled.
        super.onResume();
        initScan();
        deviceManager = new DeviceManager();
        registerReceiver(true);
        setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);
    }

    @Override
    protected void onPause() {
        // Stops decoding and unregisters the receiver, so decodes are not delivered while the
        // screen is paused.
        super.onPause();
        registerReceiver(false);
    }

    @Override
    public void onClick(View view) {
        // Back button with pending scans asks first. Save-and-quit starts uploadOrSaveData and
        // finishes the activity at once, while the save keeps running on its own thread; the
        // neutral button only closes the dialog and stays on the screen.
        if(view==asp_back){
            if(uploadScanList.size()>0){
                AlertDialog.Builder builder = new AlertDialog.Builder(ScanPackageActivity.this);
                builder.setTitle(R.string.s_note);
                builder.setMessage(R.string.s_quit_info);
                builder.setPositiveButton(R.string.s_save_quit, (dialogInterface, i) -> {
                    uploadOrSaveData();
                    dialogInterface.dismiss();
                    finish();
                });
                builder.setNeutralButton(R.string.s_no_quit, (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }else {
                finish();
            }
        }else if(view==asp_saveOrUpload){
            // Save or upload only when there are pending scans; otherwise the tap is ignored.
            if(uploadScanList.size()>0) {
                uploadOrSaveData();
            }
        }
    }
    private void uploadOrSaveData() {
        // The loading dialog is dismissed on every outcome below, including a null response body
        // and network failure.
        Dialog dialog = showLoading(ScanPackageActivity.this, StringUtils.getString(R.string.s_saving));
        // The thread saves or uploads a copy, and only the copied scans are taken off the lists
        // afterwards, so scans taken meanwhile stay listed for the next save or upload.
        List<ScanBean> savingList = new ArrayList<>(uploadScanList);
        new Thread(() -> {
            // Network availability decides the path: offline scans go to local storage and a text
            // log, online ones go to the upload service.
            if(!NetworkUtils.isAvailable()) {
                //无网络，保存到本地
               DataUtils.saveData(savingList);
                StringBuilder stringBuilder = new StringBuilder();
                // The log header names the current batch number and save time, while each line
                // lists the batch stored with that scan.
                stringBuilder.append("\n扫描包裹批次：" + batchNum + "---保存时间：" + TimeUtils.getNowString());
                stringBuilder.append("\n以下为该批次内包裹列表\n");
                for (ScanBean scanBean : savingList) {
                    stringBuilder.append("包裹号：" + scanBean.getPackageNum() + "---所属PDA设备编号：" + scanBean.getEquipmentNum() + "---扫描时间：" + scanBean.getScanTime()
                            + "---扫描批次：" + scanBean.getBatchNum() + "---揽收用户：" + scanBean.getClientCustomerCode() + "\n");
                }
                // The record is written to a text log file at a fixed path on external storage.
                FileUtils.writeTxtToFile(stringBuilder.toString(), "/sdcard/data/AjApp/", "AjScanPkgLog.txt");
                ToastUtils.showShort(R.string.s_has_save);
                // List and view changes are posted to the main thread because this code runs on
                // the worker thread; the sent scans leave both lists, the result text and customer
                // field reset, and a new batch number is requested.
                runOnUiThread(() -> {
                    uploadScanList.removeAll(savingList);
                    scanList.removeAll(savingList);
                    asp_scan_result.setText(R.string.s_auto_make);
                    asp_count.setText(scanList.size() + "");
                    mScanAdapter.notifyDataSetChanged();
                    asp_actv.setText("");
                    // After save-and-quit the activity may be destroyed, and with it the handler.
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(UPDATE_BATCH_NUM_TEXT);
                        mHandler.sendMessage(message);
                    }
                });
                dialog.dismiss();
            }else {
                //有网络判断token
                if(ObjectUtils.isNotEmpty(MmkvUtlis.getInstance().getValues("tag_user_login_token"))){
                    List<UploadScanBean> list = new ArrayList<>();
                    for(ScanBean bean:savingList){
                        UploadScanBean uploadScanBean = new UploadScanBean();
                        uploadScanBean.setPackageNum(bean.getPackageNum());
                        uploadScanBean.setBatchNum(bean.getBatchNum());
                        uploadScanBean.setEquipmentNum(bean.getEquipmentNum());
                        uploadScanBean.setClientCustomerCode(bean.getClientCustomerCode());
                        // Each upload row takes its operation id from the token instead of the
                        // local "1", and the scan time is not copied into the upload row.
                        uploadScanBean.setOperationId(DataUtils.resolveOperationId(MmkvUtlis.getInstance().getValues("tag_user_login_token")));
                        list.add(uploadScanBean);
                    }
                    // The upload client is built with the stored token each time this path runs.
                    ApiService apiService = RetrofitUtils.getInstance().getRetrofit("https://wms.carrier.example/", "7072",MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);
                    Call<ApiResponse<Object>> responseCall = apiService.uploadDevice(list);
                    responseCall.enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            // A response with no body only closes the dialog: no toast is shown
                            // and the scans stay pending for another attempt.
                            if (response.body() == null) {
                                dialog.dismiss();
                                return;
                            }
                            // On success the sent scans are removed exactly as in the offline
                            // path.
                            if (ResponseUtil.isSuccess(response)) {
                                //请求成功
                                ToastUtils.showShort(R.string.s_upload_success);
                                runOnUiThread(() -> {
                                    uploadScanList.removeAll(savingList);
                                    scanList.removeAll(savingList);
                                    asp_scan_result.setText(R.string.s_auto_make);
                                    asp_count.setText(scanList.size() + "");
                                    mScanAdapter.notifyDataSetChanged();
                                    asp_actv.setText("");
                                    Message message = new Message();
                                    message.what = UPDATE_BATCH_NUM_TEXT;
                                    if (mHandler != null) {
                                        mHandler.sendMessage(message);
                                    }
                                });
                                dialog.dismiss();
                            } else {
                                // Both failure statuses only show the failure toast; the scans
                                // stay pending and the batch number is kept.
                                if (response.body().getStatus().equals("ERROR")) {
                                    runOnUiThread(() -> {
                                        ToastUtils.showShort(StringUtils.getString(R.string.s_upload_fail));
                                    });
                                    dialog.dismiss();
                                } else {
                                    //其他错误
                                    ToastUtils.showShort(R.string.s_upload_fail);
                                    dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            // Transport failure also keeps the scans pending for a later retry.
                            ToastUtils.showShort(R.string.s_upload_fail);
                            dialog.dismiss();
                        }
                    });
                }else {
                    login(dialog, savingList);
                }
        }
        }).start();
    }

    /**
     * Logs in with the stored account, stores the returned token, then uploads savingList the same
     * way as the token path of uploadOrSaveData. The password sent is the MD5 hex digest of the
     * MD5 hex digest of the stored password, sent with the current time in milliseconds and 0.
     * Every failure closes the dialog and leaves the scans pending; the toast differs for an ERROR
     * status, another status, and a request failure.
     */
    private void login(Dialog dialog, List<ScanBean> savingList) {
        //需要重新请求token
        String finalPassword = DigestUtil.md5Hex(DigestUtil.md5Hex(MmkvUtlis.getInstance().getValues("tag_user_password")));
        ApiService apiService = RetrofitUtils.getInstance().getRetrofit("https://system.carrier.example/", "7070").create(ApiService.class);
        Call<ApiResponse<Object>> responseCall = apiService.login(new UserBean(MmkvUtlis.getInstance().getValues("tag_user_account"), finalPassword, System.currentTimeMillis(), 0));
        responseCall.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                if (ResponseUtil.isSuccess(response)) {
                    //账号密码正确
                    UserRes userRes = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), UserRes.class);
                    // The token is saved first so later uploads skip login and the rows below
                    // derive their operation id from it.
                    MmkvUtlis.getInstance().setValues("tag_user_login_token",userRes.getToken());
                    List<UploadScanBean> list = new ArrayList<>();
                    for(ScanBean bean:savingList){
                        UploadScanBean uploadScanBean = new UploadScanBean();
                        uploadScanBean.setPackageNum(bean.getPackageNum());
                        uploadScanBean.setBatchNum(bean.getBatchNum());
                        uploadScanBean.setEquipmentNum(bean.getEquipmentNum());
                        uploadScanBean.setClientCustomerCode(bean.getClientCustomerCode());
                        uploadScanBean.setOperationId(DataUtils.resolveOperationId(MmkvUtlis.getInstance().getValues("tag_user_login_token")));
                        list.add(uploadScanBean);
                    }
                    ApiService apiService = RetrofitUtils.getInstance().getRetrofit("https://wms.carrier.example/", "7072",MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);
                    Call<ApiResponse<Object>> responseCall = apiService.uploadDevice(list);
                    responseCall.enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            // As in the token path, a missing body only closes the dialog and
                            // keeps the scans pending.
                            if (response.body() == null) {
                                dialog.dismiss();
                                return;
                            }
                            if (ResponseUtil.isSuccess(response)) {
                                //请求成功
                                ToastUtils.showShort(R.string.s_upload_success);
                                runOnUiThread(() -> {
                                    uploadScanList.removeAll(savingList);
                                    scanList.removeAll(savingList);
                                    asp_scan_result.setText(R.string.s_auto_make);
                                    asp_count.setText(scanList.size() + "");
                                    mScanAdapter.notifyDataSetChanged();
                                    asp_actv.setText("");
                                    if (mHandler != null) {
                                        Message message = mHandler.obtainMessage(UPDATE_BATCH_NUM_TEXT);
                                        mHandler.sendMessage(message);
                                    }
                                });
                                dialog.dismiss();
                            } else {
                                if (response.body().getStatus().equals("ERROR")) {
                                    // Unlike the token path, the ERROR toast here appends the
                                    // server's message to the failure text.
                                    ToastUtils.showShort(StringUtils.getString(R.string.s_upload_fail)+response.body().getMsg());
                                    dialog.dismiss();
                                } else {
                                    //其他错误
                                    ToastUtils.showShort(R.string.s_upload_fail);
                                    dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            ToastUtils.showShort(R.string.s_upload_fail);
                            dialog.dismiss();
                        }
                    });

                } else if (response.body().getStatus().equals("ERROR")) {
                    ToastUtils.showShort(R.string.s_upload_account_error);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort(R.string.s_upload_server_error);
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // Login request failed before any response; nothing is uploaded and the scans stay
                // pending.
                ToastUtils.showShort(R.string.s_upload_back_server_error);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the back button: with pending scans a dialog offers
        // save-and-quit, where super.onBackPressed closes the screen right after the save starts
        // on its own thread.
        if(uploadScanList.size()>0){
            AlertDialog.Builder builder = new AlertDialog.Builder(ScanPackageActivity.this);
            builder.setTitle(R.string.s_note);
            builder.setMessage(R.string.s_quit_info);
            builder.setPositiveButton(R.string.s_save_quit, (dialogInterface, i) -> {
                //保存数据并退出
                uploadOrSaveData();
                dialogInterface.dismiss();
                super.onBackPressed();
            });
            builder.setNeutralButton(R.string.s_no_quit, (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else {
            super.onBackPressed();
        }
    }
}
