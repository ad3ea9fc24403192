/*
 * Shows a list of big-bag numbers, one row each, with a delete button per row that hands the row's
 * position and item to a listener set from outside. Rows are filled and laid out through the base
 * load-more adapter's bindData and getItemLayoutId hooks.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.BigPackageDeliveryData;

import java.util.List;

public class BigPackageDeliveryAdapter extends BaseLoadMoreDataAdapter<BigPackageDeliveryData> {

    /**
     * Optional and set after construction; while it is null, taps on a row's delete button do
     * nothing.
     */
    private OnDeleteBigPackageListener deleteListener;

    public BigPackageDeliveryAdapter(Context context, List<BigPackageDeliveryData> dataList) {
        super(context, dataList);
    }

    public void setDeleteListener(OnDeleteBigPackageListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, BigPackageDeliveryData data) {
        holder.setText(R.id.ibpd_scan_num, data.getOutstoreBigBagNo())
                .setOnClick(R.id.ibpd_delete, view -> {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position, data);
                    }
                });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_big_package_delivery;
    }

    /**
     * Implemented by the screen that owns the list, which decides how to remove the bag and
     * refresh the adapter.
     */
    public interface OnDeleteBigPackageListener {
        void onDelete(int position, BigPackageDeliveryData data);
    }
}
