/*
 * Runs the dispatch-sign screen. Package numbers come from the hardware scanner, the camera scan
 * button or a typed-entry dialog; each is registered with the server, stored as a local
 * DispatchSignScanData row and listed by DispatchScanAdapter over scanList. The operator picks a
 * receive type in a radio group, fills the receiver name and file field, draws a signature that is
 * rendered into one PNG per unsigned package, and attaches photos, after which the over button
 * checks every row and uploadToServer submits them. PDAUtils.isExpressSystem splits almost every
 * server call into two paths. In the non-express path, signature and photo files become
 * CacheImgData rows whose status fields change around each submit, and startUploadImg enqueues
 * UploadImgWork once a submit succeeds. The flags isScanPkgNum, isSigning and isOvering keep
 * scanning, signing and uploading from starting twice.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.DispatchScanAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.DispatchScanBean;
import com.dorrelin.ajapp.Bean.ErrWaybillNumberListEntity;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Dialog.ForceSignDialog;
import com.dorrelin.ajapp.Dialog.HorizontalDialog;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.AppManager;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.DialogUtil;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.ThreadPoolManager;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.common.dialog.CommonConfirmDialog;
import com.dorrelin.ajapp.data.CacheImgData;
import com.dorrelin.ajapp.data.DispatchSignScanData;
import com.dorrelin.ajapp.data.OnlineUploadDispatchData;
import com.dorrelin.ajapp.data.SignSubmitResult;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.data.UploadResultFailureData;
import com.dorrelin.ajapp.imgUploadWork.UploadImgWork;
import com.dorrelin.ajapp.kt.SignatureDetector;
import com.dorrelin.ajapp.kt.SignatureDetectorKt;
import com.dorrelin.ajapp.vo.DispatchForceSignSubmitVO;
import com.dorrelin.ajapp.vo.UploadDispatchSignSubmitVo;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.FlexboxRadioGroup;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orhanobut.logger.Logger;
import com.orm.SugarRecord;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Server requests such as signSubmit, preSignSubmit and pdaScanWaybillNumber each report back to
 * an OnResultListener through onResultSuccess, onResultFail and, for some calls, onOtherCode. Most
 * screen state lives in the local DispatchSignScanData rows, not in fields, so handlers usually
 * query DataUtils again instead of trusting scanList.
 */
public class DispatchSignScanActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {

    /**
     * getZeroStr repeats this character to left-pad the scanned count shown in adss_scan_num to
     * four digits.
     */
    private static final String STR_ZERO = "0";
    private RecyclerView adss_list_stock;
    private TextView adss_loading;
    private TextView adss_scan;
    private ImageView adss_back;
    private TextView adss_order_num;
    private TextView adss_scan_num;
    private ClearEditText adss_receiver_name;
    private TextView adss_sign;
    private TextView adss_input_weight;
    private TextView adss_take_photo;
    private TextView adss_over;
    private ClearEditText adss_file;
    private LinearLayout adss_linear_receive_info;
    private LinearLayout adss_linear_sign_photo;
    private Dialog addPkgDialog;
    private Dialog signPkgDialog;
    /**
     * True while a scan request is in flight, and from the start of the verify-code check until
     * the location permission answer. onScanResult and the camera scan callback drop results while
     * it is set, so only one package is registered at a time.
     */
    private boolean isScanPkgNum = false;
    /**
     * Set by showsign and cleared when the signature dialog is closed or dismissed, or when a
     * signature upload ends, so a second tap on sign cannot open another dialog.
     */
    private boolean isSigning = false;
    /**
     * Set when the over button starts checking and uploading. It stays true through the whole
     * async upload chain and is cleared by every success, failure and cancel path, so each of
     * those paths must keep resetting it.
     */
    private boolean isOvering = false;
    /**
     * Backing list shared with mDispatchScanAdapter. Code that edits it directly must call
     * notifyDataSetChanged afterwards.
     */
    private List<DispatchScanBean> scanList = new ArrayList<>();
    private DispatchScanAdapter mDispatchScanAdapter;
    /**
     * Read only when request 520 returns. An empty value makes onActivityResult ignore the result.
     */
    private String mPicPath = "";
    private Dialog deleteLoadingDialog;
    private Dialog scanPkgLoadingDialog;
    /**
     * Holds the last response from submitScan, whose waybill number becomes the key of the newly
     * added row.
     */
    private DispatchScanResponse mDispatchScanResponse;
    /**
     * Set from the checkVerifyCode response. When true, the captcha field is shown and its trimmed
     * text is added to the sign submit.
     */
    private boolean mVerifyCapacha = false;
    private ClearEditText mEdCaptcha;
    private LinearLayout mLlEd;
    /**
     * "-1" means no radio button is checked yet. onSignSubmitSuccess sets it back to "-1" after
     * clearing the group.
     */
    private String chooseReceiveType = "-1";                 //用户选取的接件方式(0：本人，1：非本人)
    /**
     * Written as the type of every new row. Nothing here changes it.
     */
    private final String chooseDispatchType = "0";                //用户选取的派件类型
    /**
     * While self is chosen it is kept at NON_SELF_TYPE_DOORMAN and is not stored on rows, because
     * rows store a sub-type only when the receive type is "1".
     */
    private Integer chooseNonSelfType = NON_SELF_TYPE_DOORMAN;    //非本人-具体某个人 (1：门卫，2：亲属，3：邻居，4：前台，5：丰巢，6：其他)
    private FlexboxRadioGroup mFrgReceiveType;
    private RadioButton mRbSelf;
    private LinearLayout llFile;
    private ForceSignDialog mForceSignDialog;
    private MultiUploadDialog mMultiDialog;
    private HorizontalDialog mHorizontalDialog;
    private CommonConfirmDialog mConfirmDialog;
    private PkgUploadResultDialog mUploadResultDialog;

    /**
     * These codes are stored in each row's nonselftype, sent as notMyselfType, and mapped back to
     * radio ids by checkedNonSelfForType.
     */
    public static final int NON_SELF_TYPE_DOORMAN = 1;
    public static final int NON_SELF_TYPE_RELATIVE = 2;
    public static final int NON_SELF_TYPE_NEIGHBOR = 3;
    public static final int NON_SELF_TYPE_FRONT_DESK = 4;
    public static final int NON_SELF_TYPE_BOX = 5;
    public static final int NON_SELF_TYPE_OTHER = 6;

    /**
     * 扫描到结果
     *
     * @param result
     */
    @Override
    public void onScanResult(String result) {
        // Drops scans while a package request is already running, so scans that arrive together
        // cannot register twice.
        if (isScanPkgNum) {
            return;
        }
        // A row on the error list with an empty reason blocks all further scanning until a reason
        // is chosen for it.
        DispatchSignScanData lastDispatchSignScanData = DataUtils.getLastDispatchSignScanDataWithError();
        if (lastDispatchSignScanData != null && lastDispatchSignScanData.getReason().equals("")) {
            ToastUtils.show("请先选择原因再扫描其他包裹！");
            return;
        }
        // Blocks scanning when the newest right-list row has an empty receive name, as worked out
        // by checkReceiveNameNull.
        if (checkReceiveNameNull()) {
            ToastUtils.show(R.string.s_receive_name_cant_null);
            return;
        }
        // While the signature dialog is open, hardware scans are ignored so no package can join a
        // batch that is being signed.
        if (this.signPkgDialog != null && this.signPkgDialog.isShowing()) {
            return;
        }
        // from = 0 tells checkPkgToList that there is no entry dialog to close.
        if (addPkgDialog == null) {                                   //单号模式下才允许调用系统扫描
            checkPkgToList(result, 0);
        }
    }

    /**
     * Binds the views and click listeners, wires the receive-type radio group and the list
     * adapter, and starts location checks. Radio-group and list state is filled in later by
     * initData through showOrUpdateRightList.
     */
    @Override
    public void initView() {
        adss_back = findViewById(R.id.adss_back);
        adss_scan = findViewById(R.id.adss_scan);
        adss_order_num = findViewById(R.id.adss_order_num);
        adss_scan_num = findViewById(R.id.adss_scan_num);
        adss_sign = findViewById(R.id.adss_sign);
        adss_input_weight = findViewById(R.id.adss_input_weight);
        adss_list_stock = findViewById(R.id.adss_list_stock);
        adss_loading = findViewById(R.id.adss_loading);
        adss_take_photo = findViewById(R.id.adss_take_photo);
        adss_over = findViewById(R.id.adss_over);
        adss_receiver_name = findViewById(R.id.adss_receiver_name);
        adss_file = findViewById(R.id.adss_file);
        llFile = findViewById(R.id.ll_file);
        adss_linear_receive_info = findViewById(R.id.adss_linear_receive_info);
        adss_linear_sign_photo = findViewById(R.id.adss_linear_sign_photo);
        mLlEd = findViewById(R.id.ll_ed);
        mEdCaptcha = findViewById(R.id.ed_captcha);
        mFrgReceiveType = findViewById(R.id.frg_receive_type);
        mRbSelf = findViewById(R.id.rb_self);

        adss_back.setOnClickListener(this);
        adss_scan.setOnClickListener(this);
        adss_sign.setOnClickListener(this);
        adss_take_photo.setOnClickListener(this);
        adss_order_num.setOnClickListener(this);
        adss_input_weight.setOnClickListener(this);
        adss_over.setOnClickListener(this);

        // Consumes the Done action on the receiver name field only to hide the keyboard. Other
        // actions return false and keep their default handling.
        adss_receiver_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PDAUtils.hideKeyboard(adss_receiver_name);
                return true;
            }
            return false;
        });

        adss_file.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PDAUtils.hideKeyboard(adss_file);
                return true;
            }
            return false;
        });
        //防止页面刚打开时键盘唤起
        postDelayed(() -> PDAUtils.hideKeyboard(adss_receiver_name), 150);

        //在PDA机则不显示扫描按钮
        adss_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        // Each check change shows a wait dialog, reads the newest row on a ThreadPoolManager
        // thread, then applies the choice on the UI thread. When initLastData checks a button in
        // code it sets isInitData first, so this handler keeps the restored name and the field
        // enabled states instead of overwriting them. The handler then clears the flag, so later
        // user taps get the full handling.
        mFrgReceiveType.setOnCheckedChangeListener((group, checkedId) -> {
            WaitDialog.show("");
            ThreadPoolManager.getInstance().execute(() -> {
                DispatchSignScanData lastDispatchSignScanData = getLastDispatchSignScanData();
                runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    // Self takes its receiver name from the newest row and locks the name field
                    // through initReceiveName. The file field is refilled from that row's
                    // selffile.
                    if (checkedId == R.id.rb_self) {
                        chooseReceiveType = "0";
                        initReceiveName(lastDispatchSignScanData);
                        adss_file.setText(getLastSelfFile(lastDispatchSignScanData));
                        llFile.setVisibility(View.VISIBLE);
                        chooseNonSelfType = NON_SELF_TYPE_DOORMAN;
                        if (!isInitData) {
                            adss_file.setEnabled(true);        //自己允许修改 cpf码
                        }
                    } else {
                        // For every non-self choice the file field is refilled from the newest
                        // row, and the button id picks the sub-type. An id not in the chain keeps
                        // the earlier sub-type.
                        chooseReceiveType = "1";
                        llFile.setVisibility(View.VISIBLE);
                        adss_file.setText(getLastSelfFile(lastDispatchSignScanData));
                        if (checkedId == R.id.rb_doorman) {
                            chooseNonSelfType = NON_SELF_TYPE_DOORMAN;
                        } else if (checkedId == R.id.rb_relative) {
                            chooseNonSelfType = NON_SELF_TYPE_RELATIVE;
                        } else if (checkedId == R.id.rb_neighbor) {
                            chooseNonSelfType = NON_SELF_TYPE_NEIGHBOR;
                        } else if (checkedId == R.id.rb_front_desk) {
                            chooseNonSelfType = NON_SELF_TYPE_FRONT_DESK;
                        } else if (checkedId == R.id.rb_front_box) {
                            //丰巢：不能手动输入 接收人姓名 不会有关联信息
                            chooseNonSelfType = NON_SELF_TYPE_BOX;
                            // Hiding the file row and clearing its text works together with
                            // validateFile, which accepts any file value for the box sub-type.
                            llFile.setVisibility(View.GONE);
                            adss_file.setText("");
                        } else if (checkedId == R.id.rb_other) {
                            chooseNonSelfType = NON_SELF_TYPE_OTHER;
                        }
                        // Only user taps reset the receiver name: it becomes the fixed box label
                        // or an empty editable field, depending on the sub-type.
                        if (!isInitData) {
                            initReceiveName(lastDispatchSignScanData);
                            adss_file.setEnabled(true);
                        }
                    }
                    isInitData = false;
                });
            });
        });

        // Deleting from the list removes the record on the server first. Rows with no local record
        // are skipped, and the local row and adapter entry change only inside the success
        // callback.
        mDispatchScanAdapter = new DispatchScanAdapter(this, scanList);
        mDispatchScanAdapter.setOnDispatchListener(dispatchScanBean -> {
            DebugUtils.getInstance().debug("删除：" + dispatchScanBean.getSignImg() + "--" + dispatchScanBean.getSignPhoto());
            DispatchSignScanData dispatchSignScanData = DataUtils.findDispatchSignScanDataByPkgNum(dispatchScanBean.getPkgNumber());
            if (dispatchSignScanData == null) {
                return;
            }
            deleteDispatchSignScanData(dispatchScanBean.getScanRecordId(), dispatchScanBean.getPkgNumber());
        });
        // With reverseLayout and stackFromEnd both on, later items are drawn above earlier ones
        // and the list sits against the bottom, so the most recently added package shows at the
        // top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        adss_list_stock.setLayoutManager(linearLayoutManager);
        adss_list_stock.setAdapter(mDispatchScanAdapter);

        // Logs the coordinates saved in MMKV before asking GPSUtils to check and start location.
        // truelyUpload and the signature dialog read these same keys.
        FileUtils.writeLogToFile("[DispatchSignScanActivity]开始定位，旧经纬度数据：" + MmkvUtlis.getInstance().getValues("tag_save_lat") + "---" + MmkvUtlis.getInstance().getValues("tag_save_lon"));
        //经纬度判断和定位
        GPSUtils.getInstance().checkAndOpenLocateService(this);

        // A stored "0" under tag_choose_login_system is logged as the express system. Any other
        // value is logged as the service-provider system.
        FileUtils.writeLogToFile("[DispatchSignScanActivity]进入派件签收，当前使用系统："
                + (MmkvUtlis.getInstance().getValues("tag_choose_login_system").equals("0") ? "快递系统" : "服务商系统"));
    }

    /**
     * Fills the receiver name field from the current choice. Self shows the given row's receive
     * name (empty for null) and locks the field; the box sub-type shows its fixed label and locks
     * it; every other non-self sub-type clears the field and unlocks it.
     */
    private void initReceiveName(DispatchSignScanData lastDispatchSignScanData) {
        if (chooseReceiveType.equals("0")) {
            adss_receiver_name.setText(getLastReceiveName(lastDispatchSignScanData));
            adss_receiver_name.setEnabled(false);
        } else if (chooseNonSelfType == NON_SELF_TYPE_BOX) {
            adss_receiver_name.setText(getString(R.string.s_front_box));
            adss_receiver_name.setEnabled(false);
        } else {
            adss_receiver_name.setText("");
            adss_receiver_name.setEnabled(true);
        }
    }

    /**
     * Returns true only when the right list has rows and the newest one has an empty receive name.
     * An empty list or a null name returns false, so the first package can still be added.
     */
    private boolean checkReceiveNameNull() {
        //未扫描到右侧数据，可先添加
        if (DataUtils.findAllDispatchSignScanDataWithRight().size() == 0) {
            return false;
        }
        //无法获取最新一条数据，可先添加，
        if (getLastRightReceiveName() == null) {
            return false;
        }
        return getLastRightReceiveName().equals("");
    }

    /**
     * Returns true without checks for non-self with the box sub-type. Otherwise it shows a toast
     * and returns false when the value is empty or shorter than 7 characters. For example,
     * "123456" fails and "1234567" passes.
     */
    private boolean validateFile(String cpf) {
        if (!chooseReceiveType.equals("0") && chooseNonSelfType == NON_SELF_TYPE_BOX) {
            return true;
        }
        if (TextUtils.isEmpty(cpf)) {
            ToastUtils.show(R.string.s_rg_cpf_cant_empty);
            return false;
        }
        if (cpf.length() < 7) {
            ToastUtils.show(R.string.s_not_validation);
            return false;
        }
        return true;
    }

    /**
     * Maps the radio group to -1 when nothing is checked, 0 for the self button and 1 for any
     * other checked button. Sign, photo and over all stop on -1.
     */
    private int checkSelType() {
        if (mFrgReceiveType.getCheckedButtonId() == -1) {
            return -1;
        } else {
            if (mFrgReceiveType.getCheckedButtonId() == R.id.rb_self) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Takes the last element of the right list. An empty list would throw on index -1, so callers
     * check the size first, as checkReceiveNameNull does.
     */
    private String getLastRightReceiveName() {
        List<DispatchSignScanData> allDispatchSignScanDataWithRight = DataUtils.findAllDispatchSignScanDataWithRight();
        DispatchSignScanData rightDispatchSignScanData = allDispatchSignScanDataWithRight.get(allDispatchSignScanDataWithRight.size() - 1);
        if (rightDispatchSignScanData == null) {
            return "";
        }
        return rightDispatchSignScanData.getReceiveName();
    }

    /**
     * deleteLoadingDialog doubles as an in-progress marker: a second delete is ignored until one
     * of the callbacks has dismissed it and set it back to null. The express path sends the id as
     * a string; the other path parses it with Integer.parseInt, which throws NumberFormatException
     * for non-numeric ids.
     */
    private void deleteDispatchSignScanData(String scanRecordId, String pkgNumber) {
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        if (PDAUtils.isExpressSystem()) {
            pdaDeleteScanRecord(scanRecordId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String data) {
                    // Only the first bean with this package number is removed, since duplicate
                    // numbers are rejected when packages are added.
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getPkgNumber().equals(pkgNumber)) {
                            scanList.remove(i);
                            break;
                        }
                    }
                    mDispatchScanAdapter.notifyDataSetChanged();
                    // The local row exists here because the adapter callback returned early when
                    // it did not.
                    DataUtils.findDispatchSignScanDataByPkgNum(pkgNumber).delete();
                    adss_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                    // Pads the count to four digits: 7 items give "7", whose length is 1, so three
                    // zeros are added and the label reads "0007". With 10000 or more items the pad
                    // length goes negative and nothing is added.
                    adss_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());

                    // After a delete, the receive fields show the newest remaining row. With no
                    // rows left, the name is reset by initReceiveName and the file field is
                    // cleared.
                    DispatchSignScanData lastDispatchSignScanData = DataUtils.findLastDispatchSignScanData();
                    initReceiveName(lastDispatchSignScanData);
                    if (lastDispatchSignScanData != null) {
                        adss_file.setText(getLastSelfFile(lastDispatchSignScanData));
                    } else {
                        adss_file.setText("");
                    }

                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });

                    FileUtils.writeLogToFile("(派件签收扫描)成功删除包裹号, 扫描ID为：" + scanRecordId);
                }

                @Override
                public void onResultFail(String errmsg) {
                    ToastUtils.show(errmsg);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        } else {
            deleteScanRecordByIdNew(Integer.parseInt(scanRecordId), pkgNumber, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String data) {
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getPkgNumber().equals(pkgNumber)) {
                            scanList.remove(i);
                            break;
                        }
                    }

                    // Cleans the image cache for the deleted package. Single-package rows are
                    // deleted. For multi-package rows of type "1" the number is appended to
                    // delNumberList, and the row is deleted once that list matches
                    // scanWaybillNumberList exactly as a string. Example: list "A,B", deleting A
                    // stores "A", then deleting B gives "A,B", so the row is removed.
                    Runnable runnable = () -> {
                        Iterator iterator = CacheImgData.findAll(CacheImgData.class);
                        while (iterator.hasNext()) {
                            CacheImgData cacheImgData = (CacheImgData) iterator.next();
                            if (pkgNumber.equals(cacheImgData.getScanWaybillNumber())) {
                                CacheImgData.delete(cacheImgData);
                            }
                            if ("1".equals(cacheImgData.getImgType()) && cacheImgData.getScanWaybillNumberList().contains(pkgNumber)) {
                                String delNumberList = cacheImgData.getDelNumberList();
                                if (delNumberList == null) {
                                    cacheImgData.setDelNumberList(pkgNumber);
                                    CacheImgData.save(cacheImgData);
                                } else {
                                    String[] split = delNumberList.split(",");
                                    List<String> tempList = new ArrayList<>(Arrays.asList(split));
                                    tempList.add(pkgNumber);
                                    cacheImgData.setDelNumberList(String.join(",", tempList));
                                    if (cacheImgData.getDelNumberList().equals(cacheImgData.getScanWaybillNumberList())) {
                                        CacheImgData.delete(cacheImgData);
                                    } else {
                                        CacheImgData.save(cacheImgData);
                                    }
                                }
                            }
                        }
                    };

                    //在线程池中执行任务
                    RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);

                    // The runnable above runs on the RetrofitUtils pool at the same time as these
                    // UI updates. Only CacheImgData is touched there.
                    mDispatchScanAdapter.notifyDataSetChanged();
                    DataUtils.findDispatchSignScanDataByPkgNum(pkgNumber).delete();
                    adss_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                    adss_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());

                    DispatchSignScanData lastDispatchSignScanData = DataUtils.findLastDispatchSignScanData();

                    // The dialog is cleared and the radio state restored on the UI thread.
                    // initLastData may check a radio button, which runs the group listener again.
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                        initLastData(lastDispatchSignScanData);
                    });

                    FileUtils.writeLogToFile("(派件签收扫描)成功删除包裹号, 扫描ID为：" + scanRecordId);
                }

                @Override
                public void onResultFail(String errmsg) {
                    ToastUtils.show(errmsg);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        }
    }

    /**
     * The layout must contain every view id looked up in initView.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_dispatch_sign_scan;
    }

    /**
     * volatile because it is set on the UI thread by initLastData and read inside the group
     * listener's UI callback after a pool-thread hop.
     */
    private volatile boolean isInitData = false;

    /**
     * Loads the saved rows before anything else, so packages scanned before the screen was closed
     * reappear. Only the non-express path asks whether a captcha is needed, and that check also
     * triggers the location permission request.
     */
    @Override
    public void initData() {
        showOrUpdateRightList();
        if (!PDAUtils.isExpressSystem()) {
            isCheckVerifyCode();
        }

        // 处理签名模型的信息
        SignatureDetectorKt.refreshDetectConfig();
    }

    /**
     * Reads the records on a background thread, then replaces the adapter's backing list and
     * notifies on the UI thread.
     * Only right-list records are shown. With no records, the count and receive fields are left
     * unchanged.
     */
    private void showOrUpdateRightList() {
        new Thread(() -> {
            Log.e("TAG_ME", "showOrUpdateRightList");
            List<DispatchScanBean> beans = new ArrayList<>();
            List<DispatchSignScanData> list = DataUtils.findAllDispatchSignScanDataWithRight();
            for (DispatchSignScanData data : list) {
                DispatchScanBean bean = new DispatchScanBean();
                bean.setScanTime(data.getScanTime());
                bean.setPkgNumber(data.getPackageNumber());
                bean.setScanRecordId(data.getScanRecordId());
                bean.setSignImg(data.getDispatchSignImg());
                bean.setSignPhoto(data.getDispatchPhotograph());
                beans.add(bean);
            }
            // Fetched on the same background thread, so initLastData gets the newest row without
            // touching the database on the UI thread.
            DispatchSignScanData lastDispatchSignScanData = getLastDispatchSignScanData();

            runOnUiThread(() -> {
                scanList.clear();
                scanList.addAll(beans);
                mDispatchScanAdapter.notifyDataSetChanged();
                // The scanned count and receive fields are restored only when rows exist. The
                // loading label is hidden either way.
                if (scanList.size() > 0) {
                    adss_scan_num.setText(getZeroStr(4 - String.valueOf(scanList.size()).length()) + scanList.size());
                    initLastData(lastDispatchSignScanData);
                }
                adss_loading.setVisibility(View.GONE);
                adss_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("(派件签收扫描)显示正常投递件缓存列表数据");
        }).start();
    }

    /**
     * Restores the radio group and the receive fields from a saved row. isInitData is raised only
     * when a button will actually be checked in code, so the listener knows the change was not a
     * user tap.
     */
    private void initLastData(DispatchSignScanData lastDispatchSignScanData) {

        if (lastDispatchSignScanData != null) {
            // A row with selfer "0" selects self unless self is already chosen.
            if ("0".equals(lastDispatchSignScanData.getSelfer())) {
                if (!"0".equals(chooseReceiveType)) {
                    isInitData = true;
                    chooseReceiveType = "0";
                    mFrgReceiveType.check(R.id.rb_self);
                }
            } else if (lastDispatchSignScanData.getNonselftype() != null) {
                // Any other selfer, including null, is treated as non-self when a nonselftype is
                // stored. Without one the current choice is kept.
                chooseReceiveType = "1";
                int lastNonSelfType = lastDispatchSignScanData.getNonselftype();
                // The sub-type button is checked only when it differs from the current choice.
                // Matching values leave the group as it is, and isInitData stays false.
                if (chooseNonSelfType != lastNonSelfType) {
                    isInitData = true;
                    chooseNonSelfType = lastNonSelfType;
                    checkedNonSelfForType(chooseNonSelfType);
                }
            }

            initReceiveName(lastDispatchSignScanData);

            // A row that already has a signature image locks the receive fields, so the data shown
            // in the signature cannot be changed afterwards.
            if (StrUtil.isNotEmpty(lastDispatchSignScanData.getDispatchSignImg())) {
                setEditable(false);
            }
        }
        // Runs even for a null row, and getLastSelfFile then returns an empty string.
        adss_file.setText(getLastSelfFile(lastDispatchSignScanData));
    }

    /**
     * Enables or disables all three receive inputs together. The sign upload success and
     * initLastData lock them, and the add and clear paths unlock them.
     */
    private void setEditable(boolean isEditable) {
        mFrgReceiveType.setEnabled(isEditable);
        adss_receiver_name.setEnabled(isEditable);
        adss_file.setEnabled(isEditable);
    }

    /**
     * Codes outside the six constants leave the group unchanged.
     */
    private void checkedNonSelfForType(int type) {
        switch (type) {
            case NON_SELF_TYPE_DOORMAN:
                mFrgReceiveType.check(R.id.rb_doorman);
                break;
            case NON_SELF_TYPE_RELATIVE:
                mFrgReceiveType.check(R.id.rb_relative);
                break;
            case NON_SELF_TYPE_NEIGHBOR:
                mFrgReceiveType.check(R.id.rb_neighbor);
                break;
            case NON_SELF_TYPE_FRONT_DESK:
                mFrgReceiveType.check(R.id.rb_front_desk);
                break;
            case NON_SELF_TYPE_BOX:
                mFrgReceiveType.check(R.id.rb_front_box);
                break;
            case NON_SELF_TYPE_OTHER:
                mFrgReceiveType.check(R.id.rb_other);
                break;
        }
    }

    /**
     * Every caller that needs the newest row goes through this so the lookup stays in one place.
     */
    private DispatchSignScanData getLastDispatchSignScanData() {
        return DataUtils.findLastDispatchSignScanData();
    }

    /**
     * This and the following accessors return a default when the row is null, so callers can pass
     * the result of a lookup that found nothing.
     */
    public String getLastOtherReceiveName(DispatchSignScanData data) {
        if (data == null) return "";
        return data.getOtherReceiveName();
    }

    public String getLastReceiveName(DispatchSignScanData data) {
        if (data == null) return "";
        return data.getReceiveName();
    }

    /**
     * A missing row or a null selfer both count as "0", self.
     */
    public String getLastReceiveType(DispatchSignScanData data) {
        if (null == data) return "0";
        if (null == data.getSelfer()) return "0";
        return data.getSelfer();
    }

    /**
     * Only a null row is handled; a non-null row must have a non-null selfer, or equals throws a
     * NullPointerException.
     */
    public String getLastReceiveTypeName(DispatchSignScanData data) {
        if (null == data) return StringUtils.getString(R.string.s_self);
        return data.getSelfer().equals("0") ? StringUtils.getString(R.string.s_self) : StringUtils.getString(R.string.s_non_self);
    }

    public String getLastSelfFile(DispatchSignScanData data) {
        if (null == data) return "";
        return data.getSelffile();
    }

    /**
     * Sorts in place so the newest scanTime comes first, by swapping any later item with a newer
     * time into the current slot. Example: [10:00, 12:00] becomes [12:00, 10:00]. Every time must
     * match yyyy-MM-dd HH:mm:ss, because parse returns null on failure and before would throw.
     */
    private List<StockScanData> reverseList(List<StockScanData> list) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //按照扫描时间降序排列
        StockScanData temp = new StockScanData();//用于交换两个数

        for (int count = 0; count < list.size() - 1; count++) {   //外层只走到倒数第二条
            for (int next = count + 1; next < list.size(); next++) {
                ParsePosition pos1 = new ParsePosition(0);             //构造一个起始位置
                ParsePosition pos2 = new ParsePosition(0);
                Date d1 = sdf.parse(list.get(count).getScanTime(), pos1);    //将扫描时间转换成日期类型
                Date d2 = sdf.parse(list.get(next).getScanTime(), pos2);
                if (d1.before(d2)) {
                    temp = list.get(count);
                    list.set(count, list.get(next));
                    list.set(next, temp);
                }
            }
        }
        return list;
    }

    /**
     * Returns an empty string for zero or negative counts, which is what keeps counts of 10000 or
     * more unpadded.
     */
    @Override
    public String getZeroStr(int num) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < num; i++) {
            builder.append(STR_ZERO);
        }
        return builder.toString();
    }

    /**
     * Used by the non-express path with the waybill number the server returned, which may differ
     * from what was scanned, so duplicates are checked again under that number. The new row has a
     * null selfer, which marks it as not yet given a receive type; the sign button and the
     * signature dialog fill this in later. On a duplicate it plays the fail sound and releases
     * isScanPkgNum.
     */
    private void addToListWithoutWaybillId(String pkgNumber, DispatchScanResponse data) {
        if (DataUtils.findDispatchSignScanDataByPkgNum(pkgNumber) != null) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(R.string.s_cant_scan_repeat);
            isScanPkgNum = false;
            return;
        }
        Log.e("TAG_ME", "----" + data.toString());
        String s = TimeUtils.getNowString();
        DispatchScanBean bean = new DispatchScanBean();
        bean.setPkgNumber(pkgNumber);
        bean.setScanTime(s);
        bean.setScanRecordId(String.valueOf(data.getScanRecordId()));
        mDispatchScanAdapter.addScanData(bean);

        //缓存
        TokenUserBean bean1 = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        DispatchSignScanData dispatchSignScanData = new DispatchSignScanData();
        dispatchSignScanData.setDispatchSignImg("");
        dispatchSignScanData.setDispatchPhotograph("");
        dispatchSignScanData.setScanTime(s);
        dispatchSignScanData.setPackageNumber(pkgNumber);
        dispatchSignScanData.setScanOrderNumber(data.getScanOrderNumber());
        dispatchSignScanData.setSiteId(bean1.getSiteId());
        dispatchSignScanData.setScanUserId(String.valueOf(bean1.getId()));
        dispatchSignScanData.setScanRecordId(String.valueOf(data.getScanRecordId()));
        dispatchSignScanData.setWaybillId(null);
        dispatchSignScanData.setReceiveName(data.getReceiveName());
        dispatchSignScanData.setOtherReceiveName("");
        dispatchSignScanData.setSelfer(null);
        dispatchSignScanData.setSelffile("");
        dispatchSignScanData.setType(chooseDispatchType);
        // The sub-type is saved right away only while non-self is chosen; under self it stays
        // null.
        dispatchSignScanData.setNonselftype(chooseReceiveType.equals("0") ? null : chooseNonSelfType);
        DataUtils.addDispatchSignScanData(dispatchSignScanData);

        // Wrapped in runOnUiThread because this runs inside a network callback. The receive fields
        // are unlocked again so the new package can take a receive type; under self the name field
        // shows the server's receive name.
        runOnUiThread(() -> {
            adss_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());
            if (chooseReceiveType.equals("0")) {                           //自己投递
                adss_receiver_name.setText(data.getReceiveName());
            } else {                                                       //非自己投递
                if (chooseNonSelfType != NON_SELF_TYPE_BOX) {          //丰巢时接收人不可编辑
                    adss_receiver_name.setEnabled(true);
                }
            }
            adss_file.setEnabled(true);
            mFrgReceiveType.setEnabled(true);
        });

        // Called after user actions throughout this class. isScanPkgNum is released last, so the
        // next scan cannot start before the row is saved.
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(派件签收扫描)包裹号添加进列表及缓存：" + pkgNumber);
        isScanPkgNum = false;
    }

    /**
     * The express path saves rows as self with the server's waybill id and does no local duplicate
     * check. Checking the self button runs the group listener, which reloads the name from the
     * newest row.
     */
    private void addToList(String pkgNumber, DispatchScanResponse data) {
        Log.e("TAG_ME", "----" + data.toString());
        String s = TimeUtils.getNowString();
        DispatchScanBean bean = new DispatchScanBean();
        bean.setPkgNumber(pkgNumber);
        bean.setScanTime(s);
        bean.setScanRecordId(String.valueOf(data.getScanRecordId()));
        mDispatchScanAdapter.addScanData(bean);

        //缓存
        TokenUserBean bean1 = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        DispatchSignScanData dispatchSignScanData = new DispatchSignScanData();
        dispatchSignScanData.setDispatchSignImg("");
        dispatchSignScanData.setDispatchPhotograph("");
        dispatchSignScanData.setScanTime(s);
        dispatchSignScanData.setPackageNumber(pkgNumber);
        dispatchSignScanData.setSiteId(bean1.getSiteId());
        dispatchSignScanData.setScanUserId(String.valueOf(bean1.getId()));
        dispatchSignScanData.setScanRecordId(String.valueOf(data.getScanRecordId()));
        dispatchSignScanData.setWaybillId(data.getWaybillId());
        dispatchSignScanData.setReceiveName(data.getReceiveName());
        dispatchSignScanData.setOtherReceiveName("");
        dispatchSignScanData.setSelfer("0");
        dispatchSignScanData.setSelffile("");
        dispatchSignScanData.setType(chooseDispatchType);
        DataUtils.addDispatchSignScanData(dispatchSignScanData);

        runOnUiThread(() -> {
            adss_scan_num.setText(getZeroStr(4 - String.valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());

            // Runs before chooseReceiveType changes, so it follows the previous choice. The
            // rb_self check that follows corrects the name through the listener.
            initReceiveName(dispatchSignScanData);
            chooseReceiveType = "0";
            mFrgReceiveType.check(R.id.rb_self);
        });

        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(派件签收扫描)包裹号添加进列表及缓存：" + pkgNumber);
        isScanPkgNum = false;
    }

    /**
     * Dispatches every clickable view. Sign, photo and over each need a receive type chosen first.
     */
    @Override
    public void onClick(View v) {
        if (v == adss_back) {
            finish();
        } else if (v == adss_order_num) {                   //单号录入
            showAddPkgDialog();
        } else if (v == adss_scan) {                        //调起系统扫描
            // The camera scan result is gated like onScanResult except for the reason and
            // receiver-name checks.
            startScanCode((r) -> {
                if (isScanPkgNum) {
                    return;
                }
                if (this.signPkgDialog != null && this.signPkgDialog.isShowing()) {
                    return;
                }
                if (addPkgDialog == null) {                //单号模式下才允许调用系统扫描
                    checkPkgToList(r, 0);
                }
            });
        } else if (v == adss_sign) {                        //签收
            // Validates the type, name and file value before counting. The count covers all saved
            // rows, not just the right list, and only rows with a blank signature image.
            if (checkSelType() == -1) {
                PDAUtils.showErrorToast(R.string.s_sel_type);
                return;
            }
            if (StrUtil.isEmpty(adss_receiver_name.getText().toString())) {
                PDAUtils.showErrorToast(R.string.s_receive_name_cant_null);
                return;
            }


            if (!validateFile(adss_file.getText().toString())) {
                return;
            }

            int count = 0;

            List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanData();
            for (int i = 0; i < allDispatchSignScanData.size(); i++) {
                DispatchSignScanData dispatchSignScanData = allDispatchSignScanData.get(i);
                if (StrUtil.isBlank(dispatchSignScanData.getDispatchSignImg())) {
                    count++;
                }
            }
            if (count == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
            } else {
                // The name and file value are re-read trimmed, because the first checks used the
                // raw text.
                String s = adss_receiver_name.getText().toString().trim();
                if (s.isEmpty()) {
                    ToastUtils.show(R.string.s_receive_name_cant_null);
                    return;
                }

                String cpf = adss_file.getText().toString().trim();
                if (chooseNonSelfType != NON_SELF_TYPE_BOX && !validateFile(cpf)) {
                    return;
                }

                // Rows added in the non-express path have a null selfer. They get the current
                // choice here, and the box sub-type stores a null file value. Non-self rows store
                // the typed name as otherReceiveName; self rows clear it and the sub-type.
                List<DispatchSignScanData> allDispatchSignScanDatas = DataUtils.findAllDispatchSignScanData();

                for (DispatchSignScanData data : allDispatchSignScanDatas) {
                    if (data.getSelfer() == null) {
                        data.setSelfer(chooseReceiveType);
                        data.setSelffile(chooseNonSelfType == NON_SELF_TYPE_BOX ? null : cpf);
                        if ("1".equals(chooseReceiveType)) {
                            data.setNonselftype(chooseNonSelfType);
                            data.setOtherReceiveName(s);
                        } else {
                            if ("0".equals(chooseReceiveType)) {
                                data.setOtherReceiveName(null);
                                data.setNonselftype(null);
                            }
                        }
                        data.save();
                    }
                }

                // Storage access is requested before the signature dialog opens, since the
                // rendered signature is written as a PNG file. If it is refused, only a toast is
                // shown.
                if (!XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    XXPermissions.with(this)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                            .request((permissions, all) -> {
                                if (all) {
                                    showsign();
                                } else {
                                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.s_get_permission_error);
                                }
                            });
                } else {
                    showsign();
                }
            }
        } else if (v == adss_take_photo) {                   //拍照
            // The photo step applies to every saved row with a blank photograph. When none is left
            // it only shows a toast.
            if (checkSelType() == -1) {
                PDAUtils.showErrorToast(R.string.s_sel_type);
                return;
            }

            int count = 0;

            List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanData();
            for (int i = 0; i < allDispatchSignScanData.size(); i++) {
                DispatchSignScanData dispatchSignScanData = allDispatchSignScanData.get(i);
                if (StrUtil.isBlank(dispatchSignScanData.getDispatchPhotograph())) {
                    count++;
                }
            }
            if (count == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_take_photo);
                FileUtils.writeLogToFile("[派件签收扫描]无包裹需要拍照");
                SchedulerUtils.reLoadTime();
            } else {
                boolean isParent = PDAUtils.isExpressSystem();
                // The picker returns local paths. They are joined with commas and the same string
                // is stored on every row still without a photograph, so one set of photos covers
                // the whole batch.
                SelectPicsActivity.start(this, isParent, 3, isParent, list -> {
                    String s = String.join(",", list);
                    DebugUtils.getInstance().debug("拍照完成：" + s);

                    //上传图片服务器获取用于展示的图片地址
                    FileUtils.writeLogToFile("[派件签收扫描]拍照图片上传成功，准备更新到本地缓存");
                    List<DispatchSignScanData> allDispatchSignScanData1 = DataUtils.findAllDispatchSignScanData();
                    for (DispatchSignScanData dspsd : allDispatchSignScanData1) {
                        if (StrUtil.isBlank(dspsd.getDispatchPhotograph())) {
                            dspsd.setDispatchPhotograph(s);
                            dspsd.save();
                        }
                    }
                    ToastUtils.show(R.string.s_photo_ok);
                    SchedulerUtils.reLoadTime();
                });
            }
        } else if (v == adss_over) {
            // Every early return below dismisses the wait dialog and clears isOvering. On success
            // isOvering stays set until uploadToServer's callbacks clear it.
            if (checkSelType() == -1) {
                PDAUtils.showErrorToast(R.string.s_sel_type);
                return;
            }

            if (isOvering) {
                Log.e("TAG_ME", "正在结束的话不允许操作");
                return;
            }

            WaitDialog.show("");
            isOvering = true;
            FileUtils.writeLogToFile("开始结束派件签收扫描操作");
            // Both an empty table and an empty right list stop the upload with the same message.
            if (DataUtils.findAllDispatchSignScanData().size() == 0) {
                WaitDialog.dismiss();
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }

            if (DataUtils.findAllDispatchSignScanDataWithRight().size() == 0) {
                WaitDialog.dismiss();
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }

            if (checkReceiveNameNull()) {
                WaitDialog.dismiss();
                ToastUtils.show(R.string.s_receive_name_cant_null);
                isOvering = false;
                return;
            }

            // Every right-list row must carry a signature image before upload.
            int notHasUri = 0;
            List<DispatchSignScanData> allRightDispatchSignScanDataWithRights = DataUtils.findAllDispatchSignScanDataWithRight();
            for (int i = 0; i < allRightDispatchSignScanDataWithRights.size(); i++) {
                DispatchSignScanData dispatchSignScanData = allRightDispatchSignScanDataWithRights.get(i);
                if (StrUtil.isBlank(dispatchSignScanData.getDispatchSignImg())) {
                    notHasUri++;
                }
            }

            Log.e("TAG_ME", "allRightScanData size:" + allRightDispatchSignScanDataWithRights.size());

            if (notHasUri > 0) {
                WaitDialog.dismiss();
                PDAUtils.showErrorToast(R.string.s_cant_upload_without_sign_pic);
                isOvering = false;
                return;
            }

            // Every saved row must have a photograph. uploadToServer depends on this, because it
            // splits and groups the photograph strings.
            List<DispatchSignScanData> allDispatchSignScanDatas = DataUtils.findAllDispatchSignScanData();
            for (int i = 0; i < allDispatchSignScanDatas.size(); i++) {
                DispatchSignScanData dispatchSignScanData = allDispatchSignScanDatas.get(i);
                if (dispatchSignScanData.getDispatchPhotograph() == null || TextUtils.isEmpty(dispatchSignScanData.getDispatchPhotograph())) {
                    isOvering = false;
                    WaitDialog.dismiss();
                    ToastUtils.show(R.string.s_add_dispatch_img);
                    return;
                }
            }

            WaitDialog.dismiss();
            uploadToServer();
        }
    }

    /**
     * The isSigning guard keeps a repeated tap from stacking signature dialogs; the dialog's
     * dismiss listener clears it.
     */
    private void showsign() {

        if (isSigning) {
            return;
        }

        isSigning = true;

        generateTime();
    }

    /**
     * The formatted time is shown in the dialog as the sign time. It uses the default locale.
     */
    private void generateTime() {
        SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String format = df_date.format(new Date());

        showSignDialog(format);
    }

    /**
     * 启动图片上传的workmanager任务
     */
    private void startUploadImg() {
        // The request carries no input data. Each call enqueues a separate one-time request rather
        // than replacing an earlier one.
        Data inputData = new Data.Builder()
                .build();

        OneTimeWorkRequest uploadImgTask = new OneTimeWorkRequest.Builder(UploadImgWork.class)
                .setInputData(inputData)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED) // 网络连接时才执行
                        .build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 2, TimeUnit.MINUTES) // 任务失败时，间隔重试时长设置为2分钟。
                .build();

        WorkManager.getInstance(this).enqueue(uploadImgTask);
    }

    /**
     * The express path sends all saved rows in one request after the UI is cleared on success. The
     * non-express path sends only right-list rows and goes through a pre-check, an optional
     * force-sign step and the image cache. Both build their payloads on a new thread.
     */
    private void uploadToServer() {
        if (PDAUtils.isExpressSystem()) {
            WaitDialog.show("");
            new Thread(() -> {
                List<UploadDispatchData.PackageData> packageDatas = new ArrayList<>();
                List<OnlineUploadDispatchData.OnlinePackageData> onlinePackageDatas = new ArrayList<>();

                List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanData();
                for (DispatchSignScanData data : allDispatchSignScanData) {
                    // The service system sends the photograph as one comma-joined string. The
                    // online variant splits it into a list, so "a.jpg,b.jpg" becomes ["a.jpg",
                    // "b.jpg"], and a null photograph becomes an empty list.
                    if (PDAUtils.isServiceSystem()) {
                        UploadDispatchData.PackageData packageData = new UploadDispatchData.PackageData();
                        packageData.setScanWaybillNumber(data.getPackageNumber());
                        packageData.setWaybillId(data.getWaybillId());
                        packageData.setPhotograph(data.getDispatchPhotograph());
                        packageData.setSignerImg(data.getDispatchSignImg());
                        packageData.setReason(data.getReason());
                        packageData.setSignType(data.getSelfer());                                                            //是否本人（0,本人，1,他人）
                        // Self rows sign with the receive name and other rows with
                        // otherReceiveName. A null selfer sends no name.
                        if (data.getSelfer() != null) {
                            if (data.getSelfer().equals("0")) {
                                packageData.setSignUserName(data.getReceiveName());                                            //0本人签收名
                            } else {
                                packageData.setSignUserName(data.getOtherReceiveName());                                       //1代收人的姓名
                            }
                        } else {
                            packageData.setSignUserName(null);
                        }
                        if (data.getSelffile() != null) {
                            packageData.setSignFile(data.getSelffile());                                                       //cpf
                        } else {
                            packageData.setSignFile(null);
                        }
                        packageDatas.add(packageData);
                    } else {
                        OnlineUploadDispatchData.OnlinePackageData onlinePackageData = new OnlineUploadDispatchData.OnlinePackageData();
                        onlinePackageData.setScanWaybillNumber(data.getPackageNumber());
                        onlinePackageData.setWaybillId(data.getWaybillId());
                        List<String> pictras = new ArrayList<>();
                        if (data.getDispatchPhotograph() == null) {
                            onlinePackageData.setPhotograph(pictras);
                        } else {
                            String[] split = data.getDispatchPhotograph().split(",");
                            onlinePackageData.setPhotograph(Arrays.asList(split));
                        }
                        onlinePackageData.setSignerImg(data.getDispatchSignImg());
                        onlinePackageData.setReason(data.getReason());
                        onlinePackageData.setSignType(data.getSelfer());                                                            //是否本人（0,本人，1,他人）
                        if (data.getSelfer() != null) {
                            if (data.getSelfer().equals("0")) {
                                onlinePackageData.setSignUserName(data.getReceiveName());                                            //0本人签收名
                            } else {
                                onlinePackageData.setSignUserName(data.getOtherReceiveName());                                       //1代收人的姓名
                            }
                        } else {
                            onlinePackageData.setSignUserName(null);
                        }
                        if (data.getSelffile() != null) {
                            onlinePackageData.setSignFile(data.getSelffile());                                                       //cpf
                        } else {
                            onlinePackageData.setSignFile(null);
                        }
                        onlinePackageDatas.add(onlinePackageData);
                    }
                }
                if (PDAUtils.isServiceSystem()) {

                    UploadDispatchData uploadDispatchData = new UploadDispatchData(packageDatas);
                    pdaSignerSubmit(uploadDispatchData, new OnResultListener() {
                        @Override
                        public void onResultSuccess(ApiResponse<Object> response, String data) {
                            // Only the service-system path enqueues the image worker on success.
                            startUploadImg();

                            ToastUtils.show(R.string.s_dispatch_sign_data_upload_success);
                            // Clearing the rows, the adapter and the fields returns the screen to
                            // its empty state. Checking self fires the group listener against an
                            // empty table.
                            DataUtils.deleteAllDispatchSignScanData();
                            FileUtils.writeLogToFile("已结束派件签收扫描数据上传-------------END");
                            adss_scan_num.setText("0000");
                            adss_order_num.setText(R.string.s_scan_input_order_num);
                            mDispatchScanAdapter.clearData();
                            adss_receiver_name.setText("");
                            adss_file.setText("");
                            WaitDialog.dismiss();
                            isOvering = false;
                            mFrgReceiveType.check(R.id.rb_self);
                        }

                        @Override
                        public void onResultFail(String errmsg) {
                            FileUtils.writeLogToFile("派件签收扫描上传揽收数据失败，原因：" + errmsg);
                            ToastUtils.show(errmsg);
                            WaitDialog.dismiss();
                            isOvering = false;
                        }
                    });

                } else {
                    OnlineUploadDispatchData uploadDispatchData = new OnlineUploadDispatchData(onlinePackageDatas);
                    onlinePdaSignerSubmit(uploadDispatchData, new OnResultListener() {
                        @Override
                        public void onResultSuccess(ApiResponse<Object> response, String data) {
                            ToastUtils.show(R.string.s_dispatch_sign_data_upload_success);
                            DataUtils.deleteAllDispatchSignScanData();
                            FileUtils.writeLogToFile("已结束派件签收扫描数据上传-------------END");
                            adss_scan_num.setText("0000");
                            adss_order_num.setText(R.string.s_scan_input_order_num);
                            mDispatchScanAdapter.clearData();
                            adss_receiver_name.setText("");
                            adss_file.setText("");
                            WaitDialog.dismiss();
                            isOvering = false;
                            mFrgReceiveType.check(R.id.rb_self);
                        }

                        @Override
                        public void onResultFail(String errmsg) {
                            FileUtils.writeLogToFile("派件签收扫描上传揽收数据失败，原因：" + errmsg);
                            ToastUtils.show(errmsg);
                            WaitDialog.dismiss();
                            isOvering = false;
                        }
                    });
                }
            }).start();
        } else {
            // Builds two payloads per row: packageDatas with image paths, used for cache and
            // status work, and signSubmitList copies without photograph and signer image, which
            // are the only data sent to the server.
            WaitDialog.show(StringUtils.getString(R.string.s_saving));
            new Thread(() -> {
                //复制一份不带图片的数据用于签收提交
                List<UploadDispatchData.PackageData> signSubmitList = new ArrayList<>();

                List<UploadDispatchData.PackageData> packageDatas = new ArrayList<>();

                Map<String, List<String>> cacheImgMaps = new HashMap();

                List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanDataWithRight();
                for (DispatchSignScanData data : allDispatchSignScanData) {
                    UploadDispatchData.PackageData packageData = new UploadDispatchData.PackageData();
                    packageData.setScanWaybillNumber(data.getPackageNumber());
                    packageData.setWaybillId(data.getWaybillId());
                    packageData.setPhotograph(data.getDispatchPhotograph());
                    packageData.setSignerImg(data.getDispatchSignImg());
                    //未确定接收方式的数据使用当前选择的接收方式
                    if ("-1".equals(data.getSelfer())) {
                        data.setSelfer(chooseReceiveType);
                        if ("1".equals(chooseReceiveType)) {
                            data.setNonselftype(chooseNonSelfType);
                        }
                        data.save();
                    }
                    packageData.setSignType(data.getSelfer());                                                            //是否本人（0,本人，1,他人）
                    if (data.getSelfer() != null) {
                        if (data.getSelfer().equals("0")) {
                            packageData.setSignUserName(data.getReceiveName());                                            //0本人签收名
                        } else {
                            packageData.setSignUserName(data.getOtherReceiveName());                                       //1代收人的姓名
                        }
                    } else {
                        packageData.setSignUserName(null);
                    }
                    if (data.getSelffile() != null) {
                        packageData.setSignFile(data.getSelffile());                                                       //cpf
                    } else {
                        packageData.setSignFile(null);
                    }
                    if (data.getNonselftype() != null) {
                        packageData.setNotMyselfType(data.getNonselftype());                                             //非本人类型(门卫 亲属 邻居 前台 等)
                    } else {
                        packageData.setNotMyselfType(null);
                    }
                    packageDatas.add(packageData);

                    UploadDispatchData.PackageData copyData = new UploadDispatchData.PackageData();
                    copyData.setPhotograph(null);
                    copyData.setSignerImg(null);
                    copyData.setSignType(packageData.getSignType());
                    copyData.setSignFile(packageData.getSignFile());
                    copyData.setScanWaybillNumber(packageData.getScanWaybillNumber());
                    copyData.setDeliveryFailedImg(packageData.getDeliveryFailedImg());
                    copyData.setDeliveryFailedRemark(packageData.getDeliveryFailedRemark());
                    copyData.setDeliveryScanId(packageData.getDeliveryScanId());
                    copyData.setNotMyselfType(packageData.getNotMyselfType());
                    copyData.setReason(packageData.getReason());
                    copyData.setSignUserName(packageData.getSignUserName());
                    copyData.setWaybillId(packageData.getWaybillId());
                    copyData.setWeight(packageData.getWeight());
                    signSubmitList.add(copyData);

                    //缓存

                    Iterator iterator = CacheImgData.findAll(CacheImgData.class);
                    while (iterator.hasNext()) {
                        CacheImgData cacheImgData = (CacheImgData) iterator.next();
                        if (cacheImgData.getScanWaybillNumber() != null && cacheImgData.getScanWaybillNumber().equals(data.getPackageNumber())) {
                            CacheImgData.delete(cacheImgData);
                        }
                        //一图多单数据逻辑处理
                        if (cacheImgData.getScanWaybillNumberList() != null && cacheImgData.getScanWaybillNumberList().contains(data.getPackageNumber())) {
                            String[] split = cacheImgData.getScanWaybillNumberList().split(",");
                            List<String> tempList = new ArrayList<>(Arrays.asList(split));
                            tempList.remove(data.getPackageNumber());
                            if (tempList.isEmpty()) {
                                CacheImgData.delete(cacheImgData);
                            } else {
                                cacheImgData.setScanWaybillNumberList(String.join(",", tempList));
                                CacheImgData.save(cacheImgData);
                            }
                        }
                    }

                    // Queues the signature as an imgType 0 row keyed by this package, with status
                    // 0. setScanWaybillNumber is called twice and the later value is kept.
                    CacheImgData cacheImgData = new CacheImgData();
                    cacheImgData.setUploadStatus(0);
                    cacheImgData.setImgLocalPath(data.getDispatchSignImg());
                    cacheImgData.setImgType(0);
                    cacheImgData.setTaskType(0);
                    cacheImgData.setScanWaybillNumber("");
                    cacheImgData.setAsyncStatus(0);
                    cacheImgData.setConstrainSign(false);
                    cacheImgData.setScanWaybillNumber(data.getPackageNumber());
                    CacheImgData.save(cacheImgData);

                    // Groups packages by identical photograph strings. The over check made every
                    // photograph non-empty, so no key is null.
                    List<String> packageNumberList = cacheImgMaps.get(data.getDispatchPhotograph());
                    if (packageNumberList == null) {
                        packageNumberList = new ArrayList<>();
                        cacheImgMaps.put(data.getDispatchPhotograph(), packageNumberList);
                    }
                    packageNumberList.add(data.getPackageNumber());
                }

                // Adds one imgType 1 row per photo, listing every package that shares it. Example:
                // P1 and P2 with "x,y" and P3 with "z" give rows x for "P1,P2", y for "P1,P2" and
                // z for "P3".
                Set<String> imgPaths = cacheImgMaps.keySet();
                for (String imgPath : imgPaths) {
                    String[] images = imgPath.split(",");
                    for (int i = 0; i < images.length; i++) {
                        String imgPathEnd = images[i];
                        CacheImgData cacheImgData = new CacheImgData();
                        cacheImgData.setUploadStatus(0);
                        cacheImgData.setImgLocalPath(imgPathEnd);
                        cacheImgData.setImgType(1);
                        cacheImgData.setTaskType(0);
                        cacheImgData.setScanWaybillNumber("");
                        cacheImgData.setAsyncStatus(0);
                        cacheImgData.setConstrainSign(false);
                        cacheImgData.setScanWaybillNumberList(String.join(",", cacheImgMaps.get(imgPath)));
                        CacheImgData.save(cacheImgData);
                    }
                }

                UploadDispatchSignSubmitVo uploadDispatchData = new UploadDispatchSignSubmitVo(signSubmitList);

                preSignSubmit(uploadDispatchData, new OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String data) {
                        // A non-empty signNumbers list means the server reports some packages as
                        // already signed. All sign rows are marked status 3, and the operator
                        // chooses between cancelling and uploading the remaining packages.
                        UploadDispatchSignSubmitVo.UploadResponse uploadResponse = JSONArray.parseObject(data, UploadDispatchSignSubmitVo.UploadResponse.class);
                        if (uploadResponse.getSignNumbers() != null && uploadResponse.getSignNumbers().size() != 0) {
                            Log.e("mergeService", "preSignSubmit uploadResponse.getSignNumbers() != null || uploadResponse.getSignNumbers().size() != 0");
                            setUploadStatus(3, signSubmitList, null);
                            WaitDialog.dismiss();
                            DialogUtil.showDialogWithoutConfirm(DispatchSignScanActivity.this, R.layout.layout_show_has_dis_sign, true, new DialogUtil.OnNewDialogListener() {
                                @Override
                                public void onDone(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                // Set when upload-other is chosen, so the dismiss that follows
                                // does not clear isOvering while the upload is still running.
                                private boolean isUploadingOther = false;

                                @Override
                                public void onDismiss(Dialog dialog) {
                                    // Dismissal releases the over button unless the other
                                    // packages are being uploaded. Cancel also resets it directly.
                                    DialogUtil.OnNewDialogListener.super.onDismiss(dialog);
                                    if (!isUploadingOther) {
                                        isOvering = false;
                                    }
                                }

                                @Override
                                public void onBind(View dialogView, Dialog dialog) {
                                    TextView hasSignNum = dialogView.findViewById(R.id.ishds_has_sign_num);
                                    TextView cancel = dialogView.findViewById(R.id.ishds_cancel);
                                    TextView uploadOther = dialogView.findViewById(R.id.ishds_upload_other);
                                    // Puts one number per line with no trailing newline: ["A",
                                    // "B"] becomes "A\nB".
                                    StringBuilder temp = new StringBuilder();
                                    for (int i = 0; i < uploadResponse.getSignNumbers().size(); i++) {
                                        if (i != uploadResponse.getSignNumbers().size() - 1) {
                                            temp.append(uploadResponse.getSignNumbers().get(i));
                                            temp.append("\n");
                                        } else {
                                            temp.append(uploadResponse.getSignNumbers().get(i));
                                        }
                                    }
                                    hasSignNum.setText(temp);
                                    cancel.setOnClickListener(v -> {
                                        isOvering = false;
                                        Log.e("TAG_ME", "点击取消关闭提示Dialog！isOvering：" + isOvering);
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    });
                                    uploadOther.setOnClickListener(v -> {
                                        isUploadingOther = true;
                                        dialog.dismiss();
                                        WaitDialog.show(StringUtils.getString(R.string.s_saving));
                                        // The server's signUploadParam waybills become
                                        // packageDatas for status and result handling, and the
                                        // request itself is built from them as well.
                                        truelyUpload(uploadResponse.getSignUploadParam().getWaybills(), uploadResponse.getSignUploadParam().getWaybills());
                                    });
                                }
                            });
                        } else {
                            // With no already-signed packages, the local rows drive status and
                            // result handling and the image-free copies form the request.
                            truelyUpload(packageDatas, signSubmitList);
                        }
                    }

                    @Override
                    public void onResultFail(String errmsg) {
                        FileUtils.writeLogToFile("[服务商系统_正常件]派件签收扫描上传揽收数据失败，原因：" + errmsg);
                        Log.e("mergeService", "preSignSubmit onResultFail()");
                        // A failed pre-check marks the sign rows as 3, the same status written on
                        // the other failure paths.
                        setUploadStatus(3, signSubmitList, null);
                        ToastUtils.show(errmsg);
                        WaitDialog.dismiss();
                        isOvering = false;
                    }
                });
            }).start();
        }
    }

    /**
     * Called once setUploadStatus has finished writing. It runs on the pool thread, not the UI
     * thread.
     */
    private interface UploadStatusCall {
        void onUploadFinish();
    }

    /**
     * Writes status to every cache row whose single package number matches one in the list.
     * Multi-package photo rows carry an empty single number and are not changed. 0 is written just
     * before a submit, and 3 on failure or when the server reports packages as already signed.
     */
    private void setUploadStatus(int status, List<UploadDispatchData.PackageData> signSubmitList, UploadStatusCall uploadStatusCall) {
        Runnable runnable = () -> {
            Iterator iterator = CacheImgData.findAll(CacheImgData.class);
            while (iterator.hasNext()) {
                CacheImgData cacheImgData = (CacheImgData) iterator.next();
                for (UploadDispatchData.PackageData packageData : signSubmitList) {
                    if (cacheImgData.getScanWaybillNumber() != null && cacheImgData.getScanWaybillNumber().equals(packageData.getScanWaybillNumber())) {
                        cacheImgData.setAsyncStatus(status);
                        CacheImgData.save(cacheImgData);
                    }
                }
            }
            if (uploadStatusCall != null) {
                uploadStatusCall.onUploadFinish();
            }
        };

        //在线程池中执行任务
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Coordinates are attached only when a saved longitude exists, and the latitude is taken with
     * it without its own check. The captcha is added only when the server required one.
     */
    private void truelyUpload(List<UploadDispatchData.PackageData> packageDatas, List<UploadDispatchData.PackageData> signSubmitList) {
        UploadDispatchSignSubmitVo uploadDispatchData = new UploadDispatchSignSubmitVo(signSubmitList);
        if (!StrUtil.isBlank(MmkvUtlis.getInstance().getValues("tag_save_lon"))) {
            Log.e("TAG_ME", "经纬度：" + MmkvUtlis.getInstance().getValues("tag_save_lat") + "---" + MmkvUtlis.getInstance().getValues("tag_save_lon"));
            uploadDispatchData.setSignLat(MmkvUtlis.getInstance().getValues("tag_save_lat"));
            uploadDispatchData.setSignLng(MmkvUtlis.getInstance().getValues("tag_save_lon"));
        } else {
            Log.e("TAG_ME", "经纬度：" + "NULL");
            FileUtils.writeLogToFile("[服务商派件签收]上传时的经纬度为NULL~， 数据如下\n" + uploadDispatchData);
        }
        //增加验证码字段
        if (mVerifyCapacha) {
            uploadDispatchData.setCaptcha(mEdCaptcha.getText().toString().trim());
        }
        // The submit starts only after the rows are marked 0, because it runs from the status
        // callback on the pool thread.
        setUploadStatus(0, uploadDispatchData.getWaybills(), () -> {
            normalSignSubmit(uploadDispatchData, packageDatas);
        });
    }

    /**
     * On success the response drives the cache updates. Code 512 from onOtherCode opens the
     * force-sign dialog with the server's error data, and every other failure marks the rows 3,
     * releases isOvering and shows the error.
     */
    private void normalSignSubmit(UploadDispatchSignSubmitVo uploadDispatchData, List<UploadDispatchData.PackageData> packageDatas) {
        signSubmit(uploadDispatchData, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                parseSignSubmitData(packageDatas, data);
            }

            @Override
            public void onResultFail(String errmsg) {
                Log.e("mergeService", "signSubmit onResultFail()");
                setUploadStatus(3, packageDatas, null);
                isOvering = false;
                dismissWaitDialog();
                PDAUtils.showErrorToast(errmsg);
            }

            @Override
            public void onOtherCode(int code, String msg, Object errorData, String errmsg) {
                OnResultListener.super.onOtherCode(code, msg, errorData, errmsg);
                Log.e("mergeService", "signSubmit onOtherCode()");
                setUploadStatus(3, packageDatas, null);
                isOvering = false;
                dismissWaitDialog();
                if (code == 512) {
                    showForceSignDialog(packageDatas.size(), errorData == null ? "" : errorData.toString(), uploadDispatchData, packageDatas);
                } else {
                    PDAUtils.showErrorToast(errmsg);
                }
            }
        });
    }

    /**
     * The submit-image option is offered only when the list is non-empty and every package has a
     * non-blank photograph. The dialog is created once and reused, and its listener is replaced on
     * each call so it acts on the current payload.
     */
    private void showForceSignDialog(int size, String errData, UploadDispatchSignSubmitVo uploadDispatchData, List<UploadDispatchData.PackageData> packageDatas) {
        boolean isShowSubmitImg = false;
        //所有包裹都有拍照图片时才展示提交图片
        if (packageDatas != null && !ValidationUtil.isEmpty(packageDatas)) {
            // 判断列表中是否包含拍照图片为空的数据
            UploadDispatchData.PackageData resultData = CollectionUtil.findOne(packageDatas, data -> StrUtil.isBlank(data.getPhotograph()));
            isShowSubmitImg = resultData == null;
        }

        if (mForceSignDialog == null) {
            mForceSignDialog = new ForceSignDialog(DispatchSignScanActivity.this);
        }
        mForceSignDialog.setOnForceSignListener(new ForceSignDialog.OnForceSignListener() {
            @Override
            public void onForceSign() {
                forceSignSubmit(size, uploadDispatchData);
            }

            @Override
            public void onCancel() {
                deleteDbImgInfo(uploadDispatchData);
            }
        });
        mForceSignDialog.show(errData, isShowSubmitImg);
    }

    /**
     * On cancel of a force sign, the payload's packages are removed from the image cache: single
     * rows are deleted, and multi rows lose the number and are deleted once empty.
     */
    private void deleteDbImgInfo(UploadDispatchSignSubmitVo uploadDispatchData) {
        Runnable runnable = () -> {
            Iterator iterator = CacheImgData.findAll(CacheImgData.class);
            List<UploadDispatchData.PackageData> waybills = uploadDispatchData.getWaybills();
            while (iterator.hasNext()) {
                CacheImgData cacheImgData = (CacheImgData) iterator.next();
                for (UploadDispatchData.PackageData packageData : waybills) {
                    if (cacheImgData.getScanWaybillNumber() != null && cacheImgData.getScanWaybillNumber().equals(packageData.getScanWaybillNumber())) {
                        CacheImgData.delete(cacheImgData);
                    }
                    //一图多单数据逻辑处理
                    if (cacheImgData.getScanWaybillNumberList() != null && cacheImgData.getScanWaybillNumberList().contains(packageData.getScanWaybillNumber())) {
                        String[] split = cacheImgData.getScanWaybillNumberList().split(",");
                        List<String> tempList = new ArrayList<>(Arrays.asList(split));
                        tempList.remove(packageData.getScanWaybillNumber());
                        if (tempList.isEmpty()) {
                            CacheImgData.delete(cacheImgData);
                        } else {
                            cacheImgData.setScanWaybillNumberList(String.join(",", tempList));
                            CacheImgData.save(cacheImgData);
                        }
                    }
                }
            }
        };

        //在线程池中执行任务
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Runs on the pool thread. Packages in errNativeNumberList are removed from the cache first.
     * If nativeScanNumberWithIdMap is present, only its packages get a forceSignId and are queued
     * for upload; otherwise every submitted package is. A null parse result still enqueues the
     * worker, and the UI reset always follows.
     */
    private void parseSignSubmitData(List<UploadDispatchData.PackageData> packageDatas, String data) {
        Runnable runnable = () -> {
            SignSubmitResult signSubmitResult = JSONObject.parseObject(data, SignSubmitResult.class);
            if (signSubmitResult != null) {
                Iterator iterator = CacheImgData.findAll(CacheImgData.class);
                while (iterator.hasNext()) {
                    CacheImgData cacheImgData = (CacheImgData) iterator.next();
                    for (String waybillNumber : signSubmitResult.getErrNativeNumberList()) {
                        //单条包裹单号数据逻辑处理
                        if (waybillNumber.equals(cacheImgData.getScanWaybillNumber())) {
                            CacheImgData.delete(cacheImgData);
                        }

                        if (cacheImgData.getScanWaybillNumberList() != null
                                && cacheImgData.getScanWaybillNumberList().contains(waybillNumber)) {
                            String[] split = cacheImgData.getScanWaybillNumberList().split(",");
                            List<String> fileredNums = new ArrayList<>();
                            fileredNums.addAll(Arrays.asList(split));
                            fileredNums.remove(waybillNumber);
                            if (fileredNums.isEmpty()) {
                                CacheImgData.delete(cacheImgData);
                            } else {
                                cacheImgData.setScanWaybillNumberList(String.join(",", fileredNums));
                                CacheImgData.save(cacheImgData);
                            }
                        }
                    }
                }

                List<String> imgNeedUploadInfos = new ArrayList<>();
                //保存后台返回的强制提交NativeScanNumberWithIdMap
                String nativeScanNumberWithIdMap = signSubmitResult.getNativeScanNumberWithIdMap();
                if (nativeScanNumberWithIdMap != null) {
                    Gson gson = new Gson();
                    // Gson reads JSON numbers in a Map of Object values as Double, so {"P1":123}
                    // stores forceSignId "123.0".
                    Map<String, Object> map = gson.fromJson(nativeScanNumberWithIdMap, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    // 遍历 Map
                    Iterator iterator1 = CacheImgData.findAll(CacheImgData.class);
                    while (iterator1.hasNext()) {
                        CacheImgData cacheImgData = (CacheImgData) iterator1.next();
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            System.out.println("Key: " + entry.getKey() + ", Value: " + entry.getValue());
                            if (cacheImgData.getScanWaybillNumber() != null && cacheImgData.getScanWaybillNumber().equals(entry.getKey() + "")) {
                                cacheImgData.setForceSignId(entry.getValue() + "");
                                CacheImgData.save(cacheImgData);
                                imgNeedUploadInfos.add(cacheImgData.getScanWaybillNumber());
                            }
                        }
                    }
                } else {
                    for (UploadDispatchData.PackageData packageData : packageDatas) {
                        imgNeedUploadInfos.add(packageData.getScanWaybillNumber());
                    }
                }

                // 签收成功的更新包裹状态
                Iterator iterator2 = CacheImgData.findAll(CacheImgData.class);
                while (iterator2.hasNext()) {
                    CacheImgData cacheImgData = (CacheImgData) iterator2.next();
                    for (String waybillNumber : imgNeedUploadInfos) {
                        //单条包裹单号数据逻辑处理
                        if (cacheImgData.getScanWaybillNumber() != null && cacheImgData.getScanWaybillNumber().equals(waybillNumber)) {
                            cacheImgData.setUploadStatus(1);
                            CacheImgData.save(cacheImgData);
                        }
                        //一图多单数据逻辑处理
                        if (cacheImgData.getScanWaybillNumberList() != null
                                && cacheImgData.getScanWaybillNumberList().contains(waybillNumber)) {
                            cacheImgData.setUploadStatus(1);
                            CacheImgData.save(cacheImgData);
                        }
                    }
                }

                //只要拿到上传的签收图片列表，就可以发起图片上传请求
                if (!imgNeedUploadInfos.isEmpty()) {
                    startUploadImg();
                }
            } else {
                startUploadImg();
            }
            runOnUiThread(() -> onSignSubmitSuccess(packageDatas.size(), data));
        };

        //在线程池中执行任务
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Sets constrainSign on the payload's single and multi-package rows, then marks the rows 0.
     * The force request is sent on the UI thread from the status callback.
     */
    private void forceSignSubmit(int size, UploadDispatchSignSubmitVo uploadDispatchData) {
        if (uploadDispatchData == null) return;
        Runnable runnable = () -> {
            Iterator iterator = CacheImgData.findAll(CacheImgData.class);
            while (iterator.hasNext()) {
                CacheImgData cacheImgData = (CacheImgData) iterator.next();
                for (UploadDispatchData.PackageData packageData : uploadDispatchData.getWaybills()) {
                    if (packageData.getScanWaybillNumber() != null && packageData.getScanWaybillNumber().equals(cacheImgData.getScanWaybillNumber())) {
                        cacheImgData.setConstrainSign(true);
                        CacheImgData.save(cacheImgData);
                    }

                    //一图多单数据逻辑处理
                    if (cacheImgData.getScanWaybillNumberList() != null
                            && cacheImgData.getScanWaybillNumberList().contains(packageData.getScanWaybillNumber())) {
                        cacheImgData.setConstrainSign(true);
                        CacheImgData.save(cacheImgData);
                    }
                }
            }

            setUploadStatus(0, uploadDispatchData.getWaybills(), () -> {
                runOnUiThread(() -> {
                    submitForceSignSubmit(size, uploadDispatchData);
                });
            });
        };

        //在线程池中执行任务
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Success goes through the same parsing as a normal submit. Failure releases isOvering,
     * dismisses the wait dialog and marks the rows 3; onOtherCode only marks them 3 after the
     * default handling.
     */
    private void submitForceSignSubmit(int size, UploadDispatchSignSubmitVo uploadDispatchData) {
        dispatchForceSignSubmit(new DispatchForceSignSubmitVO(uploadDispatchData), new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                parseSignSubmitData(uploadDispatchData.getWaybills(), data);
            }

            @Override
            public void onResultFail(String errmsg) {
                isOvering = false;
                dismissWaitDialog();
                Log.e("mergeService", "dispatchForceSignSubmit onResultFail()");
                setUploadStatus(3, uploadDispatchData.getWaybills(), null);
                PDAUtils.showErrorToast(errmsg);
            }

            @Override
            public void onOtherCode(int code, String msg, Object errorData, String errmsg) {
                OnResultListener.super.onOtherCode(code, msg, errorData, errmsg);
                Log.e("mergeService", "dispatchForceSignSubmit onOtherCode()");
                setUploadStatus(3, uploadDispatchData.getWaybills(), null);
            }
        });
    }

    /**
     * Runs on the UI thread after a successful submit. It clears the saved rows and the screen,
     * and leaves chooseReceiveType at "-1" with no button checked, so the next batch needs a new
     * choice. A response with errWaybillNumberList entries opens a result dialog listing them
     * under one failure group for the submitted count. Empty data shows the success toast, and
     * data without such entries shows nothing more.
     */
    private void onSignSubmitSuccess(int size, String data) {
        DataUtils.deleteAllDispatchSignScanData();
        FileUtils.writeLogToFile("[服务商系统_正常件]已结束派件签收扫描数据上传-------------END");
        adss_scan_num.setText("0000");
        adss_order_num.setText(R.string.s_scan_input_order_num);
        mDispatchScanAdapter.clearData();
        adss_receiver_name.setText("");
        adss_file.setText("");
        isOvering = false;
        chooseReceiveType = "0";
        chooseNonSelfType = NON_SELF_TYPE_DOORMAN;
        WaitDialog.dismiss();
        mFrgReceiveType.clearCheck();
        mEdCaptcha.setText("");
        chooseReceiveType = "-1";
        mFrgReceiveType.setEnabled(true);
        adss_file.setEnabled(true);

        try {
            if (ValidationUtil.isEmpty(data)) {
                ToastUtils.show(R.string.s_dispatch_sign_data_upload_success);
                return;
            }
            ErrWaybillNumberListEntity errWaybillNumberListEntity = JSONObject.parseObject(data, ErrWaybillNumberListEntity.class);
            if (errWaybillNumberListEntity == null || ValidationUtil.isEmpty(errWaybillNumberListEntity.getErrWaybillNumberList())) {
                return;
            }
            if (mUploadResultDialog == null) {
                mUploadResultDialog = new PkgUploadResultDialog(this);
            }
            mUploadResultDialog.show(size, Collections.singletonList(new UploadResultFailureData(getString(R.string.s_pkg_signed_but_failure_for_signed_back_cancel),
                    errWaybillNumberListEntity.getErrWaybillNumberList()))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a MediaStore row for mPicPath and starts the camera with it as the output, as
     * request 520. If the insert returns null, the camera starts without an output target.
     * Exceptions are only logged.
     */
    private void takePhotoBiggerThan7(String mPicPath) {

        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.ImageColumns.DATA, mPicPath);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            startActivityForResult(intent, 520);

        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.writeLogToFile("[派件签收扫描]拍照功能发起异常, e:" + e);
        }
    }

    /**
     * For request 520 the photo at mPicPath is uploaded, and the first returned URL goes to every
     * row still without a photograph. A missing file is only logged, and upload failure or cancel
     * just closes the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 520) {
            if (mPicPath.equals("")) return;
            File temp = new File(mPicPath);
            File f = new File(mPicPath);
            if (f.exists()) {
                MultiUploadDialog multiUploadDialog = new MultiUploadDialog(this);
                ArrayList<String> strings = new ArrayList();
                strings.add(mPicPath);

                multiUploadDialog.uploadAndShow(strings, new MultiUploadDialog.OnMultiResultListener() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        FileUtils.writeLogToFile("(派件签收扫描)拍照图片上传成功，准备更新到本地缓存");
                        List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanData();
                        for (DispatchSignScanData dspsd : allDispatchSignScanData) {
                            if (StrUtil.isBlank(dspsd.getDispatchPhotograph())) {
                                dspsd.setDispatchPhotograph(urls.get(0));
                                dspsd.save();
                            }
                        }
                        ToastUtils.show(R.string.s_photo_ok);
                        SchedulerUtils.reLoadTime();

                        judgeDismissDialog(multiUploadDialog);
                    }

                    @Override
                    public void onFail(int failCount) {
                        FileUtils.writeLogToFile("(派件签收扫描)拍照图片上传失败");
                        ToastUtils.show(R.string.s_photo_upload_fail_net);
                        multiUploadDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        multiUploadDialog.dismiss();
                    }
                });
            } else {
                Log.e("TAG_ME", "文件不存在");
                FileUtils.writeLogToFile("[派件签收扫描]拍照处理异常，mPicPath==null");
            }
        } else if (requestCode == 521) {
            ToastUtils.show("图片地址：" + data.getStringExtra("result"));
        }
    }

    /**
     * Dismisses only a dialog that is showing while the activity is still alive. Dismissing after
     * the activity is gone could fail because its window no longer exists.
     */
    private void judgeDismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            if (!isDestroyed() && !isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Builds a full-screen bottom dialog that shows the courier, site, receive type, recipient,
     * file value, coordinates and sign time next to the signature area. On submit, the whole
     * scroll view is rendered once per unsigned package, so each package gets its own PNG.
     */
    private void showSignDialog(String format) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_dispatch_sign_scan_new, null);

        ImageView ivCancel = layout.findViewById(R.id.ddssn_close);
        ScrollView scrollView = layout.findViewById(R.id.ddssn_scroll_view);
        SignTextView signTextView = layout.findViewById(R.id.ddssn_sign_view);
        signTextView.setBackColor(Color.TRANSPARENT);
        BorderTextView ddssnSenderName = layout.findViewById(R.id.ddssn_sender_name);
        BorderTextView ddssnSenderSite = layout.findViewById(R.id.ddssn_sender_site);
        BorderTextView ddssnReceiveType = layout.findViewById(R.id.ddssn_receive_type);
        BorderTextView ddssnReceivePeople = layout.findViewById(R.id.ddssn_receive_people);
        BorderTextView ddssnWaybill = layout.findViewById(R.id.ddssn_waybill);
        BorderTextView ddssnFile = layout.findViewById(R.id.ddssn_file);
        BorderTextView ddssnLatLng = layout.findViewById(R.id.ddssn_lat_lng);
        BorderTextView ddssnSignTime = layout.findViewById(R.id.ddssn_sign_time);
        TextView tvReceiverPeople = layout.findViewById(R.id.tv_receiver_people);
        //非本人时要展示此信息
        BorderTextView ddssnReceivePeople1 = layout.findViewById(R.id.ddssn_receive_people1);
        View mViewLine = layout.findViewById(R.id.v_line);
        LinearLayout mLlRecevicePeople = layout.findViewById(R.id.ll_recevice_people);
        LinearLayout ddssnSignView = layout.findViewById(R.id.ll_sign_view);
        TextView ddssnTvHorizontalScreen = layout.findViewById(R.id.tv_horizontal_screen);

        DispatchSignScanData lastDispatchSignScanData = getLastDispatchSignScanData();
        if (lastDispatchSignScanData != null) {
            Log.e("TAG_ME", "派件签收 - first - scanOrderNum: " + lastDispatchSignScanData.getScanOrderNumber() + "--packageNum: " + lastDispatchSignScanData.getPackageNumber());
            String showNum;
            // The header shows the newest row's scan order number, or its package number when that
            // is empty. The text "NULL" means no rows.
            if (ObjectUtils.isNotEmpty(lastDispatchSignScanData.getScanOrderNumber())) {
                showNum = lastDispatchSignScanData.getScanOrderNumber();
            } else {
                showNum = lastDispatchSignScanData.getPackageNumber();
            }
            Log.e("TAG_ME", "派件签收 - first - showNum: " + showNum);
            ddssnWaybill.setText(showNum);
        } else {
            ddssnWaybill.setText("NULL");
        }

        // The extra recipient row appears only for non-self and shows the newest row's receive
        // name.
        if ("1".equals(chooseReceiveType)) {
            mLlRecevicePeople.setVisibility(View.VISIBLE);
            ddssnReceivePeople1.setText(lastDispatchSignScanData != null ? lastDispatchSignScanData.getReceiveName() : "");
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mLlRecevicePeople.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }

        // Shows the driver's real name, or the username when the real name is empty.
        if (StrUtil.isEmpty(PDAUtils.getDriver().getRealName())) {
            ddssnSenderName.setText(PDAUtils.getDriver().getUsername());
        } else {
            ddssnSenderName.setText(PDAUtils.getDriver().getRealName());
        }
        ddssnSenderSite.setText(PDAUtils.getSiteName());

        String notMyselfTypeStr = "";
        if (chooseNonSelfType == NON_SELF_TYPE_DOORMAN) {
            notMyselfTypeStr = StringUtils.getString(R.string.s_doorman);
        } else if (chooseNonSelfType == NON_SELF_TYPE_RELATIVE) {
            notMyselfTypeStr = StringUtils.getString(R.string.s_relative);
        } else if (chooseNonSelfType == NON_SELF_TYPE_NEIGHBOR) {
            notMyselfTypeStr = StringUtils.getString(R.string.neighbor);
        } else if (chooseNonSelfType == NON_SELF_TYPE_FRONT_DESK) {
            notMyselfTypeStr = StringUtils.getString(R.string.s_front_desk);
        } else if (chooseNonSelfType == NON_SELF_TYPE_BOX) {
            notMyselfTypeStr = StringUtils.getString(R.string.s_front_box);
        } else if (chooseNonSelfType == NON_SELF_TYPE_OTHER) {
            notMyselfTypeStr = StringUtils.getString(R.string.s_other);
        }
        // Non-self shows the sub-type in brackets, for example the non-self label followed by " ("
        // and the doorman label. An unknown code leaves the brackets empty.
        ddssnReceiveType.setText(chooseReceiveType.equals("0") ? StringUtils.getString(R.string.s_self) : StringUtils.getString(R.string.s_non_self) + " (" + notMyselfTypeStr + ")");
        tvReceiverPeople.setText(StringUtils.getString(chooseReceiveType.equals("0") ? R.string.s_receive_people : R.string.s_recipient));
        ddssnReceivePeople.setText(adss_receiver_name.getText().toString());
        if (!ObjectUtils.isEmpty(adss_file.getText().toString())) {
            ddssnFile.setText(adss_file.getText().toString());
        }
        ddssnLatLng.setText(MmkvUtlis.getInstance().getValues("tag_save_lat") + "," + MmkvUtlis.getInstance().getValues("tag_save_lon"));
        ddssnSignTime.setText(format);

        TextView ddssnClearSign = layout.findViewById(R.id.ddssn_clear_sign);
        TextView ddssnSubmitSign = layout.findViewById(R.id.ddssn_submit_sign);

        // While the finger is down, the ScrollView may not intercept, so strokes draw instead of
        // scrolling. ACTION_UP gives control back. Returning false lets the signature view still
        // receive the events.
        signTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) { // 手指松开事件
                    scrollView.requestDisallowInterceptTouchEvent(false); // 允许父容器（ScrollView）拦截触摸事件
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true); // 阻止父容器（ScrollView）拦截触摸事件
                }
                return false; // 不消费事件
            }
        });

        // Closing clears signPkgDialog, which onScanResult and the camera scan callback use to
        // tell whether a signature is in progress.
        ivCancel.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });
        ddssnClearSign.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            signTextView.clear();
        });
        // Every dismissal, including the one after a completed submit, releases isSigning.
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });
        ddssnTvHorizontalScreen.setOnClickListener(view -> {
            showHorizontalDialog(signTextView);
        });
        // Needs at least one stroke. The dialog is hidden, not dismissed, so it can be shown again
        // if the signature is rejected.
        ddssnSubmitSign.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();

            if (!signTextView.getTouched()) {
                PDAUtils.showErrorToast(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            signPkgDialog.hide();
            WaitDialog.show(getString(R.string.s_img_processing));
            //是否开启签名模型校验签名
            boolean verificationIsValid = true;
            // The detector runs only when the MMKV flag is on (default off). If it throws, the
            // signature counts as valid, so a model failure does not block signing.
            boolean signatureValidation = MmkvUtlis.getInstance().getBoolValues("signature_detector_enable_verification", false);
            if (signatureValidation) {
                try {
                    Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(ddssnSignView);
                    SignatureDetector signatureDetector = new SignatureDetector(DispatchSignScanActivity.this);

                    verificationIsValid = signatureDetector.detectSignature(bitmap);
                } catch (Exception e) {
                    FileUtils.writeLogToFile("(派件签收扫描签名)大模型校验签名，启动失败：" + e.getMessage());
                    verificationIsValid = true;
                }
            }
            if (!verificationIsValid) {
                WaitDialog.dismiss();
                ToastUtils.show(getString(R.string.s_sign_not_valid));
                signPkgDialog.show();
                return;
            }


            HashMap<String, String> signMaps = new HashMap();
            // Loads all rows on an IO thread, keeps only those without a signature image, stamps
            // them with the current receive choice and file value, and saves them there. Each row
            // is then handled on the main thread.
            Observable.<List<DispatchSignScanData>>create(emitter -> {
                        emitter.onNext(DataUtils.findAllDispatchSignScanData());
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    // 直接在线程中进行遍历处理
                    .flatMapIterable(data -> data)
                    .filter(data -> !ObjectUtils.isNotEmpty(data.getDispatchSignImg()))// 过滤已有签名的订单
                    .map(data -> {
                        data.setSelfer(chooseReceiveType);
                        if (chooseReceiveType.equals("0")) {
                            //点的本人
                            data.setNonselftype(null);
                        } else if ("1".equals(chooseReceiveType)) {
                            data.setOtherReceiveName(adss_receiver_name.getText().toString());
                            //点的非本人
                            data.setNonselftype(chooseNonSelfType);
                        }
                        data.setSelffile(adss_file.getText().toString());
                        data.save();
                        return data;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                                // The header and, for self, the recipient are set to this row's
                                // values before the view is rendered, so each PNG shows its own
                                // package. The saved file name is AjSign plus a timestamp and a
                                // random suffix from 375 to 10373.
                                Log.e("TAG_ME", "派件签收-scanOrderNum: " + data.getScanOrderNumber() + "--packageNum: " + data.getPackageNumber());
                                String showNum;
                                if (ObjectUtils.isNotEmpty(data.getScanOrderNumber())) {
                                    showNum = data.getScanOrderNumber();
                                } else {
                                    showNum = data.getPackageNumber();
                                }
                                Log.e("TAG_ME", "派件签收-showNum: " + showNum);
                                ddssnWaybill.setText(showNum);
                                if (chooseReceiveType.equals("0")) {
                                    ddssnReceivePeople.setText(data.getReceiveName());
                                }
                                String path = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/" + "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(99999) + 375) + "_" + PDAUtils.getDriver().getId() + ".png";
                                FileUtils.writeLogToFile("(派件签收扫描签名)准备上传签名图片，路径：" + path);
                                File f = ScreenSaveUtils.saveBitmapToSdCard(DispatchSignScanActivity.this, ScreenSaveUtils.scrollToBitmap(scrollView), "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");
                                // Only a saved file gets its path recorded. If the file could not
                                // be saved, the row stays unsigned and the over check rejects it.
                                if (f != null) {
                                    signMaps.put(showNum, f.getAbsolutePath());
                                    data.setDispatchSignImg(f.getAbsolutePath());
                                    SugarRecord.save(data);
                                }
                            },
                            // 异常处理

                            error -> {
                                ToastUtils.show(getString(R.string.s_sign_fail));
                            },
                            // 完成
                            () -> {
                                // Completion dismisses the dialog, whose dismiss listener releases
                                // isSigning.
                                signPkgDialog.dismiss();
                                WaitDialog.dismiss();
                                ToastUtils.show(getString(R.string.s_sign_over));
                            });
        });

        signPkgDialog.setContentView(layout);
        Window dialogWindow = signPkgDialog.getWindow();
        // Bottom gravity with full screen width and height makes the dialog cover the whole
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;//这是设置 Dialog 的宽度等于屏幕的宽度
        layout.measure(0, 0);
        //高度等于屏幕的高度
        lp.height = getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7.0f;
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    /**
     * The horizontal dialog is created once and reused with the same signature view.
     */
    private void showHorizontalDialog(SignTextView signTextView) {
        if (mHorizontalDialog == null) {
            mHorizontalDialog = new HorizontalDialog(this);
        }
        mHorizontalDialog.showWithSignTextView(signTextView);
    }

    /**
     * Uploads the local signature files, maps each returned URL back to rows whose package or scan
     * order number matches the key, and deletes the local files. Failure and cancel also delete
     * the files and release isSigning. On the express system a successful upload goes straight to
     * uploadToServer.
     */
    private void showMultiUploadDialog(boolean isForce, HashMap<String, String> signMaps, Dialog signPkgDialog, SignTextView signTextView) {
        runOnUiThread(() -> {
            if (mMultiDialog == null) {
                mMultiDialog = new MultiUploadDialog(DispatchSignScanActivity.this);
            }

            mMultiDialog.uploadNewSignAndShow(signMaps, new MultiUploadDialog.OnNewMultiResultListener() {
                @Override
                public void onSuccess(HashMap<String, String> map) {
                    FileUtils.writeLogToFile("【派件签收扫描签名】上传签名图片成功，链接s：" + map);
                    Log.e("TAG_ME", "上传情况：" + map);

                    //强制提交时记录签名链接
                    if (isForce) {
                        FileUtils.writeLogToFile("[强制提交签名]强制提交的签名链接:" + map.values());
                    }

                    //上传后改成网络链接，而不是本地链接
                    for (String pkgNum : map.keySet()) {
                        List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanData();
                        for (DispatchSignScanData scanData : allDispatchSignScanData) {
                            // Keys were filled with the scan order number when present, otherwise
                            // the package number, so both fields are compared.
                            if (scanData.getPackageNumber().equals(pkgNum) || scanData.getScanOrderNumber().equals(pkgNum)) {
                                scanData.setDispatchSignImg(map.get(pkgNum));
                                scanData.save();
                            }
                        }
                    }

                    //上传完签名之后删除本地签名图片文件
                    for (String cacheFilePath : signMaps.values()) {
                        //清理文件
                        File cacheFile = new File(cacheFilePath);
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                    }

                    signTextView.clear();
                    Log.e("TAG_ME", "(派件签收扫描签名)签名完成！");
                    ToastUtils.show(R.string.s_sign_ok);
                    runOnUiThread(() -> {
                        mMultiDialog.dismiss();
                        signPkgDialog.dismiss();
                        setEditable(false);
                    });
                    SchedulerUtils.reLoadTime();
                    isSigning = false;

                    //快递系统直接上传
                    if (PDAUtils.isExpressSystem()) {
                        uploadToServer();
                    }
                }

                @Override
                public void onFail(int failCount) {
                    Log.e("TAG_ME", "签名失败！");
                    ToastUtils.show(R.string.s_upload_pic_fail);

                    runOnUiThread(() -> {
                        //需要判空，避免空指针
                        if (signPkgDialog != null) {
                            signPkgDialog.dismiss();
                        }
                    });


                    //清理文件
                    for (String cacheFilePath : signMaps.values()) {
                        File cacheFile = new File(cacheFilePath);
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                    }

                    SchedulerUtils.reLoadTime();
                    isSigning = false;

                    mMultiDialog.dismiss();
                }

                @Override
                public void onCancel() {

                    //清理文件
                    for (String cacheFilePath : signMaps.values()) {
                        File cacheFile = new File(cacheFilePath);
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                    }

                    SchedulerUtils.reLoadTime();
                    isSigning = false;

                    mMultiDialog.dismiss();
                }
            });
        });

    }

    /**
     * addPkgDialog stays non-null while the dialog is open, which makes onScanResult drop hardware
     * scans. The close button and the dismiss listener both set it back to null.
     */
    private void showAddPkgDialog() {
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_add_order, null);

        ImageView DaoClose = layout.findViewById(R.id.dao_close);
        ClearEditText eddAoOrder = layout.findViewById(R.id.dao_edit_order);
        TextView DaoAdd = layout.findViewById(R.id.dao_add);

        DaoClose.setOnClickListener(view -> {
            if (this.addPkgDialog == null) {
                return;
            }
            this.addPkgDialog.dismiss();
            this.addPkgDialog = null;
        });
        // Empty input only shows a toast. Otherwise checkPkgToList is called with from = 1, so it
        // closes this dialog first.
        DaoAdd.setOnClickListener(view -> {
            SchedulerUtils.reLoadTime();
            String orderNum = eddAoOrder.getText().toString().trim();
            if (ObjectUtils.isEmpty(orderNum)) {
                ToastUtils.show(R.string.s_pkg_empty);
            } else {
                checkPkgToList(orderNum, 1);
            }
        });
        eddAoOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing counts as activity, so reLoadTime runs on every text change.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        addPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });

        addPkgDialog.setContentView(layout);
        Window dialogWindow = addPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;//这是设置 Dialog 的宽度等于屏幕的宽度
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();//获取 Dialog 的高度
        lp.alpha = 7.0f;
        dialogWindow.setAttributes(lp);
        addPkgDialog.show();
    }

    /**
     * @param from 1：来自单号录入弹框，先关闭弹框
     */
    private void checkPkgToList(String pkgNum, int from) {
        if (from == 1) {
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }
        if (PDAUtils.isExpressSystem()) {
            scanPkgLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
            isScanPkgNum = true;
            FileUtils.writeLogToFile("(快递系统派件签收扫描)开始添加包裹号：" + pkgNum);
            pdaScanWaybillNumber(pkgNum, "5", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String data) {
                    VoiceUtils.getInstance().playSuccess();
                    DispatchScanResponse dispatchScanResponse = JSONObject.parseObject(data, DispatchScanResponse.class);
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            // A finishing activity skips the dismiss; addToList still runs and
                            // releases isScanPkgNum.
                            scanPkgLoadingDialog.dismiss();
                            scanPkgLoadingDialog = null;
                        }
                    });
                    addToList(pkgNum, dispatchScanResponse);
                }

                @Override
                public void onResultFail(String errmsg) {
                    VoiceUtils.getInstance().playFail();
                    PDAUtils.showErrorDialog(errmsg);
                    isScanPkgNum = false;
                    // A failed number is put on the order label so the operator can see it.
                    adss_order_num.setText(pkgNum);
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                }
            });
        } else {
            WaitDialog.show(StringUtils.getString(R.string.s_loading));
            // Duplicates are checked locally against the scanned or typed text here, and against
            // the waybill number the server returns, under which the record is added.
            if (DataUtils.findDispatchSignScanDataByPkgNum(pkgNum) != null) {
                VoiceUtils.getInstance().playFail();
                ToastUtils.show(R.string.s_cant_scan_repeat);
                WaitDialog.dismiss();
                return;
            }

            isScanPkgNum = true;
            String lat = getLatOrLng("tag_save_lat");
            String lng = getLatOrLng("tag_save_lon");
            List<DispatchSignScanData> allDispatchSignScanData = DataUtils.findAllDispatchSignScanDataDESC();
            String nowCacahWayNum = "";
            if (!allDispatchSignScanData.isEmpty()) {
                // findAllDispatchSignScanDataDESC puts the newest row first, so its package number
                // goes to the server as the previous package, or an empty string when none exist.
                nowCacahWayNum = allDispatchSignScanData.get(0).getPackageNumber();
            }
            submitScan(pkgNum, lat, lng, nowCacahWayNum, "1");
        }
    }

    /**
     * 是否需要校验码
     */
    private void isCheckVerifyCode() {
        isScanPkgNum = true;
        FileUtils.writeLogToFile("(派件签收扫描)校验是否需要短信签收限制：");
        WaitDialog.show(StringUtils.getString(R.string.s_loading));
        checkVerifyCode(new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                Object result = response.getData();

                LogUtils.e("isCheckVerifyCode verify = " + result + " verify instanceof Boolean = " + (result instanceof Boolean));

                mVerifyCapacha = (result != null && result instanceof Boolean) ? (boolean) result : false;
                mLlEd.setVisibility(mVerifyCapacha ? View.VISIBLE : View.GONE);
                WaitDialog.dismiss();
                checkPermission();
            }

            @Override
            public void onResultFail(String errmsg) {
                // On failure the captcha field is hidden and mVerifyCapacha keeps its current
                // value.
                mLlEd.setVisibility(View.GONE);
                WaitDialog.dismiss();
                isScanPkgNum = false;
                checkPermission();
            }
        });
    }

    /**
     * Asks the top activity for fine and coarse location. Full grant starts location. Partial
     * grant opens a closable dialog leading to the settings page. Every answer releases
     * isScanPkgNum, except that an early return on a finishing activity leaves it as it is.
     */
    private void checkPermission() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // 申请定位权限
        XXPermissions.with(AppManager.getInstance().getTopActivity())
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {                                           //定位权限全部授予
                            GPSUtils.getInstance().checkAndOpenLocateService(DispatchSignScanActivity.this);
                        } else {
                            FileUtils.writeLogToFile("签收时未授权定位！");
                            PDAUtils.showClosableDialog(getString(R.string.s_grant_precise_location_permissions), () -> {
                                List<String> permissions1 = new ArrayList<>();
                                permissions1.add("android.permission.ACCESS_COARSE_LOCATION");
                                permissions1.add("android.permission.ACCESS_FINE_LOCATION");
                                OnPermissionPageCallback callback = new OnPermissionPageCallback() {
                                    @Override
                                    public void onGranted() {
                                        Logger.t("TAG_ME").d("通过设置页面授权定位权限");
                                        GPSUtils.getInstance().checkAndOpenLocateService(DispatchSignScanActivity.this);
                                    }

                                    @Override
                                    public void onDenied() {
                                        Logger.t("TAG_ME").d("通过设置页面关闭定位权限");
                                    }
                                };
                                XXPermissions.startPermissionActivity(DispatchSignScanActivity.this, permissions1, callback);
                            });
                        }
                        isScanPkgNum = false;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        //无法获取定位权限
                        isScanPkgNum = false;
                    }
                });
    }

    /**
     * Returns the raw MMKV value, which the server receives as text.
     */
    private String getLatOrLng(String key) {
        return MmkvUtlis.getInstance().getValues(key);
    }

    /**
     * On success the server's waybill number becomes the key of the new row, and
     * addToListWithoutWaybillId releases isScanPkgNum. On failure the typed number is shown and
     * the flag is released here.
     */
    private void submitScan(String pkgNum, String lat, String lng, String lastPkgNum, String type) {
        FileUtils.writeLogToFile("(派件签收扫描)开始添加包裹号：" + pkgNum);
        signSubmitScan(pkgNum, "5", lat, lng, lastPkgNum, type, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                VoiceUtils.getInstance().playSuccess();
                mDispatchScanResponse = JSONObject.parseObject(data, DispatchScanResponse.class);
                WaitDialog.dismiss();
                addToListWithoutWaybillId(mDispatchScanResponse.getWaybillNumber(), mDispatchScanResponse);
            }

            @Override
            public void onResultFail(String errmsg) {
                VoiceUtils.getInstance().playFail();
                PDAUtils.showErrorDialog(errmsg);
                adss_order_num.setText(pkgNum);
                WaitDialog.dismiss();
                isScanPkgNum = false;
            }
        });
    }

    /**
     * Location is stopped and the failed-image cleanup is queued before the superclass teardown.
     * The cleanup runs on the pool thread and may finish after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        GPSUtils.getInstance().stopLocate();

        //清理错误图片缓存
        delFailImgInfo();

        super.onDestroy();
    }

    /**
     * In a first pass it deletes single-package rows whose status equals "3" and records their
     * numbers. In a second pass it removes those numbers from multi-package photo rows and deletes
     * any row left empty. Example: "P1,P2" with P1 failed becomes "P2".
     */
    private void delFailImgInfo() {

        Runnable runnable = () -> {
            Iterator iterator = CacheImgData.findAll(CacheImgData.class);
            List<String> delImgScanWaybillNumberList = new ArrayList<>();
            while (iterator.hasNext()) {
                CacheImgData cacheImgData = (CacheImgData) iterator.next();
                if (cacheImgData.getScanWaybillNumber() != null && "3".equals(cacheImgData.getAsyncStatus())) {
                    delImgScanWaybillNumberList.add(cacheImgData.getScanWaybillNumber());
                    CacheImgData.delete(cacheImgData);
                }
            }

            Log.e("imageInfo", "delImgScanWaybillNumberList: " + String.join(",", delImgScanWaybillNumberList));

            Iterator iterator2 = CacheImgData.findAll(CacheImgData.class);
            //一图多单
            while (iterator2.hasNext()) {
                CacheImgData cacheImgData = (CacheImgData) iterator2.next();
                for (String waybillNumber : delImgScanWaybillNumberList) {
                    if (cacheImgData.getScanWaybillNumberList() != null && cacheImgData.getScanWaybillNumberList().contains(waybillNumber)) {
                        String[] split = cacheImgData.getScanWaybillNumberList().split(",");
                        List<String> fileredNums = new ArrayList<>();
                        fileredNums.addAll(Arrays.asList(split));
                        fileredNums.remove(waybillNumber);
                        if (fileredNums.isEmpty()) {
                            CacheImgData.delete(cacheImgData);
                        } else {
                            cacheImgData.setScanWaybillNumberList(String.join(",", fileredNums));
                            CacheImgData.save(cacheImgData);
                        }
                    }
                }
            }
        };

        //在线程池中执行任务
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }
}
