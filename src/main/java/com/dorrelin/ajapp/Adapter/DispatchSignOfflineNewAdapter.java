/*
 * Lists the package numbers for offline dispatch signing on the BaseLoadMoreDataAdapter base,
 * reusing the item_dispatch_scan row layout and its ids_pkg_num and ids_delete views. insertData
 * puts entries at the top and deleteData removes one by package number; both return the count
 * left. The delete icon only reports the item and its bound position to the OnDeleteListener;
 * removing it is left to the listener's owner.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.DispatchSignOfflineData;

import java.util.List;

public class DispatchSignOfflineNewAdapter extends BaseLoadMoreDataAdapter<DispatchSignOfflineData> {
    /**
     * 删除点击事件
     */
    public interface OnDeleteListener {
        void onDelete(DispatchSignOfflineData data, int index);
    }

    private OnDeleteListener mListener;

    public void setOnDeleteListener(OnDeleteListener mListener) {
        this.mListener = mListener;
    }


    public DispatchSignOfflineNewAdapter(Context context, List<DispatchSignOfflineData> list) {
        super(context, list);
    }


    /**
     * 插入数据
     */
    public int insertData(DispatchSignOfflineData addData) {
        // Inserts at the top through add(), which grows the paging count with the list. Returns
        // the new size.
        add(0, addData);
        return getData().size();
    }

    /**
     * 删除数据
     *
     * @return 剩余条数
     */
    public int deleteData(DispatchSignOfflineData delData) {
        // Matches on package number, so the package number of each list item must be non-null
        // because equals is called on it. Only the first match is removed and only its row is
        // notified; a package number present twice loses one entry per call.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getPackageNumber().equals(delData.getPackageNumber())) {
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
    public void bindData(RecyclerViewHolder holder, int position, DispatchSignOfflineData item) {
        holder.setText(R.id.ids_pkg_num, item.getPackageNumber());

        // A missing listener makes the tap do nothing. The position is the one recorded at bind
        // time.
        holder.setOnClick(R.id.ids_delete, v -> {
            if (null == mListener) {
                return;
            }
            mListener.onDelete(item, position);
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dispatch_scan;
    }
}
