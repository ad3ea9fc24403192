/*
 * Shows StockBean records in a read-only RecyclerView list, with a 1-based serial, the weight with
 * a KG suffix and the order number on each row. The constructor sorts the given list in place by
 * scan time, newest first, through reverseList and keeps that same list object as its data. No
 * other method in the class changes the list, so changes the caller makes later are only shown
 * after the caller notifies the adapter.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.StockBean;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @功能描述: 已扫件列表适配器
 */
public class StockSignScanAdapter extends RecyclerView.Adapter<StockSignScanAdapter.MyHolder> {
    private Context context;
    /**
     * 数据列表
     */
    private List<StockBean> dataList;

    public StockSignScanAdapter(Context context, List<StockBean> dataList) {
        this.context = context;
        // Sorting happens only once, here, and the adapter keeps the caller's list rather than a
        // copy.
        reverseList(dataList);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_scan_sign, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final StockBean data = dataList.get(position);
        // Serial numbers count from 1, so row 0, the newest scan, shows 1.
        holder.isss_serial.setText((position + 1) + "");
        // The weight is shown as returned, followed by a space and KG; for example, 12.5 is shown
        // as "12.5 KG".
        holder.isss_weight.setText(data.getWeight()+" KG");
        holder.isss_waybill.setText(data.getOrderNum());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 列表倒序
     */
    private void reverseList(List<StockBean> list){
        // 按时间降序
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // For each slot i, any later entry with a later scan time is swapped into it, so after the
        // inner loop slot i holds the newest remaining scan. Entries with equal times keep their
        // relative places.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(list.get(i).getScanTime(), pos1);
                Date dt2 = sdf.parse(list.get(j).getScanTime(), pos2);
                if (dt1.before(dt2)) {
                    StockBean tmp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
        // The list that was sorted in place becomes the adapter's data.
        this.dataList = list;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private TextView isss_serial;
        private TextView isss_weight;
        private TextView isss_waybill;

        public MyHolder(View itemView) {
            super(itemView);
            isss_serial = itemView.findViewById(R.id.isss_serial);
            isss_weight = itemView.findViewById(R.id.isss_weight);
            isss_waybill = itemView.findViewById(R.id.isss_waybill);
        }
    }
}
