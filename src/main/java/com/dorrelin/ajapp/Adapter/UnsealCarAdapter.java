/*
 * Shows plain strings, one per row, in a load-more list.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;

import java.util.List;

/**
 * @功能描述: 未拆车号列表适配器
 */
public class UnsealCarAdapter extends BaseLoadMoreDataAdapter<String> {

    public UnsealCarAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String data) {
        // Each string is shown as it is, with no formatting.
        holder.setText(R.id.iuc_unseal_num, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_unseal_car;
    }
}
