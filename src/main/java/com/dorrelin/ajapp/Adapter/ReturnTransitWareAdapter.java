/*
 * Lists return-transit scans by scan number, with new scans put on top and a delete button on each
 * row that hands the item and its bound position to an OnDeleteListener. The list storage and its
 * add behaviour come from BaseLoadMoreDataAdapter, and this class edits that list through
 * getData().
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.ReturnTransitWareData;

import java.util.List;

public class ReturnTransitWareAdapter extends BaseLoadMoreDataAdapter<ReturnTransitWareData> {
    private OnDeleteListener mListener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(ReturnTransitWareData data, int position);
    }

    public ReturnTransitWareAdapter(Context context, List<ReturnTransitWareData> data) {
        super(context, data);
    }


    /**
     * Puts the new scan at the top of the list, growing the paging count with it, and returns the
     * new item count.
     */
    public int insertData(@NonNull ReturnTransitWareData data) {
        add(0, data);
        return getData().size();
    }

    /**
     * Removes only the first row whose scan number equals the given one and notifies that single
     * position. With no match nothing changes. Either way the remaining row count is returned.
     */
    public int deleteData(@NonNull ReturnTransitWareData data) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getScanNum().equals(data.getScanNum())) {
                getData().remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        return getData().size();
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ReturnTransitWareData item) {
        holder.setText(R.id.irtw_scan_num, item.getScanNum());
        // The click reports the item and the position the row had when it was bound. With no
        // listener set, the tap does nothing.
        holder.setOnClick(R.id.irtw_delete, v -> {
            if (mListener == null) {
                return;
            }
            mListener.onDelete(item, position);
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_return_transit_ware;
    }
}
