/*
 * Collects the details of a failed delivery for one package: a reason picked from a list loaded by
 * waybill number, up to three photos and a free-text remark. initView reads the package from the
 * arguments, then initData fetches the reasons. The reason dialog uses whatever list has arrived
 * by the time it is opened. The upload button builds a TaskPkgDetailsSignSubmitVo and posts it as
 * a TaskPkgDetailsSubmitEvent, so the subscriber to that event makes the request, not this
 * fragment.
 */
package com.dorrelin.ajapp.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Activity.SelectPicsActivity;
import com.dorrelin.ajapp.Base.fragment.BaseAJFragment;
import com.dorrelin.ajapp.Bean.QuestionBean;
import com.dorrelin.ajapp.Dialog.ChooseProblemReasonDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TaskPkgDetailsPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.common.adapter.AddImgListAdapter;
import com.dorrelin.ajapp.data.AddImgListItem;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.databinding.FragmentTaskPkgDetailsFailureBinding;
import com.dorrelin.ajapp.event.TaskPkgDetailsSubmitEvent;
import com.dorrelin.ajapp.vo.TaskPkgDetailsSignSubmitVo;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskPkgDetailsFailureFragment extends BaseAJFragment<FragmentTaskPkgDetailsFailureBinding> implements TaskPkgDetailsPresenter {
    /**
     * Upper bound on photos, given to the adapter and used to work out how many more the picker
     * may return.
     */
    private static final int sMaxImgCount = 3;

    private List<QuestionBean> mReasonList = new ArrayList<>();
    private QuestionBean mSelectedReason = null;
    private ChooseProblemReasonDialog mChooseProblemReasonDialog;
    private AddImgListAdapter mAddImgListAdapter;
    private TaskPkgListData mTaskPkgDetailsData;

    /**
     * initView reads the package back under this key; without it, initData skips loading reasons.
     */
    public static TaskPkgDetailsFailureFragment newInstance(TaskPkgListData taskPkgListData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskPkgDetailsData", taskPkgListData);
        TaskPkgDetailsFailureFragment fragment = new TaskPkgDetailsFailureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            mTaskPkgDetailsData = getArguments().getParcelable("taskPkgDetailsData");
        }

        // Photos are laid out in one horizontal row.
        mBinding.rvImg.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mAddImgListAdapter = new AddImgListAdapter(requireContext());
        mAddImgListAdapter.setMaxCount(sMaxImgCount);
        mBinding.rvImg.setAdapter(mAddImgListAdapter);

        initListener();
    }

    private void initListener() {
        mBinding.tvSelectReason.setOnClickListener(v -> showReasonDialog());

        // 备注信息添加监听
        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remark length against 50, e.g. 12 characters give 12/50; the counter
                // only displays the length and does not limit it.
                mBinding.tvRemarkRemaining.setText(String.format("%d/50", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 增加图片点击事件
        mAddImgListAdapter.setOnAddImgListListener(() -> {
            // Only the free slots are offered to the picker. With one photo added, 3 - 1 = 2 more
            // may be chosen; with three, nothing opens.
            int maxCount = sMaxImgCount - mAddImgListAdapter.getSize();
            if (maxCount <= 0) {
                return;
            }
            SelectPicsActivity.start(requireActivity(), maxCount, pathList -> {
                // An empty pick adds nothing; each returned path becomes one new item, added in a
                // single call.
                if (!pathList.isEmpty()) {
                    List<AddImgListItem> addImgListItems = new ArrayList<>();
                    for (String filePath : pathList) {
                        addImgListItems.add(new AddImgListItem(filePath));
                    }
                    mAddImgListAdapter.addAll(addImgListItems);
                }
            });
        });

        // 上传点击事件
        mBinding.tvUpload.setOnClickListener(v -> {
            // A reason is required here, while photos and remark are optional.
            if (mSelectedReason == null) {
                ToastUtils.showShort(R.string.s_please_choose_reason_first);
                return;
            }

            TaskPkgDetailsSignSubmitVo taskPkgDetailsSignSubmitVo = new TaskPkgDetailsSignSubmitVo();
            taskPkgDetailsSignSubmitVo.setReason(mSelectedReason.getDictValue());
            taskPkgDetailsSignSubmitVo.setProblemTypeSub(mSelectedReason.getProblemTypeSub());
            // All image URLs are joined into one comma-separated string.
            taskPkgDetailsSignSubmitVo.setDeliveryFailedImg(GlobalUtil.list2StringWithSeparator(mAddImgListAdapter.getImgUrls(), ","));
            taskPkgDetailsSignSubmitVo.setDeliveryFailedRemark(mBinding.etRemark.getText().toString());

            EventBus.getDefault().post(new TaskPkgDetailsSubmitEvent(taskPkgDetailsSignSubmitVo));
        });
    }

    private void showReasonDialog() {
        // The dialog and its listener are created once. Each show passes the current reason list,
        // so reasons loaded after the first opening still appear.
        if (mChooseProblemReasonDialog == null) {
            mChooseProblemReasonDialog = new ChooseProblemReasonDialog(requireContext());
            mChooseProblemReasonDialog.setOnChooseProblemReasonListener(item -> {
                // The chosen description is shown and the item kept; upload later reads its dict
                // value and sub type.
                mBinding.tvSelectReason.setText(item.getDictDescribe());
                mSelectedReason = item;
            });
        }
        mChooseProblemReasonDialog.show(mReasonList);
    }

    @Override
    public void initData() {
        super.initData();

        // With no package there is no waybill number to query, so the reason list stays empty.
        if (mTaskPkgDetailsData == null) {
            return;
        }
        // Holds the screen until the reasons arrive; the matching dismiss is in the success
        // callback.
        WaitDialog.show("");
        getDeliveryFailedReason(mTaskPkgDetailsData.getWaybillNumber(), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String dataJson) {
                // 有数据返回
                mReasonList = JSONArray.parseArray(dataJson, QuestionBean.class);
                // The predicate accepts only reasons with a non-empty description, the text shown
                // once a reason is picked.
                CollectionUtil.filter(mReasonList, input -> !TextUtils.isEmpty(input.getDictDescribe()));
                WaitDialog.dismiss();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task_pkg_details_failure;
    }
}
