/*
 * Lists task packages that share an address, showing each receiver name and a waybill line built
 * from the localized waybill label and the waybill number. A tap anywhere on the row is forwarded
 * to an optional listener.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.data.TaskPkgListData;

public class SameAddressPkgListAdapter extends BaseRecyclerAdapter<TaskPkgListData> {
  private OnClickSameAddressPkgListener onClickSameAddressPkgListener;

  public void setOnClickSameAddressPkgListener(OnClickSameAddressPkgListener onClickSameAddressPkgListener) {
    this.onClickSameAddressPkgListener = onClickSameAddressPkgListener;
  }

  public interface OnClickSameAddressPkgListener {
    void onClickSameAddressPkg(TaskPkgListData taskPkg);
  }

  public SameAddressPkgListAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindData(RecyclerViewHolder holder, int position, TaskPkgListData item) {
    // The waybill line is label, colon, number: a label L with waybill number 123 gives L:123.
    holder.setText(R.id.tv_receive_person, item.getReceiveName()).setText(R.id.tv_order_num, String.format("%s:%s", GlobalUtil.getResString(R.string.s_waybill), item.getWaybillNumber()));
    holder.itemView.setOnClickListener(v -> {
      // The null check lets a row be tapped before a listener is set, with no effect.
      if (onClickSameAddressPkgListener != null) {
        onClickSameAddressPkgListener.onClickSameAddressPkg(item);
      }
    });
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_same_address_pkg_list;
  }
}
