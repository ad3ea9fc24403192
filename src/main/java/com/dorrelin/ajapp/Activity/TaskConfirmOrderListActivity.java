/*
 * Shows every waybill of a delivery task in pages of 20 and lets the user confirm the task from
 * the full list. TaskConfirmActivity launches it through getStarter and waits for its result. On a
 * successful confirmation, this screen sets RESULT_OK so that the caller closes too, and then
 * opens the task's package list. Refresh is switched off, so the list only grows by load-more,
 * with mCurrentPage holding the last requested page.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TaskConfirmPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.ActivityTaskConfirmOrderListBinding;
import com.dorrelin.ajapp.model.TaskConfirmModel;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class TaskConfirmOrderListActivity extends BaseAJActivity<ActivityTaskConfirmOrderListBinding> implements TaskConfirmPresenter, OnLoadMoreListener {
    private BaseRecyclerAdapter<TaskConfirmModel.RecordVO> mAdapter;

    private String mTaskId;
    private int mCurrentPage = 1;

    /**
     * Builds the intent instead of starting it, so the caller can launch it through an
     * activity-result launcher; the extra keys match the ones TaskConfirmActivity uses.
     */
    public static Intent getStarter(Context context, String id, String taskNumber) {
        Intent intent = new Intent(context, TaskConfirmOrderListActivity.class);
        intent.putExtra("deliveryTaskDataId", id);
        intent.putExtra("deliveryTaskDataNumber", taskNumber);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_order_num_details);
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = instanceAdapter();
        mBinding.rvOrderNum.setAdapter(mAdapter);
        mBinding.tvConfirm.setOnClickListener(v -> {
            conformTask(mTaskId);
        });
        mBinding.srlOrderNum.setEnableRefresh(false);
        mBinding.srlOrderNum.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The task id must be set before the first load, since loadData and every later load-more
        // send it.
        mTaskId = getIntent().getStringExtra("deliveryTaskDataId");
        loadData(mCurrentPage);
    }

    private void conformTask(String taskId) {
        showWaitDialog();
        confirmTask(taskId, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String data) {
                // The result is set before finish so that it reaches the caller, which finishes
                // itself on RESULT_OK.
                setResult(RESULT_OK);
                finish();
                Intent intent = getIntent();
                // The task number is read from the launch intent, as this class keeps only the id
                // in a field.
                TaskPkgListActivity.start(TaskConfirmOrderListActivity.this, mTaskId, intent.getStringExtra("deliveryTaskDataNumber"));
            }
        });
    }

    private void loadData(int currentPage) {
        showWaitDialog("");
        getTaskConfirmData(currentPage, 20, mTaskId, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String data) {
                Gson gson = new Gson();
                // The reply is parsed on the callback's thread; only the dialog, spinner and
                // adapter changes are posted to the UI thread.
                TaskConfirmModel taskConfirmModel = gson.fromJson(data, TaskConfirmModel.class);
                runOnUiThread(() -> {
                    dismissWaitDialog();

                    mBinding.srlOrderNum.finishLoadMore();
                    if (taskConfirmModel != null) {
                        if (!ValidationUtil.isEmpty(taskConfirmModel.getWaybillNumberList())) {
                            // Every page is appended, including page 1 from initData, since
                            // nothing here replaces the list.
                            mAdapter.addAll(taskConfirmModel.getWaybillNumberList());
                        }
                    }
                });
            }

            @Override
            public void onResultFail(String message) {
                super.onResultFail(message);
                // The failed page is asked for again by the next load-more.
                runOnUiThread(() -> {
                    // For example, if page 3 fails, the counter drops to 2 and the next load-more
                    // asks for page 3 again. A failed first page leaves the counter at 0, so
                    // load-more then requests page 1. finishLoadMore(false) ends the spinner as a
                    // failed load.
                    mCurrentPage = currentPage - 1;
                    mBinding.srlOrderNum.finishLoadMore(false);
                });
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage++;
        loadData(mCurrentPage);
    }

    private BaseRecyclerAdapter<TaskConfirmModel.RecordVO> instanceAdapter() {
        // Returns the adapter already built, so repeated calls do not drop loaded rows.
        if (mAdapter != null) {
            return mAdapter;
        }
        return new SimpleRecyclerAdapter<>(this, R.layout.item_task_confirm_order_activity_list, (vh, position, itemData) -> {
            // Each row shows its 1-based position, the waybill number and its scanned-order count,
            // each after its label string.
            vh.setText(R.id.tv_serial, "" + (position + 1))
                    .setText(R.id.tv_order_num, getString(R.string.s_waybill) + ":" + itemData.getWaybillNumber())
                    .setText(R.id.tv_scan_num, getString(R.string.s_scan_order_num) + ":" + itemData.getScanOrderNumber());
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_confirm_order_list;
    }
}
