/*
 * Runs the parcel-collection scan screen for one collection order received through the intent: it
 * loads the expected package numbers, accepts package numbers from the hardware scanner broadcast
 * or from manual entry, and admits each one only if it is expected and not yet scanned. Admitted
 * packages wait in a pending list until the user seals them under a bag number that passes a local
 * duplicate check and a server check. Submitting opens a signature dialog whose rendered image
 * either goes online, after the order status is rechecked and the image is uploaded, or is saved
 * locally together with the bag data when there is no network. The scanned, pending and sealed
 * collections and the two lookup maps are shared by the scan handler, the manual-entry dialog, the
 * seal dialog and the delete and back actions, so each path updates several of them together. The
 * scanner is opened and its broadcast receiver registered in onResume and unregistered in onPause.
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
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.ScanPlanAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.BagData;
import com.dorrelin.ajapp.Bean.BagUpData;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.Bean.NativeCollectData;
import com.dorrelin.ajapp.Bean.PackageUpData;
import com.dorrelin.ajapp.Bean.QueryCollectBean;
import com.dorrelin.ajapp.Bean.ScanPlan;
import com.dorrelin.ajapp.Bean.UploadCollectData;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.QuickScanPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All five clickable views share this activity as their listener, and onClick tells them apart by
 * comparing view identity, so any new clickable view needs both a setOnClickListener(this) call
 * and its own branch there.
 */
public class ScanCustomerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler: the scanner receiver sends UPDATE_COVER_TEXT while the seal
     * dialog is open (isOpenCover true) and UPDATE_SCAN_LIST_TEXT otherwise, so one physical
     * scanner feeds either the package list or the bag-number field.
     */
    public static final int UPDATE_SCAN_LIST_TEXT = 0;
    public static final int UPDATE_COVER_TEXT = 1;
    public static final String STR_ZERO = "0";
    /**
     * Extra key used both to read the ScanPlan that starts this screen and to pass the same plan
     * back to LookCustomerActivity when the user leaves without submitting.
     */
    public static final String INTENT_TAG = "TAG_CUSTOMER_PLAN";
    /**
     * Intent action that the scanner broadcasts decoded barcodes with; registerReceiver(true)
     * filters on it and onReceive checks it again before reading extras.
     */
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    /**
     * Extra keys carried by the decode broadcast; only the value under barcode_string is put into
     * the handler message, so the handler always works on the scanner's own string form of the
     * code.
     */
    private static final String BARCODE_STRING_TAG = "barcode_string";
    private static final String DECODE_DATA_TAG = "barcode";
    private static final String BARCODE_LENGTH_TAG = "length";
    /**
     * Scanner output modes accepted by setScanOutputMode; values other than these two are ignored.
     * onResume selects the intent mode so results arrive as ACTION_DECODE broadcasts for
     * mReceiver.
     */
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1;

    private ImageView asc_back;
    private TextView asc_delete_data;
    private TextView asc_package_num;
    private TextView asc_scan_num;
    private TextView asc_all_num;
    private TextView asc_cover_num;
    private RecyclerView asc_list_pkg;
    private TextView asc_saveOrUpload;
    private TextView asc_cover_bag;
    private TextView dwu_upload;
    private TextView dwu_cancel;
    private TextView dcb_cover;
    private EditText dcb_barcode;
    private ScanPlan scanPlan;
    private ScanPlanAdapter mScanAdapter;
    private DeviceManager deviceManager;
    private ScanManager scanManager;
    //待封包的小包集合
    private List<PackageUpData> uploadScanList = new ArrayList<>();
    /**
     * Passed to the adapter at construction; the single-item delete listener removes matching
     * entries from it directly, while the reset paths clear it together with
     * mScanAdapter.clearData().
     */
    private List<PackageUpData> scanList = new ArrayList<>();
    /**
     * Sealed bags, each with its own copied package list; its size decides whether back navigation
     * offers saving and whether the submit button opens the signature dialog at all.
     */
    private ArrayList<BagUpData> uploadBagData = new ArrayList<>();
    //已扫数据
    private HashMap<String, String> hasScanMap = new HashMap<>();
    //需扫数据
    private HashMap<String, String> needScanMap = new HashMap<>();

    /**
     * Each dialog is rebuilt from its layout every time its method runs, so these fields only hold
     * the latest instance for dismissal from inside its own listeners.
     */
    private Dialog addPackageDialog;
    private Dialog waitDialog;
    private Dialog coverDialog;
    private Dialog forceQuitDialog;
    private Dialog signDialog;
    /**
     * Routes scanner results: true from the moment coverBag opens the seal dialog until the dialog
     * is cancelled, submitted empty or sealed successfully. A failed server check leaves it true,
     * so the next scan still fills the bag-number field.
     */
    private boolean isOpenCover = false;
    /**
     * Signature pen colour toggle: false means black and true means red; dismissing or closing the
     * signature dialog always resets it to false along with the pen and the button colour.
     */
    private boolean isChangeColor = false;
    //第一次扫描时间
    private String firstScanTime = "";
    /**
     * Guards firstScanTime so it is written only by the first package accepted in this screen,
     * whether scanned or typed; it is never set back to true here.
     */
    private boolean isFirstScan = true;

    /**
     * Requires the ScanPlan extra to be present, since its forecast number and package list are
     * read at once. The package list is parsed as a JSON array of strings into needScanMap, which
     * is the only source the scan and manual-entry checks accept.
     */
    @Override
    public void initView() {
        // Appends an entry, tagged with the logged-in account read from MMKV, to the app's log
        // file each time the screen is built.
        FileUtils.writeLogToFile("（账号" + MmkvUtlis.getInstance().getValues("tag_user_account") +
                "）进入揽收界面进行扫描揽收包裹...");
        asc_back = findViewById(R.id.asc_back);
        asc_delete_data = findViewById(R.id.asc_delete_data);
        asc_package_num = findViewById(R.id.asc_package_num);
        asc_scan_num = findViewById(R.id.asc_scan_num);
        asc_all_num = findViewById(R.id.asc_all_num);
        asc_cover_num = findViewById(R.id.asc_cover_num);
        asc_list_pkg = findViewById(R.id.asc_list_pkg);
        asc_cover_bag = findViewById(R.id.asc_cover_bag);
        asc_saveOrUpload = findViewById(R.id.asc_saveOrUpload);
        //从上个界面传过来的当前选中的揽收单
        scanPlan = getIntent().getParcelableExtra(INTENT_TAG);
        //预报数量补零到四位
        int changeNum = 4 - scanPlan.getForecastNumber().toString().length();
        // Pads the forecast count to four characters: a forecast of 37 has length 2, so changeNum
        // is 2 and the label shows "0037". A count of five or more digits gives a negative
        // changeNum, for which getZeroStr returns an empty string and the number is shown
        // unpadded.
        asc_all_num.setText(getZeroStr(changeNum) + scanPlan.getForecastNumber());
        //添加所有需扫描的小包集合
        List<String> scanPkgList = JSONArray.parseArray(scanPlan.getPackageNumberList(), String.class);
        // Keys and values are the same package number, so a number listed twice in the plan
        // collapses into one entry and needs to be scanned only once.
        for (String pkg : scanPkgList) {
            needScanMap.put(pkg, pkg);
        }
        asc_back.setOnClickListener(this);
        asc_delete_data.setOnClickListener(this);
        asc_package_num.setOnClickListener(this);
        asc_cover_bag.setOnClickListener(this);
        asc_saveOrUpload.setOnClickListener(this);
        //List View
        mScanAdapter = new ScanPlanAdapter(this, scanList);
        // Per-row delete callback from the adapter. A package whose type is "1" is refused; any
        // other is removed from the displayed list, the pending list and hasScanMap, then the
        // count label is recomputed from the adapter.
        mScanAdapter.setPlanListener(clickBean -> {
            //已经封包了，不允许再进行删除
            if (clickBean.getType().equals("1")) {
                ToastUtils.show(R.string.s_bag_has_seal_cant_del);
            } else {
                //移除实际扫描的集合
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getPackageNumber().equals(clickBean.getPackageNumber())) {
                        scanList.remove(i);
                        break;
                    }
                }
                //移除待上传的集合
                for (int i = 0; i < uploadScanList.size(); i++) {
                    if (uploadScanList.get(i).getPackageNumber().equals(clickBean.getPackageNumber())) {
                        uploadScanList.remove(i);
                        break;
                    }
                }
                //移除已经扫描的HashMap
                hasScanMap.remove(clickBean.getPackageNumber());
                // The count comes from the adapter, not from scanList, and is padded the same way
                // as the forecast: 12 items give 4 - 2 = 2 zeros, shown as "0012".
                asc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanAdapter.getItemCount()).length()) + mScanAdapter.getItemCount());
                mScanAdapter.notifyDataSetChanged();
            }
        });
        asc_list_pkg.setLayoutManager(new LinearLayoutManager(this));
        asc_list_pkg.setAdapter(mScanAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scan_customer;
    }

    @Override
    public void initData() {
        new Thread(() -> {
        }).start();
        Log.e("TAG_ME", "·····" + scanPlan.getPackageNumberList());
    }

    /**
     * Builds a string of num zeros for left-padding the four-digit counters; for zero or a
     * negative num the loop body never runs and the result is empty, e.g. 4 - "7".length() = 3
     * gives "000", so 7 is shown as "0007".
     */
    public String getZeroStr(int num) {
        StringBuilder zeros = new StringBuilder();
        for (int i = 0; i < num; i++) {
            zeros.append("0");
        }
        return zeros.toString();
    }

    /**
     * 扫描结果处理
     */
    private Handler mHandler = new Handler(msg -> {
        //修改结果文字
        if (msg.what == UPDATE_SCAN_LIST_TEXT) {
            // Created as a field initializer while the activity is constructed, so it is bound to
            // that thread's looper and runs these updates there. msg.obj goes through
            // String.valueOf, so a missing barcode string arrives as the text "null", which then
            // fails the needScanMap lookup.
            String packageNumber = String.valueOf(msg.obj);
            asc_package_num.setText(packageNumber);
            //判断是否在预录单里
            if (needScanMap.containsKey(packageNumber)) {
                // Three outcomes: a number not in the plan gets the fail sound and a toast; a
                // number already scanned gets the fail sound, a repeat toast and a shake of the
                // label; a new expected number is recorded as a pending package.
                if (!hasScanMap.containsKey(packageNumber)) {
                    VoiceUtils.getInstance().playSuccess();
                    // Only the first accepted package of the session stamps firstScanTime; later
                    // scans leave it unchanged because the flag is flipped to false here.
                    if (isFirstScan) {
                        firstScanTime = TimeUtils.getNowString();
                        isFirstScan = !isFirstScan;
                    }
                    PackageUpData upData = new PackageUpData();
                    upData.setPackageNumber(packageNumber);
                    upData.setPackageImg("");
                    upData.setScanTime(TimeUtils.getNowString());
                    // The scanner's user id is resolved from the stored login token and parsed
                    // with Long.valueOf, which throws NumberFormatException if the resolved id is
                    // not a numeric string.
                    upData.setScanUserId(Long.valueOf(DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))));
                    upData.setWeighingWeight(new BigDecimal("0"));
                    // Type "0" marks a package as not yet sealed, which keeps it deletable, and
                    // "XXX" stands in as its bag number until coverBag writes the real one through
                    // the adapter.
                    upData.setType("0");
                    //还没有添加进大包，所以暂时是XXX
                    upData.setBagNumber("XXX");
                    // The same PackageUpData instance is handed to the adapter and appended to
                    // uploadScanList, and the number is recorded in hasScanMap in between, so
                    // duplicate checks see it at once.
                    mScanAdapter.addScanData(upData);
                    hasScanMap.put(packageNumber, packageNumber);
                    //待封包的小包
                    uploadScanList.add(upData);
                    asc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanAdapter.getItemCount()).length()) + mScanAdapter.getItemCount());
                } else {
                    VoiceUtils.getInstance().playFail();
                    ToastUtils.show(R.string.s_repeat_scan);
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
                    asc_package_num.startAnimation(shake);
                }
            } else {
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(R.string.s_not_in_scan_list);
            }
        } else if (msg.what == UPDATE_COVER_TEXT) {
            // Only fills the seal dialog's bag-number field; the number is not checked here but
            // when the user taps the seal button.
            String bagNumber = String.valueOf(msg.obj);
            dcb_barcode.setText(bagNumber);
            VoiceUtils.getInstance().playSuccess();
        }
        // Returning false lets the Handler's own handleMessage run after this callback; it does
        // nothing extra here.
        return false;
    });

    /**
     * If the scanner is already on, the symbology table is built; if it is off, one attempt is
     * made to open it, and when that also fails a dialog warns that scanning may not work. When
     * opening succeeds in this call, initBarcodeParameters is not reached in this pass.
     */
    private void initScan() {
        //创建扫描管理器对象，
        scanManager = new ScanManager();
        //获取扫描头状态,判断是否打开
        boolean openResult = scanManager.getScannerState();
        if (!openResult) {
            //此时说明扫描头没打开，打开扫描头
            openResult = scanManager.openScanner();
            //再判断是否打开
            if (!openResult) {
                //做相应的提示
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
     * Overloads Context.registerReceiver with a flag: true registers mReceiver for the decode
     * action, false stops any running decode and unregisters. Both branches need scanManager,
     * which initScan sets in onResume before this is called, and onResume always precedes onPause,
     * so each unregister follows a register.
     */
    private void registerReceiver(boolean isRegister) {
        if (isRegister && scanManager != null) {
            IntentFilter intFilter = new IntentFilter();
            intFilter.addAction(ACTION_DECODE);
            registerReceiver(mReceiver, intFilter);
        } else if (scanManager != null) {
            scanManager.stopDecode();
            unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The target message type is chosen from isOpenCover at the moment the broadcast
            // arrives, so a scan made while the seal dialog is open never reaches the package
            // list.
            if (intent.getAction().equals(ACTION_DECODE)) {
                byte[] barcode = intent.getByteArrayExtra(DECODE_DATA_TAG);
                int barcodelen = intent.getIntExtra(BARCODE_LENGTH_TAG, 0);
                String barCodeStr = intent.getStringExtra(BARCODE_STRING_TAG);
                Message msg = null;
                if (isOpenCover) {
                    msg = new Message();
                    msg.what = UPDATE_COVER_TEXT;
                } else {
                    msg = new Message();
                    msg.what = UPDATE_SCAN_LIST_TEXT;
                }
                msg.obj = barCodeStr;
                // The result is queued on mHandler rather than handled inline, so all list and
                // label updates run in the handler callback.
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Switches only when the requested mode differs from the current one and is one of the two
     * known modes, so repeated onResume calls do not re-switch the device.
     */
    private void setScanOutputMode(int outputMode) {
        if (outputMode != getScanOutputMode()) {
            if (outputMode == DECODE_OUTPUT_MODE_FOCUS || outputMode == DECODE_OUTPUT_MODE_INTENT) {
                scanManager.switchOutputMode(outputMode);
            }
        }
    }

    private int getScanOutputMode() {
        return scanManager.getOutputMode();
    }

    /**
     * Same guard as the output mode: the trigger mode is written only when it differs from the
     * device's current setting.
     */
    private void setTrigger(Triggering triggerMode) {
        if (triggerMode != getTriggerMode()) {
            scanManager.setTriggerMode(triggerMode);
        }
    }

    private Triggering getTriggerMode() {
        return scanManager.getTriggerMode();
    }

    /**
     * Groups the preference objects one symbology uses with two parallel arrays: mParaIds[i] is
     * the scanner parameter id for the setting named mParaKeys[i]. Fields a symbology does not use
     * stay null, so any consumer must check for null per field.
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
        int[] mParaIds = null;
        String[] mParaKeys = null;
    }


    /**
     * Keyed by the string form of each Symbology constant; rebuilt on each initBarcodeParameters
     * call and cleared and nulled in onDestroy.
     */
    private Map<String, BarcodeHolder> mBarcodeMap = new HashMap<String, BarcodeHolder>();

    /**
     * Clears the map first so that repeated calls from onResume replace rather than duplicate
     * entries. Every holder is built the same way: preferences for the settings its symbology has,
     * then the id array and the key array in matching order.
     */
    private void initBarcodeParameters() {
        mBarcodeMap.clear();
        //Symbology.AZTEC
        BarcodeHolder mAztecHolder = new BarcodeHolder();
        mAztecHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mAztecHolder.mParaIds = new int[]{2840};
        mAztecHolder.mParaKeys = new String[]{"AZTEC_ENABLE"};
        // Concatenating the enum with "" yields its toString() value, which becomes the lookup key
        // for this holder.
        mBarcodeMap.put(Symbology.AZTEC + "", mAztecHolder);
        //Symbology.CHINESE25
        BarcodeHolder mChinese25Holder = new BarcodeHolder();
        mChinese25Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mChinese25Holder.mParaIds = new int[]{276};
        mChinese25Holder.mParaKeys = new String[]{"C25_ENABLE"};
        mBarcodeMap.put(Symbology.CHINESE25 + "", mChinese25Holder);
        //Symbology.CODABAR
        BarcodeHolder mCodabarHolder = new BarcodeHolder();
        mCodabarHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCodabarHolder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mCodabarHolder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mCodabarHolder.mBarcodeNOTIS = new CheckBoxPreference(ScanCustomerActivity.this);
        mCodabarHolder.mBarcodeCLSI = new CheckBoxPreference(ScanCustomerActivity.this);
        // Five ids for five keys, in the order enable, length one, length two, NOTIS, CLSI; adding
        // a setting means appending to both arrays at the same position.
        mCodabarHolder.mParaIds = new int[]{
                768,
                800,
                801,
                773,
                774};
        mCodabarHolder.mParaKeys = new String[]{
                "CODABAR_ENABLE",
                "CODABAR_LENGTH1",
                "CODABAR_LENGTH2",
                "CODABAR_NOTIS",
                "CODABAR_CLSI"};
        mBarcodeMap.put(Symbology.CODABAR + "", mCodabarHolder);
        //Symbology.CODE11
        BarcodeHolder mCode11Holder = new BarcodeHolder();
        mCode11Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode11Holder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mCode11Holder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mCode11Holder.mBarcodeCheckDigit = new ListPreference(ScanCustomerActivity.this);
        // The check-digit setting is held as a list preference, and its id sits fourth, matching
        // the fourth key CODE11_SEND_CHECK.
        mCode11Holder.mParaIds = new int[]{
                522,
                548,
                549,
                524};
        mCode11Holder.mParaKeys = new String[]{
                "CODE11_ENABLE",
                "CODE11_LENGTH1",
                "CODE11_LENGTH2",
                "CODE11_SEND_CHECK"};
        mBarcodeMap.put(Symbology.CODE11 + "", mCode11Holder);
        //Symbology.CODE32
        BarcodeHolder mCode32Holder = new BarcodeHolder();
        mCode32Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode32Holder.mParaIds = new int[]{272};
        mCode32Holder.mParaKeys = new String[]{"CODE32_ENABLE"};
        mBarcodeMap.put(Symbology.CODE32 + "", mCode32Holder);
        //Symbology.CODE39
        BarcodeHolder mCode39Holder = new BarcodeHolder();
        mCode39Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode39Holder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mCode39Holder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mCode39Holder.mBarcodeChecksum = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode39Holder.mBarcodeSendCheck = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode39Holder.mBarcodeFullASCII = new CheckBoxPreference(ScanCustomerActivity.this);
        // Six ids pair with the six keys below in order: enable, two lengths, check enable, send
        // check and full ASCII.
        mCode39Holder.mParaIds = new int[]{
                256,
                288,
                289,
                258,
                259,
                261};
        mCode39Holder.mParaKeys = new String[]{
                "CODE39_ENABLE",
                "CODE39_LENGTH1",
                "CODE39_LENGTH2",
                "CODE39_ENABLE_CHECK",
                "CODE39_SEND_CHECK",
                "CODE39_FULL_ASCII"};
        mBarcodeMap.put(Symbology.CODE39 + "", mCode39Holder);
        //Symbology.CODE93
        BarcodeHolder mCode93Holder = new BarcodeHolder();
        mCode93Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode93Holder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mCode93Holder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mCode93Holder.mParaIds = new int[]{
                1024,
                1056,
                1057};
        mCode93Holder.mParaKeys = new String[]{
                "CODE93_ENABLE",
                "CODE93_LENGTH1",
                "CODE93_LENGTH2"};
        mBarcodeMap.put(Symbology.CODE93 + "", mCode93Holder);
        //Symbology.CODE128
        BarcodeHolder mCode128Holder = new BarcodeHolder();
        mCode128Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode128Holder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mCode128Holder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mCode128Holder.mBarcodeISBT = new CheckBoxPreference(ScanCustomerActivity.this);
        mCode128Holder.mParaIds = new int[]{
                1032,
                1060,
                1061,
                1064};
        mCode128Holder.mParaKeys = new String[]{
                "CODE128_ENABLE",
                "CODE128_LENGTH1",
                "CODE128_LENGTH2",
                "CODE128_CHECK_ISBT_TABLE"};
        mBarcodeMap.put(Symbology.CODE128 + "", mCode128Holder);
        //Symbology.COMPOSITE_CC_AB
        BarcodeHolder mCompositeCCABHolder = new BarcodeHolder();
        mCompositeCCABHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCompositeCCABHolder.mParaIds = new int[]{2608};
        mCompositeCCABHolder.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
        mBarcodeMap.put(Symbology.COMPOSITE_CC_AB + "", mCompositeCCABHolder);
        //Symbology.COMPOSITE_CC_C
        BarcodeHolder mCompositeCCCHolder = new BarcodeHolder();
        mCompositeCCCHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mCompositeCCCHolder.mParaIds = new int[]{2624};
        mCompositeCCCHolder.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
        mBarcodeMap.put(Symbology.COMPOSITE_CC_C + "", mCompositeCCCHolder);
        //Symbology.DATAMATRIX
        BarcodeHolder mDataMatrixHolder = new BarcodeHolder();
        mDataMatrixHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mDataMatrixHolder.mParaIds = new int[]{2816};
        mDataMatrixHolder.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
        mBarcodeMap.put(Symbology.DATAMATRIX + "", mDataMatrixHolder);
        //Symbology.DISCRETE25
        BarcodeHolder mDiscrete25Holder = new BarcodeHolder();
        mDiscrete25Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mDiscrete25Holder.mParaIds = new int[]{512};
        mDiscrete25Holder.mParaKeys = new String[]{"D25_ENABLE"};
        mBarcodeMap.put(Symbology.DISCRETE25 + "", mDiscrete25Holder);
        //Symbology.EAN8
        BarcodeHolder mEan8Holder = new BarcodeHolder();
        mEan8Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mEan8Holder.mParaIds = new int[]{1304};
        mEan8Holder.mParaKeys = new String[]{"EAN8_ENABLE"};
        mBarcodeMap.put(Symbology.EAN8 + "", mEan8Holder);
        //Symbology.EAN13
        BarcodeHolder mEan13Holder = new BarcodeHolder();
        mEan13Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mEan13Holder.mBarcodeBookland = new CheckBoxPreference(ScanCustomerActivity.this);
        mEan13Holder.mParaIds = new int[]{
                1296,
                1300};
        mEan13Holder.mParaKeys = new String[]{
                "EAN13_ENABLE",
                "EAN13_BOOKLANDEAN"};
        mBarcodeMap.put(Symbology.EAN13 + "", mEan13Holder);
        //Symbology.GS1_14
        BarcodeHolder mGS1_14Holder = new BarcodeHolder();
        mGS1_14Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mGS1_14Holder.mParaIds = new int[]{2048};
        mGS1_14Holder.mParaKeys = new String[]{"GS1_14_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_14 + "", mGS1_14Holder);
        //Symbology.GS1_128
        BarcodeHolder mGS1_128Holder = new BarcodeHolder();
        mGS1_128Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mGS1_128Holder.mParaIds = new int[]{1036};
        mGS1_128Holder.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_128 + "", mGS1_128Holder);
        //Symbology.GS1_EXP
        BarcodeHolder mGS1_EXPHolder = new BarcodeHolder();
        mGS1_EXPHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mGS1_EXPHolder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mGS1_EXPHolder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mGS1_EXPHolder.mParaIds = new int[]{
                2064,
                2084,
                2085};
        mGS1_EXPHolder.mParaKeys = new String[]{
                "GS1_EXP_ENABLE",
                "GS1_EXP_LENGTH1",
                "GS1_EXP_LENGTH2"};
        mBarcodeMap.put(Symbology.GS1_EXP + "", mGS1_EXPHolder);
        //Symbology.GS1_LIMIT
        BarcodeHolder mGS1_LIMITHolder = new BarcodeHolder();
        mGS1_LIMITHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mGS1_LIMITHolder.mParaIds = new int[]{2056};
        mGS1_LIMITHolder.mParaKeys = new String[]{"GS1_LIMIT_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_LIMIT + "", mGS1_LIMITHolder);
        //Symbology.INTERLEAVED25
        BarcodeHolder mInterleaved2of5Holder = new BarcodeHolder();
        mInterleaved2of5Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mInterleaved2of5Holder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mInterleaved2of5Holder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mInterleaved2of5Holder.mBarcodeChecksum = new CheckBoxPreference(ScanCustomerActivity.this);
        mInterleaved2of5Holder.mBarcodeSendCheck = new CheckBoxPreference(ScanCustomerActivity.this);
        mInterleaved2of5Holder.mParaIds = new int[]{
                528,
                552,
                553,
                530,
                531};
        mInterleaved2of5Holder.mParaKeys = new String[]{
                "I25_ENABLE",
                "I25_LENGTH1",
                "I25_LENGTH2",
                "I25_ENABLE_CHECK",
                "I25_SEND_CHECK"};
        mBarcodeMap.put(Symbology.INTERLEAVED25 + "", mInterleaved2of5Holder);
        //Symbology.MATRIX25
        BarcodeHolder mMatrix25Holder = new BarcodeHolder();
        mMatrix25Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mMatrix25Holder.mParaIds = new int[]{520};
        mMatrix25Holder.mParaKeys = new String[]{"M25_ENABLE"};
        mBarcodeMap.put(Symbology.MATRIX25 + "", mMatrix25Holder);
        //Symbology.MAXICODE
        BarcodeHolder mMaxicodeHolder = new BarcodeHolder();
        mMaxicodeHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mMaxicodeHolder.mParaIds = new int[]{2824};
        mMaxicodeHolder.mParaKeys = new String[]{"MAXICODE_ENABLE"};
        mBarcodeMap.put(Symbology.MAXICODE + "", mMaxicodeHolder);
        //Symbology.MICROPDF417
        BarcodeHolder mMicroPDF417Holder = new BarcodeHolder();
        mMicroPDF417Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mMicroPDF417Holder.mParaIds = new int[]{2568};
        mMicroPDF417Holder.mParaKeys = new String[]{"MICROPDF417_ENABLE"};
        mBarcodeMap.put(Symbology.MICROPDF417 + "", mMicroPDF417Holder);
        //Symbology.MSI
        BarcodeHolder mMSIHolder = new BarcodeHolder();
        mMSIHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mMSIHolder.mBarcodeLength1 = new EditTextPreference(ScanCustomerActivity.this);
        mMSIHolder.mBarcodeLength2 = new EditTextPreference(ScanCustomerActivity.this);
        mMSIHolder.mBarcodeSecondChecksum = new CheckBoxPreference(ScanCustomerActivity.this);
        mMSIHolder.mBarcodeSendCheck = new CheckBoxPreference(ScanCustomerActivity.this);
        mMSIHolder.mBarcodeSecondChecksumMode = new CheckBoxPreference(ScanCustomerActivity.this);
        // MSI carries the most settings here; the second-checksum mode is held as a checkbox, and
        // its id and key are both last in their arrays.
        mMSIHolder.mParaIds = new int[]{
                1544,
                1572,
                1573,
                1546,
                1547,
                1548};
        mMSIHolder.mParaKeys = new String[]{
                "MSI_ENABLE",
                "MSI_LENGTH1",
                "MSI_LENGTH2",
                "MSI_REQUIRE_2_CHECK",
                "MSI_SEND_CHECK",
                "MSI_CHECK_2_MOD_11"};
        mBarcodeMap.put(Symbology.MSI + "", mMSIHolder);
        //Symbology.PDF417
        BarcodeHolder mPDF417Holder = new BarcodeHolder();
        mPDF417Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mPDF417Holder.mParaIds = new int[]{2560};
        mPDF417Holder.mParaKeys = new String[]{"PDF417_ENABLE"};
        mBarcodeMap.put(Symbology.PDF417 + "", mPDF417Holder);
        //Symbology.QRCODE
        BarcodeHolder mQRCODEHolder = new BarcodeHolder();
        mQRCODEHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mQRCODEHolder.mParaIds = new int[]{2832};
        mQRCODEHolder.mParaKeys = new String[]{"QRCODE_ENABLE"};
        mBarcodeMap.put(Symbology.QRCODE + "", mQRCODEHolder);
        //Symbology.TRIOPTIC
        BarcodeHolder mTRIOPTICHolder = new BarcodeHolder();
        mTRIOPTICHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mTRIOPTICHolder.mParaIds = new int[]{264};
        mTRIOPTICHolder.mParaKeys = new String[]{"TRIOPTIC_ENABLE"};
        mBarcodeMap.put(Symbology.TRIOPTIC + "", mTRIOPTICHolder);
        //Symbology.UPCA
        BarcodeHolder mUPCAHolder = new BarcodeHolder();
        mUPCAHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCAHolder.mBarcodeChecksum = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCAHolder.mBarcodeSystemDigit = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCAHolder.mBarcodeConvertEAN13 = new CheckBoxPreference(ScanCustomerActivity.this);
        // UPC-A pairs enable, send check, send system digit and conversion to EAN-13 in that
        // order; the UPC-E block below follows the same pattern with conversion to UPC-A.
        mUPCAHolder.mParaIds = new int[]{
                1280,
                1282,
                1283,
                1284};
        mUPCAHolder.mParaKeys = new String[]{
                "UPCA_ENABLE",
                "UPCA_SEND_CHECK",
                "UPCA_SEND_SYS",
                "UPCA_TO_EAN13"};
        mBarcodeMap.put(Symbology.UPCA + "", mUPCAHolder);
        //Symbology.UPCE
        BarcodeHolder mUPCEHolder = new BarcodeHolder();
        mUPCEHolder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCEHolder.mBarcodeChecksum = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCEHolder.mBarcodeSystemDigit = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCEHolder.mBarcodeConvertUPCA = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCEHolder.mParaIds = new int[]{
                1288,
                1289,
                1290,
                1291};
        mUPCEHolder.mParaKeys = new String[]{
                "UPCE_ENABLE",
                "UPCE_SEND_CHECK",
                "UPCE_SEND_SYS",
                "UPCE_TO_UPCA"};
        mBarcodeMap.put(Symbology.UPCE + "", mUPCEHolder);
        //Symbology.UPCE1
        BarcodeHolder mUPCE1Holder = new BarcodeHolder();
        mUPCE1Holder.mBarcodeEnable = new CheckBoxPreference(ScanCustomerActivity.this);
        mUPCE1Holder.mParaIds = new int[]{1292};
        mUPCE1Holder.mParaKeys = new String[]{"UPCE1_ENABLE"};
        mBarcodeMap.put(Symbology.UPCE1 + "", mUPCE1Holder);
    }

    /**
     * Builds the signature dialog for submission. It shows the order summary, lets the user draw
     * and recolour a signature, and on submit renders the whole summary-plus-signature panel to a
     * bitmap before choosing the offline-save or online-upload path. Callers reach it only when
     * bags exist and no package is pending.
     */
    private void uploadOrSaveData() {
        signDialog = new Dialog(this, R.style.BottomDialog);
        signDialog.setCancelable(true);
        LinearLayout dialogLinear = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_sign, null);
        TextView ds_change_color = dialogLinear.findViewById(R.id.ds_change_color);
        ImageView ds_close = dialogLinear.findViewById(R.id.ds_close);
        SignTextView ds_sign_view = dialogLinear.findViewById(R.id.ds_sign_view);
        ds_sign_view.setBackColor(Color.TRANSPARENT);
        TextView ds_clear_sign = dialogLinear.findViewById(R.id.ds_clear_sign);
        TextView ds_submit_sign = dialogLinear.findViewById(R.id.ds_submit_sign);
        TextView ds_cus_name = dialogLinear.findViewById(R.id.ds_cus_name);
        TextView ds_cus_address = dialogLinear.findViewById(R.id.ds_cus_address);
        TextView ds_driver_name = dialogLinear.findViewById(R.id.ds_driver_name);
        TextView ds_driver_job_num = dialogLinear.findViewById(R.id.ds_driver_job_num);
        TextView ds_scan_time = dialogLinear.findViewById(R.id.ds_scan_time);
        TextView ds_forecast_num = dialogLinear.findViewById(R.id.ds_forecast_num);
        TextView ds_real_num = dialogLinear.findViewById(R.id.ds_real_num);
        TextView ds_order_num = dialogLinear.findViewById(R.id.ds_order_num);
        LinearLayout ds_sign_linear = dialogLinear.findViewById(R.id.ds_sign_linear);
        // Driver name, job number, id and site id all come from the user record parsed out of the
        // stored login token, and the same record feeds the preview payload below.
        CollectUserRes dataUser = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        ds_driver_name.setText(dataUser.getRealName());
        ds_driver_job_num.setText(dataUser.getUsername() + "");
        int resultNum = 0;
        // Actual count is the sum of package list sizes over all bags: bags holding 3 and 5
        // packages give 8, shown as 8 followed by the bag count 2 and the per-bag label.
        for (BagUpData item : uploadBagData) resultNum += item.getPackageList().size();
        ds_forecast_num.setText(scanPlan.getForecastNumber() + "");
        ds_real_num.setText(resultNum + "（" + uploadBagData.size() + StringUtils.getString(R.string.s_per_bag) + "）");
        ds_cus_name.setText(scanPlan.getSenderName());
        // A blank address is displayed as two single quotes; the offline save stores the same
        // placeholder.
        ds_cus_address.setText(StrUtil.isBlank(scanPlan.getAddress()) ? "''" : scanPlan.getAddress());
        // Taken once when the dialog opens and reused as the scan time of every payload built from
        // this dialog, so it records when the dialog was opened, not when the signature is
        // submitted.
        String scanTime = DateUtils.toDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        ds_scan_time.setText(scanTime);
        ds_order_num.setText(scanPlan.getListNumber());
        // Every way of closing the dialog returns the pen to black and the colour flag to false,
        // so the next opened dialog starts in the default state.
        signDialog.setOnDismissListener(dialog -> {
            ((GradientDrawable) ds_change_color.getBackground()).setColor(ds_change_color.getResources().getColor(R.color.blackColor));
            ds_sign_view.setPenColor(Color.BLACK);
            isChangeColor = false;
        });
        // Tapping the actual count opens LookBagActivity with a payload assembled with the same
        // fields as the upload payload, so the preview matches what would be sent, apart from
        // signature links that are only set at upload.
        ds_real_num.setOnClickListener(v -> {
            Intent lookIntent = new Intent(ScanCustomerActivity.this, LookBagActivity.class);
            //data2就是大包和小包都传过去
            UploadCollectData data2 = new UploadCollectData();
            data2.setCollectOrderNumber(scanPlan.getListNumber());
            data2.setBagList(uploadBagData);
            data2.setDriverId((long) dataUser.getId().intValue());
            data2.setScanUserId((long) dataUser.getId().intValue());
            data2.setSiteId(String.valueOf(dataUser.getSiteId()));
            data2.setScanTime(scanTime);
            data2.setExtra("");
            lookIntent.putExtra("TAG_LOOK_BAG", data2);
            startActivity(lookIntent);
        });
        // Each tap flips between red and black, updating the button's rounded background and the
        // pen colour together.
        ds_change_color.setOnClickListener(v -> {
            isChangeColor = !isChangeColor;
            ((GradientDrawable) ds_change_color.getBackground()).setColor(ds_change_color.getResources().getColor(isChangeColor ? R.color.redColor : R.color.blackColor));
            if (isChangeColor) ds_sign_view.setPenColor(Color.RED);
            else ds_sign_view.setPenColor(Color.BLACK);
        });
        ds_close.setOnClickListener(v -> {
            ((GradientDrawable) ds_change_color.getBackground()).setColor(ds_change_color.getResources().getColor(R.color.blackColor));
            ds_sign_view.setPenColor(Color.BLACK);
            isChangeColor = false;
            signDialog.dismiss();
        });
        ds_clear_sign.setOnClickListener(v -> {
            ds_sign_view.clear();
        });
        ds_submit_sign.setOnClickListener(v -> {
            // getTouched() decides whether anything was drawn; with nothing drawn only a toast is
            // shown and no loading dialog or thread starts.
            if (ds_sign_view.getTouched()) {
                //开启Loading
                Dialog loading = showLoading(ScanCustomerActivity.this, StringUtils.getString(R.string.s_saving));
                String nowTime = DateUtils.toDateStr(new Date(), "yyyy-MM-dd");
                // Path has a date folder, then a timestamp plus a random suffix: nextInt(9999)
                // gives 0 to 9998, so the suffix runs from 375 to 10373, e.g. a draw of 100 gives
                // AjSign…475.png.
                String fileName = "AjApp/" + nowTime + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
                FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
                // The captured view is the whole panel, so the image contains the summary text as
                // well as the strokes. Capture must happen before the clear on the next lines,
                // otherwise the saved image would have no signature.
                Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(ds_sign_linear);
                // These bytes are used only by the offline path, which stores them locally; the
                // online path re-encodes the same bitmap for upload and passes null here instead.
                byte[] compressData = ConvertUtils.bitmap2Bytes(bitmap);
                ds_sign_view.clear();
                //无网络时离线保存，有网络时先在线查询清单状态
                new Thread(() -> {
                    // Runs off the main thread: without a network the data is saved with an empty
                    // link and flag "1"; with one, the order is first fetched from the server to
                    // see whether it may still be uploaded.
                    if (!NetworkUtils.isAvailable()) {
                        //满足手动上传规则，就开始保存
                        readySaveOrUpload("", compressData, "1", loading, scanTime);
                    } else {
                        //满足在线规则，先在线判断是否已经召回这个清单
                        RetrofitUtils.getInstance().getTokenRetrofit("https://system.courier.example/", MmkvUtlis.getInstance().getValues("tag_user_login_token"))
                                .create(ApiService.class)
                                .getOrderByNumber(new QueryCollectBean(scanPlan.getListNumber()))
                                .enqueue(new Callback<ApiResponse<Object>>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                        // A null response or body counts as a failed query; the
                                        // loading dialog is closed and the scanned data stays in
                                        // memory for another try.
                                        if (response == null) {
                                            ToastUtils.show(R.string.s_query_list_fail);
                                            loading.dismiss();
                                        } else if (response.body() == null) {
                                            ToastUtils.show(R.string.s_query_list_fail);
                                            loading.dismiss();
                                        } else {
                                            if (ResponseUtil.isSuccess(response)) {
                                                // The generic data is turned back into JSON and
                                                // parsed as a ScanPlan so its list status can be
                                                // read; a status of 0 allows the upload, any other
                                                // status shows the blocking dialog that ends the
                                                // screen.
                                                ScanPlan returnData = JSONObject.parseObject(JSON.toJSON(response.body().getData()).toString(), ScanPlan.class);
                                                if (returnData.getListStatus().equals(0)) {
                                                    //开启上传线程，上传扫描大包小包数据+电子回单
                                                    new Thread(() -> {
                                                        //上传签名图片，取到外网返回的地址
                                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                        // The bitmap is encoded as PNG for upload; PNG is
                                                        // lossless, so the quality argument of 100 has no
                                                        // effect on the output.
                                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                                        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
                                                        // The upload's success callback supplies the remote
                                                        // path that becomes every package's signature link;
                                                        // only then is the bag data sent, so bags are never
                                                        // uploaded without a signature link.
                                                        CosServiceUtils.uploadPicToObs(ScanCustomerActivity.this, fileName, inputStream, new CosServiceUtils.OnResultListener() {
                                                            @Override
                                                            public void onSuccess(String filePath, String uploadTime) {
                                                                //将清单号+PDA账号+回单链接+扫描集合+揽收地址+司机工号拼在一个bean里开始上传
                                                                readySaveOrUpload(filePath, null, "0", loading, scanTime);
                                                            }

                                                            @Override
                                                            public void onFail(String exception) {
                                                                FileUtils.writeLogToFile("PDA上传图片失败---错误码：" + exception);
                                                                ToastUtils.show(R.string.s_upload_pic_fail);
                                                                loading.dismiss();
                                                                // Besides the failure toast, this one error code
                                                                // makes a time-error dialog appear as well; other
                                                                // codes only toast and close the loading dialog.
                                                                if (exception.equals("Obs.0004")) {
                                                                    //出现时间错误
                                                                    TipUtils.showTimeErrorDialog(ScanCustomerActivity.this);
                                                                }
                                                            }
                                                        });
                                                    }).start();
                                                } else {
                                                    loading.dismiss();
                                                    showCantUploadDialog();
                                                }
                                            } else if (ResponseUtil.isLogOut(response)) {
                                                // A response marked as logged out shows the quit tip
                                                // with the server message instead of the generic
                                                // error toast.
                                                TipUtils.showQuitTip(response.body().getMsg());
                                            } else {
                                                ToastUtils.show(response.body().getMsg());
                                                loading.dismiss();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                        ToastUtils.show(R.string.s_query_list_fail);
                                        loading.dismiss();
                                    }
                                });
                    }
                }).start();
            } else {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
            }
        });
        // Shown from the bottom and sized to the full display width and height, so the signature
        // panel covers the screen.
        signDialog.setContentView(dialogLinear);
        //获取当前Activity所在的窗体
        Window dialogWindow = signDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        //窗口的宽度充满全屏
        params.width = getResources().getDisplayMetrics().widthPixels;
        //测量内容的高度
        dialogLinear.measure(0, 0);
        //窗口的高度充满全屏
        params.height = getResources().getDisplayMetrics().heightPixels;
        //设置透明度
        params.alpha = 7f;     //0.0-1.0
        dialogWindow.setAttributes(params);
        //显示出弹窗。
        signDialog.show();
    }

    //在线上传揽收数据，或离线保存至本地
    private void readySaveOrUpload(String filePath, byte[] compressData, String fromFlag, Dialog loading, String scanTime) {
        // Any fromFlag other than "0" takes the offline branch. It is called from worker threads,
        // which is why the offline branch posts its list reset through runOnUiThread.
        CollectUserRes dataUser = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        //filePath，小压缩图外网地址；compressData，实际手写板数据；fromFlag，0在线模式，1离线模式；uploadBagData外层变量全局变量均为数据；loading关闭加载框；scanTime扫描时间
        if (fromFlag.equals("0")) {
            // Logs the first-scan time captured by the scan or manual-entry path; it is not part
            // of the uploaded payload.
            Log.e("TAG_ME", "--OnlineFirstTime:" + firstScanTime);
            //在线模式
            for (BagUpData item : uploadBagData) {
                //拼接电子回单链接
                for (PackageUpData pkgItem : item.getPackageList()) {
                    // Every package of every bag gets the same uploaded signature path, since one
                    // signature covers the whole order.
                    pkgItem.setSignUrl(filePath);
                }
            }
            //可以上传大包、小包以及图片路径
            UploadCollectData data = new UploadCollectData();
            // Payload ties the order number to all sealed bags; driver and scanner ids are both
            // the logged-in user, and the scan time is the one taken when the signature dialog
            // opened.
            data.setCollectOrderNumber(scanPlan.getListNumber());
            data.setBagList(uploadBagData);
            data.setDriverId((long) dataUser.getId().intValue());
            data.setScanUserId((long) dataUser.getId().intValue());
            data.setSiteId(String.valueOf(dataUser.getSiteId()));
            data.setScanTime(scanTime);
            data.setExtra("");
            //可以上传了
            RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.courier.example/", "7075", MmkvUtlis.getInstance().getValues("tag_user_login_token"))
                    .create(ApiService.class)
                    .uploadCollect(data)
                    .enqueue(new Callback<ApiResponse<Object>>() {
                        // Same handling pattern as the order query: null response or body,
                        // success, logout and other server errors each have their own branch, and
                        // only success finishes the screen.
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            if (response == null) {
                                ToastUtils.show(R.string.s_upload_collect_error);
                                loading.dismiss();
                            } else if (response.body() == null) {
                                ToastUtils.show(R.string.s_upload_collect_error);
                                loading.dismiss();
                            } else {
                                // On success the activity finishes without clearing its lists,
                                // since the screen is closed anyway.
                                if (ResponseUtil.isSuccess(response)) {
                                    ToastUtils.show(R.string.s_upload_collect_success);
                                    loading.dismiss();
                                    finish();
                                } else if (ResponseUtil.isLogOut(response)) {
                                    TipUtils.showQuitTip(response.body().getMsg());
                                } else {
                                    ToastUtils.show(response.body().getMsg());
                                    loading.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            ToastUtils.show(R.string.s_upload_collect_error_retry);
                            loading.dismiss();
                        }
                    });
        } else {
            //压缩图和大包、小包数据保存至本地
            UploadCollectData data = new UploadCollectData();
            // Built with the same fields as the online payload, but without signature links,
            // because no image has been uploaded.
            data.setCollectOrderNumber(scanPlan.getListNumber());
            data.setBagList(uploadBagData);
            data.setDriverId((long) dataUser.getId().intValue());
            data.setScanUserId((long) dataUser.getId().intValue());
            data.setSiteId(String.valueOf(dataUser.getSiteId()));
            data.setScanTime(scanTime);
            data.setExtra("");
            //持久化保存
            NativeCollectData fileData = new NativeCollectData();
            // Local record keeps the order's expected start time, address, sender name, the
            // payload as a JSON string and the raw signature PNG bytes for later manual upload.
            fileData.setTime(scanPlan.getExpectStartTime());
            fileData.setAddress(StrUtil.isBlank(scanPlan.getAddress()) ? "''" : scanPlan.getAddress());
            fileData.setClientName(scanPlan.getSenderName());
            fileData.setCollectData(JSON.toJSONString(data));
            fileData.setSignBitmapData(compressData);
            // After the record is stored, the saved order is deleted from the local plan list
            // below, so the same order is not offered for scanning again.
            DataUtils.saveCollectData(fileData);
            //日志记录
            StringBuilder packageLog = new StringBuilder();
            // Builds a plain-text log with one line per package inside each bag, listing the bag
            // number, driver id, both scan times and the customer name.
            packageLog.append("\n扫描清单号：" + scanPlan.getListNumber() + "---保存时间：" + TimeUtils.getNowString());
            packageLog.append("\n以下为该批次内大包以及内部小包列表\n");
            for (BagUpData item : uploadBagData) {
                for (PackageUpData pkgItem : item.getPackageList()) {
                    packageLog.append("大包号：" + item.getBagNumber() + "---揽收司机ID：" + item.getScanUserId() + "---大包扫描时间：" + item.getScanTime()
                            + "---揽收客户名：" + scanPlan.getSenderName() + "---小包号：" + pkgItem.getPackageNumber() + "---小包扫描时间：" + pkgItem.getScanTime() + "\n");
                }
            }
            // Appends the batch log to a text file on external storage, separate from the general
            // log written by FileUtils.writeLogToFile.
            FileUtils.writeTxtToFile(packageLog.toString(), "/sdcard/data/AjApp/", "AjScanPkgLog.txt");
            ToastUtils.show(R.string.s_has_save);
            // List and counter changes are posted to the main thread because this method runs on a
            // worker thread in the offline case.
            runOnUiThread(() -> {
                mScanAdapter.clearData();
                scanList.clear();
                hasScanMap.clear();
                asc_scan_num.setText("0000");
            });
            //删除已经离线保存的清单
            DataUtils.deleteScanPlanByCollectNum(scanPlan.getListNumber());
            // The loading dialog is closed and the screen finished right after saving, so the
            // caller returns to the previous screen.
            loading.dismiss();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Leaving has three cases: with sealed bags the user may save and quit, but only once no
        // package is pending; with only unsealed scans a confirmation discards them and returns to
        // LookCustomerActivity; with nothing scanned it returns at once.
        if (v == asc_back) {
            //判断是否有大包
            if (uploadBagData.size() > 0) {
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(ScanCustomerActivity.this);
                confirmDialog.setTitle(R.string.s_note);
                confirmDialog.setMessage(R.string.s_quit_no);
                confirmDialog.setPositiveButton(R.string.s_savebag_quit, (dialog, which) -> {
                    // Sealed bags plus still-pending packages block saving; the pending ones must
                    // be sealed or deleted first.
                    if (uploadScanList.size() > 0) {
                        ToastUtils.show(R.string.s_pkg_no_cover);
                        dialog.dismiss();
                    } else {
                        uploadOrSaveData();
                        dialog.dismiss();
                    }
                });
                confirmDialog.setNeutralButton(R.string.s_no_quit, (dialog, which) -> dialog.dismiss());
                confirmDialog.create().show();
            } else if (scanList.size() > 0) {
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(ScanCustomerActivity.this);
                confirmDialog.setTitle(R.string.s_note);
                confirmDialog.setMessage(R.string.s_quit_info);
                confirmDialog.setPositiveButton(R.string.s_done_quit, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(this, LookCustomerActivity.class);
                    intent.putExtra(INTENT_TAG, scanPlan);
                    startActivity(intent);
                    finish();
                });
                confirmDialog.setNeutralButton(R.string.s_no_quit, (dialog, which) -> dialog.dismiss());
                confirmDialog.create().show();
            } else {
                Intent intent = new Intent(this, LookCustomerActivity.class);
                intent.putExtra(INTENT_TAG, scanPlan);
                startActivity(intent);
                finish();
            }
        } else if (v == asc_delete_data) {
            // Clears the whole list display but releases from hasScanMap only the still-pending
            // numbers. Example: with A sealed and B pending, B can be scanned again, while A stays
            // in hasScanMap and in its bag and is still rejected as a repeat.
            mScanAdapter.clearData();
            scanList.clear();
            for (PackageUpData item : uploadScanList) hasScanMap.remove(item.getPackageNumber());
            uploadScanList.clear();
            asc_scan_num.setText("0000");
        } else if (v == asc_package_num) {
            //添加包裹弹窗
            AddPackage();
        } else if (v == asc_cover_bag) {
            //封包
            coverBag();
        } else if (v == asc_saveOrUpload) {
            // Submission needs zero pending packages and at least one sealed bag; with no bags and
            // nothing pending the tap does nothing.
            if (uploadScanList.size() > 0) {
                ToastUtils.show(R.string.s_pkg_no_cover);
            } else {
                //已有封好的大包，再弹对话框进行选择上传
                if (uploadBagData.size() > 0) {
                    uploadOrSaveData();
                }
            }
        }
    }

    /**
     * Manual-entry counterpart of the scan handler, with the same plan and duplicate checks and
     * the same pending-package setup. It plays no sounds, shows its own duplicate message, resets
     * the scan label and closes the dialog only after a package is accepted.
     */
    private void AddPackage() {
        addPackageDialog = new Dialog(this, R.style.BottomDialog);
        addPackageDialog.setCancelable(true);
        LinearLayout dialogLinear = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_package, null);
        ImageView dap_close = dialogLinear.findViewById(R.id.dap_close);
        ClearEditText dap_edit_package = dialogLinear.findViewById(R.id.dap_edit_package);
        TextView dap_add = dialogLinear.findViewById(R.id.dap_add);
        dap_close.setOnClickListener(v -> addPackageDialog.dismiss());
        dap_add.setOnClickListener(v -> {
            String insertPkg = dap_edit_package.getText().toString().trim();
            // Input is trimmed first, so a blank entry is rejected and the dialog stays open for
            // correction.
            if (ObjectUtils.isEmpty(insertPkg)) {
                ToastUtils.show(R.string.s_pkg_cant_empty);
                return;
            }
            if (needScanMap.containsKey(insertPkg)) {
                if (!hasScanMap.containsKey(insertPkg)) {
                    if (isFirstScan) {
                        firstScanTime = TimeUtils.getNowString();
                        isFirstScan = !isFirstScan;
                    }
                    PackageUpData upData = new PackageUpData();
                    upData.setPackageNumber(insertPkg);
                    upData.setPackageImg("");
                    upData.setScanTime(TimeUtils.getNowString());
                    upData.setScanUserId(Long.valueOf(DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))));
                    upData.setWeighingWeight(new BigDecimal("0"));
                    upData.setType("0");
                    //还没有添加进大包，所以暂时是XXX
                    upData.setBagNumber("XXX");
                    mScanAdapter.addScanData(upData);
                    hasScanMap.put(insertPkg, insertPkg);
                    //待封包的小包
                    uploadScanList.add(upData);
                    asc_scan_num.setText(getZeroStr(4 - String.valueOf(mScanAdapter.getItemCount()).length()) + mScanAdapter.getItemCount());
                    addPackageDialog.dismiss();
                    asc_package_num.setText(StringUtils.getString(R.string.s_pkg_num));
                } else {
                    ToastUtils.show(R.string.s_has_use_pkgnum);
                }
            } else {
                ToastUtils.show(R.string.s_not_in_scan_list);
            }
        });
        addPackageDialog.setContentView(dialogLinear);
        //获取当前Activity所在的窗体
        Window dialogWindow = addPackageDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        //窗口的宽度充满全屏
        params.width = getResources().getDisplayMetrics().widthPixels;
        //测量内容的高度
        dialogLinear.measure(0, 0);
        //窗口的高度根据内容设置
        params.height = dialogLinear.getMeasuredHeight();
        //设置透明度
        params.alpha = 7f;     //0.0-1.0
        // Bottom-anchored and full width, with the height taken from the measured content so the
        // dialog hugs its input row.
        dialogWindow.setAttributes(params);
        //显示出弹窗。
        addPackageDialog.show();
    }

    /**
     * Needs at least one pending package. It sets isOpenCover so scanned barcodes fill the
     * bag-number field, then checks the number locally for reuse and remotely through
     * QuickScanPresenter before moving every pending package into a new bag.
     */
    private void coverBag() {
        if (uploadScanList.size() == 0) {
            ToastUtils.show(StringUtils.getString(R.string.s_no_pkg_upload));
            return;
        }
        //标志可以进行封包操作了
        isOpenCover = true;
        //输入弹窗操作
        coverDialog = new Dialog(this, R.style.anim_fade);
        coverDialog.setCancelable(true);
        coverDialog.setCanceledOnTouchOutside(true);
        // Cancelling by back or an outside touch hands the scanner back to the package list.
        coverDialog.setOnCancelListener(dialog -> isOpenCover = false);
        LinearLayout dialogLinear = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cover_bag, null);
        dcb_barcode = dialogLinear.findViewById(R.id.dcb_barcode);
        dcb_cover = dialogLinear.findViewById(R.id.dcb_cover);
        //封包
        dcb_cover.setOnClickListener(v -> {
            String bagNumber = dcb_barcode.getText().toString();
            // An empty bag number closes the dialog and returns scanning to the package list
            // instead of leaving it open.
            if (bagNumber.equals("")) {
                ToastUtils.show(R.string.s_no_cover_number);
                coverDialog.dismiss();
                isOpenCover = false;
            } else {
                // A bag number already stored locally is rejected at once with the already-sealed
                // message, before any server check is made.
                if (DataUtils.findBagByBagNum(bagNumber) == null) {
                    //校验bagNumber是否有效，有效执行onCheckPass，无效执行onCheckFail
                    QuickScanPresenter.checkBagNumber(bagNumber, "", ScanCustomerActivity.this, new QuickScanPresenter.OnQuickScanListener() {
                        @Override
                        public void onCheckPass() {
                            //将大包号存入数据库，用于检查大包号是否重复封包
                            DataUtils.addBagData(new BagData(bagNumber, DateUtils.toDateStr(new Date(), "yyyy-MM-dd HH:mm:ss")));
                            //复制到Bag清单对象bean
                            ArrayList<PackageUpData> packageList = new ArrayList<>(uploadScanList);
                            //上传的Bag数据对象新增
                            BagUpData pushUpData = new BagUpData();
                            pushUpData.setScanUserId(Long.valueOf(DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))));
                            pushUpData.setScanTime(TimeUtils.getNowString());
                            pushUpData.setBagNumber(bagNumber);
                            pushUpData.setPackageList(packageList);
                            //添加到揽收清单里
                            uploadBagData.add(pushUpData);
                            //修改Bag大包数量统计
                            runOnUiThread(() -> asc_cover_num.setText(getZeroStr(4 - String.valueOf(uploadBagData.size()).length()) + uploadBagData.size()));
                            //将已经封包的小包，进行写入大包头，变为等待接口上传状态
                            for (PackageUpData item : uploadScanList) {
                                // Each pending package's row is given the real bag number through
                                // the adapter, replacing the placeholder.
                                mScanAdapter.updateData(item.getPackageNumber(), bagNumber);
                            }
                            //清空封包
                            uploadScanList.clear();
                            //关闭弹窗
                            ToastUtils.show(R.string.s_cover_success);
                            // Closing the dialog with dismiss does not fire the cancel listener,
                            // so the flag is reset explicitly on the next line.
                            coverDialog.dismiss();
                            isOpenCover = false;
                        }

                        @Override
                        public void onCheckFail(String errorMsg) {
                            // On a failed check the dialog and isOpenCover stay as they are, so
                            // the user can scan or type another bag number.
                            ToastUtils.show(errorMsg);
                        }
                    });
                } else {
                    ToastUtils.show(R.string.s_cover_again);
                }
            }
        });
        coverDialog.setContentView(dialogLinear);
        //获取当前Activity所在的窗体
        Window dialogWindow = coverDialog.getWindow();
        //设置Dialog弹窗位置
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        //测量内容的大小
        dialogLinear.measure(0, 0);
        //窗口的宽高根据内容设置
        params.width = dialogLinear.getMeasuredWidth();
        params.height = dialogLinear.getMeasuredHeight();
        //设置透明度
        params.alpha = 9f;     //0.0-1.0
        dialogWindow.setAttributes(params);
        //显示出弹窗。
        coverDialog.show();
    }

    /**
     * Shown when the server reports the order can no longer be uploaded: it cannot be cancelled or
     * dismissed by touch, so its quit button, which finishes the activity, is the only way out.
     */
    public void showCantUploadDialog() {
        forceQuitDialog = new Dialog(ScanCustomerActivity.this, R.style.anim_fade);
        forceQuitDialog.setCancelable(false);
        forceQuitDialog.setCanceledOnTouchOutside(false);
        forceQuitDialog.setOnCancelListener(dialog -> isOpenCover = false);
        LinearLayout dialogLinear = (LinearLayout) LayoutInflater.from(ScanCustomerActivity.this).inflate(R.layout.dialog_force_cantupload, null);
        TextView dfc_quit = dialogLinear.findViewById(R.id.dfc_quit);
        dfc_quit.setOnClickListener(v -> {
            forceQuitDialog.dismiss();
            finish();
        });
        forceQuitDialog.setContentView(dialogLinear);
        //获取当前Activity所在的窗体
        Window dialogWindow = forceQuitDialog.getWindow();
        //设置Dialog弹窗位置
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        //测量内容的大小
        dialogLinear.measure(0, 0);
        //窗口的宽高根据内容设置
        params.width = dialogLinear.getMeasuredWidth();
        params.height = dialogLinear.getMeasuredHeight();
        //设置透明度
        params.alpha = 9f;     //0.0-1.0
        dialogWindow.setAttributes(params);
        //显示出弹窗。
        forceQuitDialog.show();
    }

    /**
     * Same three-way logic as the on-screen back button; super is never called, so the system back
     * key never closes the screen without going through these checks.
     */
    @Override
    public void onBackPressed() {
        //判断是否有大包
        if (uploadBagData.size() > 0) {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(ScanCustomerActivity.this);
            confirmDialog.setTitle(R.string.s_note);
            confirmDialog.setMessage(R.string.s_quit_no);
            confirmDialog.setPositiveButton(R.string.s_savebag_quit, (dialog, which) -> {
                if (uploadScanList.size() > 0) {
                    ToastUtils.show(R.string.s_pkg_no_cover);
                    dialog.dismiss();
                } else {
                    uploadOrSaveData();
                    dialog.dismiss();
                }
            });
            confirmDialog.setNeutralButton(R.string.s_no_quit, (dialog, which) -> dialog.dismiss());
            confirmDialog.create().show();
        } else if (scanList.size() > 0) {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(ScanCustomerActivity.this);
            confirmDialog.setTitle(R.string.s_note);
            confirmDialog.setMessage(R.string.s_quit_info);
            confirmDialog.setPositiveButton(R.string.s_done_quit, (dialog, which) -> {
                dialog.dismiss();
                Intent intent = new Intent(this, LookCustomerActivity.class);
                intent.putExtra(INTENT_TAG, scanPlan);
                startActivity(intent);
                finish();
            });
            confirmDialog.setNeutralButton(R.string.s_no_quit, (dialog, which) -> dialog.dismiss());
            confirmDialog.create().show();
        } else {
            Intent intent = new Intent(this, LookCustomerActivity.class);
            intent.putExtra(INTENT_TAG, scanPlan);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Unregisters the scanner receiver, so broadcasts arriving while the screen is paused are
        // not handled.
        super.onPause();
        //注销广播
        registerReceiver(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler messages are removed before the handler is dropped, so queued scan
        // results do not run against views of a destroyed activity.
        if (scanManager != null) scanManager = null;
        if (deviceManager != null) deviceManager = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBarcodeMap != null) {
            mBarcodeMap.clear();
            mBarcodeMap = null;
        }
        // Releases the shared voice player used for the success and failure sounds.
        VoiceUtils.releaseVoice();
    }

    @Override
    protected void onResume() {
        // Order matters: initScan must create scanManager before registerReceiver and
        // setScanOutputMode use it. Because this runs on every resume, the scanner state is
        // checked, the receiver registered and intent output mode enforced each time the screen
        // returns.
        super.onResume();
        //初始化扫描实例，开启扫描设备
        initScan();
        //创建设备管理器
        deviceManager = new DeviceManager();
        //注册广播数据
        registerReceiver(true);
        //设置扫描输出模式为广播
        setScanOutputMode(0);
    }
}
