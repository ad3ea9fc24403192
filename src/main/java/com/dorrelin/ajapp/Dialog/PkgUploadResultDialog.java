/*
 * Reports an upload outcome as total, success and failure counts, plus failure groups that each
 * show a title over their own list of numbers, anchored to the bottom of the screen. The show
 * overloads chain together: a map of key to numbers becomes titled groups, the groups are counted,
 * and the four-argument overload opens the dialog and fills in the counts, the list and the error
 * line. Success is derived as sum minus the failure count, so callers pass sum as the total
 * attempted.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.data.UploadResultFailureData;
import com.dorrelin.ajapp.databinding.DialogPkgUploadResultBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PkgUploadResultDialog extends BaseDialog<DialogPkgUploadResultBinding> {

    /**
     * Outer adapter with one row per failure group; it is created in initView and fed by the
     * four-argument show.
     */
    private SimpleRecyclerAdapter<UploadResultFailureData> mAdapter;

    public PkgUploadResultDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.rvFailureList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SimpleRecyclerAdapter<>(getContext(), R.layout.item_upload_result_failure,
                (holder, position, item) -> {
                    holder.setText(R.id.tv_failure_title, item.getFailureTitle());
                    // Each outer row builds a fresh inner layout manager and adapter over its
                    // group's own list, so the nested rows are rebuilt every time the row is
                    // bound.
                    RecyclerView rvList = (RecyclerView) holder.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvList.setAdapter(new SimpleRecyclerAdapter<>(getContext(),
                            R.layout.item_upload_result_failure_list, item.getFailureList(),
                            (holder1, position1, item1) ->
                                    holder1.setText(R.id.tv_failure_num, item1)));
                });
        mBinding.rvFailureList.setAdapter(mAdapter);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Gravity is set after super.show(), once the window exists; getWindow can return null,
        // hence the check.
        if (window != null) window.setGravity(Gravity.BOTTOM);
    }

    public void show(int sum, Map<String, List<String>> failureList) {
        List<UploadResultFailureData> dataList = new ArrayList<>();
        // Creates one group per map key, in the map's iteration order. The key fills the format
        // placeholder of the resource string to make the group title, and the key's list is passed
        // through unchanged.
        for (String key : failureList.keySet()) {
            dataList.add(new UploadResultFailureData(String.format(GlobalUtil.getResString(
                    R.string.s_pkg_uploaded_do_not_upload_again), key), failureList.get(key)));
        }
        show(sum, dataList);
    }

    public void show(int sum, List<UploadResultFailureData> failureList) {
        // The failure count is the number of entries across all groups: two keys with five
        // numbers each count as 10.
        int failureCount = 0;
        if (!ValidationUtil.isEmpty(failureList)) {
            for (UploadResultFailureData failureItem : failureList) {
                if (!ValidationUtil.isEmpty(failureItem.getFailureList())) {
                    failureCount += failureItem.getFailureList().size();
                }
            }
        }
        // No error text is passed along this path, so the error line stays hidden.
        String errorMsg = "";
        show(sum, failureCount, failureList, errorMsg);
    }

    public void show(int sum, int failureCount, List<UploadResultFailureData> failureList, String errorMsg) {
        show();
        mBinding.btvSum.setText(String.valueOf(sum));
        // An empty or null group list hides the list, but the counts below are still written.
        if (ValidationUtil.isEmpty(failureList)) {
            mBinding.rvFailureList.setVisibility(View.GONE);
        } else {
            for (UploadResultFailureData failureItem : failureList) {
                if (!ValidationUtil.isEmpty(failureItem.getFailureList())) {
                    int length = failureItem.getFailureList().size();
                }
            }
            mBinding.rvFailureList.setVisibility(View.VISIBLE);
            mAdapter.setData(failureList);
        }
        // Example: sum 20 with groups of 3 and 2 numbers gives failureCount 5, so success shows 15
        // and failure shows 5.
        mBinding.btvSuccess.setText(String.valueOf(sum - failureCount));
        mBinding.btvFailure.setText(String.valueOf(failureCount));
        if (TextUtils.isEmpty(errorMsg)) {
            mBinding.tvErrorMsg.setVisibility(View.GONE);
        } else {
            mBinding.tvErrorMsg.setVisibility(View.VISIBLE);
            mBinding.tvErrorMsg.setText(errorMsg);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_pkg_upload_result;
    }
}
