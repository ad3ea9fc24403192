/*
 * Shows collected scan entries in a load-more list, with entries added through insertData placed
 * first, and hands a row's delete tap to a host listener. The host adds, removes or clears entries
 * through this adapter, and insertData and deleteData both return the list size afterwards.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.data.NonForecastData;

import java.util.List;

public class NonForecastCollectAdapter extends BaseLoadMoreDataAdapter<NonForecastData> {

    private OnDeleteListener mListener;

    public void setOnDeleteListener(OnDeleteListener mListener) {
        this.mListener = mListener;
    }

    public NonForecastCollectAdapter(Context context, List<NonForecastData> data) {
        super(context, data);
    }

    /**
     * 插入一条数据
     */
    public int insertData(NonForecastData data) {
        // New scans go in at index 0, so the newest entry is always at the top. Going through
        // add() grows the paging count with the list. Returns the list size after the insert.
        add(0, data);

        return getData().size();
    }

    /**
     * 删除一条数据
     */
    public int deleteData(NonForecastData data) {
        // Removes only the first entry whose scan id equals the given one and then stops; with no
        // match the list is unchanged and the old size is returned.
        for (int i = 0; i < getData().size(); i++) {

            if (getData().get(i).getScanId().equals(data.getScanId())) {
                getData().remove(i);
                // Notifying just this index lets the view drop one row instead of rebinding the
                // whole list.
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
    public int getItemLayoutId(int viewType) {
        return R.layout.item_non_forecast_collect;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, NonForecastData item) {
        // The click passes the item and the position as they were at binding; with no listener set
        // the tap is ignored.
        holder.setText(R.id.infc_scan_num, item.getScanNum())
                .setText(R.id.infc_scan_time, DateUtils.transStringTime2Other(item.getScanTime()))
                .setOnClick(R.id.infc_delete, v -> {
                    if (null == mListener) {
                        return;
                    }
                    mListener.onDelete(item, position);
                });
    }

    public interface OnDeleteListener {
        void onDelete(NonForecastData item, int position);
    }
}
