/*
 * Runs an offline dispatch sign-off screen: each package number, scanned or typed, is checked
 * against the local database and then signed in a bottom dialog. The signature bitmap is saved to
 * a local file, and a DispatchSignOfflineData record is stored with its path and shown in the
 * adapter. Batch buttons apply one signature, or one comma-joined photo list, to every stored
 * record still missing it. A broadcast is relayed as UI message 6655, which re-queries the whole
 * list. The fields signPkgDialog, isSigning and isScanPkgNum are shared between the scan path and
 * the dialogs to block overlapping sign-offs.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.DispatchSignOfflineNewAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.DispatchSignOfflineBean;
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
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.DispatchSignOfflineData;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Holds the screen state shared by the scan callbacks, the two signature dialogs and the list
 * reloads; the database, not the adapter, is the source that every batch action and reload reads
 * from.
 */
public class DispatchSignOfflineActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter, UiMessageUtils.UiMessageCallback {
    /**
     * RECEIVE_TYPE_NONE means no choice has been made yet; checkPkgToList refuses every package
     * while the type is still NONE.
     */
    private static final int RECEIVE_TYPE_NONE = -1;
    private static final int RECEIVE_TYPE_SELF = 0;
    private static final int RECEIVE_TYPE_NON_SELF = 1;

    /**
     * These values are set from the second radio group and only turned into a label when the
     * receive type is non-self.
     */
    private static final int NON_SELF_TYPE_DOORMAN = 1;
    private static final int NON_SELF_TYPE_RELATIVE = 2;
    private static final int NON_SELF_TYPE_NEIGHBOR = 3;
    private static final int NON_SELF_TYPE_FRONT_DESK = 4;

    @IntDef({RECEIVE_TYPE_NONE, RECEIVE_TYPE_SELF, RECEIVE_TYPE_NON_SELF})
    @interface ReceiveType {}

    @IntDef({NON_SELF_TYPE_DOORMAN, NON_SELF_TYPE_RELATIVE, NON_SELF_TYPE_NEIGHBOR, NON_SELF_TYPE_FRONT_DESK})
    @interface NonSelfType {}

    /*
     * 去查询数据 更改适配器
     */
    public static final String ACTION_UPDATE_DISPATCH_SIGN_LIST = "com.dorrelin.ajapp.Activity.DispatchSignOfflineActivity:action_update_dispatch_sign_list";
    public static final String ACTION_TAG_UPDATE_LIST = "action_tag_update_list";

    private ImageView adso_back; //关闭界面
    private ClearEditText adso_edit_num; //包裹号
    private ImageView adso_img_scan; //打开扫码
    private TextView adso_scan_num; //已扫描数
    private TextView adso_sign; //批量签收
    private TextView adso_take_photo; //批量拍照
    private TextView adso_upload; //上传服务器
    private RecyclerView adso_list; //当前列表
    private TextView adso_loading; //加载中

    private Dialog savingDialog; //正在保存
    private DispatchSignOfflineNewAdapter mDispatchScanNewAdapter; //新的适配器

    /**
     * While true, onScanResult drops incoming codes; addToListAndSign and the duplicate branch of
     * checkPkgToList set it back to false.
     */
    private boolean isScanPkgNum = false; //手动扫描包裹号
    /**
     * Keeps the batch-sign button from opening a second dialog; close, dismiss and a successful
     * submit each reset it.
     */
    private boolean isSigning = false; //是否正在签收
    private boolean isOvering = false; //是否正在回单

    /**
     * Non-null exactly while one of the two signature dialogs is up, so it also serves as the busy
     * marker checked by onScanResult.
     */
    private Dialog signPkgDialog; //签名对话框
    private List<DispatchSignOfflineBean> scanList = new ArrayList<>(); //当前待上传的列表

    @ReceiveType
    private int mReceiveType; //接收类型（本人+非本人）
    @NonSelfType
    private int mNonSelfType; //非本人类型（门卫：1/亲戚：2/邻居：3/前台：4）
    private RadioGroup mRgReceiveType; //接收类型
    private RadioGroup mRgNonSelfType; //非本人类型
    private ClearEditText mCetReceiverName; //接收人姓名
    private ClearEditText mCetFile; //合同/柜号或文件id

    private DispatchSignOfflineReceiver mOfflineReceiver; //广播接收器

    /**
     * Starting at NONE forces the user to pick a receive type, while the doorman default means a
     * non-self label has a value even if the second group is never touched.
     */
    public DispatchSignOfflineActivity() {
        mReceiveType = RECEIVE_TYPE_NONE;
        mNonSelfType = NON_SELF_TYPE_DOORMAN;
    }

    /**
     * Scans are dropped while a dialog is open, so a new code cannot start another sign-off over a
     * package whose signature is still being drawn.
     */
    @Override
    public void onScanResult(String code) {
        if (isScanPkgNum) {
            return;
        }
        if (signPkgDialog != null) {
            //不是空代表正在签收
            return;
        }

        checkPkgToList(code);
    }

    /**
     * Binds the views and wires every listener; the UI message listener added here is removed in
     * unRegisterBroadcast, and the adapter created here must exist before initLocalData fills it.
     */
    @Override
    public void initView() {
        adso_back = findViewById(R.id.adso_back);
        adso_edit_num = findViewById(R.id.adso_edit_num);
        adso_img_scan = findViewById(R.id.adso_img_scan);
        adso_scan_num = findViewById(R.id.adso_scan_num);
        adso_sign = findViewById(R.id.adso_sign);
        adso_take_photo = findViewById(R.id.adso_take_photo);
        adso_upload = findViewById(R.id.adso_upload);
        adso_list = findViewById(R.id.adso_list);
        adso_loading = findViewById(R.id.adso_loading);
        mRgReceiveType = findViewById(R.id.rg_receive_type);
        mRgNonSelfType = findViewById(R.id.rg_non_self_type);
        mCetReceiverName = findViewById(R.id.cet_receiver_name);
        mCetFile = findViewById(R.id.cet_file);

        //设置监听
        adso_back.setOnClickListener(this);
        adso_img_scan.setOnClickListener(this);
        adso_sign.setOnClickListener(this);
        adso_take_photo.setOnClickListener(this);
        adso_upload.setOnClickListener(this);

        //注册消息回调
        UiMessageUtils.getInstance().addListener(this);

        // The adapter starts empty and is filled from the database by initLocalData; its delete
        // callback goes through deleteDispatchSignScanData, which decides against the stored
        // record.
        mDispatchScanNewAdapter = new DispatchSignOfflineNewAdapter(this, new ArrayList<>());
        mDispatchScanNewAdapter.setOnDeleteListener(((data, position) -> {
            deleteDispatchSignScanData(data);
        }));
        adso_list.setLayoutManager(new LinearLayoutManager(this));
        adso_list.setAdapter(mDispatchScanNewAdapter);

        //设置监听
        adso_edit_num.setOnEditorActionListener((v, actionId, event) -> {
            //设置包裹号输入框监听
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty input returns false so the keyboard action is not consumed, and no
                // lookup is made.
                String num = adso_edit_num.getText().toString().trim();
                if (num.equals("")) {
                    ToastUtils.show(R.string.s_order_num_cant_null);
                    return false;
                }

                // Typed numbers take the same checks and dialog as scanned codes.
                checkPkgToList(num);
                return true;
            }

            return false;
        });

        // Choosing self hides the non-self group; mNonSelfType keeps its last value, but the
        // dialog label ignores it for self.
        mRgReceiveType.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_self == checkedId) {
                mReceiveType = RECEIVE_TYPE_SELF;
                mRgNonSelfType.setVisibility(View.GONE);
            } else if (R.id.rb_non_self == checkedId) {
                mReceiveType = RECEIVE_TYPE_NON_SELF;
                mRgNonSelfType.setVisibility(View.VISIBLE);
            }
        });

        mRgNonSelfType.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_doorman == checkedId) {
                mNonSelfType = NON_SELF_TYPE_DOORMAN;
            } else if (R.id.rb_relative == checkedId) {
                mNonSelfType = NON_SELF_TYPE_RELATIVE;
            } else if (R.id.rb_neighbor == checkedId) {
                mNonSelfType = NON_SELF_TYPE_NEIGHBOR;
            } else if (R.id.rb_front_desk == checkedId) {
                mNonSelfType = NON_SELF_TYPE_FRONT_DESK;
            }
        });

        GPSUtils.getInstance().checkAndOpenLocateService(this);

        // The stored tag "0" selects the first label and any other value the second; the result
        // only goes into the log line.
        String userTag = MmkvUtlis.getInstance().getValues("tag_choose_login_system");
        String loginSystem = userTag.equals("0") ? "快递系统" : "服务商系统";
        FileUtils.writeLogToFile("[DispatchSignOfflineActivity]进入离线派件签收，当前使用系统：" + loginSystem);
    }

    /**
     * Re-reads the record by package number instead of trusting the adapter item; if the item is
     * null or no longer stored, the list is only redrawn so the row stays as the adapter data
     * says.
     */
    private void deleteDispatchSignScanData(DispatchSignOfflineData data) {
        if (null == data) {
            if (null != mDispatchScanNewAdapter) {
                mDispatchScanNewAdapter.notifyDataSetChanged();
            }
            return;
        }

        DispatchSignOfflineData offlineScanData = DataUtils.findDispatchSignOfflineDataByPkgNum(data.getPackageNumber());
        if (null == offlineScanData) {
            if (null != mDispatchScanNewAdapter) {
                mDispatchScanNewAdapter.notifyDataSetChanged();
            }
            return;
        }

        // A record can be removed only when both its signature path and photo list are empty
        // strings; records made by addToListAndSign always carry a signature path, so these are
        // refused with a tip.
        if (offlineScanData.getDispatchSignImg().equals("") && offlineScanData.getDispatchPhotograph().equals("")) {
            //未签名且未拍照 可以删除
            adso_edit_num.setText("");
            offlineScanData.delete();
            // deleteData returns the remaining count, which the counter then shows, e.g. 5 rows
            // less one gives 5 → 4.
            int newSize = mDispatchScanNewAdapter.deleteData(data);
            adso_scan_num.setText(getZeroStr(newSize));
            FileUtils.writeLogToFile("[离线派件签收扫描]成功删除包裹号：" + offlineScanData.getPackageNumber());
        } else {
            TipUtils.showTip(StringUtils.getString(R.string.s_bag_has_sign_or_photo_cant_del));
        }
    }

    /**
     * Loads the stored list first, then starts listening for update broadcasts that trigger a
     * reload.
     */
    @Override
    public void initData() {
        //取本地数据库数据
        initLocalData();
        registerBroadcast();
    }

    /**
     * The receiver registered here is unregistered in onDestroy through unRegisterBroadcast.
     */
    private void registerBroadcast() {
        mOfflineReceiver = new DispatchSignOfflineReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_DISPATCH_SIGN_LIST);
        registerReceiver(mOfflineReceiver, filter);
    }

    /**
     * Also removes the UI message listener, so handleMessage stops touching views after the screen
     * is destroyed.
     */
    public void unRegisterBroadcast() {
        if (null != mOfflineReceiver) {
            unregisterReceiver(mOfflineReceiver);
        }
        UiMessageUtils.getInstance().removeListener(this);
    }

    /**
     * The database query runs on a worker thread and the views are only touched inside
     * runOnUiThread; the loading label is hidden and the list shown only once data has arrived.
     */
    private void initLocalData() {
        new Thread(() -> {
            List<DispatchSignOfflineData> list = DataUtils.findAllDispatchSignOfflineDataDESC();

            runOnUiThread(() -> {
                mDispatchScanNewAdapter.setData(list);
                adso_scan_num.setText(getZeroStr(list.size()));

                adso_loading.setVisibility(View.GONE);
                adso_list.setVisibility(View.VISIBLE);
            });
        }).start();
    }

    /**
     * Builds and saves the record before inserting it into the adapter, so the row shown always
     * exists in storage; the photo is stored as an empty string so a later batch photo will fill
     * it.
     */
    private void addToListAndSign(String pkgNum, String signPicUri) {
        DispatchSignOfflineData offlineScanData = new DispatchSignOfflineData();
        offlineScanData.setDispatchSignImg(signPicUri);
        offlineScanData.setDispatchPhotograph("");
        offlineScanData.setScanTime(TimeUtils.getNowString());
        offlineScanData.setPackageNumber(pkgNum);
        offlineScanData.setSiteId(PDAUtils.getSiteId());
        offlineScanData.setScanUserId(PDAUtils.getDriverId());
        offlineScanData.save();

        int newSize = mDispatchScanNewAdapter.insertData(offlineScanData);
        adso_scan_num.setText(getZeroStr(newSize));

        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("[离线派件签收扫描]包裹号添加进列表及缓存：" + pkgNum);
        adso_edit_num.setText(""); //扫描完成清空输入框

        // Re-enables scanning now that the package is stored.
        isScanPkgNum = false;
    }

    @Override
    public void onClick(View v) {
        if (v == adso_back) {
            finish();
        } else if (v == adso_img_scan) {
            //打开扫码
            startScanCode(this::onScanResult);
        } else if (v == adso_sign) {
            //批量签单
            List<DispatchSignOfflineData> allData = DataUtils.findAllDispatchSignOfflineDataDESC();
            // Counts stored records whose signature path is blank, e.g. 4 records with 1 unsigned
            // gives len 1 and the dialog opens; 0 shows a toast instead.
            int len = 0;
            for (DispatchSignOfflineData data : allData) {
                if (StrUtil.isBlank(data.getDispatchSignImg())) {
                    //未签收的数量
                    len++;
                }
            }

            if (0 == len) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }
            // Checked after the count so the empty case still shows its toast even if a dialog is
            // already open.
            if (isSigning) return;
            isSigning = true;
            //显示签名框
            showSignDialog();
        } else if (v == adso_take_photo) {
            //批量拍照
            List<DispatchSignOfflineData> allData = DataUtils.findAllDispatchSignOfflineDataDESC();
            // Counts records whose photo list is blank; when none are left, the photo picker is
            // not opened at all.
            int len = 0;
            for (DispatchSignOfflineData data : allData) {
                if (StrUtil.isBlank(data.getDispatchPhotograph())) {
                    //未拍照的数量
                    len++;
                }
            }

            if (0 == len) {
                ToastUtils.show(R.string.s_no_pkg_to_take_photo);
                FileUtils.writeLogToFile("[离线派件签收扫描]无包裹需要拍照");
                SchedulerUtils.reLoadTime();
                return;
            }

            // The callback joins the returned paths with commas, e.g. [a.jpg, b.jpg] becomes
            // "a.jpg,b.jpg", and that one string is stored on every record still lacking photos.
            SelectPicsActivity.start(this, false, 3, data -> {
                //拍照回调
                String dispatchPhotos = String.join(",", data);
                DebugUtils.getInstance().debug("拍照完成：" + dispatchPhotos);
                FileUtils.writeLogToFile("[离线派件签收扫描]拍照图片上传成功，准备更新到本地缓存");
                DebugUtils.getInstance().debug("[离线派件签收扫描]拍照图片上传成功，data: " + data);
                // Re-queried inside the callback because records may have been added or changed
                // while the picker was open.
                List<DispatchSignOfflineData> allData1 = DataUtils.findAllDispatchSignOfflineDataDESC();
                for (DispatchSignOfflineData offlineData : allData1) {
                    if (StrUtil.isBlank(offlineData.getDispatchPhotograph())) {
                        //开始修改
                        offlineData.setDispatchPhotograph(dispatchPhotos);
                        offlineData.save();
                    }
                }
                ToastUtils.show(R.string.s_photo_ok);
                SchedulerUtils.reLoadTime();
            });
        } else if (v == adso_upload) {
            //上传服务器
            uploadToServer();
        }
    }

    /**
     * Returns without any message when nothing is stored; otherwise it shows the uploading tip.
     */
    private void uploadToServer() {
        List<DispatchSignOfflineData> allData1 = DataUtils.findAllDispatchSignOfflineDataDESC();
        if (0 == allData1.size()) {
            return;
        }

        TipUtils.showTip(StringUtils.getString(R.string.s_uploading_now));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 521 with a non-null result intent is handled, showing its "result"
        // extra in a toast.
        if (requestCode == 521 && null != data) {
            String result = data.getStringExtra("result");
            ToastUtils.show("图片地址：" + result);
        }
    }

    /**
     * Batch signing: one drawn signature is saved once and its absolute path is written to every
     * stored record whose signature path is blank.
     */
    private void showSignDialog() {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);

        //获取布局
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.
                dialog_offline_dispatch_sign, null);

        //添加按钮点击事件
        ImageView dods_close = contentView.findViewById(R.id.dods_close);
        SignTextView dods_sign_view = contentView.findViewById(R.id.dods_sign_view);
        dods_sign_view.setBackColor(0x00000000);

        TextView dsss_sender_name = contentView.findViewById(R.id.dsss_sender_name);
        TextView dsss_sender_site = contentView.findViewById(R.id.dsss_sender_site);
        dsss_sender_name.setText(PDAUtils.getDriver().getRealName());
        dsss_sender_site.setText(PDAUtils.getSiteName());

        TextView dods_clear_sign = contentView.findViewById(R.id.dods_clear_sign);
        TextView dods_submit_sign = contentView.findViewById(R.id.dods_submit_sign);
        LinearLayout dods_sign_linear = contentView.findViewById(R.id.dods_sign_linear);

        //设置监听
        dods_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });

        dods_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dods_sign_view.clear();
        });

        // The identity check clears the field only if it still holds this dialog, so a newer
        // dialog opened in the meantime is not forgotten.
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            if (signPkgDialog == dialog) signPkgDialog = null;
            isSigning = false;
        });

        dods_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // Nothing drawn means a toast, and the dialog stays open for another try.
            if (!dods_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }

            //生成签名路径 并将签名图片保存到本地
            String rootPath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/";
            String realPath = rootPath + "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.writeLogToFile("[离线派件签收]准备上传签名图片，路径：" + realPath);

            // The bitmap is taken from the container view, so everything that container shows ends
            // up in the saved image.
            Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(dods_sign_linear);
            // nextInt(9999) gives 0..9998, so the suffix after the timestamp is 375..10373, e.g. a
            // draw of 0 gives "…375.png".
            String imgName = "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            File file = ScreenSaveUtils.saveBitmapToSdCard(this, bitmap, imgName);
            // If saving fails, the dialog stays open and isSigning stays true until it is closed.
            if (null == file) return;
            dods_sign_view.clear();
            DebugUtils.getInstance().debug("[离线派件签收]签名保存本地成功，Path: " + file.getAbsolutePath());
            FileUtils.writeLogToFile("[离线派件签收]上传签名图片成功，链接：" + file.getAbsolutePath());
            ToastUtils.show(R.string.s_sign_ok);

            //直接更新数据即可
            List<DispatchSignOfflineData> allData1 = DataUtils.findAllDispatchSignOfflineDataDESC();
            // Records signed in this pass all share the same image file.
            for (DispatchSignOfflineData offlineData : allData1) {
                if (StrUtil.isBlank(offlineData.getDispatchSignImg())) {
                    //开始修改
                    offlineData.setDispatchSignImg(file.getAbsolutePath());
                    offlineData.save();
                }
            }

            // Click listeners run on the UI thread, so this runs at once, and the field is null
            // before isSigning is reset.
            runOnUiThread(() -> {
                signPkgDialog.dismiss();
                signPkgDialog = null;
            });

            SchedulerUtils.reLoadTime(); //任务完成重载时间
            isSigning = false;
        });

        signPkgDialog.setContentView(contentView);

        //设置弹出框大小
        final Window window = signPkgDialog.getWindow();
        // The dialog is pinned to the bottom and sized to the full display width and height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        layoutParams.alpha = 7f;
        window.setAttributes(layoutParams);
        signPkgDialog.show();
    }

    /**
     * Per-package sign-off showing a summary of the package; when useToDismiss is false, close and
     * dismiss do nothing and only a successful submit ends the dialog.
     */
    private void showSignAndAddDialog(String pkgNum, boolean useToDismiss) {
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(useToDismiss);
        signPkgDialog.setCanceledOnTouchOutside(useToDismiss);

        //获取布局
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.
                dialog_offline_dispatch_sign, null);

        //添加按钮点击事件
        ImageView dods_close = contentView.findViewById(R.id.dods_close);
        SignTextView dods_sign_view = contentView.findViewById(R.id.dods_sign_view);
        dods_sign_view.setBackColor(0x00000000);

        TextView dsss_sender_name = contentView.findViewById(R.id.dsss_sender_name);
        TextView dsss_sender_site = contentView.findViewById(R.id.dsss_sender_site);
        dsss_sender_name.setText(PDAUtils.getDriver().getRealName());
        dsss_sender_site.setText(PDAUtils.getSiteName());

        BorderTextView ddssn_receive_people_type = contentView.findViewById(R.id.ddssn_receive_type);
        BorderTextView ddssn_receive_people = contentView.findViewById(R.id.ddssn_receive_people);
        BorderTextView ddssn_waybill = contentView.findViewById(R.id.ddssn_waybill);
        LinearLayout ddssn_linear_file = contentView.findViewById(R.id.ddssn_linear_file);
        BorderTextView ddssn_file = contentView.findViewById(R.id.ddssn_file);
        BorderTextView ddssn_lat_lng = contentView.findViewById(R.id.ddssn_lat_lng);
        BorderTextView ddssn_sign_time = contentView.findViewById(R.id.ddssn_sign_time);

        //设置数据
        ddssn_waybill.setText(pkgNum);
        ddssn_sign_time.setText(DateUtils.toDateTimeStr(new Date()));
        // Stays empty if mNonSelfType is outside 1..4, leaving empty brackets in the label.
        String percent = "";
        if (NON_SELF_TYPE_DOORMAN == mNonSelfType) {
            percent = StringUtils.getString(R.string.s_doorman);
        } else if (NON_SELF_TYPE_RELATIVE == mNonSelfType) {
            percent = StringUtils.getString(R.string.s_relative);
        }else if (NON_SELF_TYPE_NEIGHBOR == mNonSelfType) {
            percent = StringUtils.getString(R.string.neighbor);
        }else if (NON_SELF_TYPE_FRONT_DESK == mNonSelfType) {
            percent = StringUtils.getString(R.string.s_front_desk);
        }
        // Example: non-self with relative chosen gives the non-self text, then " (", the relative
        // text and ")"; self shows the self text alone.
        ddssn_receive_people_type.setText(mReceiveType == RECEIVE_TYPE_SELF ? StringUtils.getString(R.string.s_self) : (StringUtils.getString(R.string.s_non_self) + " (" + percent + ")"));
        ddssn_receive_people.setText(mCetReceiverName.getText().toString());
        // The file row is hidden when the contract or file field is empty.
        if (ObjectUtils.isEmpty(mCetFile.getText().toString())) {
            ddssn_linear_file.setVisibility(View.GONE);
        } else {
            ddssn_linear_file.setVisibility(View.VISIBLE);
            ddssn_file.setText(mCetFile.getText().toString());
        }
        // Shows the stored latitude and longitude strings as "lat,lon".
        ddssn_lat_lng.setText(String.format("%s,%s", MmkvUtlis.getInstance().getValues("tag_save_lat"), MmkvUtlis.getInstance().getValues("tag_save_lon")));

        TextView dods_clear_sign = contentView.findViewById(R.id.dods_clear_sign);
        TextView dods_submit_sign = contentView.findViewById(R.id.dods_submit_sign);
        LinearLayout dods_sign_linear = contentView.findViewById(R.id.dods_sign_linear);

        //设置监听
        dods_close.setOnClickListener(v -> {
            // A non-dismissible dialog ignores the close button.
            if (!useToDismiss) return;
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });

        dods_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dods_sign_view.clear();
        });

        signPkgDialog.setOnDismissListener(dialog -> {
            // When not dismissible, clearing the field and flag is left to the submit path.
            if (!useToDismiss) return;
            if (signPkgDialog == dialog) signPkgDialog = null;
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });

        dods_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            if (!dods_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }

            //生成签名路径 并将签名图片保存到本地
            String rootPath = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/";
            String realPath = rootPath + "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.writeLogToFile("[离线派件签收]准备上传签名图片，路径：" + realPath);

            Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(dods_sign_linear);
            String imgName = "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            File file = ScreenSaveUtils.saveBitmapToSdCard(this, bitmap, imgName);
            if (null == file) return;
            dods_sign_view.clear();
            DebugUtils.getInstance().debug("[离线派件签收]签名保存本地成功，Path: " + file.getAbsolutePath());
            FileUtils.writeLogToFile("[离线派件签收]上传签名图片成功，链接：" + file.getAbsolutePath());
            ToastUtils.show(R.string.s_sign_ok);

            // The record is stored only after the signature file exists, so every record added
            // here has a real image path.
            addToListAndSign(pkgNum, file.getAbsolutePath());

            runOnUiThread(() -> {
                signPkgDialog.dismiss();
                signPkgDialog = null;
            });

            SchedulerUtils.reLoadTime(); //任务完成重载时间
            isSigning = false;
        });

        signPkgDialog.setContentView(contentView);

        //设置弹出框大小
        final Window window = signPkgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        layoutParams.alpha = 7f;
        window.setAttributes(layoutParams);
        signPkgDialog.show();
    }

    /**
     * A receive type and receiver name are preconditions; without them nothing is looked up and no
     * dialog opens.
     */
    private void checkPkgToList(String pkgNumber) {
        if (mReceiveType == RECEIVE_TYPE_NONE) {
            PDAUtils.showErrorToast(R.string.s_sel_type);
            return;
        }

        if (TextUtils.isEmpty(mCetReceiverName.getText())) {
            PDAUtils.showErrorToast(R.string.s_receive_name_cant_null);
            return;
        }

        // Puts the number in the input so a scanned code is visible while it is being signed.
        adso_edit_num.setText(pkgNumber);

        WaitDialog.show("");

        // A package number already in the database counts as a duplicate: it gets a toast and no
        // second record.
        DispatchSignOfflineData offlineScanData = DataUtils.findDispatchSignOfflineDataByPkgNum(pkgNumber);
        if (null != offlineScanData) {
            //包裹存在本地数据库
            ToastUtils.show(R.string.s_pkg_has_scan);
            isScanPkgNum = false;
            WaitDialog.dismiss();
            return;
        }

        //弹出签收并添加对话框
        showSignAndAddDialog(pkgNumber, true);
        // The wait dialog is closed on both the duplicate and the new-package path.
        WaitDialog.dismiss();
    }

    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        // 6655 is the id DispatchSignOfflineReceiver sends; the whole list is re-read so the
        // adapter and counter match storage.
        if (message.getId() == 6655) {
            //更新列表
            List<DispatchSignOfflineData> newList = DataUtils.findAllDispatchSignOfflineDataDESC();
            if (null != mDispatchScanNewAdapter) {
                mDispatchScanNewAdapter.setData(newList);
            }
            adso_scan_num.setText(getZeroStr(newList.size()));
            adso_edit_num.setText("");
        }
    }

    /**
     * Undoes both registrations made in initView and initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dispatch_sign_offline;
    }

    /**
     * Holds no reference to the activity; it only relays the broadcast as UI message 6655, which
     * handleMessage turns into a reload.
     */
    static class DispatchSignOfflineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            UiMessageUtils.getInstance().send(6655);
        }
    }
}
