/*
 * Lists check-list orders, one row per order, showing the order number, receive address, receive
 * city and complement. Each value sits behind a fixed English label, and rows come through the
 * load-more base adapter's hooks.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.CheckListResponse;

import java.util.List;

public class CheckListAdapter extends BaseLoadMoreDataAdapter<CheckListResponse.CheckListOrder> {

    public CheckListAdapter(Context context, List<CheckListResponse.CheckListOrder> dataList) {
        // Passes -1 as the base adapter's third constructor argument.
        super(context, dataList, -1);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CheckListResponse.CheckListOrder data) {
        // String concatenation turns a null field into the text "null" after its label rather than
        // failing.
        holder.setText(R.id.iclo_order_num, "Order: " + data.getOrder_number())
                .setText(R.id.iclo_receive_address, "Receive Address: " + data.getReceive_address())
                .setText(R.id.iclo_receive_city, "Receive City: " + data.getReceive_city())
                .setText(R.id.iclo_complement, "Complement: " + data.getReceive_complement());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check_list_order;
    }
}
