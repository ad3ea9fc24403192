/*
 * Shows a list of QueryBagBean records in a RecyclerView, one item_query_package row each with
 * package number, scan time, collect status name, receiver name and phone. A bag-number row is
 * added that is hidden when the bean has no order bag number. The adapter keeps the list it was
 * given rather than a copy, and addData appends to that same list, so anyone else holding the list
 * sees the new rows too. The row count comes from the current size of that list.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Bean.QueryBagBean;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QueryPackageAdapter extends RecyclerView.Adapter<QueryPackageAdapter.MyHolder> {
    private Context context;
    private List<QueryBagBean> dataList;

    public QueryPackageAdapter(List<QueryBagBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * No change notification is sent here, so the new rows are drawn only once something tells the
     * RecyclerView that the data changed.
     */
    public void addData(List<QueryBagBean> list) {
        dataList.addAll(list);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_package, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        QueryBagBean bean = dataList.get(position);
        holder.iqp_number.setText(bean.getPackageNumber());
        holder.iqp_time.setText(bean.getScanTime());
        holder.iqp_status.setText(bean.getCollectStatusName());
        holder.iqp_contact.setText(bean.getReceiveName());
        holder.iqp_phone.setText(bean.getReceivePhone());
        // StrUtil.isBlank treats null, empty and whitespace-only strings alike, so any of them
        // hides the bag row. Both branches set the visibility because holders are reused: a row
        // hidden for one bean must be shown again when it is bound to a bean that has a bag
        // number.
        if (StrUtil.isBlank(bean.getOrderBagNumber())) {
            holder.iqp_linear_bag.setVisibility(View.GONE);
        }else {
            holder.iqp_linear_bag.setVisibility(View.VISIBLE);
            holder.iqp_bag_num.setText(bean.getOrderBagNumber());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView iqp_number, iqp_contact, iqp_bag_num, iqp_phone, iqp_time, iqp_status;
        private LinearLayout iqp_linear, iqp_linear_bag;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iqp_number = itemView.findViewById(R.id.iqp_number);
            iqp_contact = itemView.findViewById(R.id.iqp_contact);
            iqp_bag_num = itemView.findViewById(R.id.iqp_bag_num);
            iqp_linear_bag = itemView.findViewById(R.id.iqp_linear_bag);
            iqp_phone = itemView.findViewById(R.id.iqp_phone);
            iqp_time = itemView.findViewById(R.id.iqp_time);
            iqp_linear = itemView.findViewById(R.id.iqp_linear);
            iqp_status = itemView.findViewById(R.id.iqp_status);
        }
    }

    // Sorts by scan time, newest first
    private List<QueryBagBean> reverseList(List<QueryBagBean> dataList) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Compares each later element with position i and swaps when the later one is newer, so
        // after pass i the newest remaining time sits at i. With times 10:00, 12:00, 11:00, pass 0
        // moves 12:00 first and pass 1 puts 11:00 before 10:00. The list is reordered in place and
        // the same object is returned.
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                // A fresh ParsePosition is used for each parse because parsing advances its index.
                // Reusing one would start the next parse past the end of the first string.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                Date dt1 = format.parse(dataList.get(i).getScanTime(), pos);
                Date dt2 = format.parse(dataList.get(j).getScanTime(), pos1);
                if (dt1.before(dt2)) {
                    QueryBagBean bean = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, bean);
                }
            }
        }
        return dataList;
    }
}
