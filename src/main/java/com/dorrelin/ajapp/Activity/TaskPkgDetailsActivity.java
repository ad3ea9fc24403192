/*
 * Shows one delivery package together with its same-recipient and same-address packages, and
 * submits either a normal sign-off or a problem report for it, optionally together with the
 * checked same-recipient packages. The package either arrives in the launching intent or is
 * fetched by waybill number. The two tab pages then post a TaskPkgDetailsSubmitEvent, which
 * onSignOrFailureSubmit routes by the selected tab. After a normal sign request, the server reply
 * decides which locally cached image records are deleted, tagged with force-sign ids or marked for
 * a background WorkManager upload. A rejected sign can be retried as a force sign after the user
 * confirms in a dialog. Database scans run on the shared Retrofit thread pool and hop back to the
 * UI thread for requests and screen changes.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.SameAddressPkgListAdapter;
import com.dorrelin.ajapp.Adapter.SamePersonPkgListAdapter;
import com.dorrelin.ajapp.Adapter.SimplePagerAdapter;
import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Bean.ProblemData;
import com.dorrelin.ajapp.Dialog.ForceSignDialog;
import com.dorrelin.ajapp.Dialog.SignGuideDialog;
import com.dorrelin.ajapp.Dialog.TakePicturesDialog;
import com.dorrelin.ajapp.Fragment.TaskPkgDetailsFailureFragment;
import com.dorrelin.ajapp.Fragment.TaskPkgDetailsNormalFragment;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TaskPkgDetailsPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DeliveryTaskUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.SpannableStringUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.CacheImgData;
import com.dorrelin.ajapp.data.SignSubmitResult;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.databinding.ActivityTaskPkgDetailsBinding;
import com.dorrelin.ajapp.event.CheckVerifyCode;
import com.dorrelin.ajapp.event.RefreshTaskPkgListEvent;
import com.dorrelin.ajapp.event.TaskGetCheckedEvent;
import com.dorrelin.ajapp.event.TaskPkgCheckedEvent;
import com.dorrelin.ajapp.event.TaskPkgDetailsSubmitEvent;
import com.dorrelin.ajapp.imgUploadWork.UploadImgWork;
import com.dorrelin.ajapp.vo.ForceSignSubmitVO;
import com.dorrelin.ajapp.vo.PkgDetailsSameListVo;
import com.dorrelin.ajapp.vo.TaskPkgDetailsSignSubmitVo;
import com.dorrelin.ajapp.vo.TaskSignSubmitVO;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orhanobut.logger.Logger;
import com.orm.SugarRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskPkgDetailsActivity extends BaseAJActivity<ActivityTaskPkgDetailsBinding> implements TaskPkgDetailsPresenter, SamePersonPkgListAdapter.OnAllCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Package shown on this screen. It comes from the intent bundle or from the waybill fetch, and
     * stays null until that fetch succeeds, so the submit handler returns early while it is null.
     */
    private TaskPkgListData mPkgDetails;
    private SamePersonPkgListAdapter mSamePersonPkgListAdapter;
    private SameAddressPkgListAdapter mSameAddressPkgListAdapter;
    private ForceSignDialog mForceSignDialog;
    /**
     * Kept so submit outcomes can switch the normal-sign page into or out of force-sign mode; it
     * is only set when the screen is editable.
     */
    private TaskPkgDetailsNormalFragment mTaskPkgDetailsNormalFragment;
    private String mTaskId;
    private String mTaskNumber;

    /**
     * Passed with sMinDistanceM to GPSUtils each time the location service is checked or
     * re-enabled after a permission grant.
     */
    private final static long sMinTimeMs = 5000L;
    private final static long sMinDistanceM = 0L;
    private int chooseDispatchType = 0;//当前选择的派件状态 0正常 1问题

    /**
     * Launches with full package data; readOnly hides the related lists and the submit tabs. All
     * values travel in one bundle under "bundleParams", which setDetails reads back.
     */
    public static void start(final Context context, final boolean readOnly, final TaskPkgListData data, final String taskId, final String DeliveryTaskNumber) {
        Intent intent = new Intent(context, TaskPkgDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskPkgListCurrentData", data);
        bundle.putBoolean("taskPkgDetailsReadOnly", readOnly);
        bundle.putString("deliveryTaskDataId", taskId);
        bundle.putString("deliveryTaskDataNumber", DeliveryTaskNumber);
        intent.putExtra("bundleParams", bundle);
        context.startActivity(intent);
    }

    /**
     * Launches with only a waybill number, so setDetails fetches the package and shows it as
     * editable.
     */
    public static void start(final Context context, final String waybillNumber, final String taskId, final String DeliveryTaskNumber) {
        Intent intent = new Intent(context, TaskPkgDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskPkgWaybillNumber", waybillNumber);
        bundle.putString("deliveryTaskDataId", taskId);
        bundle.putString("deliveryTaskDataNumber", DeliveryTaskNumber);
        intent.putExtra("bundleParams", bundle);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_stock_package_info);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_pkg_details;
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Only the task number is read here; setDetails reads the rest of the same bundle after
        // the listeners are in place.
        Bundle bundle = getIntent().getBundleExtra("bundleParams");
        if (bundle != null) {
            mTaskNumber = bundle.getString("deliveryTaskDataNumber");
        }

        mBinding.rvSamePersonPkgList.setLayoutManager(new LinearLayoutManager(this));
        mSamePersonPkgListAdapter = new SamePersonPkgListAdapter(this);
        mBinding.rvSamePersonPkgList.setAdapter(mSamePersonPkgListAdapter);

        mBinding.rvSameAddressPkgList.setLayoutManager(new LinearLayoutManager(this));
        mSameAddressPkgListAdapter = new SameAddressPkgListAdapter(this);
        mBinding.rvSameAddressPkgList.setAdapter(mSameAddressPkgListAdapter);

        // Both related-package lists start folded; tapping their header rows in initListener
        // toggles these flags.
        mBinding.setIsFoldSamePerson(true);
        mBinding.setIsFoldSameAddress(true);

        initListener();

        //签收方式切换
        mBinding.defaultViewBehaviorFlow.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index doubles as the submit mode: index 0 is the normal-sign page and
                // index 1 the failure page, matching the fragment order built in displayDetails.
                chooseDispatchType = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Runs after initListener, so any click callbacks that use mTaskId only fire once
        // setDetails has filled it.
        setDetails();

        //显示派送的引导弹窗
        String keyGuide = MmkvUtlis.getInstance().getValues("tag_user_account") + "_guide";
        // The key is per account, for example "<account>_guide", so each account sees the guide
        // dialog once; storing "1" makes the value non-empty.
        if (TextUtils.isEmpty(MmkvUtlis.getInstance().getValues(keyGuide))) {
            new SignGuideDialog(this).show();
            MmkvUtlis.getInstance().setValues(keyGuide, "1");
        }
        // Opens the photo guide in its matchStart mode; showTakePicturesDialog also records the
        // current app version for this account.
        mBinding.tvSee.setOnClickListener(v -> {
            showTakePicturesDialog(true);
        });
    }

    /**
     * Shows the picture-taking guide and stores the app version name under
     * "<account>_takePictures".
     */
    private void showTakePicturesDialog(boolean matchStart) {
        new TakePicturesDialog(TaskPkgDetailsActivity.this, matchStart).show();
        String key_take_pic_for = MmkvUtlis.getInstance().getValues("tag_user_account") + "_takePictures";
        MmkvUtlis.getInstance().setValues(key_take_pic_for, AppUtils.getAppVersionName());
    }

    @Override
    public void initData() {
        super.initData();
        isCheckVerifyCode();
    }

    /**
     * Asks the server whether SMS verification is required for signing. The wait dialog is
     * dismissed on both outcomes.
     */
    private void isCheckVerifyCode() {
        FileUtils.writeLogToFile("(派件签收扫描)校验是否需要短信签收限制：");
        WaitDialog.show(StringUtils.getString(R.string.s_loading));
        checkVerifyCode(new DispatchPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> locationResponse, String orderJson) {
                WaitDialog.dismiss();
                Object verify = locationResponse.getData();
                LogUtils.e("isCheckVerifyCode verify = " + verify + " verify instanceof Boolean = " + (verify instanceof Boolean));
                boolean isCheck = false;
                // Only a Boolean payload counts. A null or any other type leaves isCheck false, so
                // no event is posted.
                if (verify != null && verify instanceof Boolean) {
                    isCheck = (boolean) verify;
                }
                if (isCheck) {
                    // Sticky, so subscribers that register after this reply still receive the
                    // requirement; onDestroy removes it so the next screen starts without it.
                    EventBus.getDefault().postSticky(new CheckVerifyCode(isCheck));
                }

            }

            @Override
            public void onResultFail(String message) {
                WaitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so a later instance of this screen does not inherit the
        // verification flag.
        EventBus.getDefault().removeStickyEvent(CheckVerifyCode.class);
        delFailImgInfo();

        super.onDestroy();
    }

    /**
     * Cleans up cached image records on a pool thread. First it deletes single-waybill records
     * whose async status is "3" and notes their numbers. Then it strips those numbers from bound
     * records that list several waybills.
     */
    private void delFailImgInfo() {
        final Runnable runnable = () -> {
            //删除上传失败的图片记录
            Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
            List<String> delImgScanWaybillNumberList = new ArrayList<>();
            while (iterator.hasNext()) {
                CacheImgData data = iterator.next();
                if (data.getScanWaybillNumber() != null) {
                    // The failure paths in this class pass 3 to setUploadStatus, and the
                    // comparison here is against the string "3".
                    if ("3".equals(data.getAsyncStatus())) {
                        delImgScanWaybillNumberList.add(data.getScanWaybillNumber());
                        data.delete();
                    }
                }
            }
            Log.e("imageInfo", "delImgScanWaybillNumberList: " + String.join(",", delImgScanWaybillNumberList));
            //再次循环处理绑单数据
            iterator = SugarRecord.findAll(CacheImgData.class);
            // This is a second full scan because bound records are matched by their
            // comma-separated list, not by their single scan number.
            while (iterator.hasNext()) {
                CacheImgData data = iterator.next();
                for (String delItem : delImgScanWaybillNumberList) {
                    if (data.getScanWaybillNumberList() != null && data.getScanWaybillNumberList().contains(delItem)) {
                        String[] list = data.getScanWaybillNumberList().split(",");
                        List<String> dataList = new ArrayList<>(Arrays.asList(list));
                        dataList.remove(delItem);
                        // For example, the list "A,B" with B removed is saved as "A". The list "B"
                        // with B removed becomes empty and the whole record is deleted.
                        if (dataList.isEmpty()) {
                            SugarRecord.delete(data);
                        } else {
                            data.setScanWaybillNumberList(String.join(",", dataList));
                            data.save();
                        }
                    }
                }
            }
        };
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }


    /**
     * Chooses between the two entry paths. With package data it displays immediately. Otherwise it
     * fetches by waybill number when one is present; if neither is present, nothing is shown.
     */
    private void setDetails() {
        Bundle bundle = getIntent().getBundleExtra("bundleParams");
        if (bundle == null)
            return;
        mTaskId = bundle.getString("deliveryTaskDataId");
        mPkgDetails = bundle.getParcelable("taskPkgListCurrentData");

        // The read-only flag only exists for the first start overload; the waybill path defaults
        // to editable.
        boolean readOnly = bundle.getBoolean("taskPkgDetailsReadOnly", false);
        if (mPkgDetails == null) {
            String waybillNumber = bundle.getString("taskPkgWaybillNumber");
            if (!TextUtils.isEmpty(waybillNumber))
                getWaybillDetails(waybillNumber);
            return;
        }

        displayDetails(mPkgDetails, readOnly);
    }

    /**
     * On success, the JSON is parsed into the package, stored in mPkgDetails and then displayed,
     * in that order, because displayDetails builds the failure page from mPkgDetails.
     */
    private void getWaybillDetails(String waybillNumber) {
        showWaitDialog();
        forceSignWayBillInfo(waybillNumber, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> locationResponse, String orderJson) {
                dismissWaitDialog();
                TaskPkgListData data = BaseCallBackPresenter.sGson.fromJson(orderJson, TaskPkgListData.class);
                mPkgDetails = data;
                displayDetails(data, false);
            }
        });
    }

    /**
     * In read-only mode the tabs and lists are simply hidden. Otherwise it builds the two submit
     * pages and loads the same-recipient and same-address lists for this task.
     */
    private void displayDetails(TaskPkgListData data, boolean readOnly) {
        if (readOnly) {
            mBinding.llSameListArea.setVisibility(View.GONE);
            mBinding.defaultViewBehaviorFlow.setVisibility(View.GONE);
            mBinding.vpDelivery.setVisibility(View.GONE);
        } else {
            ArrayList<Fragment> fragments = new ArrayList<>();
            mTaskPkgDetailsNormalFragment = TaskPkgDetailsNormalFragment.newInstance(data.getReceiveName(), data);
            fragments.add(mTaskPkgDetailsNormalFragment);
            // This uses mPkgDetails rather than data, which is safe because both callers have
            // already assigned mPkgDetails to the same object.
            fragments.add(TaskPkgDetailsFailureFragment.newInstance(mPkgDetails));

            mBinding.vpDelivery.setAdapter(new SimplePagerAdapter(getSupportFragmentManager(), fragments, new String[]{getString(R.string.s_normal_signature), getString(R.string.s_problem_do)}));
            mBinding.defaultViewBehaviorFlow.setViewPager(mBinding.vpDelivery);
            // Selects the first tab explicitly so the tab strip starts on the normal-sign page,
            // matching chooseDispatchType's initial 0.
            mBinding.defaultViewBehaviorFlow.onPageSelected(0);

            // This dialog is dismissed only at the end of the success callback below.
            WaitDialog.show("");
            getSameList(mTaskId, data, new SimpleResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> locationResponse, String orderJson) {
                    // The reply carries two lists. An empty or missing list hides its section
                    // header.
                    final PkgDetailsSameListVo sameListVo = JSONObject.parseObject(orderJson, PkgDetailsSameListVo.class);
                    List<TaskPkgListData> receiveNameList = sameListVo.getReceiveNameList();
                    List<TaskPkgListData> receiveAddressList = sameListVo.getReceiveAddressList();

                    if (ValidationUtil.isEmpty(receiveNameList)) {
                        mBinding.clSamePerson.setVisibility(View.GONE);
                    } else {
                        // Counts the packages that can be signed. For example, 5 same-recipient
                        // packages of which 3 are actionable give the red numbers 5 and then 3
                        // inside the three prompt strings.
                        final int canSignCount = CollectionUtil.count(receiveNameList, TaskPkgListData::isActionable);
                        mBinding.clSamePerson.setVisibility(View.VISIBLE);
                        mSamePersonPkgListAdapter.setData(receiveNameList);

                        mBinding.tvSamePerson.setText(getString(R.string.s_same_person_prompts_1));
                        SpannableStringUtil.addColorStyleSpan(mBinding.tvSamePerson, "" + receiveNameList.size(), GlobalUtil.getResColor(R.color.redColor));
                        mBinding.tvSamePerson.append(getString(R.string.s_same_person_prompts_2));
                        SpannableStringUtil.addColorStyleSpan(mBinding.tvSamePerson, "" + canSignCount, GlobalUtil.getResColor(R.color.redColor));
                        mBinding.tvSamePerson.append(getString(R.string.s_same_person_prompts_3));
                    }

                    if (ValidationUtil.isEmpty(receiveAddressList)) {
                        mBinding.clSameAddress.setVisibility(View.GONE);
                    } else {
                        mBinding.clSameAddress.setVisibility(View.VISIBLE);
                        mSameAddressPkgListAdapter.setData(receiveAddressList);
                        // Formats the count with a Chinese locale into the same-address title, for
                        // example 4 packages gives the resource string with 4 substituted.
                        mBinding.tvSameAddress.setText(String.format(Locale.CHINA, getString(R.string.s_same_address_count), receiveAddressList.size()));
                    }
                    WaitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Inserts a dash after the first two characters. For example, "13800" becomes "13-800", "12"
     * stays "12", and null or empty gives "".
     */
    private String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";
        if (phone.length() <= 2)
            return phone;
        return phone.substring(0, 2) + "-" + phone.substring(2);
    }

    private void initListener() {
        // Each header row toggles its own fold flag in the data binding.
        mBinding.clSamePerson.setOnClickListener(v -> mBinding.setIsFoldSamePerson(!mBinding.getIsFoldSamePerson()));
        mBinding.clSameAddress.setOnClickListener(v -> mBinding.setIsFoldSameAddress(!mBinding.getIsFoldSameAddress()));
        mBinding.cbSelectAll.setOnCheckedChangeListener(this);
        mSamePersonPkgListAdapter.setOnAllCheckedChangeListener(this);

        // Tapping a package that cannot be signed reopens this screen by waybill number, so that
        // package is fetched fresh; the current screen closes.
        mSamePersonPkgListAdapter.setOnClickNonActionableListener(data -> {
            TaskPkgDetailsActivity.start(this, data.getWaybillNumber(), mTaskId, mTaskNumber);
            finish();
        });
        // A same-address package already carries full data, so the screen restarts with it as
        // editable.
        mSameAddressPkgListAdapter.setOnClickSameAddressPkgListener(data -> {
            TaskPkgDetailsActivity.start(this, false, data, mTaskId, mTaskNumber);
            finish();
        });

        // The location check starts before the permission request. The stored coordinates read at
        // submit time come from the tag_save_lon and tag_save_lat values.
        GPSUtils.getInstance().checkAndOpenLocateService(this, sMinTimeMs, sMinDistanceM);
        requestLocationPermissions((permissions, isAll) -> {
            if (!isAll) {
                FileUtils.writeLogToFile("签收时未授权定位！");
                //未授权定位时引导到设置页手动开启
                PDAUtils.showClosableDialog(getString(R.string.s_grant_precise_location_permissions), () -> {
                    // When any location permission is missing, the user is sent to the system
                    // permission page for both coarse and fine location.
                    List<String> permissionList = new ArrayList<>();
                    permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
                    permissionList.add("android.permission.ACCESS_FINE_LOCATION");
                    XXPermissions.startPermissionActivity(this, permissionList, new OnPermissionPageCallback() {
                        @Override
                        public void onGranted() {
                            Logger.t("TAG_ME").d("通过设置页面授权定位权限");
                            // After a grant on the settings page, the location service check is
                            // repeated with the same interval and distance.
                            GPSUtils.getInstance().checkAndOpenLocateService(TaskPkgDetailsActivity.this, sMinTimeMs, sMinDistanceM);
                        }

                        @Override
                        public void onDenied() {
                            Logger.t("TAG_ME").d("通过设置页面关闭定位权限");
                        }
                    });
                });
            }
        });
    }

    /**
     * Keeps the select-all box in step with the adapter. The listener is detached around
     * setChecked so this programmatic change does not call onCheckedChanged, which would re-check
     * every item and post another event.
     */
    @Override
    public void onAllCheckedChange(boolean isChecked) {
        if (mBinding.cbSelectAll.isChecked() == isChecked)
            return;
        mBinding.cbSelectAll.setOnCheckedChangeListener(null);
        mBinding.cbSelectAll.setChecked(isChecked);
        mBinding.cbSelectAll.setOnCheckedChangeListener(this);
    }

    /**
     * A user toggle of select-all checks or unchecks every same-recipient package, then broadcasts
     * the checked set plus the current package.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mSamePersonPkgListAdapter.changeCheckedAll(isChecked);
        List<TaskPkgListData> checkedList = mSamePersonPkgListAdapter.getAllCheckedItem();
        // The current package is appended so receivers always get it along with the checked
        // same-recipient ones.
        checkedList.add(mPkgDetails);
        EventBus.getDefault().post(new TaskGetCheckedEvent(checkedList));
    }

    /**
     * Re-broadcasts the checked set whenever a single item's check state changes; the event
     * payload itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskPkgChecked(TaskPkgCheckedEvent ignore) {
        List<TaskPkgListData> checkedList = mSamePersonPkgListAdapter.getAllCheckedItem();
        checkedList.add(mPkgDetails);
        EventBus.getDefault().post(new TaskGetCheckedEvent(checkedList));
    }

    /**
     * Both tab pages post this event. The mode comes from the selected tab, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOrFailureSubmit(TaskPkgDetailsSubmitEvent event) {
        if (mPkgDetails == null)
            return;

        // In normal mode the event carries the ready list and any captcha. In failure mode a
        // single failure form is expanded across the checked packages.
        if(chooseDispatchType == 0){
            submitNormal(event.getNormalSubmitVoList(),event.getCaptcha());
        }else {
            // A failure submit without a form does nothing and shows no dialog.
            TaskPkgDetailsSignSubmitVo signSubmitVo = event.getFailureSubmitVo();
            if (signSubmitVo == null) {
                return;
            }
            WaitDialog.show("");
            // Returns the checked same-recipient packages followed by the current one, each
            // carrying the same failure details.
            List<TaskPkgDetailsSignSubmitVo> signSubmitVos = getSubmitDataList(signSubmitVo);

            ProblemData problemData = new ProblemData();
            problemData.setProblemImg(signSubmitVo.getDeliveryFailedImg());
            problemData.setProblemType(signSubmitVo.getReason());
            problemData.setProblemReason(signSubmitVo.getDeliveryFailedRemark());
            problemData.setProblemTypeSub(signSubmitVo.getProblemTypeSub());
            // The true flag makes Hutool skip null waybill numbers when building the package list.
            final List<String> waybillNumbers = CollectionUtil.map(signSubmitVos, TaskPkgDetailsSignSubmitVo::getScanWaybillNumber, true);
            problemData.setPackageNumbers(waybillNumbers);
            problemData.setNumberType(3);
            // Coordinates are attached only when a stored longitude exists. The latitude is read
            // alongside it without its own check.
            if (!StrUtil.isBlank(MmkvUtlis.getInstance().getValues("tag_save_lon"))){
                String lon = MmkvUtlis.getInstance().getValues("tag_save_lon");
                String lat = MmkvUtlis.getInstance().getValues("tag_save_lat");
                problemData.setUploadLng(lon);
                problemData.setUploadLat(lat);
            }
            // Only success is handled here. Toast, list refresh, dialog dismiss and finish happen
            // before the image upload is queued.
            deliveryFailedUpload(problemData, new SimpleResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> locationResponse, String orderJson) {
                    ToastUtils.show(R.string.s_upload_success);
                    EventBus.getDefault().post(new RefreshTaskPkgListEvent());
                    WaitDialog.dismiss();
                    finish();
                    startUploadImg();
                }
            });
        }

    }

    /**
     * Builds the sign request off the UI thread, then sends it on the UI thread and handles three
     * outcomes: success, plain failure and other server codes.
     */
    private void submitNormal(List<TaskPkgDetailsSignSubmitVo> signSubmitVos,String captcha) {
        WaitDialog.show("");

        Runnable runnable = () -> {
            String longitude = "";
            String latitude = "";
            if (!StrUtil.isBlank(MmkvUtlis.getInstance().getValues("tag_save_lon"))) {
                longitude = MmkvUtlis.getInstance().getValues("tag_save_lon");
                latitude = MmkvUtlis.getInstance().getValues("tag_save_lat");
            }
            List<TaskPkgDetailsSignSubmitVo> submitVoList = new ArrayList<>();
            // Each package is cloned and its photograph and signer image are cleared, so the
            // request body carries no images. The original list, with images, goes separately to
            // signSubmit.
            for (TaskPkgDetailsSignSubmitVo signSubmitVo : signSubmitVos) {
                TaskPkgDetailsSignSubmitVo submitVo = signSubmitVo.clone();
                submitVo.setPhotograph(null);
                submitVo.setSignerImg(null);
                submitVoList.add(submitVo);
            }
            // Longitude and latitude stay empty strings when no location has been stored.
            TaskSignSubmitVO taskSignSubmitVO = new TaskSignSubmitVO(submitVoList, longitude, latitude, (captcha == null) ? null : captcha);

            runOnUiThread(() -> signSubmit(taskSignSubmitVO, signSubmitVos, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> objectApiResponse, String s) {
                    // The stripped waybill list is passed, so parseSignSubmitData can fall back to
                    // it when the reply has no id map.
                    parseSignSubmitData(s, true, taskSignSubmitVO.getWaybills());
                }

                @Override
                public void onResultFail(String message) {
                    // Marks the submitted single-waybill image records with status 3 and lets the
                    // user retry in force-sign mode.
                    setUploadStatus(3, taskSignSubmitVO.getWaybills(), null);
                    dismissWaitDialog();
                    PDAUtils.showErrorToast(message);

                    if (mTaskPkgDetailsNormalFragment != null)
                        mTaskPkgDetailsNormalFragment.setForceSign(true);
                }

                @Override
                public void onOtherCode(int code, String typeCode, Object failData, String msg) {
                    // The default handling runs first, then the records are marked with status 3
                    // as in the plain failure path.
                    BaseCallBackPresenter.OnResultListener.super.onOtherCode(code, typeCode, failData, msg);
                    dismissWaitDialog();
                    setUploadStatus(3, taskSignSubmitVO.getWaybills(), null);
                    // Code 512 is the only code that opens the force-sign dialog; any other code
                    // just shows the message.
                    if (code == 512) {
                        if (mTaskPkgDetailsNormalFragment != null)
                            mTaskPkgDetailsNormalFragment.setForceSign(true);
                        boolean forceSign = true;
                        if (signSubmitVos != null && !ValidationUtil.isEmpty(signSubmitVos)) {
                            // Force sign is allowed only when no package lacks a photograph. For
                            // example, three packages with one blank photograph give false. A null
                            // or empty list keeps true.
                            forceSign = CollectionUtil.findOne(signSubmitVos, subVo -> StrUtil.isBlank(subVo.getPhotograph())) == null;
                        }

                        // failData is shown as dialog text; null becomes an empty message.
                        showForceSignDialog(failData == null ? "" : failData.toString(), taskSignSubmitVO, forceSign);
                    } else {
                        PDAUtils.showErrorToast(msg);
                    }
                }
            }));
        };
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Reconciles cached image records with the sign reply on a pool thread and ends by closing the
     * screen through submitNormalSuccess. isNormal is true for the normal-sign path and false for
     * the force-sign path.
     */
    private void parseSignSubmitData(String s, boolean isNormal, List<TaskPkgDetailsSignSubmitVo> taskSignSubmitVosNew) {
        final Runnable runnable = () -> {
            // A reply that cannot be parsed skips all record updates and just queues the upload of
            // whatever is pending.
            SignSubmitResult signSubmitResult = JSONObject.parseObject(s, SignSubmitResult.class);
            if (signSubmitResult != null) {
                //先删除签收失败的数据
                Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
                // Step one: waybills listed as errors lose their images. Single records with that
                // number are deleted, and bound records drop the number, being deleted once their
                // list is empty.
                while (iterator.hasNext()) {
                    CacheImgData data = iterator.next();
                    for (String wayBillItem : signSubmitResult.getErrNativeNumberList()) {
                        if (wayBillItem.equals(data.getScanWaybillNumber())) {
                            SugarRecord.delete(data);
                        }
                        if (data.getScanWaybillNumberList() != null && data.getScanWaybillNumberList().contains(wayBillItem)) {
                            String[] list = data.getScanWaybillNumberList().split(",");
                            List<String> dataList = new ArrayList<>();
                            dataList.addAll(Arrays.asList(list));
                            dataList.remove(wayBillItem);
                            //删除影响的图片
                            if (dataList.isEmpty()) {
                                SugarRecord.delete(data);
                            } else {
                                data.setScanWaybillNumberList(String.join(",", dataList));
                                SugarRecord.save(data);
                            }
                        }
                    }

                }

                // Step two collects the waybills whose images should upload, either from the id
                // map in the reply or from every submitted waybill.
                List<String> errSignWayBillItem = new ArrayList<>();
                String nativeScanNumberWithIdMap = signSubmitResult.getNativeScanNumberWithIdMap();
                if (nativeScanNumberWithIdMap != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    // The map goes from waybill number to force-sign id. For example, {"W1":"77"}
                    // gives the record scanned as W1 forceSignId "77" and adds W1 to the upload
                    // set.
                    Map<String, Object> resultMap = gson.fromJson(nativeScanNumberWithIdMap, type);
                    //回写强制签收ID
                    iterator = SugarRecord.findAll(CacheImgData.class);
                    while (iterator.hasNext()) {
                        CacheImgData data = iterator.next();
                        for (Map.Entry<String, Object> entry : resultMap.entrySet()) {
                            System.out.println("Key: " + entry.getKey() + ", Value: " + entry.getValue());
                            // Only single-waybill records are matched by key here; bound records
                            // are picked up in the next scan through their lists.
                            if (data.getScanWaybillNumber() != null && data.getScanWaybillNumber().equals("" + entry.getKey())) {
                                data.setForceSignId("" + entry.getValue());
                                data.save();
                                errSignWayBillItem.add(data.getScanWaybillNumber());
                            }
                        }
                    }

                } else {
                    // Without a map, every waybill in the submitted list is queued for upload.
                    for (TaskPkgDetailsSignSubmitVo taskPkgDetailsSignSubmitVo : taskSignSubmitVosNew) {
                        errSignWayBillItem.add(taskPkgDetailsSignSubmitVo.getScanWaybillNumber());
                    }
                }

                //处理绑单数据
                iterator = SugarRecord.findAll(CacheImgData.class);
                // Step three sets upload status 1 on each record whose own number or bound list
                // contains a collected waybill, and queues the upload worker only if at least one
                // waybill was collected.
                while (iterator.hasNext()) {
                    CacheImgData data = iterator.next();
                    for (String item : errSignWayBillItem) {

                        if (data.getScanWaybillNumberList() != null && data.getScanWaybillNumberList().contains(item)) {
                            data.setUploadStatus(1);//更新图片上传状态 等待上传
                            data.save();
                        }
                        if (data.getScanWaybillNumber() != null && data.getScanWaybillNumber().equals(item)) {
                            data.setUploadStatus(1);//更新图片上传状态 等待上传
                            data.save();
                        }
                    }
                }
                //启动上传图片
                if (!errSignWayBillItem.isEmpty()) {
                    startUploadImg();
                }

            } else {
                //直接上传图片
                startUploadImg();
            }
            //当前批次完成回调
            submitNormalSuccess(isNormal);

        };
        // submitNormalSuccess runs at the end of this same runnable, so the screen closes only
        // after the database updates are done.
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Queues a new one-time image upload job that waits for any network connection. Failed runs
     * retry with a linear backoff starting at 30 seconds. Each call enqueues a separate request
     * with empty input.
     */
    private void startUploadImg() {
        Data data = new Data.Builder()
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadImgWork.class)
                .setInputData(data)
                //加入联网条件
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(this)
                .enqueue(workRequest);
    }

    /**
     * Runs on the UI thread. Force-sign mode is turned off only for the normal path, then the list
     * refresh is posted and the screen closes.
     */
    private void submitNormalSuccess(boolean isNormal) {
        runOnUiThread(() -> {
            if (mTaskPkgDetailsNormalFragment != null && isNormal) {
                mTaskPkgDetailsNormalFragment.setForceSign(false);
            }
            ToastUtils.show(R.string.delivery_sign_complete1);
            EventBus.getDefault().post(new RefreshTaskPkgListEvent());
            WaitDialog.dismiss();
            finish();
        });
    }


    /**
     * The dialog is created once and reused. Its listener is replaced on every show so the buttons
     * act on this submit's waybills. forceSign is passed through to show.
     */
    private void showForceSignDialog(String content, TaskSignSubmitVO taskSignSubmitVO, boolean forceSign) {
        if (mForceSignDialog == null) {
            mForceSignDialog = new ForceSignDialog(this);
        }
        mForceSignDialog.setOnForceSignListener(new ForceSignDialog.OnForceSignListener() {
            @Override
            public void onForceSign() {
                forceSignSubmit(taskSignSubmitVO);
            }

            @Override
            public void onCancel() {
                // Cancelling drops the cached images of every waybill in this submit.
                deleteDbImgInfo(taskSignSubmitVO);
            }
        });
        mForceSignDialog.show(content, forceSign);
    }

    /**
     * Removes cached images for the submitted waybills on a pool thread. It does one full table
     * scan per waybill, so the work grows with waybills times records.
     */
    private void deleteDbImgInfo(final TaskSignSubmitVO taskSignSubmitVO) {
        Runnable runnable = () -> {
            for (TaskPkgDetailsSignSubmitVo item : taskSignSubmitVO.getWaybills()) {
                Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
                while (iterator.hasNext()) {
                    CacheImgData data = iterator.next();
                    if (data.getScanWaybillNumber() != null && data.getScanWaybillNumber().equals(item.getScanWaybillNumber())) {
                        SugarRecord.delete(data);
                    }
                    // 绑单的数据只移除当前单号，全部移除后才删除
                    if (data.getScanWaybillNumberList() != null && data.getScanWaybillNumberList().contains(item.getScanWaybillNumber())) {
                        // For example, with W2 cancelled, a bound record listing "W1,W2" keeps
                        // "W1", while one listing only "W2" is deleted.
                        String[] list = data.getScanWaybillNumberList().split(",");
                        List<String> dataList = new ArrayList<>(Arrays.asList(list));
                        dataList.remove(item.getScanWaybillNumber());
                        if (dataList.isEmpty()) {
                            SugarRecord.delete(data);
                        } else {
                            data.setScanWaybillNumberList(String.join(",", dataList));
                            data.save();
                        }
                    }

                }
            }
        };
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Prepares a force sign. The cached records are flagged first, then their status is reset to
     * 0, and only after that write does the request go out. A null VO or a missing package aborts
     * without touching anything.
     */
    private void forceSignSubmit(final TaskSignSubmitVO taskSignSubmitVO) {
        if (taskSignSubmitVO == null || mPkgDetails == null)
            return;
        // The wait dialog is closed before the background marking; the force-sign request below
        // does not reopen it.
        dismissWaitDialog();

        Runnable runnable = () -> {
            // Waybills without a number are skipped, because contains() on a bound list needs a
            // non-null argument.
            for (TaskPkgDetailsSignSubmitVo waybill : taskSignSubmitVO.getWaybills()) {
                String waybillNumber = waybill.getScanWaybillNumber();
                if (waybillNumber == null)
                    continue;
                Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
                while (iterator.hasNext()) {
                    CacheImgData data = iterator.next();
                    if (data != null && data.getScanWaybillNumber() != null && waybillNumber.equals(data.getScanWaybillNumber())) {
                        // Both single and bound records containing the waybill get the
                        // constrain-sign flag, so the upload worker can tell force-signed images
                        // apart.
                        data.setConstrainSign(true);
                        SugarRecord.save(data);
                    }
                    // 绑单的数据同样标记为约束签收
                    if (data != null && data.getScanWaybillNumberList() != null && data.getScanWaybillNumberList().contains(waybillNumber)) {
                        data.setConstrainSign(true);
                        SugarRecord.save(data);
                    }
                }
            }
            // The callback runs at the end of setUploadStatus's pool task, so the request is sent
            // only after the status writes have been saved.
            setUploadStatus(0, taskSignSubmitVO.getWaybills(), () -> runOnUiThread(() -> submitForceSignSubmit(taskSignSubmitVO)));
        };
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    private void submitForceSignSubmit(TaskSignSubmitVO taskSignSubmitVO) {
        // The force-sign request reuses the original waybills and adds the task id, formatted
        // address, house number and task number. mPkgDetails is non-null here because
        // forceSignSubmit checked it.
        runOnUiThread(() -> forceSignSubmit(new ForceSignSubmitVO(taskSignSubmitVO, mTaskId, DeliveryTaskUtils.formatAddress(mPkgDetails), mPkgDetails.getReceiveHouseNumber(), mTaskNumber), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> locationResponse, String orderJson) {
                // isNormal is false, so the normal page's force-sign mode is left unchanged when
                // the screen closes.
                parseSignSubmitData(orderJson, false, taskSignSubmitVO.getWaybills());
            }

            @Override
            public void onResultFail(String message) {
                // Both failure paths only mark the records with status 3; no dialog is dismissed
                // and no message is shown here.
                setUploadStatus(3, taskSignSubmitVO.getWaybills(), null);
            }

            @Override
            public void onOtherCode(int code, String typeCode, Object failData, String msg) {
                setUploadStatus(3, taskSignSubmitVO.getWaybills(), null);
            }
        }));
    }

    /**
     * Sets the async status on single-waybill records whose scan number matches a submitted
     * waybill; bound records are not matched here. The optional callback runs afterwards on the
     * same pool thread.
     */
    private void setUploadStatus(int status, List<TaskPkgDetailsSignSubmitVo> taskSignSubmitVos, UploadStatusCall callback) {
        Runnable runnable = () -> {
            Iterator<CacheImgData> iterator = SugarRecord.findAll(CacheImgData.class);
            while (iterator.hasNext()) {
                CacheImgData data = iterator.next();
                for (TaskPkgDetailsSignSubmitVo waybill : taskSignSubmitVos) {
                    if (data.getScanWaybillNumber() != null && data.getScanWaybillNumber().equals(waybill.getScanWaybillNumber())) {
                        data.setAsyncStatus(status);
                        data.save();
                    }
                }
            }
            if (callback != null)
                callback.onUploadFinish();
        };
        RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
    }

    /**
     * Called on a pool thread; an implementation that updates views must switch to the UI thread,
     * as forceSignSubmit does.
     */
    private interface UploadStatusCall {
        void onUploadFinish();
    }

    /**
     * Expands one form into a per-package list. For example, with B and C checked on the page for
     * A, it returns [B, C, A], where B and C are clones of the form and A is the form itself.
     */
    private List<TaskPkgDetailsSignSubmitVo> getSubmitDataList(TaskPkgDetailsSignSubmitVo taskPkgDetailsSignSubmitVo) {
        // Mutates the caller's form so it now targets the current package; the clones below
        // inherit everything else.
        taskPkgDetailsSignSubmitVo.setScanWaybillNumber(mPkgDetails.getWaybillNumber());
        final List<TaskPkgDetailsSignSubmitVo> submitVoList = new ArrayList<>();
        if (mSamePersonPkgListAdapter != null) {
            List<TaskPkgListData> checkedList = mSamePersonPkgListAdapter.getAllCheckedItem();
            if (!ValidationUtil.isEmpty(checkedList)) {
                for (TaskPkgListData checked : checkedList) {
                    TaskPkgDetailsSignSubmitVo submitVo = taskPkgDetailsSignSubmitVo.clone();
                    submitVo.setScanWaybillNumber(checked.getWaybillNumber());
                    submitVoList.add(submitVo);
                }
            }
        }
        // The current package is always last and always present, even when nothing is checked or
        // the adapter is missing.
        submitVoList.add(taskPkgDetailsSignSubmitVo);
        return submitVoList;
    }


}
