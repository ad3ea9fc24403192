/*
 * Shows the goods of a waybill as a table whose first row is a header. The adapter keeps its own
 * list, filled from the constructor, replaced wholesale by updateDatas or emptied by cleatData,
 * each change followed by a full refresh.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.OrderItemByWaybill;
import com.dorrelin.ajapp.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemByWaybillAdapter extends RecyclerView.Adapter<OrderItemByWaybillAdapter.MyHolder> {
    private List<OrderItemByWaybill> dataList = new ArrayList<>();
    private Context context;

    public OrderItemByWaybillAdapter(Context context, List<OrderItemByWaybill> dataList) {
        this.context = context;
        // Copies the elements into this adapter's list, so later adds or removes on the caller's
        // list do not change what is shown.
        this.dataList.addAll(dataList);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint_product_list, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MyHolder rHolder = holder;
        OrderItemByWaybill bean = dataList.get(position);
        // Row 0 always shows the column titles, so the list's first element is never displayed; an
        // empty list shows no header either.
        if (position == 0) {
            rHolder.tv_index.setText(context.getString(R.string.s_serial));
            rHolder.tv_name.setText(context.getString(R.string.s_goods_name));
            rHolder.tv_count.setText(context.getString(R.string.s_goods_count));
            rHolder.ll_root.setBackgroundResource(R.drawable.bg_corners_4);
        } else {
            // Data rows are numbered by their position, so the element at index 3 shows serial 3
            // below the header.
            rHolder.tv_index.setText(position + "");
            rHolder.tv_name.setText(bean.getName());
            rHolder.tv_count.setText(bean.getQuantity() + "");
            rHolder.ll_root.setBackgroundResource(R.drawable.bg_corners_4_grey);
        }
    }

    public void updateDatas(List<OrderItemByWaybill> datas) {
        // Clears before adding so the list holds exactly the new data.
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void cleatData(){
        // Removes the header row too, leaving an empty table.
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_index;
        private TextView tv_name;
        private TextView tv_count;
        private LinearLayout ll_root;

        public MyHolder(View view) {
            super(view);
            tv_index = (TextView) view.findViewById(R.id.tv_index);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            ll_root = (LinearLayout) view.findViewById(R.id.ll_complaint_product_item_root);

        }
    }
}
