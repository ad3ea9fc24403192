/*
 * Shows the courier's delivery tasks in a list fragment hosted by the activity. The fragment loads
 * the full list when created, or a single task when a keyword is scanned or typed; scans received
 * by the activity are forwarded to it through mFragment. Coming back from request code 123
 * refreshes the list and keeps the current search. Tapping a row opens the task confirmation
 * screen or the package list, depending on the task's first-time flag and delivery count. The
 * fragment also shows a take-pictures dialog once per account for each app version.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Base.activity.BaseAJRvActivity;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Base.fragment.BaseAJRvFragment;
import com.dorrelin.ajapp.Dialog.TakePicturesDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.DeliveryTaskPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.data.DeliveryTaskData;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTaskActivity extends BaseAJRvActivity<DeliveryTaskData> {

    /**
     * Held so scans and activity results can reach the fragment; it is null until getRvFragment
     * has run.
     */
    private BaseAJRvFragmentImpl mFragment;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_delivery_task);
    }

    @Override
    protected BaseAJRvFragment<DeliveryTaskData> getRvFragment() {
        mFragment = new BaseAJRvFragmentImpl();
        return mFragment;
    }

    @Override
    protected void onScanResult(String code) {
        if (mFragment != null) mFragment.searchTask(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 triggers a refresh, and the result code is not checked.
        if (requestCode == 123 && mFragment != null) {
            mFragment.refreshTaskList();
        }
    }

    public static class BaseAJRvFragmentImpl extends BaseAJRvFragment<DeliveryTaskData> implements DeliveryTaskPresenter {

        @Override
        protected void initArguments() {
            super.initArguments();
            // isShowTakePicturesDialog compares the stored version with the running one, so the
            // dialog appears once per version for this account.
            if (isShowTakePicturesDialog()) {
                showTakePicturesDialog(false);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Loads the full list at creation, whatever the search text.
            getTaskList();
        }

        @Override
        protected boolean isShowSearchView() {
            return true;
        }

        /**
         * Keeps the current filter: an empty search box reloads the full list, otherwise the same
         * keyword is searched again.
         */
        public void refreshTaskList() {
            String keyword = getSearchText();
            if (keyword.isEmpty()) {
                getTaskList();
            } else {
                searchTask(keyword);
            }
        }

        @Override
        protected void searchTask(String keyword) {
            // An empty keyword falls back to the full task list.
            if (keyword.isEmpty()) {
                getTaskList();
                return;
            }
            WaitDialog.show("");
            getTaskByNumber(keyword, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String resultStr) {
                    // The reply is parsed as one task, and the list is replaced by a one-item
                    // list; if it is null, a toast is shown and the list is left unchanged.
                    DeliveryTaskData task = JSONObject.parseObject(resultStr, DeliveryTaskData.class);
                    WaitDialog.dismiss();
                    if (task != null) {
                        List<DeliveryTaskData> tasks = new ArrayList<>();
                        tasks.add(task);
                        mAdapter.setData(tasks);
                    } else {
                        ToastUtils.show(R.string.s_not_task);
                    }
                }

                @Override
                public void onResultFail(String msg) {
                    ToastUtils.show(msg);
                    WaitDialog.dismiss();
                }
            });
            Log.e("BaseAJRvFragmentImpl ", "BaseAJRvFragmentImpl searchTask keyword = " + keyword);
        }

        /**
         * Left empty; loading is done by getTaskList and searchTask instead.
         */
        @Override
        protected void getDataList() {

        }

        private void getTaskList() {
            WaitDialog.show("");
            // Only the success callback is overridden here, so failures are handled by
            // SimpleResultListener itself.
            getTaskList(new SimpleResultListener
                    () {

                @Override
                public void onResultSuccess(ApiResponse<Object> response, String resultStr) {
                    // Replaces the adapter's data with the whole list from the reply.
                    List<DeliveryTaskData> taskData = JSONObject.parseArray(resultStr, DeliveryTaskData.class);
                    mAdapter.setData(taskData);
                    WaitDialog.dismiss();
                }

            });
        }

        @Override
        protected BaseLoadMoreDataAdapter<DeliveryTaskData> getAdapter() {
            return new BaseLoadMoreDataAdapterImpl(getContext(), data -> {
                if (data != null) {
                    // A first-time task (flag 1) with at least one delivery opens the confirmation
                    // screen; for example, flag 1 with 0 deliveries opens the package list
                    // instead.
                    if (data.getFirstTime() == 1 && data.getDeliveryCount() > 0) {
                        TaskConfirmActivity.start(requireActivity(), data.getTaskId(), data.getDispatchTaskNumber());
                    } else {
                        TaskPkgListActivity.start(getActivity(), data.getTaskId(), data.getDispatchTaskNumber());
                    }
                }
            });
        }

        private void showTakePicturesDialog(boolean cancelAble) {
            new TakePicturesDialog(getContext(), cancelAble).show();
            // Stores the current app version under "<account>_takePictures", so
            // isShowTakePicturesDialog returns false until the version changes.
            MmkvUtlis.getInstance().setValues(MmkvUtlis.getInstance().getValues("tag_user_account") + "_takePictures", AppUtils.getAppVersionName());
        }

        private boolean isShowTakePicturesDialog() {
            String spVersionName = MmkvUtlis.getInstance().getValues(MmkvUtlis.getInstance().getValues("tag_user_account") + "_takePictures");
            String versionName = AppUtils.getAppVersionName();
            // True when nothing is stored, or when a non-null current version differs from the
            // stored one: stored "2.1" with running "2.2" gives true, and a null current version
            // with a stored value gives false.
            return TextUtils.isEmpty(spVersionName) || (versionName != null && !versionName.equals(spVersionName));
        }

        public static class BaseLoadMoreDataAdapterImpl extends BaseLoadMoreDataAdapter<DeliveryTaskData> {

            public interface OnClickTaskListener {
                void onClickTask(DeliveryTaskData data);
            }

            private final OnClickTaskListener onClickTaskListener;

            public BaseLoadMoreDataAdapterImpl(Context context, OnClickTaskListener listener) {
                // Starts with an empty list, which is filled later through setData.
                super(context, new ArrayList<>());
                onClickTaskListener = listener;
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_delivery_task;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, DeliveryTaskData newDatas) {
                // The click listener is attached even for a null item; the listener built in
                // getAdapter ignores null.
                holder.itemView.setOnClickListener(v -> onClickTaskListener.onClickTask(newDatas));
                if (newDatas != null) {
                    //到仓件数
                    int packageCount = newDatas.getPackageCount();
                    //派件员签收件数
                    float deliveryCount = newDatas.getDeliveryCount();
                    float progress = 0;
                    if (packageCount > 0) {
                        // Fraction delivered, e.g. 3 of 12 packages gives 0.25 and places the
                        // guideline at 25%; a package count of 0 keeps the progress at 0 instead
                        // of dividing by zero.
                        progress = deliveryCount * 1.0F / packageCount;
                    }
                    boolean hasProgress = progress > 0;
                    Guideline guideline = holder.findViewById(R.id.gl_progress);
                    guideline.setGuidelinePercent(progress);
                    View flNumberBg = holder.findViewById(R.id.fl_num_bg);
                    // The number's background is gray only when there is no progress, and
                    // transparent once the progress bar shows.
                    flNumberBg.setBackgroundColor(GlobalUtil.getResColor(hasProgress ? R.color.transparent : R.color.gray_ee));
                    // Rows are numbered downward: with 5 items, position 0 shows 5 and the last
                    // row shows 1.
                    holder.setText(R.id.tv_num, "" + (getSize() - position))
                            .setText(R.id.tv_date, newDatas.getTaskSortTime())
                            .setText(R.id.tv_sum, GlobalUtil.getResString(R.string.s_to_ware_pkg_num) + newDatas.getPackageCount())
                            .setText(R.id.tv_delivering, GlobalUtil.getResString(R.string.s_order_status_delivery) + ":" + newDatas.getDeliveryCount())
                            .setText(R.id.tv_received, GlobalUtil.getResString(R.string.s_status_seven) + ":" + newDatas.getSignCount())
                            .setText(R.id.tv_other, GlobalUtil.getResString(R.string.s_other_status) + ":" + newDatas.getOtherCount());

                    // An audit failure of 1 gives red styling for the whole row, in place of the
                    // progress-based styling.
                    if (1 == newDatas.getAuditFailure()) {
                        holder.setTextColor(R.id.tv_num, GlobalUtil.getResColor(R.color.redColor))
                                .setBackground(R.id.tv_num, R.drawable.shape_bg_circle_stroke_red)
                                .setTextColor(R.id.tv_date, GlobalUtil.getResColor(R.color.redColor))
                                .setBackgroundColor(R.id.v_progress, GlobalUtil.getResColor(R.color.bg_my_task_progress_reject))
                                .setBackground(R.id.cl_container, R.drawable.shape_bg_stroke_red_radius_8);
                    } else {
                        // The number gets the main-colour text and circle only when progress is
                        // above 0; otherwise it uses dark text and a background of 0.
                        holder.setTextColor(R.id.tv_num, hasProgress ? GlobalUtil.getResColor(R.color.main_color) : GlobalUtil.getResColor(R.color.text_color_333))
                                .setBackground(R.id.tv_num, hasProgress ? R.drawable.shape_bg_circle_stroke_main : 0)
                                .setTextColor(R.id.tv_date, GlobalUtil.getResColor(R.color.main_color))
                                .setBackgroundColor(R.id.v_progress, GlobalUtil.getResColor(R.color.bg_my_task_progress))
                                .setBackground(R.id.cl_container, R.drawable.shape_bg_stroke_gray_radius_8);
                    }
                }

            }
        }
    }

}
