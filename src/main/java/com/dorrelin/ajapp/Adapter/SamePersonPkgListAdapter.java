/*
 * Shows task packages for one receiver, with a check box on each row that can still be acted on.
 * The selection is kept in each item's local checked flag rather than in the views. Ticking or
 * unticking a box updates that flag, tells an optional listener whether every actionable item is
 * now checked, and posts a TaskPkgCheckedEvent on the default EventBus. changeCheckedAll sets the
 * flags of all actionable items at once and getAllCheckedItem collects the ticked ones; both skip
 * non-actionable items, and taps on non-actionable rows go to a second listener instead.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.event.TaskPkgCheckedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SamePersonPkgListAdapter extends BaseRecyclerAdapter<TaskPkgListData> {
  private OnAllCheckedChangeListener mOnAllCheckedChangeListener;
  private OnClickNonActionableListener mOnClickNonActionableListener;

  public SamePersonPkgListAdapter(Context context) {
    super(context);
  }

  public void setOnAllCheckedChangeListener(OnAllCheckedChangeListener onAllCheckedChangeListener) {
    mOnAllCheckedChangeListener = onAllCheckedChangeListener;
  }

  public void setOnClickNonActionableListener(OnClickNonActionableListener onClickNonActionableListener) {
    mOnClickNonActionableListener = onClickNonActionableListener;
  }

  @Override
  public void bindData(RecyclerViewHolder holder, int position, TaskPkgListData item) {
    CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb_selected);
    holder.setText(R.id.tv_order_num, String.format("%s:%s", GlobalUtil.getResString(R.string.s_waybill), item.getWaybillNumber())).setText(R.id.tv_person, item.getReceiveName());
    checkBox.setVisibility(item.isActionable() ? View.VISIBLE : View.GONE);
    // The old listener is removed before setChecked because a reused holder still carries the
    // previous item's listener. Without this, binding would write this row's state into that other
    // item and post an event.
    checkBox.setOnCheckedChangeListener(null);
    // A non-actionable item always shows unchecked, even if its local flag is set.
    checkBox.setChecked(item.isAppLocalChecked() && item.isActionable());
    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      item.setAppLocalChecked(isChecked);
      if (mOnAllCheckedChangeListener != null) {
        // Unticking always reports false. Ticking reports true only once no actionable item is
        // left unticked, and otherwise reports nothing.
        if (!isChecked) {
          mOnAllCheckedChangeListener.onAllCheckedChange(false);
        } else if (isAllChecked()) {
          mOnAllCheckedChangeListener.onAllCheckedChange(true);
        }
      }
      EventBus.getDefault().post(new TaskPkgCheckedEvent());
    });
    holder.itemView.setOnClickListener(view -> {
      if (item.isActionable()) {
        // Toggling the box runs the change listener above, so tapping the row has the same effect
        // as tapping the box.
        checkBox.setChecked(!checkBox.isChecked());
      } else {
        if (mOnClickNonActionableListener != null) {
          mOnClickNonActionableListener.OnClickNonActionableItem(item);
        }
      }
    });
  }

  public interface OnAllCheckedChangeListener {
    void onAllCheckedChange(boolean isAllChecked);
  }

  public interface OnClickNonActionableListener {
    void OnClickNonActionableItem(TaskPkgListData item);
  }

  /**
   * Returns true for an empty actionable list, since the loop then finds nothing unticked.
   */
  private boolean isAllChecked() {
    for (TaskPkgListData data : getActionableDataList()) {
      if (!data.isAppLocalChecked()) {
        return false;
      }
    }
    return true;
  }

  /**
   * 获取选中的单据
   */
  public List<TaskPkgListData> getAllCheckedItem() {
    List<TaskPkgListData> data = new ArrayList<>();
    for (TaskPkgListData d : getActionableDataList()) {
      if (d.isAppLocalChecked()) {
        data.add(d);
      }
    }
    return data;
  }

  public void changeCheckedAll(boolean isCheckAll) {
    // The flags are set directly, so no check listener fires and no TaskPkgCheckedEvent is posted.
    // The refresh rebinds rows with their listeners detached first. With no actionable items, no
    // refresh is requested.
    for (TaskPkgListData data : getActionableDataList()) {
      data.setAppLocalChecked(isCheckAll);
      notifyDataSetChanged();
    }
  }

  /**
   * 获取仍然可操作的列表
   */
  private List<TaskPkgListData> getActionableDataList() {
    List<TaskPkgListData> data = new ArrayList<>();
    List<TaskPkgListData> actionableData = getData();
    for (TaskPkgListData d : actionableData) {
      if (d.isActionable()) {
        data.add(d);
      }
    }
    return data;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_same_person_pkg_list;
  }
}
