/*
 * Shows the transit bag numbers collected for a master order, using the BaseLoadMoreDataAdapter
 * base and item_create_master_order rows. insertData puts new entries at the top and deleteData
 * removes one by id; both return the count left. Tapping the delete icon only forwards the item
 * and its bound position to the OnDeleteListener; the tap removes nothing itself, so the
 * listener's owner decides whether to call deleteData.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.CreateMasterScanData;

import java.util.List;

public class CreateMasterOrderAdapter extends BaseLoadMoreDataAdapter<CreateMasterScanData> {

    /**
     * 删除点击事件
     */
    public interface OnDeleteListener {
        void onDelete(CreateMasterScanData data, int index);
    }

    private OnDeleteListener mListener;

    public void setOnDeleteListener(OnDeleteListener mListener) {
        this.mListener = mListener;
    }

    public CreateMasterOrderAdapter(Context context, List<CreateMasterScanData> list) {
        super(context, list);
    }

    /**
     * 插入数据
     */
    public int insertData(CreateMasterScanData addData) {
        // New items go to index 0 through add(), which grows the paging count with the list.
        // Returns the new count.
        add(0, addData);
        return getData().size();
    }

    /**
     * 删除数据
     *
     * @return 剩余条数
     */
    public int deleteData(CreateMasterScanData delData) {
        // Matches on id rather than on object identity or index, so an equal copy of an item also
        // works; the id of each list item must be non-null since equals is called on it. The loop
        // stops at the first match, so of several items with the same id only one is removed, and
        // only that row is notified.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(delData.getId())) {
                getData().remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        return getData().size();
    }


    /**
     * 清除数据
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CreateMasterScanData item) {
        holder.setText(R.id.icmo_bag_num, item.getTransitBagNumber());

        // With no listener set the tap is ignored. The index passed on is the position this row
        // had when it was bound.
        holder.setOnClick(R.id.icmo_delete, v -> {
            if (null == mListener) {
                return;
            }
            mListener.onDelete(item, position);
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_create_master_order;
    }
}
