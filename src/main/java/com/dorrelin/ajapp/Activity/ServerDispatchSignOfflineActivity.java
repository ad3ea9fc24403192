/*
 * Records offline proof-of-delivery signatures: the user picks who receives the parcel, enters
 * their name and an ID document, then scans or types a package number. A package number not yet
 * stored opens a bottom dialog. There the handwritten signature is saved as a PNG, and a
 * SugarRecord row is saved with the receiver data and the cached latitude and longitude. Photos
 * are attached in bulk to every stored row that still lacks one. Upload hides the shown rows and
 * sets the offline flag on ServerOfflineUploadUtils. The broadcast
 * ACTION_UPDATE_DISPATCH_SIGN_LIST is relayed as UiMessage 6655, which reloads the list.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.ServerDispatchSignOfflineNewAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.DispatchSignOfflineBean;
import com.dorrelin.ajapp.Dialog.HorizontalDialog;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.ServerOfflineUploadUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.ServerDispatchSignOfflineData;
import com.dorrelin.ajapp.kt.SignatureDetector;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.FlexboxRadioGroup;
import com.dorrelin.ajapp.widget.SignTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Description: 服务器离线派件签收
 */

public class ServerDispatchSignOfflineActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter, UiMessageUtils.UiMessageCallback {
    public static final String ACTION_TAG_UPDATE_LIST = "action_tag_update_list";
    /**
     * Receive types are stored in each record's signType as a decimal string. RECEIVE_TYPE_NONE
     * means no radio button is chosen yet, and verifyInput rejects every scan while it holds.
     */
    private static final int RECEIVE_TYPE_NONE = -1;
    private static final int RECEIVE_TYPE_SELF = 0;
    private static final int RECEIVE_TYPE_NON_SELF = 1;
    /**
     * Non-self subtypes are written to notMyselfType only when the receive type is non-self.
     * NON_SELF_TYPE_BOX also locks the receiver name and makes verifyInput skip the document
     * check.
     */
    private static final int NON_SELF_TYPE_DOORMAN = 1;
    private static final int NON_SELF_TYPE_RELATIVE = 2;
    private static final int NON_SELF_TYPE_NEIGHBOR = 3;
    private static final int NON_SELF_TYPE_FRONT_DESK = 4;
    private static final int NON_SELF_TYPE_BOX = 5;
    private static final int NON_SELF_TYPE_OTHER = 6;
    private ImageView asdso_back;
    private ClearEditText asdso_edit_num;
    private ImageView asdso_img_scan;
    private TextView asdso_scan_num;
    private TextView asdso_sign;
    private TextView asdso_take_photo;
    private TextView asdso_upload;
    private RecyclerView asdso_list;
    private TextView asdso_loading;
    private SmartRefreshLayout asdso_smart;

    /**
     * While true, every scan result is dropped. It is set back to false by addToListAndSign and by
     * the duplicate branch of checkPkgToList.
     */
    private boolean isScanPkgNum = false;
    /**
     * Set by the sign button and cleared when the signature dialog is closed, dismissed or
     * submitted.
     */
    private boolean isSigning = false;
    private boolean isOvering = false;

    /**
     * Non-null exactly while a signature dialog is showing. onScanResult and the scan-button
     * callback use it as a gate, so a second dialog cannot open over the first.
     */
    private Dialog signPkgDialog;
    private Dialog savingDialog;
    private ServerDispatchSignOfflineNewAdapter mDispatchScanNewAdapter;
    private ServerDispatchSignOfflineReceiver mOfflineReceiver;
    private List<DispatchSignOfflineBean> scanList = new ArrayList<>();
    private ClearEditText mCetReceiverName;
    private ClearEditText mCetFile;
    private FlexboxRadioGroup mFrgReceiveType;
    private LinearLayout mLlFIle;
    private HorizontalDialog mHorizontalDialog;
    /**
     * The only action registered in registerBroadcast. ServerDispatchSignOfflineReceiver turns it
     * into UiMessage 6655, and handleMessage reloads the list from the database.
     */
    public static final String ACTION_UPDATE_DISPATCH_SIGN_LIST = "com.dorrelin.ajapp.Activity.ServerDispatchSignOfflineActivity:action_update_dispatch_sign_list";
    /**
     * Starts at NONE, so nothing can be scanned until the user chooses a receive-type radio
     * button.
     */
    @ReceiveType
    private int mReceiveType = RECEIVE_TYPE_NONE;
    /**
     * Keeps its last value after switching back to self. It is ignored then, because both the
     * record and the dialog label read it only for non-self receipts.
     */
    @NonSelfType
    private int mNonSelfType = NON_SELF_TYPE_DOORMAN;


    @Override
    public int getLayout() {
        return R.layout.activity_server_dispatch_sign_offline;
    }

    /**
     * Entry point for hardware scanner results. It is dropped while a package is being processed
     * or the signature dialog is open; otherwise it follows the same path as a typed number.
     */
    @Override
    public void onScanResult(String pkgNum) {
        if (isScanPkgNum) return;
        // signPkgDialog is set to null on close, on dismiss and after a submit, while it is open
        // scans are ignored.
        if (signPkgDialog != null) return;
        checkPkgToList(pkgNum);
    }

    /**
     * Binds the views and wires the listeners. Pull-to-refresh is disabled, so the list only grows
     * through adapter.loadMore from the footer. The list data itself arrives later from
     * initLocalData, which initData calls.
     */
    @Override
    public void initView() {
        asdso_back = findViewById(R.id.asdso_back);
        asdso_edit_num = findViewById(R.id.asdso_edit_num);
        asdso_img_scan = findViewById(R.id.asdso_img_scan);
        asdso_scan_num = findViewById(R.id.asdso_scan_num);
        asdso_sign = findViewById(R.id.asdso_sign);
        asdso_take_photo = findViewById(R.id.asdso_take_photo);
        asdso_upload = findViewById(R.id.asdso_upload);
        asdso_list = findViewById(R.id.asdso_list);
        asdso_loading = findViewById(R.id.asdso_loading);
        asdso_smart = findViewById(R.id.asdso_smart);
        mCetReceiverName = findViewById(R.id.cet_receiver_name);
        mCetFile = findViewById(R.id.cet_file);
        mFrgReceiveType = findViewById(R.id.frg_receive_type);
        mLlFIle = findViewById(R.id.ll_file);
        asdso_back.setOnClickListener(this);
        asdso_img_scan.setOnClickListener(this);
        asdso_sign.setOnClickListener(this);
        asdso_take_photo.setOnClickListener(this);
        asdso_upload.setOnClickListener(this);
        UiMessageUtils.getInstance().addListener(this);
        asdso_smart.setEnableRefresh(false);
        asdso_smart.setRefreshFooter(new ClassicsFooter(this));
        asdso_smart.setEnableScrollContentWhenLoaded(true);
        // finishLoadMore(500) ends the footer animation after 500 ms. Without an adapter it ends
        // at once.
        asdso_smart.setOnLoadMoreListener((refreshLayout) -> {
            if (mDispatchScanNewAdapter != null) {
                mDispatchScanNewAdapter.loadMore();
                asdso_smart.finishLoadMore(500);
            } else {
                asdso_smart.finishLoadMore();
            }
        });
        // Starts empty; initLocalData replaces the data once the background query returns.
        mDispatchScanNewAdapter = new ServerDispatchSignOfflineNewAdapter(this, new ArrayList<>());
        // The index passed in is ignored. deleteDispatchSignScanData re-reads the stored row by
        // package number and decides from that row.
        mDispatchScanNewAdapter.setOnDeleteListener((data, index) -> {
            deleteDispatchSignScanData(data);
        });
        asdso_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        asdso_list.setAdapter(mDispatchScanNewAdapter);
        // Returning true consumes the Done action. Returning false for an empty entry or any other
        // action lets the keyboard handle it as usual.
        asdso_edit_num.setOnEditorActionListener((textview, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                String editNum = asdso_edit_num.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (editNum.equals("")) {
                    ToastUtils.show(R.string.s_order_num_cant_null);
                    return false;
                }
                checkPkgToList(editNum);
                return true;
            } else {
                return false;
            }
        });
        // Every choice re-enables and clears the receiver name and shows the document row again.
        // Leaving the box option therefore removes its fixed label and restores free input.
        mFrgReceiveType.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_self == checkedId) {
                mReceiveType = RECEIVE_TYPE_SELF;
                mLlFIle.setVisibility(View.VISIBLE);
                mCetReceiverName.setEnabled(true);
                mCetReceiverName.setText("");
            } else {
                mReceiveType = RECEIVE_TYPE_NON_SELF;
                mLlFIle.setVisibility(View.VISIBLE);
                mCetReceiverName.setEnabled(true);
                mCetReceiverName.setText("");
                if (R.id.rb_doorman == checkedId) {
                    mNonSelfType = NON_SELF_TYPE_DOORMAN;
                } else if (R.id.rb_relative == checkedId) {
                    mNonSelfType = NON_SELF_TYPE_RELATIVE;
                } else if (R.id.rb_neighbor == checkedId) {
                    mNonSelfType = NON_SELF_TYPE_NEIGHBOR;
                } else if (R.id.rb_front_desk == checkedId) {
                    mNonSelfType = NON_SELF_TYPE_FRONT_DESK;
                } else if (R.id.rb_front_box == checkedId) {
                    mNonSelfType = NON_SELF_TYPE_BOX;
                    mCetReceiverName.setText(getString(R.string.s_front_box));
                    mCetReceiverName.setEnabled(false);
                    mCetFile.setText("");
                    mLlFIle.setVisibility(View.GONE);
                } else if (R.id.rb_other == checkedId) {
                    mNonSelfType = NON_SELF_TYPE_OTHER;
                }
            }
        });
        GPSUtils.getInstance().checkAndOpenLocateService(this);

    }

    /**
     * Deletes a stored row only when both its signature path and its photo path are empty strings;
     * otherwise it shows a tip and keeps the row. Rows saved by addToListAndSign always carry a
     * signature file path, so they are refused here. A null item or a row missing from the
     * database only redraws the adapter so the list matches storage again.
     */
    private void deleteDispatchSignScanData(ServerDispatchSignOfflineData data) {
        if (data == null) {
            if (mDispatchScanNewAdapter != null) {
                mDispatchScanNewAdapter.notifyDataSetChanged();
            }
            return;
        }
        ServerDispatchSignOfflineData dataBase = DataUtils.findServerDispatchSignOfflineDataByPkgNum(data.getPackageNumber());
        if (dataBase == null) {
            if (mDispatchScanNewAdapter != null) {
                mDispatchScanNewAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (dataBase.getDispatchSignImg().equals("") && dataBase.getDispatchPhotograph().equals("")) {
            asdso_edit_num.setText("");
            dataBase.delete();
            int thisIndex = mDispatchScanNewAdapter.deleteData(data);
            // The counter shows the value returned by deleteData, formatted by getZeroStr.
            asdso_scan_num.setText(getZeroStr(thisIndex));
            FileUtils.writeLogToFile("[离线派件签收扫描]成功删除包裹号：" + dataBase.getPackageNumber());
        } else {
            TipUtils.showTip(StringUtils.getString(R.string.s_bag_has_sign_or_photo_cant_del));
        }
    }

    /**
     * The list is loaded before the receiver is registered. A broadcast arriving later simply
     * reloads it again.
     */
    @Override
    public void initData() {
        initLocalData();
        registerBroadcast();
    }

    /**
     * Paired with unRegisterBroadcast, which onDestroy calls, so the receiver lives as long as the
     * activity.
     */
    private void registerBroadcast() {
        mOfflineReceiver = new ServerDispatchSignOfflineReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ServerDispatchSignOfflineActivity.ACTION_UPDATE_DISPATCH_SIGN_LIST);
        registerReceiver(mOfflineReceiver, intentFilter);
    }

    public void unRegisterBroadcast() {
        if (mOfflineReceiver != null) {
            unregisterReceiver(mOfflineReceiver);
        }
        UiMessageUtils.getInstance().removeListener(this);
    }

    /**
     * Replaces the adapter contents and the counter with the rows whose showInList flag is set. It
     * then swaps the loading placeholder for the list. It runs at start-up and again on every
     * UiMessage 6655.
     */
    private void initLocalData() {
        getShowInListCacheData(serverDispatchSignOfflineDataList -> {
            mDispatchScanNewAdapter.setData(serverDispatchSignOfflineDataList);
            asdso_scan_num.setText(getZeroStr(serverDispatchSignOfflineDataList.size()));
            asdso_loading.setVisibility(View.GONE);
            asdso_smart.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Runs the database query and the showInList filter on the io scheduler and delivers a fresh
     * ArrayList on the main thread, so callers may touch views in the consumer. The rows keep the
     * order DataUtils returns. A null consumer returns before any query is made.
     */
    private void getShowInListCacheData(Consumer<List<ServerDispatchSignOfflineData>> consumer) {
        if (consumer == null) {
            return;
        }

        Observable.fromCallable(() -> {
                    return new ArrayList<>(CollectionUtil.filterNew(DataUtils.findAllServerDispatchSignOfflineDataDESC(), item -> item.isShowInList()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverDispatchSignOfflineDataList -> {
                    consumer.accept(serverDispatchSignOfflineDataList);
                });

    }

    /**
     * Builds and saves the record for one signed package. The photo starts as an empty string so
     * the take-photo button can fill it later. For example, a non-self neighbor receipt stores
     * signType "1" and notMyselfType "3". The row is saved before it is inserted into the adapter,
     * so checkPkgToList will see it as a duplicate next time.
     */
    private void addToListAndSign(String pkgNum, String filePath, String latitude, String longitude) {
        // Clears the uploader's offline flag while a record is being added. uploadToServer and
        // onDestroy set it back to true.
        ServerOfflineUploadUtils.getInstance().setOffline(false);
        ServerDispatchSignOfflineData offlineBean = new ServerDispatchSignOfflineData();
        offlineBean.setDispatchSignImg(filePath);
        offlineBean.setDispatchPhotograph("");
        offlineBean.setScanTime(TimeUtils.getNowString());
        offlineBean.setPackageNumber(pkgNum);
        offlineBean.setSiteId(PDAUtils.getSiteId());
        offlineBean.setScanUserId(PDAUtils.getDriverId());
        offlineBean.setSignType("" + mReceiveType);
        if (mReceiveType == RECEIVE_TYPE_NON_SELF) {
            offlineBean.setNotMyselfType("" + mNonSelfType);
        }
        offlineBean.setSignUserName(mCetReceiverName.getText().toString());
        offlineBean.setSignFile(mCetFile.getText().toString());
        offlineBean.setSignLat(latitude);
        offlineBean.setSignLng(longitude);
        offlineBean.save();
        int thisIndex = mDispatchScanNewAdapter.insertData(offlineBean);
        asdso_scan_num.setText(getZeroStr(thisIndex));
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("[离线派件签收扫描]包裹号添加进列表及缓存：" + pkgNum);
        // Clearing the input and the scan gate here readies the screen for the next package.
        asdso_edit_num.setText("");
        isScanPkgNum = false;
    }

    @Override
    public void onClick(View v) {
        if (v == asdso_back) {
            finish();
        } else if (v == asdso_img_scan) {
            // Receiver data must be valid before the camera scanner opens. The callback repeats
            // the same gates as onScanResult.
            if (!verifyInput()) {
                return;
            }
            startScanCode((pkgNum) -> {
                if (isScanPkgNum) return;
                if (signPkgDialog != null) return;
                checkPkgToList(pkgNum);
            });
        } else if (v == asdso_sign) {
            // Counts stored rows, including hidden ones, whose signature path is blank. With none,
            // the user only gets a toast.
            int sign = 0;
            List<ServerDispatchSignOfflineData> list = DataUtils.findAllServerDispatchSignOfflineDataDESC();
            for (ServerDispatchSignOfflineData singleBean : list) {
                if (StrUtil.isBlank(singleBean.getDispatchSignImg())) {
                    sign++;
                }
            }
            if (sign == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }
            if (isSigning) return;
            isSigning = true;
        } else if (v == asdso_take_photo) {
            // Counts stored rows whose photo is blank; with none there is nothing to photograph.
            // The picker returns a list of local paths that are joined with commas, for example
            // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". That one string is written to every stored
            // row still lacking a photo, so all pending rows share the same picture set.
            int photo = 0;
            List<ServerDispatchSignOfflineData> list = DataUtils.findAllServerDispatchSignOfflineDataDESC();
            for (ServerDispatchSignOfflineData bean : list) {
                if (StrUtil.isBlank(bean.getDispatchPhotograph())) {
                    photo++;
                }
            }
            if (photo == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_take_photo);
                FileUtils.writeLogToFile("[离线派件签收扫描]无包裹需要拍照");
                SchedulerUtils.reLoadTime();
                return;
            }
            SelectPicsActivity.start(this, false, 3, false, data -> {
                String localPath = String.join(",", data);
                DebugUtils.getInstance().debug("拍照完成：" + localPath);
                FileUtils.writeLogToFile("[离线派件签收扫描]拍照图片上传成功，准备更新到本地缓存");
                DebugUtils.getInstance().debug("[离线派件签收扫描]拍照图片上传成功，data: " + data);
                for (ServerDispatchSignOfflineData bean : DataUtils.findAllServerDispatchSignOfflineDataDESC()) {
                    if (StrUtil.isBlank(bean.getDispatchPhotograph())) {
                        bean.setDispatchPhotograph(localPath);
                        bean.save();
                    }
                }
                PDAUtils.showSuccessToast(R.string.s_photo_ok);
                SchedulerUtils.reLoadTime();
            });
        } else if (v == asdso_upload) {
            // This pre-check covers every stored row, hidden ones too, and stops at the first row
            // without a photo. uploadToServer then checks again, over the shown rows only.
            List<ServerDispatchSignOfflineData> list = DataUtils.findAllServerDispatchSignOfflineDataDESC();
            for (ServerDispatchSignOfflineData signBean : list) {
                if (signBean.getDispatchPhotograph() == null || TextUtils.isEmpty(signBean.getDispatchPhotograph())) {
                    ToastUtils.show(R.string.s_add_dispatch_img);
                    return;
                }
            }
            uploadToServer();
        }
    }

    /**
     * Loads the shown rows and refuses when the list is empty or any row lacks a photo. The tip
     * chosen depends on isWithinTimeRangeLegacy, but the hand-off goes ahead in both cases. On a
     * new single-thread executor the rows are saved hidden, the UI is cleared on the main thread,
     * and the offline flag is set.
     */
    private void uploadToServer() {
        getShowInListCacheData(showInListCacheDataList -> {
            if (ValidationUtil.isEmpty(showInListCacheDataList)) {
                TipUtils.showTip(StringUtils.getString(R.string.s_cant_upload_first_scan_pkg));
                return;
            }

            for (ServerDispatchSignOfflineData item : showInListCacheDataList) {
                if (StrUtil.isBlank(item.getDispatchPhotograph())) {
                    TipUtils.showTip(getString(R.string.s_please_take_choose_pic));
                    return;
                }
            }

            if (ServerOfflineUploadUtils.getInstance().isWithinTimeRangeLegacy()) {
                TipUtils.showTip(StringUtils.getString(R.string.s_offline_upload_tip));
            } else {
                TipUtils.showTip(getString(R.string.s_offline_upload_illegal_time_tip));
            }
            ThreadUtil.newSingleExecutor().execute(() -> {
                for (ServerDispatchSignOfflineData data : showInListCacheDataList) {
                    data.setShowInList(false);
                }
                // saveInTx writes all rows in one transaction, so the hidden flag is stored for
                // the whole batch together.
                SugarRecord.saveInTx(showInListCacheDataList);
                runOnUiThread(() -> {
                    mDispatchScanNewAdapter.clearData();
                    asdso_scan_num.setText(getZeroStr(0));
                    asdso_edit_num.setText("");
                });
                // Set only after the hidden rows have been saved.
                ServerOfflineUploadUtils.getInstance().setOffline(true);
            });
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 521) {
            ToastUtils.show("图片地址：" + data.getStringExtra("result"));
        }
    }

    /**
     * Builds the full-screen bottom signature dialog for one package. It shows the courier, the
     * site, the receive type, the receiver, the document, the cached coordinates and the current
     * time. isFromManual decides whether back, an outside tap or the close icon may dismiss it,
     * and whether those paths reset the gate fields. checkPkgToList always passes true.
     */
    private void showSignAndAddDialog(String pkgNum, boolean isFromManual) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(isFromManual);
        signPkgDialog.setCanceledOnTouchOutside(isFromManual);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_offline_dispatch_sign, null);
        ImageView dods_close = view.findViewById(R.id.dods_close);
        SignTextView dods_sign_view = view.findViewById(R.id.dods_sign_view);
        dods_sign_view.setBackColor(Color.TRANSPARENT);
        TextView dsssSenderName = view.findViewById(R.id.dsss_sender_name);
        TextView dsssSenderSite = view.findViewById(R.id.dsss_sender_site);
        // An empty real name falls back to the username, and an empty site name is shown as "/".
        dsssSenderName.setText(ObjectUtils.isEmpty(PDAUtils.getDriver().getRealName()) ? PDAUtils.getDriver().getUsername() : PDAUtils.getDriver().getRealName());
        dsssSenderSite.setText(ObjectUtils.isEmpty(PDAUtils.getSiteName()) ? "/" : PDAUtils.getSiteName());
        BorderTextView ddssnReceiveType = view.findViewById(R.id.ddssn_receive_type);
        BorderTextView ddssnReceivePeople = view.findViewById(R.id.ddssn_receive_people);
        BorderTextView ddssnWaybill = view.findViewById(R.id.ddssn_waybill);
        LinearLayout ddssnLinearFile = view.findViewById(R.id.ddssn_linear_file);
        BorderTextView ddssnFile = view.findViewById(R.id.ddssn_file);
        BorderTextView ddssnLatLng = view.findViewById(R.id.ddssn_lat_lng);
        BorderTextView ddssnSignTime = view.findViewById(R.id.ddssn_sign_time);
        LinearLayout ll_sign_view = view.findViewById(R.id.ll_sign_view);
        TextView tv_horizontal_screen = view.findViewById(R.id.tv_horizontal_screen);

        ddssnWaybill.setText(pkgNum);
        ddssnSignTime.setText(DateUtils.toDateTimeStr(new Date()));
        String nonSelfTypeDesc = "";
        if (mNonSelfType == NON_SELF_TYPE_DOORMAN) {
            nonSelfTypeDesc = StringUtils.getString(R.string.s_doorman);
        } else if (mNonSelfType == NON_SELF_TYPE_RELATIVE) {
            nonSelfTypeDesc = StringUtils.getString(R.string.s_relative);
        } else if (mNonSelfType == NON_SELF_TYPE_NEIGHBOR) {
            nonSelfTypeDesc = StringUtils.getString(R.string.neighbor);
        } else if (mNonSelfType == NON_SELF_TYPE_FRONT_DESK) {
            nonSelfTypeDesc = StringUtils.getString(R.string.s_front_desk);
        } else if (mNonSelfType == NON_SELF_TYPE_BOX) {
            nonSelfTypeDesc = StringUtils.getString(R.string.s_front_box);
        } else if (mNonSelfType == NON_SELF_TYPE_OTHER) {
            nonSelfTypeDesc = StringUtils.getString(R.string.s_other);
        }
        // A self receipt shows only the self label. A non-self neighbor, for example, shows the
        // non-self label followed by " (" + neighbor label + ")".
        String ddssnReceiveTypeDesc = mReceiveType == RECEIVE_TYPE_SELF ? StringUtils.getString(R.string.s_self) : (StringUtils.getString(R.string.s_non_self) + " (" + nonSelfTypeDesc + ")");
        ddssnReceiveType.setText(ddssnReceiveTypeDesc);
        ddssnReceivePeople.setText(mCetReceiverName.getText().toString());
        if (!ObjectUtils.isEmpty(mCetFile.getText().toString())) {
            ddssnFile.setText(mCetFile.getText().toString());
        }

        // The coordinates are read once, when the dialog opens. These same values are shown and
        // later stored on submit.
        String lat = MmkvUtlis.getInstance().getValues("tag_save_lat");
        String lon = MmkvUtlis.getInstance().getValues("tag_save_lon");
        ddssnLatLng.setText(String.format("%s,%s", lat, lon));

        TextView dods_clear_sign = view.findViewById(R.id.dods_clear_sign);
        TextView dods_submit_sign = view.findViewById(R.id.dods_submit_sign);
        LinearLayout dods_sign_linear = view.findViewById(R.id.dods_sign_linear);
        ScrollView sv_content = view.findViewById(R.id.sv_content);
        // While a finger is down on the signature pad, the ScrollView may not intercept, so
        // strokes draw instead of scrolling. ACTION_UP hands control back. Returning false lets
        // the pad still receive every event.
        dods_sign_view.setOnTouchListener((v, event) -> {
            //当手指已经离开屏幕时，让父layout重获控制权
            if (event.getAction() == MotionEvent.ACTION_UP) {
                sv_content.requestDisallowInterceptTouchEvent(false);
            } else {
                sv_content.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        dods_close.setOnClickListener(v -> {
            if (!isFromManual) {
                return;
            }
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });
        dods_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dods_sign_view.clear();
        });
        // Also runs for back presses and outside taps. The identity check keeps it from clearing a
        // reference that already points to a different dialog.
        signPkgDialog.setOnDismissListener(dialog -> {
            if (!isFromManual) {
                return;
            }
            SchedulerUtils.reLoadTime();
            isSigning = false;
            if (signPkgDialog == dialog) {
                signPkgDialog = null;
            }
        });
        tv_horizontal_screen.setOnClickListener(v -> {
            showHorizontalDialog(dods_sign_view);
        });
        // Requires at least one touch on the pad. The shape check runs only when the MMKV flag
        // signature_detector_enable_verification is true (default false), and it inspects
        // ll_sign_view. The saved image is taken from dods_sign_linear instead.
        dods_submit_sign.setOnClickListener(v13 -> {
            SchedulerUtils.reLoadTime();
            if (!dods_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            boolean isValid = true;
            if (MmkvUtlis.getInstance().getBoolValues("signature_detector_enable_verification", false)) {
                Bitmap bitmapSign = ScreenSaveUtils.getBitmapFromView(ll_sign_view);
                SignatureDetector detector = new SignatureDetector(this);
                isValid = detector.detectSignature(bitmapSign);
            }
            if (!isValid) {
                ToastUtils.show(getString(R.string.s_sign_not_valid));
                return;
            }
            Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(dods_sign_linear);
            // The suffix nextInt(9999)+375 falls between 375 and 10373, giving a name such as
            // "AjSign" plus a 14-digit timestamp plus "4821.png".
            String rndFile = "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            File absoluteFile = ScreenSaveUtils.saveBitmapToSdCard(this, bitmap, rndFile);
            // If saving fails, the dialog stays open with the signature intact, so the user can
            // submit again.
            if (absoluteFile == null) return;
            dods_sign_view.clear();
            DebugUtils.getInstance().debug("[离线派件签收]签名保存本地成功，Path: " + absoluteFile.getAbsolutePath());
            FileUtils.writeLogToFile("[离线派件签收]签名保存本地成功，Path: " + absoluteFile.getAbsolutePath());
            ToastUtils.show(R.string.s_sign_ok);
            // The record is saved and listed before the dialog closes. After that, signPkgDialog
            // becomes null and scans are accepted again.
            addToListAndSign(pkgNum, absoluteFile.getAbsolutePath(), lat, lon);
            runOnUiThread(() -> {
                signPkgDialog.dismiss();
                signPkgDialog = null;
            });
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });
        // The window sits at the bottom and spans the full display width and height.
        signPkgDialog.setContentView(view);
        //设置弹出框属性
        Window dialogWindow = signPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7.0f;

        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    /**
     * Creates the landscape dialog on first use and reuses it after that, handing it the same
     * signature view that the portrait dialog submits.
     */
    private void showHorizontalDialog(SignTextView dods_sign_view) {
        if (mHorizontalDialog == null) {
            mHorizontalDialog = new HorizontalDialog(this);
        }
        mHorizontalDialog.showWithSignTextView(dods_sign_view);
    }


    /**
     * Validates the receiver data, copies the number into the input box, then looks it up in local
     * storage behind a wait dialog. A stored package is refused with a toast. A new one opens the
     * signature dialog as a manual entry.
     */
    private void checkPkgToList(String pkgNum) {
        if (!verifyInput()) {
            return;
        }
        asdso_edit_num.setText(pkgNum);
        WaitDialog.show("");
        ServerDispatchSignOfflineData offlineBean = DataUtils.findServerDispatchSignOfflineDataByPkgNum(pkgNum);
        if (offlineBean != null) {
            ToastUtils.show(R.string.s_offline_rescan_tip);
            isScanPkgNum = false;
            WaitDialog.dismiss();
            return;
        }
        showSignAndAddDialog(pkgNum, true);
        WaitDialog.dismiss();
    }

    /**
     * Checks in order: receive type chosen, receiver name present, and then a document of at least
     * 9 characters. The document check applies to self receipts and to every non-self subtype
     * except the box. For example, "12345678" (8 characters) fails. Error toasts are posted
     * through the handler rather than shown inline.
     */
    private boolean verifyInput() {
        if (mReceiveType == RECEIVE_TYPE_NONE) {
            getHandler().post(() -> PDAUtils.showErrorToast(R.string.s_sel_type));
            return false;
        } else if (TextUtils.isEmpty(mCetReceiverName.getText())) {
            getHandler().post(() -> PDAUtils.showErrorToast(R.string.s_receive_name_cant_null));
            return false;
        } else if (mReceiveType == RECEIVE_TYPE_SELF || mNonSelfType != NON_SELF_TYPE_BOX) {
            Editable fileText = mCetFile.getText();
            if (TextUtils.isEmpty(fileText)) {
                getHandler().post(() -> PDAUtils.showErrorToast(R.string.s_rg_cpf_cant_empty));
                return false;
            }
            if (fileText.length() < 9) {
                getHandler().post(() -> PDAUtils.showErrorToast(R.string.s_not_validation));
                return false;
            }
        }
        return true;
    }

    /**
     * Only id 6655, sent by ServerDispatchSignOfflineReceiver, is handled. It reloads the list and
     * clears the input, and other ids are ignored.
     */
    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        switch (message.getId()) {
            // 刷新派件签收列表
            case 6655: {
                initLocalData();
                asdso_edit_num.setText("");
                break;
            }
        }
    }

    /**
     * Unregisters the receiver and the UiMessage listener, and sets the uploader's offline flag to
     * true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
        ServerOfflineUploadUtils.getInstance().setOffline(true);
    }

    /**
     * A static nested class, so it holds no reference to the activity. It only forwards the
     * broadcast as UiMessage 6655 to the listeners added in initView.
     */
    static class ServerDispatchSignOfflineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UiMessageUtils.getInstance().send(6655);
        }
    }

    /**
     * 收货人类型
     */
    @IntDef({RECEIVE_TYPE_NONE, RECEIVE_TYPE_SELF, RECEIVE_TYPE_NON_SELF})
    @interface ReceiveType {
    }

    /**
     * 代签收人类型
     */
    @IntDef({NON_SELF_TYPE_DOORMAN, NON_SELF_TYPE_RELATIVE, NON_SELF_TYPE_NEIGHBOR,
            NON_SELF_TYPE_FRONT_DESK, NON_SELF_TYPE_BOX, NON_SELF_TYPE_OTHER})
    @interface NonSelfType {
    }

    /**
     * 捕获 RecyclerView 布局时可能出现的 IndexOutOfBoundsException，并写入日志
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * @param context     上下文
         * @param orientation 列表的显示方向
         * @param reverse     是否反向
         */
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverse) {
            super(context, orientation, reverse);

        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Catches IndexOutOfBoundsException thrown during layout and writes it to the log file, so
         * the list survives that layout pass instead of crashing the screen.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                FileUtils.writeLogToFile("[ServerDispatchSignOffline]出现列表Item原生Bug问题，但不影响使用");
            }
        }
    }

}
