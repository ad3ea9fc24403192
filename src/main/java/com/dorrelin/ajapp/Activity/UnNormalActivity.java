/*
 * Builds a batch of scanned or typed package or bag numbers and submits it as one problem-item
 * report, with a chosen reason, a remark and an optional photo. Scans from onScanResult, the scan
 * button and the manual input dialog all go through checkOrderNum, which checks each number with
 * the presenter and puts accepted entries at the top of the recycler adapter. The adapter's list
 * is the shared batch that uploadData later maps into ProblemData. Reason lists come from
 * initSpinner, either into aun_spinner or into mReasonList for the reason dialog, and
 * chooseProblem holds the picked reason. PDAUtils.isExpressSystem and isServiceSystem decide which
 * presenter calls run and whether location is requested and sent.
 */
package com.dorrelin.ajapp.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.ProblemData;
import com.dorrelin.ajapp.Bean.QuestionBean;
import com.dorrelin.ajapp.Bean.UnNormalScanResultEntity;
import com.dorrelin.ajapp.Dialog.ChooseProblemReasonDialog;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.Presenter.UnNormalPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.LoadingAnim;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PictureUtil;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.raphets.roundimageview.RoundImageView;

/**
 * Acts both as the scanning screen, through BaseScanActivity, and as the caller of the
 * UnNormalPresenter operations, which it invokes on itself (getSpinnerList, checkProblemOrder,
 * serverProblemCheck, uploadProblemData and their server variants), each reporting back through an
 * onResultListener.
 */
public class UnNormalActivity extends BaseScanActivity implements View.OnClickListener, UnNormalPresenter {
    private Spinner aun_spinner;
    /**
     * Path of the photo to attach. showPic sets it when an image is picked and clears it to empty
     * when the image is removed; uploadServer uploads the photo only if a file exists at this
     * path.
     */
    private String choosePicPath = "";
    /**
     * Reason picked from the spinner or the reason dialog. It is null until one is chosen, and
     * uploadServer refuses to continue while it is null. It is reset whenever the reason list
     * reloads, the scan type changes, or an upload succeeds.
     */
    private QuestionBean chooseProblem = null;
    /**
     * Problem item type, "0" or "1", set by the radio group. It is passed to checkProblemOrder
     * and, in the express system only, stored as ProblemData's problem item type.
     */
    private String chooseProblemType = "0";
    private TextView aun_order_num;
    private Dialog checkDialog;
    private RadioGroup aun_choose_group;
    private RoundImageView aun_choose_img;
    private ImageView aun_back;
    private TextView aun_scan;
    private Dialog inputDialog;
    private EditText aun_edit_remark;
    private RelativeLayout aun_relative_choose_img;
    private RelativeLayout aun_delete_choose;
    private LinearLayout aun_choose_pic;
    private TextView aun_done;
    /**
     * Backing list of this adapter is the current batch; getDataList reads it for duplicate checks
     * and for the upload.
     */
    private SimpleRecyclerAdapter<UnNormalScanResultEntity> mAdapter;
    /**
     * Index 0 always holds the placeholder prompt and index i holds the description of
     * questionBeans[i - 1], so a list of size 1 means no reasons were returned.
     */
    private List<String> spinnerList = new ArrayList<>();
    private Spinner aqbp_spinner;
    /**
     * Filled only by the server branch of initSpinner and shown through ChooseProblemReasonDialog;
     * the spinner path never touches it.
     */
    private List<QuestionBean> mReasonList = new ArrayList<>();

    @Override
    public void onScanResult(String result) {
        // Null scan results are dropped. The dialog argument is null because no input dialog needs
        // closing after a hardware or base-class scan.
        if (result != null) {
            checkOrderNum(result, null);
        }
    }

    @Override
    public void initView() {
        aun_back = (ImageView) findViewById(R.id.aun_back);
        aun_scan = (TextView) findViewById(R.id.aun_scan);
        aun_order_num = (TextView) findViewById(R.id.aun_order_num);
        aun_spinner = (Spinner) findViewById(R.id.aun_spinner);
        aun_choose_img = (RoundImageView) findViewById(R.id.aun_choose_img);
        aun_relative_choose_img = (RelativeLayout) findViewById(R.id.aun_relative_choose_img);
        aun_delete_choose = (RelativeLayout) findViewById(R.id.aun_delete_choose);
        aun_choose_pic = (LinearLayout) findViewById(R.id.aun_choose_pic);
        aun_edit_remark = (EditText) findViewById(R.id.aun_edit_remark);
        aun_done = (TextView) findViewById(R.id.aun_done);
        aun_choose_group = (RadioGroup) findViewById(R.id.aun_choose_group);
        mLlProblemType = findViewById(R.id.ll_problem_type);
        aqbp_spinner = (Spinner) findViewById(R.id.aqbp_spinner);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_scan_list);
        mTvSelectReason = (TextView) findViewById(R.id.tv_select_reason);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the entity's display number. Deleting a row removes it by position, and
        // once the batch is empty the search-type spinner is unlocked again, because adding an
        // entry locks it.
        rvList.setAdapter(mAdapter = new SimpleRecyclerAdapter<UnNormalScanResultEntity>(this,
                R.layout.item_unnormal_scan,
                (holder, position, item) -> holder.setText(R.id.tv_num, item.getAppLocalDisplayNumber())
                        .setOnClick(R.id.iv_delete,
                                v -> {
                                    mAdapter.delete(position);
                                    if (mAdapter.getData().isEmpty()) {
                                        aqbp_spinner.setEnabled(true);
                                    }
                                }
                        )));
        // The on-screen scan button only appears when isPDA() is false.
        aun_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        // The radio row for scan or dispatch problems is hidden in the service system, where
        // reasons are always loaded with type "1".
        mLlProblemType.setVisibility(PDAUtils.isServiceSystem() ? View.GONE : View.VISIBLE);
        // Switching the problem type reloads the reason list for that type and drops the current
        // reason, because it belongs to the previous list.
        aun_choose_group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.aun_choose_scan://扫件
                    initSpinner("0");
                    chooseProblem = null;
                    chooseProblemType = "0";
                    break;
                case R.id.aun_choose_send://派件
                    initSpinner("1");
                    chooseProblem = null;
                    chooseProblemType = "1";
                    break;
                default:
                    break;
            }
        });

        // Keyboard hiding is posted 200 ms later instead of running inline while the views are
        // still being set up; hideKeyboard itself returns early on a null view.
        postDelayed(() -> hideKeyboard(aun_edit_remark), 200);
        aun_edit_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke calls SchedulerUtils.reLoadTime, like every other user
                // interaction on this screen.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In the service system the reason spinner is replaced by a tappable text that opens the
        // reason dialog over mReasonList.
        if (PDAUtils.isServiceSystem()) {//服务网点系统
            mTvSelectReason.setVisibility(View.VISIBLE);
            aun_spinner.setVisibility(View.GONE);
        }

        aun_back.setOnClickListener(this);
        aun_scan.setOnClickListener(this);
        aun_choose_img.setOnClickListener(this);
        aun_choose_pic.setOnClickListener(this);
        aun_delete_choose.setOnClickListener(this);
        aun_order_num.setOnClickListener(this);
        aun_done.setOnClickListener(this);
        mTvSelectReason.setOnClickListener(this);
        // On ACTION_DOWN, when the list holds only the placeholder or nothing, the touch is
        // consumed by returning true, so the dropdown never opens and a no-data toast shows
        // instead.
        aun_spinner.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (spinnerList.isEmpty() || spinnerList.size() == 1) {
                    ToastUtils.show(getString(R.string.s_not_data));
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void initData() {
        // The service system always starts with type "1" reasons. Other systems start with "0",
        // which matches the default chooseProblemType.
        initSpinner(PDAUtils.isServiceSystem() ? "1" : "0");
        initSpinnerScanType();
        getLocation();
    }

    /**
     * Does something only in the service system. If permission is denied, it logs the refusal and
     * offers a dialog leading to the permission settings page. Once permission is granted, by
     * either route, GPSUtils is asked to check and start location updates for this activity.
     */
    private void getLocation() {//定位权限申请
        if (PDAUtils.isServiceSystem()) {
            requestLocationPermissions((permissions, allGranted) -> {
                if (!allGranted) {
                    FileUtils.writeLogToFile("签收时未授权定位！");
                    PDAUtils.showClosableDialog(getString(R.string.s_grant_precise_location_permissions), () -> {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        XXPermissions.startPermissionActivity(this,
                                permissionList, new OnPermissionPageCallback() {

                                    @Override
                                    public void onGranted() {
                                        Logger.t("TAG_ME").d("通过设置页面授权定位权限");
                                        GPSUtils.getInstance().checkAndOpenLocateService(
                                                UnNormalActivity.this, 5000, 1);
                                    }

                                    @Override
                                    public void onDenied() {
                                        Logger.t("TAG_ME").d("通过设置页面关闭定位权限");
                                    }
                                });
                    });
                } else {
                    GPSUtils.getInstance().checkAndOpenLocateService(this, 5000, 1);
                }
            });
        }
    }

    /**
     * Latest fix from onGetLocation. Both stay null until the first callback; uploadData
     * concatenates them with "", so a missing fix is sent as the text "null".
     */
    private Double mLatitude, mLongitude;//纬度,经度
    private static final long sMinTimeMs = 5 * 1000;// 最短时间 5 秒
    private static final long sMinDistanceM = 1;// 最短距离 1 米
    private LinearLayout mLlProblemType;
    private TextView mTvSelectReason;
    private ChooseProblemReasonDialog mChooseProblemReasonDialog;
    @Override
    public void onGetLocation(double longitude, double latitude) {
        super.onGetLocation(longitude, latitude);
        Log.e("weilgu", "onGetLocation longitude = " + longitude + " ;latitude = " + latitude);
        mLongitude = longitude;
        mLatitude = latitude;
    }

    //初始化spinner2
    private void initSpinnerScanType() {
        // Position 0 is waybill search and position 1 is bag search. This matches chooseSearchType
        // "0" and "1", which GeterNumberType turns into "3" and "2".
        ArrayList<String> spinnerScanList = new ArrayList<>();
        spinnerScanList.add(StringUtils.getString(R.string.s_waybill));//单号
        spinnerScanList.add(StringUtils.getString(R.string.s_spinner_bag_num));//袋号
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerScanList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aqbp_spinner.setAdapter(spinnerAdapter);
        /**
         * 注册选择事件
         */
        aqbp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label goes back to the prompt because chooseProblem is cleared just below.
                if (PDAUtils.isServiceSystem()) {
                    mTvSelectReason.setText(getString(R.string.s_choose_un_normal_reason));
                }
                chooseProblem = null;
                // Changing the search type reloads reasons, because initSpinner passes
                // GeterNumberType() and the reason list depends on the number type. The service
                // system keeps type "1", and other systems keep the current chooseProblemType.
                if (i == 0) {
                    chooseSearchType = "0";
                    initSpinner(PDAUtils.isServiceSystem() ? "1" : chooseProblemType);
                } else if(i  == 1) {
                    chooseSearchType = "1";
                    initSpinner(PDAUtils.isServiceSystem() ? "1" : chooseProblemType);
                }
                SchedulerUtils.reLoadTime();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SchedulerUtils.reLoadTime();
            }
        });
    }

    private String chooseSearchType = "0";//0 单外搜，1 袋搜
    /**
     * Shows a wait dialog, then loads reasons for chooseType and the current number type; every
     * success or failure callback dismisses it. Depending on the debug choice reported for this
     * activity, it fills the spinner or fills mReasonList.
     */
    private void initSpinner(String chooseType) {
        WaitDialog.show("");
        if (DebugUtils.getInstance().getDebugTAG("UnNormalActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            getSpinnerList(chooseType,GeterNumberType(), this, new UnNormalPresenter.onResultListener() {
                @Override
                public void onResult(Object result) {
                    // The result arrives as a plain Object, so it is serialized to JSON and parsed
                    // back into a typed QuestionBean list.
                    List<QuestionBean> questionBeans = JSONArray.parseArray(JSON.toJSONString(result), QuestionBean.class);
                    spinnerList.clear();
                    // The placeholder is inserted before the reasons, which shifts every reason's
                    // spinner position up by one.
                    spinnerList.add(StringUtils.getString(R.string.s_choose_un_normal_reason));//问题件原因：选择问题件原因
                    WaitDialog.dismiss();
                    for (QuestionBean bean : questionBeans) {
                        spinnerList.add(bean.getDictDescribe());
                    }
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(UnNormalActivity.this, android.R.layout.simple_spinner_item, spinnerList);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    aun_spinner.setAdapter(spinnerAdapter);
                    /**
                     * 注册选择事件
                     */
                    aun_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SchedulerUtils.reLoadTime();
                            // A non-placeholder row at position i maps to questionBeans[i - 1];
                            // for example, tapping the third row (i = 2) picks questionBeans[1].
                            // Picking the placeholder clears the reason.
                            if (!aun_spinner.getSelectedItem().toString().equals(StringUtils.getString(R.string.s_choose_un_normal_reason))) {
                                chooseProblem = questionBeans.get(i - 1);
                            } else {
                                chooseProblem = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                }

                @Override
                public void onFail(String content) {
                    WaitDialog.dismiss();
                    TipUtils.showTip(content);
                }
            });
        } else {//服务器
            // This branch only refreshes mReasonList. aun_spinner keeps its previous adapter,
            // which is why the service system shows mTvSelectReason instead of the spinner.
            serverGetProblemType(chooseType, GeterNumberType(), new UnNormalPresenter.onResultListener() {
                @Override
                public void onResult(Object result) {
                    mReasonList = JSONArray.parseArray(JSON.toJSONString(result), QuestionBean.class);
                    CollectionUtil.filter(mReasonList, questionBean -> !TextUtils.isEmpty(questionBean.getDictDescribe()));//过滤掉名称为空的
                    WaitDialog.dismiss();
                }

                @Override
                public void onFail(String content) {
                    WaitDialog.dismiss();
                    TipUtils.showTip(content);
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        if (v == aun_back) {
            finish();
        } else if (v == aun_scan) {
            // Camera scan results take the same path as hardware scans, with no input dialog to
            // close.
            startScanCode(result -> checkOrderNum(result, null));
        } else if (v == aun_choose_pic) {
            // Camera and storage permissions are needed before the picker opens. Only the first
            // chosen image is used, after addTimeFlagToPic has stamped it and returned the path to
            // display.
            XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            ImageSelectActivity.start(this, 1, new ArrayList<String>(), images -> {
                                showPic(true, PictureUtil.addTimeFlagToPic(images.get(0), false));
                            });
                        } else {
                            ToastUtils.show(R.string.s_get_permission_error);
                        }
                    });
        } else if (v == aun_choose_img) {
            // Opens a full-size viewer for the currently attached photo.
            Intent intent = new Intent(this,ShowImgActivity.class);
            intent.putExtra("TAG_IMG_URL", choosePicPath);
            startActivity(intent);
        } else if (v == aun_delete_choose) {
            showPic(false, "");
        } else if (v == aun_order_num) {
            SchedulerUtils.reLoadTime();
            showInputDialog();
        } else if (v == aun_done) {
            SchedulerUtils.reLoadTime();
            // Location is requested again before saving. The request is asynchronous, so this
            // upload may still carry the earlier fix.
            getLocation();
            uploadServer();
        } else if (v == mTvSelectReason) {
            showReasonDialog();
        }
    }


    /**
     * Maps the search type to the number type used by reason loading, number checks and
     * ProblemData. "1" gives "2", and any other value, including the default "0", gives "3".
     */
    private String GeterNumberType(){
        return "1".equals(chooseSearchType)
                ? "2"//袋件搜索
                : "3";//单件搜索
    }

    /**
     * 展示问题件原因弹窗
     */
    private void showReasonDialog() {
        // Returns with a toast when no reasons were loaded or the list is null, so the dialog is
        // never shown empty.
        if (mReasonList == null || mReasonList.isEmpty()) {
            ToastUtils.show(R.string.s_not_data);
            return;
        }
        // The dialog is created once and reused. Its listener writes the choice into both the
        // label and chooseProblem, which uploadServer requires.
        if (mChooseProblemReasonDialog == null) {
            mChooseProblemReasonDialog = new ChooseProblemReasonDialog(this);
            mChooseProblemReasonDialog.setOnChooseProblemReasonListener(problemReason -> {
                mTvSelectReason.setText(problemReason.getDictDescribe());
                chooseProblem = problemReason;
            });
        }
        mChooseProblemReasonDialog.show(mReasonList);
    }

    private List<UnNormalScanResultEntity> getDataList() {
        // Returns a fresh empty list if the adapter is not created yet, so callers can always
        // iterate without a null check.
        return mAdapter != null ? mAdapter.getData() : new ArrayList<>();
    }

    private void uploadServer() {

        // Checks run in order: an empty batch is rejected before a missing reason is reported.
        if (ValidationUtil.isEmpty(getDataList())) {
            ToastUtils.show(R.string.s_please_input_order_num);
            SchedulerUtils.reLoadTime();
            return;
        }

        if (chooseProblem == null) {
            ToastUtils.show(R.string.s_please_choose_reason_first);// 请先选择问题件原因
            SchedulerUtils.reLoadTime();
            return;
        }
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_save_notice, null);
        TextView yes = (TextView) contentView.findViewById(R.id.dsn_yes);
        TextView no = (TextView) contentView.findViewById(R.id.dsn_no);
        // On confirm, the loading dialog is shown and the work moves to a new thread, because it
        // may include a photo upload.
        yes.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            bottomDialog.dismiss();
            Dialog dialog = LoadingAnim.show(this);
            new Thread(() -> {
                File file = new File(choosePicPath);
                // With a photo, the image is uploaded first. Its object key uses a date folder, a
                // timestamp, a random suffix and the driver id; nextInt(9999) gives 0 to 9998, so
                // the suffix runs from 375 to 10373. The returned path, not the URL, goes into the
                // report.
                if (file.exists()) {
                    CosServiceUtils.uploadPicToObs(this,
                            "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/" + "AjPhoto" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + "_" + PDAUtils.getDriverId() + ".png",
                            new File(choosePicPath),
                            new CosServiceUtils.OnResultListener() {
                                @Override
                                public void onSuccess(String path, String url) {
                                    SchedulerUtils.reLoadTime();
                                    uploadData(path, dialog);
                                }

                                @Override
                                public void onFail(String content) {
                                    SchedulerUtils.reLoadTime();
                                    dialog.dismiss();
                                    // A failed photo upload aborts the whole save; no problem data
                                    // is sent.
                                    ToastUtils.show(R.string.s_pic_upload_fail_save_fail);
                                }
                            });

                } else {
                    // Without a photo file, the report is sent with an empty image path.
                    SchedulerUtils.reLoadTime();
                    uploadData("", dialog);
                }

            }).start();
        });
        no.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });

        // Any way of closing the confirmation dialog, including cancel or an outside tap,
        // refreshes the timer.
        bottomDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
        });

        bottomDialog.setContentView(contentView);
        // The dialog window is centered and sized to the measured content of the inflated layout.
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        contentView.measure(0, 0);
        layoutParams.width = contentView.getMeasuredWidth();
        layoutParams.height = contentView.getMeasuredHeight();
        layoutParams.alpha = 9.0f;
        dialogWindow.setAttributes(layoutParams);
        bottomDialog.show();
    }

    /**
     * Builds the report from chooseProblem, so it depends on uploadServer having confirmed a
     * reason is set. The remark is trimmed, the number type is parsed to 2 or 3, and the batch's
     * display numbers are mapped with nulls ignored. The loading dialog passed in is dismissed on
     * both success and failure.
     */
    private void uploadData(String picPath, Dialog dialog) {
        SchedulerUtils.reLoadTime();

        ProblemData data = new ProblemData();
        data.setProblemImg(picPath);
        data.setProblemType(chooseProblem.getDictValue());
        data.setProblemTypeSub(chooseProblem.getProblemTypeSub());
        data.setProblemId(chooseProblem.getProblemId());
        data.setProblemReason(aun_edit_remark.getText().toString().trim());
        data.setNumberType(Integer.parseInt(GeterNumberType()));
        data.setPackageNumbers(CollectionUtil.map(getDataList(), UnNormalScanResultEntity::getAppLocalDisplayNumber, true));

        // The express system adds the problem item type and a user id resolved from the stored
        // login token. The other branch adds latitude and longitude instead.
        if (PDAUtils.isExpressSystem()) {
            data.setProblemItemType(chooseProblemType);
            data.setUserId(Integer.valueOf(DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))));

            uploadProblemData(data, new UnNormalPresenter.onResultListener() {
                @Override
                public void onResult(Object result) {
                    // After success the whole form resets: number label, spinner back to the
                    // placeholder, remark, photo, reason and batch. The search-type spinner is
                    // unlocked because the batch is now empty.
                    TipUtils.showTip(StringUtils.getString(R.string.s_upload_success));
                    aun_order_num.setText(StringUtils.getString(R.string.s_pkg_num));
                    aun_spinner.setSelection(0);
                    aun_edit_remark.setText("");
                    showPic(false, "");
                    chooseProblem = null;
                    mAdapter.clear();
                    aqbp_spinner.setEnabled(true);
                    dialog.dismiss();
                    SchedulerUtils.reLoadTime();
                }

                @Override
                public void onFail(String content) {
                    dialog.dismiss();
                    TipUtils.showTip(content);
                    SchedulerUtils.reLoadTime();
                }
            });
        } else {
            data.setUploadLat(mLatitude + "");
            data.setUploadLng(mLongitude + "");
            serverUploadProblemData(data, new UnNormalPresenter.onResultListener() {
                @Override
                public void onResult(Object result) {
                    TipUtils.showTip(StringUtils.getString(R.string.s_upload_success));
                    aun_order_num.setText(StringUtils.getString(R.string.s_pkg_num));
                    aun_spinner.setSelection(0);
                    aun_edit_remark.setText("");
                    showPic(false, "");
                    chooseProblem = null;
                    // Unlike the express branch, the service branch also blanks the reason label,
                    // because its reason comes from the dialog rather than the spinner.
                    mTvSelectReason.setText("");
                    mAdapter.clear();
                    aqbp_spinner.setEnabled(true);
                    dialog.dismiss();
                    SchedulerUtils.reLoadTime();
                }

                @Override
                public void onFail(String content) {
                    dialog.dismiss();
                    TipUtils.showTip(content);
                    SchedulerUtils.reLoadTime();
                }
            });
        }
    }


    /**
     * Creates a new bottom dialog on every call and keeps it in inputDialog. The add button passes
     * the trimmed text to checkOrderNum along with the dialog, which is closed only when the
     * number is accepted, so the user can fix and retry after an error.
     */
    private void showInputDialog() {
        inputDialog = new Dialog(this, R.style.BottomDialog);
        inputDialog.setCancelable(true);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_input_order, null);
        ImageView dioClose = (ImageView) contentView.findViewById(R.id.dio_close);
        ClearEditText dioEditOrder = (ClearEditText) contentView.findViewById(R.id.dio_edit_order);
        TextView dioAdd = (TextView) contentView.findViewById(R.id.dio_add);
        dioClose.setOnClickListener(v -> {
            inputDialog.dismiss();
        });

        dioEditOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dioAdd.setOnClickListener(v -> {
            String orderNum = dioEditOrder.getText().toString().trim();
            // Blank or whitespace-only input never reaches the server check.
            if (ObjectUtils.isEmpty(orderNum)) {
                ToastUtils.show(R.string.s_order_num_cant_null);
                SchedulerUtils.reLoadTime();
                return;
            }
            checkOrderNum(orderNum, inputDialog);
        });

        inputDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
        });

        inputDialog.setContentView(contentView);
        Window dialogWindow = inputDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        // The dialog spans the full display width at the bottom, and its height comes from
        // measuring the inflated content.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        layoutParams.height = contentView.getMeasuredHeight();
        layoutParams.alpha = 7.0f;
        dialogWindow.setAttributes(layoutParams);
        inputDialog.show();
    }

    /**
     * Single entry point for every number, whether scanned or typed. A new check is refused with a
     * fail sound while the previous check's loading dialog is still showing. A number already in
     * the batch is rejected locally. Otherwise the presenter validates it and the resulting entity
     * is added at the top of the list.
     */
    private void checkOrderNum(String orderNum, Dialog inputDialog) {
        SchedulerUtils.reLoadTime();

        if (checkDialog != null && checkDialog.isShowing()) {
            VoiceUtils.getInstance().playFail();
            return;
        }

        // This local duplicate test compares only the raw input against display numbers, before
        // any server call.
        if (CollectionUtil.findOne(getDataList(), data -> TextUtils.equals(orderNum, data.getAppLocalDisplayNumber())) != null) {
            PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
            ActionUtils.error(aun_order_num, orderNum);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }
            return;
        }

        checkDialog = LoadingAnim.show(this, StringUtils.getString(R.string.s_checking));

        if (PDAUtils.isExpressSystem()) {
            checkProblemOrder(orderNum, chooseProblemType,GeterNumberType(),
                    new UnNormalPresenter.onResultListener() {
                        @Override
                        public void onResult(Object result) {
                            UnNormalScanResultEntity resultEntity;
                            // A null result still counts as valid: the entity carries only the
                            // typed number, and its package number stays empty, so the second
                            // duplicate test below is skipped.
                            if (result == null) {
                                resultEntity = new UnNormalScanResultEntity();
                                resultEntity.setAppLocalDisplayNumber(orderNum);
                            } else {
                                resultEntity = JSONObject.parseObject(JSON.toJSONString(result), UnNormalScanResultEntity.class);
                                resultEntity.setAppLocalDisplayNumber(resultEntity.getPackageNumber());
                            }

                            // The second duplicate test uses what the server returned, matching id
                            // or package number. For example, typing "A" that resolves to package
                            // "B" already in the batch is rejected even though "A" itself was not
                            // in the list.
                            if (!TextUtils.isEmpty(resultEntity.getPackageNumber()) && (CollectionUtil.findOne(getDataList(), data -> resultEntity.getId() == data.getId()) != null || CollectionUtil.findOne(getDataList(), data -> TextUtils.equals(resultEntity.getPackageNumber(), data.getAppLocalDisplayNumber())) != null)) {
                                PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
                                ActionUtils.error(aun_order_num, orderNum);
                                checkDialog.dismiss();
                                return;
                            }
                            ActionUtils.ok(aun_order_num, orderNum);
                            // New entries go to the top. Locking the search-type spinner keeps the
                            // batch to one number type, matching the single numberType sent on
                            // upload.
                            mAdapter.add(0, resultEntity);
                            aqbp_spinner.setEnabled(false);
                            aun_order_num.setText(orderNum);
                            checkDialog.dismiss();
                            if (inputDialog != null) {
                                inputDialog.dismiss();
                            }
                            SchedulerUtils.reLoadTime();
                        }

                        @Override
                        public void onFail(String content) {
                            ActionUtils.error(aun_order_num, orderNum);
                            ToastUtils.show(content);
                            checkDialog.dismiss();
                            SchedulerUtils.reLoadTime();
                        }
                    });
        } else {
            //扫包、扫单
            serverProblemCheck(orderNum,GeterNumberType(), new UnNormalPresenter.onResultListener() {
                @Override
                public void onResult(Object result) {
                    UnNormalScanResultEntity resultEntity;
                    if (result == null) {
                        resultEntity = new UnNormalScanResultEntity();
                        resultEntity.setAppLocalDisplayNumber(orderNum);
                    } else {
                        resultEntity = JSONObject.parseObject(JSON.toJSONString(result), UnNormalScanResultEntity.class);
                        // For bag search the bag number is copied into waybillNumber, so the
                        // display number and the duplicate checks below both use the bag number.
                        if ("2".equals(GeterNumberType())) {//如果是袋件搜索赋值为：袋号
                            resultEntity.setWaybillNumber(resultEntity.getTransitBagNumber());
                        }
                        resultEntity.setAppLocalDisplayNumber(resultEntity.getWaybillNumber());
                    }

                    // Same server-side duplicate test as the express branch, keyed on the waybill
                    // number (or the copied bag number).
                    if (!TextUtils.isEmpty(resultEntity.getWaybillNumber()) && (CollectionUtil.findOne(getDataList(), data -> resultEntity.getId() == data.getId()) != null || CollectionUtil.findOne(getDataList(), data -> TextUtils.equals(resultEntity.getWaybillNumber(), data.getAppLocalDisplayNumber())) != null)) {
                        PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
                        ActionUtils.error(aun_order_num, orderNum);
                        checkDialog.dismiss();
                        return;
                    }
                    ActionUtils.ok(aun_order_num, orderNum);
                    mAdapter.add(0, resultEntity);
                    aqbp_spinner.setEnabled(false);
                    aun_order_num.setText(orderNum);
                    checkDialog.dismiss();
                    if (inputDialog != null) {
                        inputDialog.dismiss();
                    }
                    SchedulerUtils.reLoadTime();
                }

                @Override
                public void onFail(String content) {
                    ActionUtils.error(aun_order_num, orderNum);
                    ToastUtils.show(content);
                    checkDialog.dismiss();
                    SchedulerUtils.reLoadTime();
                }
            });
        }

    }

    private void showPic(boolean isChoose, String path) {
        // true shows the thumbnail decoded from path, hides the picker and remembers the path.
        // false reverses the views and clears the path, so a later save skips the photo upload.
        if (isChoose) {
            aun_relative_choose_img.setVisibility(View.VISIBLE);
            aun_choose_pic.setVisibility(View.GONE);
            aun_choose_img.setImageBitmap(BitmapFactory.decodeFile(path));
            choosePicPath = path;
        } else {
            aun_relative_choose_img.setVisibility(View.GONE);
            aun_choose_pic.setVisibility(View.VISIBLE);
            choosePicPath = "";
        }
    }

    /**
     * 根据view隐藏键盘
     */
    public void hideKeyboard(View v) {
        // Does nothing for a null view or when no input method service is available.
        // HIDE_NOT_ALWAYS lets a keyboard that the user opened explicitly stay open.
        if (v == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private String uri2filePath(Uri uri) {
        // Resolves a content URI to a file path by querying MediaStore's DATA column and reading
        // the first row.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, projection, null, null, null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        return img_path;
    }

    @Override
    protected void onDestroy() {
        // Location updates started by getLocation are stopped before the base class tears the
        // activity down.
        GPSUtils.getInstance().stopLocate();
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        // Layout resource the base activity inflates before initView looks up the views by id.
        return R.layout.activity_un_normal;
    }
}
