/*
 * Shows a two-tab pager whose first page lists packages still to deliver and whose second lists
 * signed packages, both built for the task id taken from the arguments. The parent can hand in
 * either list before or after the view exists. Lists are kept in fields and applied in initView,
 * or pushed straight to the child list and tab title once those exist. Searches travel over
 * EventBus as TaskPkgListSearchEvent with a key and a type, and each child list acts only on its
 * own type, so mType must follow the selected tab.
 */
package com.dorrelin.ajapp.Fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrelin.ajapp.Adapter.SimplePagerAdapter;
import com.dorrelin.ajapp.Base.fragment.BaseAJFragment;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.databinding.FragmentTaskAllPkgBinding;
import com.dorrelin.ajapp.event.ClearSearTextEvent;
import com.dorrelin.ajapp.event.TaskPkgListSearchEvent;
import com.dorrelin.ajapp.event.TaskPkgMapSearchEvent;
import com.dorrelin.ajapp.event.TaskStartSearchEvent;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskAllPkgFragment extends BaseAJFragment<FragmentTaskAllPkgBinding> {
    // pager参数
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    // 配送列表fragment
    private TaskPkgListFragment mDeliveryFragment;
    // 签收列表fragment
    private TaskPkgListFragment mSignedFragment;
    // 当前操作类型
    private int mType = TaskPkgListFragment.PKG_TYPE_DELIVERY;
    // 配送列表data
    private List<TaskPkgListData> mDeliveryDataList = new ArrayList<>();
    // 签收列表data
    private List<TaskPkgListData> mSignedDataList = new ArrayList<>();
    // 配送任务id
    private String mTaskId;

    /**
     * initView reads the task id back under this key; a fragment created without these arguments
     * never builds its pager.
     */
    public static TaskAllPkgFragment newInstance(String deliveryTaskDetailDataId) {
        Bundle bundle = new Bundle();
        bundle.putString("deliveryTaskDataId", deliveryTaskDetailDataId);
        TaskAllPkgFragment fragment = new TaskAllPkgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // 获取传入值
        if (getArguments() == null) {
            // Without arguments no child lists, pager or listeners are created, so later setters
            // only store their lists.
            return;
        }
        mTaskId = getArguments().getString("deliveryTaskDataId");

        // Clearing first keeps the pager at exactly two pages if initView runs again for a
        // recreated view.
        mFragments.clear();
        mFragments.add(mDeliveryFragment = TaskPkgListFragment.newInstance(TaskPkgListFragment.PKG_TYPE_DELIVERY, mTaskId));
        mFragments.add(mSignedFragment = TaskPkgListFragment.newInstance(TaskPkgListFragment.PKG_TYPE_SIGNED, mTaskId));

        // 设置TabLayout字段
        if (!ValidationUtil.isEmpty(mDeliveryDataList)) {
            // Applies a list that arrived before the view existed. The title update is posted so
            // it runs after setViewPager below has built the tab views, giving for example
            // label(3) for three packages.
            mDeliveryFragment.setDataList(mDeliveryDataList);
            mBinding.stlTab.post(() -> {
                mBinding.stlTab.getTitleView(0).setText(String.format("%s(%d)", GlobalUtil.getResString(R.string.s_order_status_delivery), mDeliveryDataList.size()));
            });
        }

        if (!ValidationUtil.isEmpty(mSignedDataList)) {
            mSignedFragment.setDataList(mSignedDataList);
            mBinding.stlTab.post(() -> {
                mBinding.stlTab.getTitleView(1).setText(String.format("%s(%d)", GlobalUtil.getResString(R.string.s_status_seven), mSignedDataList.size()));
            });
        }

        SimplePagerAdapter adapter = new SimplePagerAdapter(getChildFragmentManager(),
                mFragments, new String[]{GlobalUtil.getResString(R.string.s_order_status_delivery), GlobalUtil.getResString(R.string.s_status_seven)});
        mBinding.vpContent.setAdapter(adapter);
        mBinding.stlTab.setViewPager(mBinding.vpContent);
        // Marks the first tab selected, matching the pager's first page and mType's starting
        // delivery type.
        mBinding.stlTab.onPageSelected(0);
        mBinding.stlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 告诉列表需要查询的结果
                if (position == 0) {
                    // 配送
                    mType = 1;
                    // The empty-key search carries the type of the tab being left, so that list
                    // drops its filter and shows everything again.
                    EventBus.getDefault().post(new TaskPkgListSearchEvent("", 2));
                } else if (position == 1) {
                    mType = 2;
                    EventBus.getDefault().post(new TaskPkgListSearchEvent("", 1));
                }

                // 清空编辑框
                EventBus.getDefault().post(new ClearSearTextEvent());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // 初始化扫描图标点击事件
        mBinding.ivScan.setOnClickListener(v -> EventBus.getDefault().post(new TaskStartSearchEvent()));

        // 搜索编辑框结果
        mBinding.cetInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            // 6 is EditorInfo.IME_ACTION_DONE, and only that action runs a search with the
            // selected tab's type. Returning false leaves other actions to their default handling.
            if (6 == i) {
                EventBus.getDefault().post(new TaskPkgListSearchEvent(textView.getText().toString().trim(), mType));
                PDAUtils.hideKeyboard(textView);
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Updates the tab count at once when the view exists and keeps the list for a later initView.
     * It also hands the list to the child if that exists. The list's size is read whenever the
     * view exists.
     */
    public void setDeliveryDataList(List<TaskPkgListData> list) {
        if (mBinding != null) {
            mBinding.stlTab.getTitleView(0).setText(String.format("%s(%d)", GlobalUtil.getResString(R.string.s_order_status_delivery), list.size()));
        }
        mDeliveryDataList = list;
        if (mDeliveryFragment != null) {
            mDeliveryFragment.setDataList(list);
        }
    }

    /**
     * Same steps as setDeliveryDataList, for the signed tab at index 1.
     */
    public void setSignedDataList(List<TaskPkgListData> list) {
        if (mBinding != null) {
            mBinding.stlTab.getTitleView(1).setText(String.format("%s(%d)", GlobalUtil.getResString(R.string.s_status_seven), list.size()));
        }
        mSignedDataList = list;
        if (mSignedFragment != null) {
            mSignedFragment.setDataList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(TaskPkgMapSearchEvent searchEvent) {
        // Re-posts a key from the map screen as a search for the selected tab and shows it in the
        // search box.
        EventBus.getDefault().post(new TaskPkgListSearchEvent(searchEvent.getKeyStr(), mType));
        mBinding.cetInput.setText(searchEvent.getKeyStr());
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task_all_pkg;
    }
}
