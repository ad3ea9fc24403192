/*
 * Collects bag numbers for a warehouse sign-off and submits them with a captured signature.
 * Numbers arrive from the hardware scanner broadcast, the camera scan button, the entry field or
 * the manual-entry dialog. Each one is checked against the local store and hasScanMap and then
 * verified by the server's checkBagNumber call. Accepted numbers are appended to the adapter,
 * saved with DataUtils.addSignBag and counted. The done button runs queryBagInfo, showSignDialog,
 * the image upload and readySignForBag in that order, and a successful sign-off clears the list
 * and the local store; isUploading guards that chain, and addLoadingDialog stops scan-path checks
 * from overlapping.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.LoadCarAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.BagQueryData;
import com.dorrelin.ajapp.Bean.BagSignData;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.Bean.ScanBagBean;
import com.dorrelin.ajapp.Bean.SignBagData;
import com.dorrelin.ajapp.Bean.WareHouseSignData;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.NetPresenter;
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
import com.dorrelin.ajapp.data.SignScanVo;
import com.dorrelin.ajapp.vo.DeleteSignOrderScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
 * des: 我是api签收订单页面
 */
public class SignOrderActivity extends BaseActivity implements View.OnClickListener , NetPresenter {

    /**
     * Message code the receiver uses to hand a decoded barcode to mHandler; the handler ignores
     * any other value of msg.what.
     */
    public static final int UPDATE_SCAN_LIST_TEXT = 0;   //更新列表界面
    /**
     * Unit that getZeroStr repeats to left-pad the bag counter to four characters.
     */
    public static final String STR_ZERO = "0";

    //普通型PDA相关
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    /**
     * Extra key under which the scanner broadcast carries the decoded text; mReceiver reads only
     * this extra.
     */
    private static final String BARCODE_STRING_TAG = "barcode_string";
    /**
     * setScanOutputMode accepts only this value or DECODE_OUTPUT_MODE_FOCUS. onResume requests
     * this one right after mReceiver is registered for ACTION_DECODE, so decoded text reaches the
     * screen through the receiver and mHandler.
     */
    private static final int DECODE_OUTPUT_MODE_INTENT = 0;
    private static final int DECODE_OUTPUT_MODE_FOCUS = 1;

    /**
     * View fields are bound once in initView and then reused by the network callbacks to show
     * counts and the current bag number.
     */
    private ImageView aso_back;
    private TextView aso_scan;
    /**
     * Pressing Done or Enter sends the trimmed text of this field through addBagToListSpecial;
     * ActionUtils also receives it as the target for success and error feedback in addBagToList.
     */
    private ClearEditText aso_edit_num;              //大包号输入框
    /**
     * aso_bag_num shows the last scanned or rejected number and is reset to the s_pkg_num text
     * after deletes, manual adds and sign-off; tapping it opens the manual-entry dialog.
     * aso_scan_num shows the item count padded to four digits.
     */
    private TextView aso_bag_num, aso_scan_num;      //单号 包数
    private RecyclerView aso_list_bag;
    private TextView aso_done;
    /**
     * Shown while the startup thread loads stored bags; that thread swaps it for the list once
     * loading ends, even when nothing was loaded.
     */
    private TextView aso_loading;

    /**
     * addScanData appends a verified bag, getResult supplies the bags to sign, and clearData
     * empties the adapter after a successful sign-off. Its row-delete callback goes to the
     * two-argument DeleteBagData.
     */
    private LoadCarAdapter mScanBagAdapter;

    /**
     * Delete removes the matching bag from this list, and a successful sign-off empties it.
     */
    private List<ScanBagBean> uploadBagList = new ArrayList<>();
    /**
     * Filled on the startup thread from the stored SignBagData records; when it is non-empty it
     * also becomes scanList.
     */
    private List<ScanBagBean> nativeOneDatas = new ArrayList<>();
    private List<ScanBagBean> nativeTwoDatas = new ArrayList<>();
    /**
     * Starts as the list the adapter is built with and is reassigned to nativeOneDatas when stored
     * bags exist. Delete removes a matching entry from it before calling notifyDataSetChanged.
     */
    private List<ScanBagBean> scanList = new ArrayList<>();
    private List<ScanBagBean> newList = new ArrayList<>();

    /**
     * Used as a set of bag numbers accepted during this session; the values are always empty
     * strings. A number found here is rejected without a server call. Delete removes its key, and
     * a successful sign-off clears the map.
     */
    private HashMap<String, String> hasScanMap = new HashMap<>();

    /**
     * Set when the done button starts a sign-off. It is cleared on each failure or close path and
     * after success. While it is set, hardware scans are dropped and further done taps return at
     * once.
     */
    private boolean isUploading = false;

    /**
     * A new instance is built on every tap of aso_bag_num. A successful type-1 add dismisses it,
     * and a failed one leaves it open so the number can be corrected.
     */
    private Dialog addPackageDialog;            //手动录入单号
    /**
     * Non-null while the signature dialog exists; showSignDialog returns early in that case, and
     * the close, fail and dismiss paths set it back to null.
     */
    private Dialog signDialog;
    /**
     * Acts as a lock for addBagToList: while it is non-null a new scan is dropped rather than
     * queued. It is dismissed and nulled when the check ends as a local duplicate, session
     * duplicate, success, error message, empty body or network failure.
     */
    private Dialog addLoadingDialog;

    /**
     * 扫描使用
     */
    private ScanManager scanManager;
    /**
     * Keyed by the string form of each Symbology; initBarcodeParameters fills it and onDestroy
     * clears it and sets it to null.
     */
    private Map<String, ScanCustomerActivity.BarcodeHolder> mBarcodeMap = new HashMap<>();
    /**
     * Created while the activity object is constructed, so the callback runs on that thread's
     * looper, which allows it to update views directly.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == UPDATE_SCAN_LIST_TEXT) {
            // A scan that arrives while a sign-off is in progress is discarded rather than
            // delayed.
            if(!isUploading) {
                // String.valueOf turns a missing extra (null) into the four-letter text "null",
                // which then goes through the normal checks like any other number.
                String barcode = String.valueOf(msg.obj);
                FileUtils.writeLogToFile("(签收)扫描到大包号：" + barcode);
                aso_bag_num.setText(barcode);
                // Type 0 marks the scan path, so a successful add leaves aso_bag_num showing this
                // number and touches no dialog.
                addBagToList(barcode, 0);
            }
        }
        // Returning false lets Handler.handleMessage run as well; it is not overridden here, so
        // nothing more happens.
        return false;
    });
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in registerReceiver(true) carries only this action; the check
            // still guards against any other broadcast.
            if (intent.getAction().equals(ACTION_DECODE)) {
                String barcode = intent.getStringExtra(BARCODE_STRING_TAG);
                // The work is handed to mHandler instead of being done inside onReceive, so all
                // scan handling goes through the one handler callback and its isUploading check.
                Message msg = new Message();
                msg.what = UPDATE_SCAN_LIST_TEXT;
                msg.obj = barcode;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * 获取零的长度的字符串
     * @param len
     * @return
     */
    public String getZeroStr(int len) {
        // Appends len zeros; a len of zero or less yields an empty string. Callers pass 4 minus
        // the digit count of the item count: 7 items gives getZeroStr(3) + "7" = "0007", and 12345
        // items gives getZeroStr(-1) + "12345" = "12345", so the text only grows beyond four
        // characters and is never cut.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            builder.append(STR_ZERO);
        }
        return builder.toString();
    }

    @Override
    public int getLayout() {
        // Layout inflated by BaseActivity; every id looked up in initView must exist in it.
        return R.layout.activity_sign_order;
    }

    @Override
    public void initView() {
        aso_back = findViewById(R.id.aso_back);
        aso_scan = findViewById(R.id.aso_scan);
        aso_edit_num = findViewById(R.id.aso_edit_num);
        aso_bag_num = findViewById(R.id.aso_bag_num);
        aso_scan_num = findViewById(R.id.aso_scan_num);
        aso_list_bag = findViewById(R.id.aso_list_bag);
        aso_done = findViewById(R.id.aso_done);
        aso_loading = findViewById(R.id.aso_loading);

        aso_back.setOnClickListener(this);
        aso_scan.setOnClickListener(this);
        aso_bag_num.setOnClickListener(this);
        aso_done.setOnClickListener(this);

        //判断设备类型
        if (isPDA()) {
            // On scanner hardware, scans come through the broadcast receiver, so the camera scan
            // button is hidden.
            aso_scan.setVisibility(View.GONE);
        } else {
            aso_scan.setVisibility(View.VISIBLE);
        }

        // The list stays hidden until the background loader below has read the stored bags.
        aso_loading.setVisibility(View.VISIBLE);
        aso_list_bag.setVisibility(View.GONE);

        // Focus starts in the entry field so that typed or keyed input reaches it without a tap.
        aso_edit_num.requestFocus();

        // Done on the soft keyboard submits the field; returning true keeps the default action,
        // such as closing the keyboard, from running.
        aso_edit_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addBagToListSpecial(aso_edit_num.getText().toString().trim());
                return true;
            }
            return false;
        });

        // Only ACTION_DOWN submits, so one press of Enter adds once. The listener returns true for
        // both down and up so that the field never receives the Enter itself.
        aso_edit_num.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    addBagToListSpecial(aso_edit_num.getText().toString().trim());
                }
                return true;
            }
            return false;
        });

        /**
         * 单号列表
         */
        mScanBagAdapter = new LoadCarAdapter(this, scanList);
        // Row deletes carry the scanId stored with the bag, so they use the two-argument overload
        // and its DeleteSignOrderScanVo request.
        mScanBagAdapter.setBagListener(bagBean -> {
            DeleteBagData(bagBean.getBagNumber(), bagBean.getScanId());
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignOrderActivity.this);
        linearLayoutManager.setStackFromEnd(true);
        // Reverse layout together with stack-from-end shows the most recently appended bag at the
        // top of the list.
        linearLayoutManager.setReverseLayout(true);
        aso_list_bag.setLayoutManager(linearLayoutManager);
        aso_list_bag.setAdapter(mScanBagAdapter);

        // Reading the local store happens off the UI thread, and every view change from it is
        // posted back through runOnUiThread.
        new Thread(() -> {
            List<SignBagData> allSignBag = DataUtils.findAllSignBag();
            for (int i = 0; i < allSignBag.size(); i++) {
                SignBagData signBagData = allSignBag.get(i);
                ScanBagBean data = new ScanBagBean();
                data.setScanTime(signBagData.getScanTime());
                data.setBagNumber(signBagData.getBagNumber());
                data.setScanId(signBagData.getScanId());
                nativeOneDatas.add(data);
            }
            // Only a non-empty result replaces scanList; otherwise the adapter keeps the empty
            // list it was built with.
            if (nativeOneDatas.size() > 0) {
                scanList = nativeOneDatas;
                runOnUiThread(() -> {
                    mScanBagAdapter.updateDatas(nativeOneDatas);
                    aso_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                });
            }
            // This runs whether or not any records were found, so the loading text is always
            // replaced by the list.
            runOnUiThread(() -> {
                aso_loading.setVisibility(View.GONE);
                aso_list_bag.setVisibility(View.VISIBLE);
            });
        }).start();

    }

    /**
     * Removes a bag on the server by bag number and device code, then applies the same local
     * cleanup as the two-argument overload: in-memory lists, local store, session set, label and
     * count.
     */
    private void DeleteBagData(String bagNumber) {
        showLoading(this, StringUtils.getString(R.string.s_delete_loading));
        new Thread(() -> {
            // A service is built for each call from the token stored under tag_user_login_token,
            // so a token refreshed elsewhere is picked up on the next request.
            ApiService home = RetrofitUtils.getInstance().getTokenPortRetrofit("https://api.example/", true, "6636",
                    MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);
            // The PDA code from PDAUtils is sent along with the bag number.
            Call<ApiResponse<Object>> call = home.deleteRedisBagNumber(bagNumber, PDAUtils.getPDACode());
            call.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (ResponseUtil.isSuccess(response)) {
                                //将该项删除
                                for (int i = 0; i < scanList.size(); i++) {
                                    if (scanList.get(i).getBagNumber().equals(bagNumber)) {
                                        scanList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < uploadBagList.size(); i++) {
                                    if (uploadBagList.get(i).getBagNumber().equals(bagNumber)) {
                                        uploadBagList.remove(i);
                                        break;
                                    }
                                }

                                for (int i = 0; i < nativeOneDatas.size(); i++) {
                                    if (nativeOneDatas.get(i).getBagNumber().equals(bagNumber)) {
                                        nativeOneDatas.remove(i);
                                        break;
                                    }
                                }

                                for (int i = 0; i < nativeTwoDatas.size(); i++) {
                                    if (nativeTwoDatas.get(i).getBagNumber().equals(bagNumber)) {
                                        nativeTwoDatas.remove(i);
                                        break;
                                    }
                                }

                                // Every stored record with this bag number is deleted so the bag
                                // does not come back at the next startup load.
                                List<SignBagData> allSignPackage = DataUtils.findAllSignBag();
                                for (SignBagData packageData : allSignPackage) {
                                    if (packageData.getBagNumber().equals(bagNumber)) {
                                        //清除
                                        packageData.delete();
                                    }
                                }

                                // Removing the key lets the same bag number be scanned and
                                // verified again.
                                hasScanMap.remove(bagNumber);

                                //将当前BagNumber置空
                                aso_bag_num.setText(StringUtils.getString(R.string.s_pkg_num));

                                //刷新列表
                                mScanBagAdapter.notifyDataSetChanged();

                                //刷新包数
                                aso_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());

                                showComplete();
                                FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "成功");
                            } else if (ResponseUtil.isLogOut(response)) {
                                //登录标识失效
                                TipUtils.showQuitTip(response.body().getMsg());
                                FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：" + response.body().getMsg());
                            } else {
                                ToastUtils.show(response.body().getMsg());
                                showComplete();
                                FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：" + response.body().getMsg());
                            }
                        } else {
                            // A response without a body is shown as a generic retry failure, and
                            // the list is left unchanged.
                            ToastUtils.show(R.string.s_delete_fail_bag_retry);
                            showComplete();
                            FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：response.body()==null");
                        }
                    } else {
                        ToastUtils.show(R.string.s_delete_fail_bag_retry);
                        showComplete();
                        FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：response==null");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    // On a network failure no list or store is touched, so the row stays and can
                    // be deleted again.
                    ToastUtils.show(R.string.s_delete_fail_bag_retry);
                    showComplete();
                    FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：网络错误，进入onFailure" + t.getMessage());
                }
            });
        }).start();
    }

    /**
     * Sends the bag number together with the scanId the server returned when the bag was verified.
     * On success it removes the bag from the in-memory lists, the local store and hasScanMap, then
     * resets the label and the count.
     */
    private void DeleteBagData(String bagNumber, String scanId) {
        showLoading(this, StringUtils.getString(R.string.s_delete_loading));
        new Thread(() -> {
            ApiService home = RetrofitUtils.getInstance().getTokenPortRetrofit("https://api.example/", true, "6686",
                    MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);
            // scanId comes from the adapter row, which got it from checkBagNumber or from the
            // stored SignBagData.
            Call<ApiResponse<Object>> call = home.deletedBagNumber(new DeleteSignOrderScanVo(bagNumber, scanId));
            call.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (ResponseUtil.isSuccess(response)) {
                                //将该项删除
                                for (int i = 0; i < scanList.size(); i++) {
                                    if (scanList.get(i).getBagNumber().equals(bagNumber)) {
                                        scanList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < uploadBagList.size(); i++) {
                                    if (uploadBagList.get(i).getBagNumber().equals(bagNumber)) {
                                        uploadBagList.remove(i);
                                        break;
                                    }
                                }

                                for (int i = 0; i < nativeOneDatas.size(); i++) {
                                    if (nativeOneDatas.get(i).getBagNumber().equals(bagNumber)) {
                                        nativeOneDatas.remove(i);
                                        break;
                                    }
                                }

                                for (int i = 0; i < nativeTwoDatas.size(); i++) {
                                    if (nativeTwoDatas.get(i).getBagNumber().equals(bagNumber)) {
                                        nativeTwoDatas.remove(i);
                                        break;
                                    }
                                }

                                // Clears every persisted copy of the bag, including duplicates, so
                                // the startup loader cannot bring it back.
                                List<SignBagData> allSignPackage = DataUtils.findAllSignBag();
                                for (SignBagData packageData : allSignPackage) {
                                    if (packageData.getBagNumber().equals(bagNumber)) {
                                        //清除
                                        packageData.delete();
                                    }
                                }

                                // Once removed from the session set, the number passes the
                                // duplicate check if it is scanned again.
                                hasScanMap.remove(bagNumber);

                                //将当前BagNumber置空
                                aso_bag_num.setText(StringUtils.getString(R.string.s_pkg_num));

                                //刷新列表
                                mScanBagAdapter.notifyDataSetChanged();

                                //刷新包数
                                aso_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());

                                showComplete();
                                FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "成功");
                            } else if (ResponseUtil.isLogOut(response)) {
                                //登录标识失效
                                TipUtils.showQuitTip(response.body().getMsg());
                                FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：" + response.body().getMsg());
                            } else {
                                ToastUtils.show(response.body().getMsg());
                                showComplete();
                                FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：" + response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(R.string.s_delete_fail_bag_retry);
                            showComplete();
                            FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：response.body()==null");
                        }
                    } else {
                        ToastUtils.show(R.string.s_delete_fail_bag_retry);
                        showComplete();
                        FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：response==null");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    // Failure leaves all state unchanged; the toast asks the user to retry.
                    ToastUtils.show(R.string.s_delete_fail_bag_retry);
                    showComplete();
                    FileUtils.writeLogToFile("(签收)删除大包号" + bagNumber + "失败，原因：网络错误，进入onFailure" + t.getMessage());
                }
            });
        }).start();
    }

    /**
     * 初始化扫描
     */
    private void initScan() {
        // A new ScanManager is created on every resume. If the scanner is closed, it tries to open
        // it and shows an alert when that fails; the barcode parameter map is built only when the
        // scanner was already open.
        scanManager = new ScanManager();
        if (!scanManager.getScannerState()) {
            // A failed open only warns the user; the receiver is still registered by onResume
            // afterwards.
            final boolean isOpenResult = scanManager.openScanner();

            if (!isOpenResult) {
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

    /**
     * 注册扫描后的监听
     *
     * @param enable
     */
    private void registerReceiver(boolean enable) {
        // True registers mReceiver for ACTION_DECODE, and false stops decoding and unregisters it.
        // Both branches need scanManager, so on devices where initScan never ran, or after
        // onDestroy set it to null, the call does nothing.
        if (enable && null != scanManager) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DECODE);//默认广播值
            // This is the platform Context.registerReceiver, not this boolean overload.
            registerReceiver(mReceiver, filter);
        } else if (null != scanManager) {
            // Decoding is stopped before the receiver is removed, so no scan is started while
            // nothing listens for it.
            scanManager.stopDecode();
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Switches only when the requested mode differs from the current one and is one of the two
     * known modes; any other value is ignored.
     */
    private void setScanOutputMode(int mode) {
        int currMode = getScanOutputMode();

        if (mode != currMode && (mode == DECODE_OUTPUT_MODE_FOCUS
                || mode == DECODE_OUTPUT_MODE_INTENT)) {
            scanManager.switchOutputMode(mode);
        }
    }

    private int getScanOutputMode() {
        return scanManager.getOutputMode();
    }

    /**
     * Changes the trigger mode only when it differs from the current one, which avoids redundant
     * scanner calls.
     */
    private void setTrigger(Triggering triggerMode) {
        Triggering currMode = getTriggerMode();

        if (triggerMode != currMode) {
            scanManager.setTriggerMode(triggerMode);
        }
    }

    private Triggering getTriggerMode() {
        return scanManager.getTriggerMode();
    }

    /**
     * 初始化代码
     */
    private void initBarcodeParameters() {
        // Rebuilds the map from scratch, one BarcodeHolder per symbology, each with preference
        // widgets and scanner parameter ids. mParaIds and mParaKeys are paired by index, so both
        // arrays of a holder must keep the same length and order.
        mBarcodeMap.clear();

        // Holders with only an enable flag carry one id and one key.
        ScanCustomerActivity.BarcodeHolder holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2840};  // AZTEC_ENABLE  0xB18
        holder.mParaKeys = new String[]{"AZTEC_ENABLE"};
        mBarcodeMap.put(Symbology.AZTEC + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{276}; // C25_ENABLE  0x114
        holder.mParaKeys = new String[]{"C25_ENABLE"};
        mBarcodeMap.put(Symbology.CHINESE25 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        // Symbologies with length limits add two EditTextPreference fields, and their arrays grow
        // to match.
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeNOTIS = new CheckBoxPreference(this);
        holder.mBarcodeCLSI = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{768, 800, 801, 773, 774};// CODABAR_ENABLE  0x300，
        // CODABAR_LENGTH1  0x320，CODABAR_LENGTH2 0x321，CODABAR_CLSI_EDITING 0x306 ，
        // CODABAR_CHECK_START_STOP 0x305
        holder.mParaKeys = new String[]{"CODABAR_ENABLE", "CODABAR_LENGTH1",
                "CODABAR_LENGTH2", "CODABAR_NOTIS", "CODABAR_CLSI"};
        mBarcodeMap.put(Symbology.CODABAR + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeCheckDigit = new ListPreference(this);
        holder.mParaIds = new int[]{522, 548, 549, 524}; //CODE11_ENABLE 0x20A,CODE11_LENGTH1
        // 0x224,CODE11_LENGTH2 0x225,CODE11_SEND_CHECK 0x20C
        holder.mParaKeys = new String[]{"CODE11_ENABLE", "CODE11_LENGTH1",
                "CODE11_LENGTH2", "CODE11_SEND_CHECK"};
        mBarcodeMap.put(Symbology.CODE11 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{272};//CODE32_ENABLE 0x110
        holder.mParaKeys = new String[]{"CODE32_ENABLE"};
        mBarcodeMap.put(Symbology.CODE32 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        holder.mBarcodeFullASCII = new CheckBoxPreference(this);
        // Six ids pair with the six keys below, in the same order as the preference fields created
        // above.
        holder.mParaIds = new int[]{256, 288, 289, 258, 259, 261};// CODE39_ENABLE 0x100,
        // CODE39_LENGTH1 0x120,CODE39_LENGTH2 0x121,CODE39_ENABLE_CHECK 0x102,
        // CODE39_SEND_CHECK 0x103,CODE39_FULL_ASCII 0x105
        holder.mParaKeys = new String[]{"CODE39_ENABLE", "CODE39_LENGTH1",
                "CODE39_LENGTH2", "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK",
                "CODE39_FULL_ASCII"};
        mBarcodeMap.put(Symbology.CODE39 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mParaIds = new int[]{1024, 1056, 1057};// CODE93_ENABLE 0x400,CODE93_LENGTH1
        // 0x420 ,CODE93_LENGTH2 0x421
        holder.mParaKeys = new String[]{"CODE93_ENABLE", "CODE93_LENGTH1",
                "CODE93_LENGTH2",};
        mBarcodeMap.put(Symbology.CODE93 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeISBT = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1032, 1060, 1061,
                1064};// CODE128_ENABLE 0x408,CODE128_LENGTH1  0x424,CODE128_LENGTH2 0x425，
        // CODE128_CHECK_ISBT_TABLE  0x428
        holder.mParaKeys = new String[]{"CODE128_ENABLE", "CODE128_LENGTH1",
                "CODE128_LENGTH2", "CODE128_CHECK_ISBT_TABLE"};
        mBarcodeMap.put(Symbology.CODE128 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2608};//COMPOSITE_CC_AB_ENABLE 0xA30
        holder.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
        mBarcodeMap.put(Symbology.COMPOSITE_CC_AB + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2624};//COMPOSITE_CC_C_ENABLE 0xA40
        holder.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
        mBarcodeMap.put(Symbology.COMPOSITE_CC_C + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2816};//DATAMATRIX_ENABLE 0xB00
        holder.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
        mBarcodeMap.put(Symbology.DATAMATRIX + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{512};//D25_ENABLE 0x200
        holder.mParaKeys = new String[]{"D25_ENABLE"};
        mBarcodeMap.put(Symbology.DISCRETE25 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1304};//EAN8_ENABLE 0x518
        holder.mParaKeys = new String[]{"EAN8_ENABLE"};
        mBarcodeMap.put(Symbology.EAN8 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeBookland = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1296, 1300};//EAN13_ENABLE 0x510，EAN13_BOOKLANDEAN 0x514
        holder.mParaKeys = new String[]{"EAN13_ENABLE", "EAN13_BOOKLANDEAN"};
        mBarcodeMap.put(Symbology.EAN13 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2048};//GS1_14_ENABLE 0x800
        holder.mParaKeys = new String[]{"GS1_14_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_14 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1036};//CODE128_GS1_ENABLE 0x40C
        holder.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_128 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mParaIds = new int[]{2064, 2084, 2085};//GS1_EXP_ENABLE 0x810，GS1_EXP_LENGTH1
        // 0x824，GS1_EXP_LENGTH2 0x825，
        holder.mParaKeys = new String[]{"GS1_EXP_ENABLE", "GS1_EXP_LENGTH1",
                "GS1_EXP_LENGTH2"};
        mBarcodeMap.put(Symbology.GS1_EXP + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2056};//GS1_LIMIT_ENABLE 0x808
        holder.mParaKeys = new String[]{"GS1_LIMIT_ENABLE"};
        mBarcodeMap.put(Symbology.GS1_LIMIT + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{528, 552, 553, 530, 531};// I25_ENABLE 0x210,I25_LENGTH1
        // 0x228,I25_LENGTH2 0x229，I25_ENABLE_CHECK  0x212，I25_SEND_CHECK  0x213，
        holder.mParaKeys = new String[]{"I25_ENABLE", "I25_LENGTH1",
                "I25_LENGTH2", "I25_ENABLE_CHECK", "I25_SEND_CHECK"};
        mBarcodeMap.put(Symbology.INTERLEAVED25 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{520};//M25_ENABLE 0x208
        holder.mParaKeys = new String[]{"M25_ENABLE"};
        mBarcodeMap.put(Symbology.MATRIX25 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2824};//MAXICODE_ENABLE 0xB08
        holder.mParaKeys = new String[]{"MAXICODE_ENABLE"};
        mBarcodeMap.put(Symbology.MAXICODE + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2568};//MICROPDF417_ENABLE 0xA08
        holder.mParaKeys = new String[]{"MICROPDF417_ENABLE"};
        mBarcodeMap.put(Symbology.MICROPDF417 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeLength1 = new EditTextPreference(this);
        holder.mBarcodeLength2 = new EditTextPreference(this);
        holder.mBarcodeSecondChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSendCheck = new CheckBoxPreference(this);
        holder.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
        // Another six-entry holder; as with all the others, its id array and key array have equal
        // length.
        holder.mParaIds = new int[]{1544, 1572, 1573, 1546, 1547,
                1548};//MSI_ENABLE 0x608，MSI_LENGTH1 0x624，MSI_LENGTH2 0x625，
        // MSI_REQUIRE_2_CHECK ，MSI_SEND_CHECK 0x60B，
        // MSI_CHECK_2_MOD_11 0x60C
        holder.mParaKeys = new String[]{"MSI_ENABLE", "MSI_LENGTH1",
                "MSI_LENGTH2", "MSI_REQUIRE_2_CHECK", "MSI_SEND_CHECK",
                "MSI_CHECK_2_MOD_11"};
        mBarcodeMap.put(Symbology.MSI + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2560};//PDF417_ENABLE 0xA00
        holder.mParaKeys = new String[]{"PDF417_ENABLE"};
        mBarcodeMap.put(Symbology.PDF417 + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{2832};//QRCODE_ENABLE 0xB10
        holder.mParaKeys = new String[]{"QRCODE_ENABLE"};
        mBarcodeMap.put(Symbology.QRCODE + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{264};//TRIOPTIC_ENABLE 0x108
        holder.mParaKeys = new String[]{"TRIOPTIC_ENABLE"};
        mBarcodeMap.put(Symbology.TRIOPTIC + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(this);
        holder.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1280, 1282, 1283,
                1284};//UPCA_ENABLE 0x500，UPCA_SEND_CHECK 0x502，UPCA_SEND_SYS 0x503，
        // UPCA_TO_EAN13 0x504，
        holder.mParaKeys = new String[]{"UPCA_ENABLE", "UPCA_SEND_CHECK",
                "UPCA_SEND_SYS", "UPCA_TO_EAN13"};
        mBarcodeMap.put(Symbology.UPCA + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mBarcodeChecksum = new CheckBoxPreference(this);
        holder.mBarcodeSystemDigit = new CheckBoxPreference(this);
        holder.mBarcodeConvertUPCA = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1288, 1289, 1290,
                1291};//UPCE_ENABLE 0x508，UPCE_SEND_CHECK 0x509，UPCE_SEND_SYS 0x50A，UPCE_TO_UPCA 0X50B
        holder.mParaKeys = new String[]{"UPCE_ENABLE", "UPCE_SEND_CHECK",
                "UPCE_SEND_SYS", "UPCE_TO_UPCA"};
        mBarcodeMap.put(Symbology.UPCE + "", holder);

        holder = new ScanCustomerActivity.BarcodeHolder();
        holder.mBarcodeEnable = new CheckBoxPreference(this);
        holder.mParaIds = new int[]{1292};//UPCE1_ENABLE 0x50C
        holder.mParaKeys = new String[]{"UPCE1_ENABLE"};
        // Last entry; the map now holds 29 holders, one per symbology key.
        mBarcodeMap.put(Symbology.UPCE1 + "", holder);
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views, and each branch compares against the view fields bound
        // in initView.
        if (v == aso_back) {
            finish();
        } else if (v == aso_scan) {
            // A camera scan result takes the same type-0 path as a hardware scan: it is logged,
            // shown on the label and then added.
            startScanCode(barcode -> {
                FileUtils.writeLogToFile("(签收)扫描到大包号：" + barcode);
                aso_bag_num.setText(barcode);
                addBagToList(barcode, 0);
            });
        } else if (v == aso_bag_num) {
            // Every tap on the bag-number label opens a fresh manual-entry dialog.
            SchedulerUtils.reLoadTime();
            AddPackage();
        } else if (v == aso_done) {
            // Re-entrancy guard: a second done tap during a running sign-off does nothing.
            if (isUploading) {
                return;
            }
            // The flag is set before the query, so hardware scans and repeat taps are ignored
            // until some path clears it.
            isUploading = true;
            //准备开始签收
            List<ScanBagBean> signPkg = mScanBagAdapter.getResult();
            // An empty list is rejected locally and the flag is cleared, so the server is never
            // asked about zero bags.
            if (signPkg.size() == 0) {
                PDAUtils.showErrorToast(R.string.s_sign_tip);
                SchedulerUtils.reLoadTime();
                isUploading = false;
                return;
            }
            //准备开始获取大包的信息
            queryBagInfo(signPkg);
        }

    }

    /**
     * 准备签收
     *
     * @param signPkg
     */
    private void queryBagInfo(List<ScanBagBean> signPkg) {
        // Posts every listed bag number to queryCountByBagNumber. On success the response data is
        // converted into BagSignData and the signature dialog opens on the UI thread. isUploading
        // stays set on success; from then on the dialog's close, dismiss and failure paths clear
        // it.
        showLoading(this, StringUtils.getString(R.string.s_loading));
        SchedulerUtils.reLoadTime();
        new Thread(() -> {
            List<String> bagNumList = new ArrayList<>();
            for (ScanBagBean data : signPkg) {
                bagNumList.add(data.getBagNumber());
            }
            // The request carries only the bag numbers, taken in adapter order.
            BagQueryData bagQueryData = new BagQueryData(bagNumList);
            ApiService home = RetrofitUtils.getInstance().getTokenRetrofit("https://api.example/", true,
                    MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);
            Call<ApiResponse<Object>> call = home.queryCountByBagNumber(bagQueryData);

            call.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response.body() == null) {
                        PDAUtils.showErrorToast(R.string.s_receive_fail_info);
                        showComplete();
                        SchedulerUtils.reLoadTime();
                        FileUtils.writeLogToFile("(签收)签收失败，原因：response.body() == null");
                        isUploading = false;
                    } else if (ResponseUtil.isSuccess(response)) {
                        // The generic data object is serialised with fastjson and parsed back into
                        // BagSignData, which turns the untyped payload into the typed model.
                        BagSignData data = JSONObject.parseObject(JSON.toJSON(response.body().getData()).toString(), BagSignData.class);
                        showComplete();
                        SchedulerUtils.reLoadTime();
                        FileUtils.writeLogToFile("(签收)准备签收，弹出签名弹窗");
                        // Dialog creation touches views, so it is posted to the UI thread.
                        runOnUiThread(() -> {
                            showSignDialog(data, bagNumList);
                        });
                    } else if (ResponseUtil.isLogOut(response)) {
                        isUploading = false;
                        //登录标识失效
                        TipUtils.showQuitTip(response.body().getMsg());
                        FileUtils.writeLogToFile("(签收)准备签收失败，原因：" + response.body().getMsg());
                    } else {
                        isUploading = false;
                        PDAUtils.showErrorToast(response.body().getMsg());
                        showComplete();
                        SchedulerUtils.reLoadTime();
                        FileUtils.writeLogToFile("(签收)准备签收失败，原因：" + response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    PDAUtils.showErrorToast(R.string.s_receive_fail_info);
                    isUploading = false;
                    showComplete();
                    SchedulerUtils.reLoadTime();
                    FileUtils.writeLogToFile("(签收)准备签收失败，进入onFailure(),原因：" + t.getMessage());
                }
            });
        }).start();

    }

    /**
     * 准备签收
     *
     * @param data
     * @param bagNumList
     */
    private void showSignDialog(BagSignData data, List<String> bagNumList) {
        // Only one signature dialog may exist; a second request while one is open is ignored.
        if (null != signDialog) {
            return;
        }

        // BottomDialog style; the window settings below stretch it over the full display.
        signDialog = new Dialog(this, R.style.BottomDialog);
        signDialog.setCancelable(true);
        //线性布局
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_receive_sign, null);

        //获取控件
        ImageView drs_close = root.findViewById(R.id.drs_close);
        // SignTextView holds the drawn strokes; getTouched decides whether submit may go ahead,
        // and clear wipes them.
        SignTextView drs_sign_view = root.findViewById(R.id.drs_sign_view);
        //画布背景透明
        drs_sign_view.setBackColor(Color.TRANSPARENT);
        TextView drs_clear_sign = root.findViewById(R.id.drs_clear_sign);
        TextView drs_submit_sign = root.findViewById(R.id.drs_submit_sign);

        TextView drs_driver_name = root.findViewById(R.id.drs_driver_name);
        TextView drs_driver_job_num = root.findViewById(R.id.drs_driver_job_num);
        TextView drs_scan_time = root.findViewById(R.id.drs_scan_time);
        TextView drs_forecast_num = root.findViewById(R.id.drs_forecast_num);
        TextView drs_real_num = root.findViewById(R.id.drs_real_num);

        // This section is captured as the signature image on submit, together with the user and
        // count texts laid out inside it.
        LinearLayout createLinearLayout = root.findViewById(R.id.drs_sign_linear);

        // The signer's name and username come from the login token through DataUtils.analyUser.
        // The date, the expected count and the actual count come from the count query. The
        // actual-count line appends the bag total: 12 units over 3 bags shows "12 (3" followed by
        // the s_per_bag text and ")".
        CollectUserRes userData = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        //签名人
        drs_driver_name.setText(userData.getRealName());
        //司机编号
        drs_driver_job_num.setText(userData.getUsername() + "");
        //签名日期
        drs_scan_time.setText(DateUtils.transStringTime2Other(data.getSignerTime()));
        //预期单数
        drs_forecast_num.setText(String.valueOf(data.getExpectedNumber()));
        //实际单数 ,包数
        drs_real_num.setText(data.getRealityNumber() + " (" + bagNumList.size() + StringUtils.getString(R.string.s_per_bag) + ")");

        // Clears isUploading and signDialog directly; dismiss also fires the dismiss listener,
        // which resets the same two fields.
        drs_close.setOnClickListener(v -> {
            signDialog.dismiss();
            isUploading = false;
            if (null != signDialog) {
                signDialog = null;
            }
        });

        // Wipes the strokes but keeps the dialog open for a new signature.
        drs_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            drs_sign_view.clear();
        });

        // Submitting requires the signature view to report a touch; otherwise only a toast is
        // shown.
        drs_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            if (drs_sign_view.getTouched()) {
                //可以签名
                //准备生成图片
                ProgressLoadingDialog progressLoadingDialog = new ProgressLoadingDialog(this);
                // Object key pattern: AjApp/<yyyy-MM-dd>/AjSign<yyyyMMddHHmmss><n>.png.
                // nextInt(9999) yields 0 to 9998, so n lies between 375 and 9373, which separates
                // two uploads made within the same second.
                String imgUrl = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
                //新建目录
                FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
                // The bitmap is captured before the canvas is cleared on the next step; in the
                // other order the image would hold no signature.
                Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(createLinearLayout);

                //清空画布
                drs_sign_view.clear();
                // PNG encoding and the upload run off the UI thread.
                new Thread(() -> {
                    //转流
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    // The whole encoded image is held in memory and streamed to the uploader from
                    // that byte array.
                    ByteArrayInputStream bView = new ByteArrayInputStream(bos.toByteArray());
                    FileUtils.writeLogToFile("(签收)签收图片准备好，准备上传图片");
                    // Uploads under imgUrl; the three callbacks report progress, success or
                    // failure for this one image.
                    CosServiceUtils.uploadPicToObs(this,imgUrl,bView,new CosServiceUtils.OnResultListener() {
                        @Override
                        public void onSuccess(String msg, String url) {
                            SchedulerUtils.reLoadTime();
                            FileUtils.writeLogToFile("(签收)签收图片上传成功，准备最后上传");
                            // The msg argument of the success callback is passed on as the signer
                            // image reference. The closing lambda dismisses the signature dialog
                            // only after the sign-off has succeeded.
                            readySignForBag(msg,bagNumList,progressLoadingDialog,signDialog,data.getSignerTime(),()->{
                                signDialog.dismiss();
                                if (null != signDialog) {
                                    signDialog = null;
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                            // Upload progress values are passed straight to the progress dialog.
                            progressLoadingDialog.updateProgress(progress);
                        }

                        @Override
                        public void onFail(String msg) {
                            // On upload failure the whole sign-off is abandoned: both dialogs
                            // close and isUploading is cleared, so a new done tap has to repeat
                            // the count query.
                            FileUtils.writeLogToFile("PDA上传图片失败---错误码："+msg);
                            ToastUtils.show(R.string.s_upload_pic_fail);
                            progressLoadingDialog.dismiss();
                            signDialog.dismiss();
                            if (null != signDialog) {
                                signDialog = null;
                            }
                            isUploading = false;
                            SchedulerUtils.reLoadTime();
                            FileUtils.writeLogToFile("(签收)签收图片上传失败，错误码:"+msg);
                        }
                    });
                }).start();
            } else {
                // No strokes yet; the dialog stays open and nothing is uploaded.
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                SchedulerUtils.reLoadTime();
            }
        });

        // Runs on every dismissal: the close button, back or outside touch (the dialog is
        // cancelable), and the success listener. It clears signDialog and isUploading, so a later
        // done tap can start over.
        signDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            if (null != signDialog) {
                signDialog = null;
            }
            isUploading = false;
        });

        // The content view is set before the window attributes below are read and changed.
        signDialog.setContentView(root);

        Window window = signDialog.getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        // Full display height, so the sheet covers the screen, whereas the manual-entry dialog
        // uses its measured content height.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        layoutParams.alpha = 7f;
        window.setAttributes(layoutParams);
        signDialog.show();
    }

    /**
     * Called by readySignForBag only after the server accepts the sign-off; the one caller uses it
     * to dismiss the signature dialog.
     */
    public interface OnSignOverListener{
        void onSignOver();
    }

    /**
     * 图片上传完成,提交签收
     * @param imgUrl
     * @param progressLoadingDialog
     * @param dialog
     * @param bagNumList
     */
    private void readySignForBag(String imgUrl, List<String> bagNumList, Dialog progressLoadingDialog,Dialog dialog,String signTime,OnSignOverListener listener) {
        // Builds WareHouseSignData from the bag numbers, the uploaded image reference, the user's
        // site id and id, and the sign time from the count query, then posts warehouseSign. On
        // success it clears the adapter, the lists, hasScanMap and every stored SignBagData,
        // resets both labels and calls the listener.
        SchedulerUtils.reLoadTime();
        // The user is decoded again from the stored token rather than taken from the dialog, so
        // the site and driver ids always match the current login.
        CollectUserRes userData = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        WareHouseSignData signData = new WareHouseSignData();
        signData.setBagNumberList(bagNumList);
        //签名记录
        signData.setSignerImg(imgUrl);
        //空间/部门 id
        signData.setSiteId(userData.getSiteId());

        //司机信息
        signData.setDriverId(userData.getId());
        //签收日期
        signData.setSignerTime(signTime);

        ApiService home = RetrofitUtils.getInstance().getTokenPortRetrofit("https://api.example/", true, "6686",
                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);
        Call<ApiResponse<Object>> call = home.warehouseSign(signData);

        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // An empty body closes only the progress dialog; the signature dialog stays open.
                if (response.body() == null) {
                    ToastUtils.show(R.string.s_receive_fail);
                    SchedulerUtils.reLoadTime();
                    progressLoadingDialog.dismiss();
                    FileUtils.writeLogToFile("(签收)签收上传失败，原因：response.body() == null");
                    return;
                } else if (ResponseUtil.isSuccess(response)) {
                    ToastUtils.show(R.string.s_receive_success);
                    progressLoadingDialog.dismiss();

                    // In-memory state is cleared first and the local store next, so a restart
                    // after success loads no bags.
                    mScanBagAdapter.clearData();
                    scanList.clear();
                    uploadBagList.clear();
                    hasScanMap.clear();

                    // Every stored bag is deleted, not only the ones just signed, because the
                    // whole list was submitted.
                    List<SignBagData> datas = DataUtils.findAllSignBag();
                    for (SignBagData data : datas) {
                        data.delete();
                    }

                    //重置大包号
                    aso_bag_num.setText(R.string.s_pkg_num);
                    //重置包数
                    aso_scan_num.setText("0000");

                    // The listener dismisses the signature dialog, and its dismiss listener resets
                    // signDialog and isUploading as well.
                    listener.onSignOver();
                    isUploading = false;
                    FileUtils.writeLogToFile("(签收)签收上传成功并结束");
                } else if (ResponseUtil.isLogOut(response)) {
                    //登录标识失效
                    TipUtils.showQuitTip(response.body().getMsg());
                    isUploading = false;
                    FileUtils.writeLogToFile("(签收)签收上传失败，原因："+ response.body().getMsg());
                    return;
                } else {
                    ToastUtils.show(response.body().getMsg());
                    progressLoadingDialog.dismiss();
                    FileUtils.writeLogToFile("(签收)签收上传失败，原因："+ response.body().getMsg());
                }
                // Reached only by the success and generic-error branches; the empty-body and
                // logout branches return earlier.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // On a network failure the signature dialog stays open and the bags stay listed,
                // so the sign-off can be tried again.
                ToastUtils.show(R.string.s_receive_fail_net);
                progressLoadingDialog.dismiss();
                SchedulerUtils.reLoadTime();
                FileUtils.writeLogToFile("(签收)签收上传失败，进入onFailure(),原因："+t.getMessage());
            }
        });
    }

    /**
     * Opens a bottom dialog for typing a bag number. Add rejects blank input with a fail sound and
     * otherwise calls addBagToList with type 1, whose success branch closes this dialog.
     */
    private void AddPackage() {
        addPackageDialog = new Dialog(this, R.style.BottomDialog);
        addPackageDialog.setCancelable(true);
        //线性布局
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_package, null);

        //获取控件
        ImageView dap_close = root.findViewById(R.id.dap_close);
        ClearEditText dap_edit_package = root.findViewById(R.id.dap_edit_package);
        TextView dap_add = root.findViewById(R.id.dap_add);

        dap_close.setOnClickListener(v -> {
            addPackageDialog.dismiss();
        });

        dap_add.setOnClickListener(v -> {
            String packageText = dap_edit_package.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty.
            if (ObjectUtils.isEmpty(packageText)) {
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(R.string.s_bag_num_cant_null);
                SchedulerUtils.reLoadTime();
            } else {
                addBagToList(packageText, 1);
            }
        });

        //输入框监听
        dap_edit_package.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke calls reLoadTime, as most user actions in this class do.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        addPackageDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
        });

        addPackageDialog.setContentView(root);

        Window window = addPackageDialog.getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 for both specs is MeasureSpec.UNSPECIFIED with size 0, so the root
        // reports its natural content height.
        root.measure(0, 0);
        // The dialog is as tall as its content and as wide as the display.
        layoutParams.height = root.getMeasuredHeight();
        layoutParams.alpha = 7f;
        window.setAttributes(layoutParams);
        addPackageDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: the receiver is unregistered and decoding stops while the screen
        // is not in the foreground.
        registerReceiver(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With scanManager null, later registerReceiver calls do nothing.
        scanManager = null;
        if (mHandler != null) {
            // Pending barcode messages are dropped so that none is handled after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != mBarcodeMap) {
            mBarcodeMap.clear();
            mBarcodeMap = null;
        }

        VoiceUtils.releaseVoice();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: initScan creates scanManager, which registerReceiver and
        // setScanOutputMode both need.
        if (isPDA()) {
            initScan();
            registerReceiver(true);
            setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);// 设置扫描输出模式
        }
    }

    private void readyUpload(String path, Dialog dialog) {
    }

    @Override
    public void initData() {

    }

    /**
     * 添加大包入列表
     *
     * @param bagNumber
     * @param type type 为0时代表大包逻辑，type为1时代表包裹逻辑
     */
    private void addBagToList(String bagNumber, int type) {
        // Drops the request while an earlier check is still pending.
        if(addLoadingDialog != null) {
            return;
        }
        // The dialog returned by showLoading doubles as the lock until the check finishes.
        addLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        FileUtils.writeLogToFile("(签收)添加大包号到列表中："+bagNumber);
        SchedulerUtils.reLoadTime();
        new Thread(() -> {
            //在数据库中搜索到了一样的大包号
            if (DataUtils.findSignBagByBagNum(bagNumber) != null) {
                ToastUtils.show(R.string.s_bag_has_use);
                SchedulerUtils.reLoadTime();
                ActionUtils.error(aso_edit_num, bagNumber);
                addLoadingDialog.dismiss();
                addLoadingDialog = null;
                FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：本地缓存已有");
            } else {
                // A number accepted earlier in this session is rejected, the label shows it, and
                // it shakes as feedback.
                if (hasScanMap.containsKey(bagNumber)) {
                    //该包裹已经扫描过
                    ActionUtils.error(aso_edit_num, bagNumber);
                    SchedulerUtils.reLoadTime();
                    PDAUtils.showErrorDialog(R.string.s_bag_has_use);
                    runOnUiThread(() -> {
                        //将大包号设置到扫描后
                        aso_bag_num.setText(bagNumber);

                        Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
                        aso_bag_num.startAnimation(shake);
                    });
                    addLoadingDialog.dismiss();
                    addLoadingDialog = null;
                    FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：hasScanMap已扫");
                } else {
                    //本地没有此单号
                    SchedulerUtils.reLoadTime();
                    // The server check sends the number with a device identifier: DeviceManager's
                    // id on scanner hardware, otherwise the IMEI from getDeviceImei.
                    ApiService home = RetrofitUtils.getInstance().getTokenPortRetrofit("https://api.example/", true, "6686",
                            MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);

                    // The device id is chosen per call from isPDA, matching the camera-or-scanner
                    // split made in initView.
                    SignScanVo scanData = new SignScanVo(bagNumber,isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                    Call<ApiResponse<Object>> call = home.checkBagNumber(scanData);

                    call.enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            if (response.body() == null) {
                                ActionUtils.error(aso_edit_num, bagNumber);
                                PDAUtils.showErrorDialog(R.string.s_check_bag_fail);
                                addLoadingDialog.dismiss();
                                addLoadingDialog = null;
                                SchedulerUtils.reLoadTime();
                                FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：response.body() == null");
                                return;
                            } else if (ResponseUtil.isSuccess(response)) {
                                // The number goes into hasScanMap first, so a repeat scan is
                                // rejected as soon as this branch starts.
                                ActionUtils.ok(aso_edit_num, bagNumber);
                                hasScanMap.put(bagNumber, "");
                                //将scanId拿到
                                String scanId = String.valueOf(response.body().getData());

                                //可以添加进数据模型
                                ScanBagBean scanBagBean = new ScanBagBean();
                                scanBagBean.setBagNumber(bagNumber);
                                // Two separate getNowString calls stamp the list row and the
                                // stored record, so the two times can differ slightly.
                                scanBagBean.setScanTime(TimeUtils.getNowString());
                                scanBagBean.setScanId(scanId);

                                mScanBagAdapter.addScanData(scanBagBean);

                                //保存到本地数据库中去
                                SignBagData data = new SignBagData();
                                data.setScanTime(TimeUtils.getNowString());
                                data.setBagNumber(bagNumber);
                                data.setScanId(scanId);

                                // Persisting the bag lets the startup loader in initView restore
                                // it after a restart.
                                DataUtils.addSignBag(data);

                                //刷新包数
                                aso_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                                //手动录入时重置大包号并关闭录入弹窗
                                if (type == 1) {
                                    // Type 1 comes only from the manual-entry dialog's add button;
                                    // the scan paths pass 0 and keep the label and the dialog as
                                    // they are.
                                    aso_bag_num.setText(StringUtils.getString(R.string.s_pkg_num));
                                    addPackageDialog.dismiss();
                                }

                                addLoadingDialog.dismiss();
                                addLoadingDialog = null;
                                FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表成功");
                            } else if (ResponseUtil.isLogOut(response)) {
                                // The quit tip shows the server message for an expired login.
                                ActionUtils.error(aso_edit_num, bagNumber);
                                //登录标识失效
                                TipUtils.showQuitTip(response.body().getMsg());
                                FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因："+response.body().getMsg());
                                return;
                            } else {
                                ActionUtils.error(aso_edit_num, bagNumber);
                                PDAUtils.showErrorDialog(response.body().getMsg());
                                addLoadingDialog.dismiss();
                                addLoadingDialog = null;
                                FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因："+response.body().getMsg());
                            }
                            // Reached by the success and generic-error branches only.
                            SchedulerUtils.reLoadTime();
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            // A network failure leaves the number unrecorded, so the same scan can
                            // be retried at once.
                            ActionUtils.error(aso_edit_num, bagNumber);
                            PDAUtils.showErrorDialog(R.string.s_check_bag_fail);
                            addLoadingDialog.dismiss();
                            addLoadingDialog = null;
                            SchedulerUtils.reLoadTime();
                            FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：网络错误，进行onFailure");
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * Handles the entry field. It checks the same local store, session set and server as
     * addBagToList, but uses the global WaitDialog instead of addLoadingDialog, so it neither
     * waits for nor blocks the scan-path lock. Sounds mark each result, and the field is cleared
     * and refocused after success or once an error dialog closes.
     */
    private void addBagToListSpecial(String bagNumber) {
        if (ObjectUtils.isEmpty(bagNumber)) {
            PDAUtils.showErrorToast(R.string.s_bag_num_cant_null);
            SchedulerUtils.reLoadTime();
            VoiceUtils.getInstance().playFail();
        } else {
            // Global wait indicator, dismissed once the check reaches a duplicate, success, error
            // or failure result.
            WaitDialog.show("");
            FileUtils.writeLogToFile("(签收)添加大包号到列表中："+bagNumber);
            SchedulerUtils.reLoadTime();
            new Thread(() -> {
                //在数据库中搜索到了一样的大包号
                if (DataUtils.findSignBagByBagNum(bagNumber) != null) {
                    // The callback runs when the error dialog closes and clears and refocuses the
                    // field on the UI thread for the next entry.
                    PDAUtils.showErrorDialog(R.string.s_bag_has_use, () -> {
                        runOnUiThread(() -> {
                            aso_edit_num.setText("");
                            aso_edit_num.requestFocus();
                        });
                    });
                    SchedulerUtils.reLoadTime();
                    VoiceUtils.getInstance().playFail();
                    WaitDialog.dismiss();
                    FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：本地缓存已有");
                } else {
                    // A number already accepted this session is rejected, and the label shows and
                    // shakes it, as in addBagToList.
                    if (hasScanMap.containsKey(bagNumber)) {
                        //该包裹已经扫描过
                        VoiceUtils.getInstance().playFail();
                        SchedulerUtils.reLoadTime();
                        PDAUtils.showErrorDialog(R.string.s_bag_has_use, () -> {
                            runOnUiThread(() -> {
                                aso_edit_num.setText("");
                                aso_edit_num.requestFocus();
                            });
                        });
                        WaitDialog.dismiss();
                        runOnUiThread(() -> {
                            //将大包号设置到扫描后
                            aso_bag_num.setText(bagNumber);

                            Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
                            aso_bag_num.startAnimation(shake);
                        });
                        FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：hasScanMap已扫");
                    } else {
                        //本地没有此单号
                        SchedulerUtils.reLoadTime();
                        ApiService home = RetrofitUtils.getInstance().getTokenPortRetrofit("https://api.example/", true, "6686",
                                MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class);

                        // Same request as addBagToList: bag number plus the device id chosen by
                        // isPDA.
                        SignScanVo scanData = new SignScanVo(bagNumber,isPDA() ? new DeviceManager().getDeviceId() : getDeviceImei());
                        Call<ApiResponse<Object>> call = home.checkBagNumber(scanData);

                        call.enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                if (response.body() == null) {
                                    VoiceUtils.getInstance().playFail();
                                    PDAUtils.showErrorDialog(R.string.s_check_bag_fail, () -> {
                                        runOnUiThread(() -> {
                                            aso_edit_num.setText("");
                                            aso_edit_num.requestFocus();
                                        });
                                    });
                                    WaitDialog.dismiss();
                                    SchedulerUtils.reLoadTime();
                                    FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：response.body() == null");
                                    return;
                                } else if (ResponseUtil.isSuccess(response)) {
                                    VoiceUtils.getInstance().playSuccess();
                                    // Recorded in the session set before the row and the stored
                                    // record are created, so a fast repeat entry is treated as a
                                    // duplicate.
                                    hasScanMap.put(bagNumber, "");
                                    //将scanId拿到
                                    String scanId = String.valueOf(response.body().getData());

                                    //可以添加进数据模型
                                    ScanBagBean scanBagBean = new ScanBagBean();
                                    scanBagBean.setBagNumber(bagNumber);
                                    scanBagBean.setScanTime(TimeUtils.getNowString());
                                    scanBagBean.setScanId(scanId);
                                    //刷新列表
                                    mScanBagAdapter.addScanData(scanBagBean);

                                    //保存到本地数据库中去
                                    SignBagData data = new SignBagData();
                                    data.setScanTime(TimeUtils.getNowString());
                                    data.setBagNumber(bagNumber);
                                    data.setScanId(scanId);

                                    // Stored so the startup loader restores the bag after a
                                    // restart.
                                    DataUtils.addSignBag(data);

                                    //刷新包数
                                    aso_scan_num.setText(getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                                    WaitDialog.dismiss();
                                    // On success the field is emptied and refocused for the next
                                    // bag; the label aso_bag_num is left unchanged.
                                    runOnUiThread(() -> {
                                        aso_edit_num.setText("");
                                        aso_edit_num.requestFocus();
                                    });
                                    FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表成功");
                                } else if (ResponseUtil.isLogOut(response)) {
                                    //登录标识失效
                                    TipUtils.showQuitTip(response.body().getMsg());
                                    FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因："+response.body().getMsg());
                                    return;
                                } else {
                                    VoiceUtils.getInstance().playFail();
                                    // The server's message is shown, and closing the dialog clears
                                    // the field for another attempt.
                                    PDAUtils.showErrorDialog(response.body().getMsg(),() -> {
                                        runOnUiThread(() -> {
                                            aso_edit_num.setText("");
                                            aso_edit_num.requestFocus();
                                        });
                                    });
                                    WaitDialog.dismiss();
                                    FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因："+response.body().getMsg());
                                }
                                SchedulerUtils.reLoadTime();
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                // A network failure records nothing, so the same number can be
                                // entered again.
                                VoiceUtils.getInstance().playFail();
                                WaitDialog.dismiss();
                                PDAUtils.showErrorDialog(R.string.s_check_bag_fail, () -> {
                                    runOnUiThread(() -> {
                                        aso_edit_num.setText("");
                                        aso_edit_num.requestFocus();
                                    });
                                });
                                SchedulerUtils.reLoadTime();
                                FileUtils.writeLogToFile("(签收)添加大包号"+bagNumber+"到列表失败, 原因：网络错误，进行onFailure");

                            }
                        });
                    }
                }
            }).start();
        }
    }

}
