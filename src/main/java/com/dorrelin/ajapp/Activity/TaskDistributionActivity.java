/*
 * Assigns scanned waybills to a chosen deliverer and uploads them together with a route sort
 * order. Each scan is sent to the server, and the returned record is added to the cached list held
 * by the base class after two duplicate checks. On upload, location permission is requested and a
 * single location fix is taken. The cached addresses are then posted to a geo sorting service, and
 * the base upload runs once sorting finishes or after a 5-second timeout. getUploadCall merges the
 * cached waybills with the sort results kept in mSortResultList, and the upload response opens the
 * failure and route dialogs.
 */
package com.dorrelin.ajapp.Activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseAJScanUploadActivity;
import com.dorrelin.ajapp.Dialog.DistributionOrderDialog;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TaskDistributionPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.AppManager;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.AddressSortVO;
import com.dorrelin.ajapp.data.TaskDelivererData;
import com.dorrelin.ajapp.data.TaskDistributionData;
import com.dorrelin.ajapp.data.TaskDistributionSortResult;
import com.dorrelin.ajapp.data.UploadResultFailureData;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.TaskAllocationToPDAVo;
import com.dorrelin.ajapp.vo.TaskDistributionResultVO;
import com.dorrelin.ajapp.vo.UpLoadDistributionVo;
import com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * 任务分配
 */
public class TaskDistributionActivity extends BaseAJScanUploadActivity<TaskDistributionData> implements TaskDistributionPresenter {

    private LinearLayout vsd_linear_choose;
    private SearchableSpinner vsd_search_spinner;
    private TextView vsd_tv_choose;

    /**
     * Usernames shown in the search spinner; cleared and refilled on each successful deliverer
     * load so positions match the latest server list.
     */
    private final List<String> spinnerList = new ArrayList<>();

    /**
     * Zero means no deliverer has been chosen; getUploadCall refuses to build a request while it
     * stays zero.
     */
    private int mDelivererId = 0;
    private String mDelivererName = "";

    /**
     * Both dialogs are created on first need and reused for later uploads.
     */
    private PkgUploadResultDialog mUploadResultDialog;
    private DistributionOrderDialog mOrderDialog;
    /**
     * Waybill numbers the server rejected in the last upload; cleared at the start of every upload
     * result.
     */
    private final List<String> mFailureList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.s_task_distribution);
    }

    @Override
    protected String getScanTip() {
        return getString(R.string.s_enter_or_scan_order_num);
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_enter_order_num);
    }

    @Override
    protected String getScanEmptyTip() {
        return getString(R.string.s_run_order_num_cant_null);
    }

    @Override
    protected String getUploadEmptyListTip() {
        return getString(R.string.s_please_scan_num_first);
    }

    @Override
    public void initView() {
        super.initView();
        // The deliverer picker is placed in the base layout's top area, above the scan list.
        final ViewGroup topContainer = addToTopContainer(R.layout.view_select_deleverer);
        vsd_linear_choose = topContainer.findViewById(R.id.vsd_linear_choose);
        vsd_tv_choose = topContainer.findViewById(R.id.vsd_tv_choose);

        //选择送货员
        vsd_linear_choose.setOnClickListener(v ->
                PDAUtils.showTaskChooseSenderDialog(data -> {
                    // Name and id are stored together because the upload body carries both the
                    // dispatch user id and name.
                    vsd_tv_choose.setText(data.getUsername());
                    mDelivererId = data.getId();
                    mDelivererName = data.getUsername();
                    FileUtils.writeLogToFile("【任务分配】触发选择派送员为：" + data.getUsername() + "_ID：" + mDelivererId);
                }));
    }

    /**
     * Loads the deliverer list, fills the spinner with usernames and maps a selected username back
     * to its id.
     */
    private void initSpinner() {
        //加载送货员信息
        WaitDialog.show("");
        getDispatch(new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String msg) {
                // The response body is a JSON array of deliverers; an empty or missing list leaves
                // the spinner as it was.
                List<TaskDelivererData> list = JSONObject.parseArray(msg, TaskDelivererData.class);
                if (!ValidationUtil.isEmpty(list)) {
                    spinnerList.clear();

                    for (TaskDelivererData data : list) {
                        spinnerList.add(data.getUsername());
                    }

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                            TaskDistributionActivity.this,
                            android.R.layout.simple_spinner_item,
                            spinnerList);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    vsd_search_spinner.setAdapter(spinnerAdapter);
                    vsd_search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            SchedulerUtils.reLoadTime();

                            // Matching is by username, so if two deliverers share a name the first
                            // one in the list supplies the id.
                            for (TaskDelivererData data : list) {
                                if (data.getUsername().equals(vsd_search_spinner.getSelectedItem().toString())) {
                                    Log.e("TAG_ME", "usernmae:" + data.getUsername() + "---selec:" + vsd_search_spinner.getSelectedItem());
                                    mDelivererId = data.getId();
                                    break;
                                }
                            }

                            FileUtils.writeLogToFile("【任务分配】触发选择派送员为：" + vsd_search_spinner.getSelectedItem().toString() + "_ID：" + mDelivererId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                }
                // Runs on every successful response, including an empty list, so the wait dialog
                // is always closed on that path.
                WaitDialog.dismiss();
            }
        });
    }

    @Override
    protected OnDisplayItemListener<TaskDistributionData> getOnBindDataListener() {
        // Each list row shows the record's waybill number.
        return TaskDistributionData::getWaybillNumber;
    }

    @Override
    protected Filter<TaskDistributionData> filterDuplicateData(final String scanNum) {
        // The local duplicate check compares the typed or scanned text with cached waybill
        // numbers.
        return data -> scanNum.equals(data.getWaybillNumber());
    }

    @Override
    protected boolean handleDuplicateData(String scanNum, TaskDistributionData data) {
        // A repeat scan shows a tip and plays the failure sound, and returning true tells the base
        // class the duplicate was handled.
        TipUtils.showTip(getString(R.string.s_cant_scan_repeat));
        VoiceUtils.getInstance().playFail();
        return true;
    }

    @Override
    protected Call<ApiResponse<Object>> getScanOutCall(String scanNum) {
        // Asks the server for the task record that belongs to the scanned number.
        return buildNormalApiService("https://api.example/", true, "3021").taskAllocationToPDA(
                new TaskAllocationToPDAVo(scanNum)
        );
    }

    @Override
    protected List<TaskDistributionData> json2EntityList(String msg, String scanNum) {
        //解析数据
        TaskDistributionData data = JSONObject.parseObject(msg, TaskDistributionData.class);
        // An unparsable or null body yields an empty list, so nothing is added to the cache.
        if (data == null) {
            return new ArrayList<>();
        }

        //重复判断
        List<TaskDistributionData> list = getCacheDataList();
        // A second check on the server-assigned scan id rejects a record already cached, even when
        // the scanned text differed and passed filterDuplicateData.
        if (!ValidationUtil.isEmpty(list) && null != CollectionUtil.findOne(list, cachedData -> {
            return cachedData.getScanId().equals(data.getScanId());
        })) {
            PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
            return new ArrayList<>();
        }

        return Collections.singletonList(data);
    }

    @Override
    protected Call<ApiResponse<Object>> getUploadCall(List<TaskDistributionData> list) {
        // Without a deliverer, the method closes the wait dialog and returns null instead of
        // building a request.
        if (mDelivererId == 0) {
            ToastUtils.show(getString(R.string.s_pls_select_deliverer));
            WaitDialog.dismiss();
            return null;
        }

        final UpLoadDistributionVo upLoadData = new UpLoadDistributionVo();
        upLoadData.setDispatchUserId(mDelivererId);
        upLoadData.setDispatchUserName(mDelivererName);

        // Every waybill goes into numList, but only waybills with a sort result get a
        // LocationInfo. For example, 3 scans with 2 sort results give packageCount 3 and a voList
        // of 2 entries.
        List<String> numList = new ArrayList<>();//运单号列表
        List<UpLoadDistributionVo.LocationInfo> locList = new ArrayList<>();//排序列表

        for (TaskDistributionData data : list) {
            numList.add(data.getWaybillNumber());
            // Sort results are keyed by waybill number, because sortOrder sends the waybill number
            // as each address's id.
            final TaskDistributionSortResult result = CollectionUtil.findOne(mSortResultList, one -> {
                return one.getId().equals(data.getWaybillNumber());
            });
            if (null != result) {
                locList.add(new UpLoadDistributionVo.LocationInfo(
                        data.getWaybillNumber(),
                        data.getReceiveName(),
                        data.getReceiveAddress(),
                        data.getWaybillCreateTime(),
                        data.getReceiveCityState(),
                        result.getSort(),
                        new UpLoadDistributionVo.LocationVO(result.getLat(), result.getLng())
                ));
            }
        }

        upLoadData.setWaybillNumberList(numList);
        upLoadData.setPackageCount(numList.size());
        upLoadData.setVoList(locList);

        // Reverses locList in place after it is handed to upLoadData.
        Collections.reverse(locList);

        //开始保存服务端
        return buildNormalApiService("https://api.example/", true, "3021").printListTaskNumber(upLoadData);
    }

    @Override
    protected void onUploadSuccess(List<TaskDistributionData> list, ApiResponse<Object> response, String msg) {
        // Cleared first so a result without errors does not show failures from a previous upload.
        mFailureList.clear();
        // An empty body counts as full success and only shows a toast.
        if (ValidationUtil.isEmpty(msg)) {
            ToastUtils.show(R.string.s_upload_success);
        } else {
            try {
                //解析提交结果
                TaskDistributionResultVO resultVO = JSONObject.parseObject(msg, TaskDistributionResultVO.class);
                if (resultVO != null) {

                    //错误处理
                    if (!ValidationUtil.isEmpty(resultVO.getErrWaybillNumberList())) {
                        mFailureList.addAll(resultVO.getErrWaybillNumberList());
                    }
                    // The failure dialog receives the total uploaded count and one group holding
                    // every rejected waybill number.
                    if (!ValidationUtil.isEmpty(mFailureList)) {
                        if (null == mUploadResultDialog) {
                            mUploadResultDialog = new PkgUploadResultDialog(this);
                        }
                        mUploadResultDialog.show(
                                list.size(),
                                Collections.singletonList(
                                        new UploadResultFailureData(
                                                getString(R.string.s_pkg_signed_but_failure_for_signed_back_cancel),
                                                mFailureList
                                        )
                                )
                        );
                    }

                    //弹出任务分配结果
                    if (null == mOrderDialog) {
                        mOrderDialog = new DistributionOrderDialog(this);
                    }
                    // The route list is shown whenever the result parses, even when some waybills
                    // failed.
                    mOrderDialog.show(resultVO.getRouteList());
                }
            } catch (Exception e) {
                // A malformed result is only logged, and no dialog is shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Filled by sortOrder and read by getUploadCall. If sorting never finishes before the timeout,
     * it keeps whatever it held before, which is empty on the first upload.
     */
    List<TaskDistributionSortResult> mSortResultList = new ArrayList<>();

    @Override
    protected void onUpload() {
        // Upload is gated on location permission: when it is fully granted, a location fix and
        // sort come before the base upload; otherwise the base upload runs without sorting.
        XXPermissions.with(AppManager.getInstance().getTopActivity())
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If only some permissions are granted, upload proceeds at once without
                        // location.
                        if (all) {
                            //获取定位信息
                            if (GPSUtils.getInstance().checkAndOpenLocateService(TaskDistributionActivity.this)) {
                                // Resetting the flag before the timer starts lets either the first
                                // location callback or the timeout, whichever comes first,
                                // continue the upload. If the location service check fails,
                                // nothing further starts.
                                showWaitDialog("");
                                isFirstLocate = true;
                                //开始定位，定位之后开始排序，排序之后进行上传
                                postDelayed(() -> {
                                    // After 5000 ms with no fix, the flag is cleared so a late
                                    // location cannot start a second upload, and the upload runs
                                    // without a sort.
                                    if (isFirstLocate) {
                                        isFirstLocate = false;
                                        dismissWaitDialog();
                                        GPSUtils.getInstance().stopLocate();
                                        TaskDistributionActivity.super.onUpload();
                                    }
                                }, 5000L);
                            }
                        } else {
                            TaskDistributionActivity.super.onUpload();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial uploads without location, while an ordinary denial
                        // does nothing and the user must tap upload again.
                        if (never) {
                            TaskDistributionActivity.super.onUpload();
                        }
                    }
                });
    }

    /**
     * Shared by the timeout task and onGetLocation so only the first of them proceeds; it is
     * volatile because the two can run on different threads.
     */
    private volatile boolean isFirstLocate = true;

    @Override
    public void onGetLocation(double lat, double lng) {
        super.onGetLocation(lat, lng);

        // Later fixes, or any fix after the timeout fired, are ignored.
        if (!isFirstLocate) return;
        isFirstLocate = false;
        GPSUtils.getInstance().stopLocate();
        //开始排序，排序之后进行上传
        sortOrder(lat, lng);
    }

    private void sortOrder(double lat, double lng) {
        final List<TaskDistributionData> list = getCacheDataList();
        // An empty cache ends the flow with the empty-list tip, and no sort request is made.
        if (ValidationUtil.isEmpty(list)) {
            dismissWaitDialog();
            PDAUtils.showErrorToast(getUploadEmptyListTip());
            return;
        }

        //映射成地址排序列表
        final List<AddressSortVO.AddressVO> addressList = CollectionUtil.map(list, data -> new AddressSortVO.AddressVO(
                data.getWaybillNumber(),
                data.getReceiveState(),
                data.getReceiveCity(),
                data.getReceiveZipCode(),
                data.getReceiveAddress(),
                data.getReceiveArea(),
                data.getReceiveStreet()), true);

        // The address list is reversed before it is sent, so the service receives the scans in
        // reverse of cache order.
        Collections.reverse(addressList);

        // AddressSortVO takes longitude before latitude.
        final Call<ApiResponse<Object>> call = buildNormalApiService("https://geo.example/", "2022")
                .addressSort(new AddressSortVO(lng, lat, addressList));

        executeCall(call, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String msg) {
                dismissWaitDialog();
                try {
                    // If parsing throws, mSortResultList keeps its previous value, and the upload
                    // still goes ahead.
                    mSortResultList = JSONArray.parseArray(msg, TaskDistributionSortResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TaskDistributionActivity.super.onUpload();
            }
        });
    }

    @Override
    protected Call<ApiResponse<Object>> getDeleteCall(TaskDistributionData data) {
        // A null record yields a null call, so no delete request is built.
        if (data == null) return null;
        // Deletion on the server is by scan id, not by waybill number.
        return buildNormalApiService("https://api.example/", true, "3021").deleteTaskScanRecordById(data.getScanId());
    }

    @Override
    protected Class<TaskDistributionData> getDataClass() {
        return TaskDistributionData.class;
    }
}
