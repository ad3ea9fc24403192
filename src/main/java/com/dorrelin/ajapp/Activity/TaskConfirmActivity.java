/*
 * Previews a delivery task before confirmation: it loads the task's data and its first waybills,
 * and lets the user either confirm the task or open the full waybill list. start launches it for a
 * result, with the task id and number as extras. initView keeps the number, and initData keeps the
 * id and fetches the preview. Confirming here or on the full list closes this page, and a
 * confirmation made here also opens the task's package list.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TaskConfirmPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.ActivityTaskConfirmBinding;
import com.dorrelin.ajapp.model.TaskConfirmModel;
import com.google.gson.Gson;

import java.util.List;

public class TaskConfirmActivity extends BaseAJActivity<ActivityTaskConfirmBinding> implements TaskConfirmPresenter {
    private BaseRecyclerAdapter<TaskConfirmModel.RecordVO> mAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_task_confirm);
    }

    /**
     * mTaskId is only filled in by initData; the click handlers read it when tapped, not when they
     * are set.
     */
    private String mTaskId, mTaskNumber;

    public static void start(Activity activity, String id, String taskNumber) {
        Intent intent = new Intent(activity, TaskConfirmActivity.class);
        intent.putExtra("deliveryTaskDataId", id);
        intent.putExtra("deliveryTaskDataNumber", taskNumber);
        // Request code 123 identifies this screen's result to the launching activity.
        activity.startActivityForResult(intent, 123);
    }

    @Override
    public void initView() {
        super.initView();
        mTaskNumber = getIntent().getStringExtra("deliveryTaskDataNumber");
        mAdapter = instanceAdapter();
        mBinding.rvOrderNum.setAdapter(mAdapter);
        mBinding.tvViewAll.setOnClickListener(v -> {
            viewAllLauncher.launch(TaskConfirmOrderListActivity.getStarter(this, mTaskId, mTaskNumber));
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            conformTask(mTaskId);
        });
    }

    // Closes this page too once the full order list confirmed the task
    private final ActivityResultLauncher<Intent> viewAllLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    finish();
                }
            });

    private void conformTask(String taskId) {
        showWaitDialog();
        confirmTask(taskId, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String data) {
                dismissWaitDialog();
                // finish comes before the next screen is started, so pressing back on the package
                // list does not return to this confirmed task.
                finish();
                TaskPkgListActivity.start(TaskConfirmActivity.this, mTaskId, mTaskNumber);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mTaskId = getIntent().getStringExtra("deliveryTaskDataId");
        showWaitDialog("");
        // Asks for page 1 with 11 rows but keeps at most the first 10 for the preview.
        getTaskConfirmData(1, 11, mTaskId, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String data) {
                dismissWaitDialog();
                Gson gson = new Gson();
                TaskConfirmModel taskConfirmModel = gson.fromJson(data, TaskConfirmModel.class);
                if (taskConfirmModel != null) {
                    // The whole model is bound to the layout even when it carries no waybills; in
                    // that case the list is left as it was.
                    mBinding.setTaskData(taskConfirmModel);
                    List<TaskConfirmModel.RecordVO> waybillNumberList = taskConfirmModel.getWaybillNumberList();
                    if (!ValidationUtil.isEmpty(waybillNumberList)) {
                        if (waybillNumberList.size() > 10) {
                            // For example, 11 returned waybills become rows 1 to 10, while 7 are
                            // shown unchanged.
                            waybillNumberList = waybillNumberList.subList(0, 10);
                        }
                        mAdapter.setData(waybillNumberList);
                    }
                }
            }
        });
    }

    private BaseRecyclerAdapter<TaskConfirmModel.RecordVO> instanceAdapter() {
        // Reuses an existing adapter, so a repeated initView keeps the rows already loaded.
        if (mAdapter != null) {
            return mAdapter;
        }
        return new SimpleRecyclerAdapter<>(this, R.layout.item_task_confirm_order_list, (vh, position, itemData) -> {
            // The serial column counts from 1, so position 0 shows 1.
            vh.setText(R.id.tv_serial, "" + (position + 1))
                    .setText(R.id.tv_order_num, itemData.getWaybillNumber());
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_confirm;
    }
}
