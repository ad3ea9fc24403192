/*
 * Lists express return scans, each row showing the scan number and the scan time converted by
 * TimeUtils.getBrasilTime, on the BaseLoadMoreDataAdapter base with item_express_return rows.
 * insertData puts entries at the top and deleteData removes one by scan id; both return the count
 * left. The delete icon only forwards the item and its bound position to the OnDeleteListener, and
 * the tap itself removes nothing.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.TimeUtils;
import com.dorrelin.ajapp.data.ExpressReturnData;

import java.util.List;

public class ExpressReturnAdapter extends BaseLoadMoreDataAdapter<ExpressReturnData> {
    /**
     * 删除点击事件
     */
    public interface OnDeleteListener {
        void onDelete(ExpressReturnData data, int index);
    }

    private OnDeleteListener mListener;

    public void setOnDeleteListener(OnDeleteListener mListener) {
        this.mListener = mListener;
    }

    public ExpressReturnAdapter(Context context, List<ExpressReturnData> list) {
        super(context, list);
    }

    /**
     * 插入数据
     */
    public int insertData(ExpressReturnData addData) {
        // Adds at index 0 through add(), which grows the paging count with the list, and returns
        // the resulting count.
        add(0, addData);
        return getData().size();
    }

    /**
     * 删除数据
     *
     * @return 剩余条数
     */
    public int deleteData(ExpressReturnData delData) {
        // Matches on scan id, so the scan id of each list item must be non-null since equals is
        // called on it. The loop stops at the first match, so only one entry per call is removed
        // and only its row is notified.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getScanId().equals(delData.getScanId())) {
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
    public void bindData(RecyclerViewHolder holder, int position, ExpressReturnData item) {
        holder.setText(R.id.ier_scan_num, item.getScanNum());
        // The raw scan time is not shown; the row shows what TimeUtils.getBrasilTime returns for
        // it.
        holder.setText(R.id.ier_scan_time, TimeUtils.getBrasilTime(item.getScanTime()));

        holder.setOnClick(R.id.ier_delete, v -> {
            // With no listener the tap is ignored; the index sent is the position this row had
            // when it was bound.
            if (null == mListener) {
                return;
            }
            mListener.onDelete(item, position);
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_express_return;
    }
}
