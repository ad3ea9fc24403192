/*
 * Shows one task's packages of a single type, delivery or signed, and filters them by exact
 * waybill or scan-order number. The full list lives in mDataList, which the parent fills through
 * setDataList. getDataList shows that list whole, while onSearch shows a filtered copy and leaves
 * mDataList untouched, so an empty-key search restores everything. Every instance receives each
 * search event and acts only on those matching its own type. The nested adapter renders each
 * package, and a row click opens that package's details for this task.
 */
package com.dorrelin.ajapp.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntDef;

import com.dorrelin.ajapp.Activity.TaskPkgDetailsActivity;
import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Base.fragment.BaseAJRvFragment;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DeliveryTaskUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.IntentUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.databinding.FragmentBaseAjRecyclerviewBinding;
import com.dorrelin.ajapp.event.TaskPkgListSearchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskPkgListFragment extends BaseAJRvFragment<TaskPkgListData> {
    /**
     * These values match the type field of TaskPkgListSearchEvent; the parent pager also posts
     * them as the literals 1 and 2.
     */
    public static final int PKG_TYPE_DELIVERY = 1;
    public static final int PKG_TYPE_SIGNED = 2;

    @IntDef({PKG_TYPE_DELIVERY, PKG_TYPE_SIGNED})
    public @interface TaskPkgType {}

    private @TaskPkgType int mType;
    private String mTaskId;
    private final ArrayList<TaskPkgListData> mDataList = new ArrayList<>();

    /**
     * The type decides which search events this list handles and whether rows show distance and
     * navigation. The id is passed on when a row opens details.
     */
    public static TaskPkgListFragment newInstance(@TaskPkgType int sampleType, String deliveryTaskDetailDataId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskPkgListType", sampleType);
        bundle.putString("deliveryTaskDataId", deliveryTaskDetailDataId);
        TaskPkgListFragment fragment = new TaskPkgListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // 获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave mType at 0, which matches neither type, so no search event
            // would be handled.
            mType = bundle.getInt("taskPkgListType");
            mTaskId = bundle.getString("deliveryTaskDataId");
        }
    }

    @Override
    protected void getDataList() {
        // Shows the whole stored list and hides any not-found tip left from an earlier search.
        mAdapter.setData(mDataList);
        mBinding.llFragmentBaseEmptyTips.setVisibility(View.GONE);
    }

    public void setDataList(List<TaskPkgListData> list) {
        // Copies the items, so later changes to the caller's list do not reach this one. Before
        // the adapter exists, the copy is only stored.
        mDataList.clear();
        mDataList.addAll(list);
        if (mAdapter != null) {
            getDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(TaskPkgListSearchEvent taskPkgListSearchEvent) {
        Log.e("TAG_ME", "onSearch: " + taskPkgListSearchEvent.toString());

        // Both lists receive every search, so events for the other type are ignored here.
        if (mType != taskPkgListSearchEvent.getType()) {
            // 类型不相同，当前fragment不处理查询结果
            return;
        }

        // 关键字为空时显示全部
        if (TextUtils.isEmpty(taskPkgListSearchEvent.getKeyStr())) {
            getDataList();
        } else {
            List<TaskPkgListData> newList = new ArrayList<>();
            for (TaskPkgListData item : mDataList) {
                // Matching is exact equality, not substring: key 123 finds waybill 123 but not
                // 0123.
                if (taskPkgListSearchEvent.getKeyStr().equals(item.getWaybillNumber()) || taskPkgListSearchEvent.getKeyStr().equals(item.getScanOrderNumber())) {
                    newList.add(item);
                }
            }

            // No match puts the key and a message naming this list's type into the empty tip.
            if (ValidationUtil.isEmpty(newList)) {
                mBinding.llFragmentBaseEmptyTips.setVisibility(View.VISIBLE);
                mBinding.tvFragmentBaseTipContent.setText(taskPkgListSearchEvent.getKeyStr());
                mBinding.tvFragmentBaseTipDescription.setText(
                        mType == PKG_TYPE_SIGNED ? getString(R.string.s_pkg_not_in_signed_list) : getString(R.string.s_pkg_not_in_delivery_list));
            } else {
                mBinding.llFragmentBaseEmptyTips.setVisibility(View.GONE);
            }
            mAdapter.setData(newList);
        }
    }

    @Override
    protected BaseLoadMoreDataAdapter<TaskPkgListData> getAdapter() {
        // A click opens details with the signed flag set only for the signed list, passing this
        // list's task id. The adapter keeps the mType held at the moment it is created.
        return new BaseLoadMoreDataAdapterImpl(getContext(), mType, item -> TaskPkgDetailsActivity.start(getContext(), mType == PKG_TYPE_SIGNED, item, mTaskId, ""));
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    /**
     * Renders one package per row. Row clicks go to the listener the fragment supplies, and the
     * navigation icon opens map navigation to the receiver address.
     */
    public static class BaseLoadMoreDataAdapterImpl extends BaseLoadMoreDataAdapter<TaskPkgListData> {
        public interface OnClickPkgListener {
            void onClickPkg(TaskPkgListData item);
        }
        private final OnClickPkgListener mClickPkgListener;
        private int mType;

        public BaseLoadMoreDataAdapterImpl(Context context, int type, OnClickPkgListener clickPkgListener) {
            super(context, new ArrayList<>());
            mClickPkgListener = clickPkgListener;
            mType = type;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_task_pkg_list;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, TaskPkgListData item) {
            holder.itemView.setOnClickListener(v -> mClickPkgListener.onClickPkg(item));
            holder.setText(R.id.tv_order_num, item.getWaybillNumber())
                    .setText(R.id.tv_name, item.getReceiveName())
                    .setText(R.id.tv_cep, "CEP:  " + GlobalUtil.formatZipcode(item.getReceiveZipcode()))
                    .setText(R.id.tv_address,
                            GlobalUtil.getResString(R.string.s_scan_address) +
                                    DeliveryTaskUtils.formatAddress(item))
                    .setText(R.id.tv_distance, formatDistance(item))
                    .setInVisible(R.id.tv_num, item.getAppLocalWayIndex() == 999)
                    .setOnClick(R.id.iv_navigation, v -> IntentUtil.startNavigationForMap(mContext, item.getReceiveAddress(), "", ""));

            // 999表示未排序，不显示序号
            if (item.getAppLocalWayIndex() == 999) {
                holder.setText(R.id.tv_num, "");
            } else {
                holder.setText(R.id.tv_num, item.getAppLocalWayIndex() + "");
            }

            // Distance and the navigation button appear only on the delivery list; signed rows
            // hide both.
            if (PKG_TYPE_DELIVERY == mType) {
                holder.setGone(R.id.tv_distance, false)
                        .setGone(R.id.iv_navigation, false);
            } else {
                holder.setGone(R.id.tv_distance, true)
                        .setGone(R.id.iv_navigation, true);
            }
        }

        private String formatDistance(TaskPkgListData item) {
            // Treats the distance as metres and prints kilometres to two places, e.g. 1534 gives
            // 1.53Km. Locale.CHINA keeps the decimal separator a dot whatever the device locale.
            return String.format(Locale.CHINA, "%.2fKm", item.getAppLocalDistance() / 1000d);
        }
    }
}
