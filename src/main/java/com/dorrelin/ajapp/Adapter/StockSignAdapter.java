/*
 * Shows scanned StockBean records as a RecyclerView list, newest scan time first, with a 1-based
 * serial, the order number and a delete icon on each row. The constructor and addScanData both
 * pass the list through reverseList, which sorts it in place by parsed scan time and makes it the
 * adapter's list. The caller's list object is therefore the one that is displayed and reordered.
 * updateDatas adopts another list without sorting it, and taps on a row's delete icon go to the
 * listener registered through setStockListener.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public class StockSignAdapter extends RecyclerView.Adapter<StockSignAdapter.MyHolder> {
    private Context context;
    /**
     * 数据列表
     */
    private List<StockBean> dataList;
    private OnStockListener mListener;

    public interface OnStockListener {
        void onDelete(StockBean bean);
    }

    public void setStockListener(OnStockListener listener) {
        this.mListener = listener;
    }

    public StockSignAdapter(Context context, List<StockBean> dataList) {
        this.context = context;
        // No direct field assignment is needed here because reverseList sorts the given list in
        // place and stores that same list in dataList.
        reverseList(dataList);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_sign, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final StockBean data = dataList.get(position);
        // The serial is position plus one, so the top row, which holds the latest scan, shows 1.
        holder.issi_serial.setText((position + 1) + "");
        holder.issi_order_num.setText(data.getOrderNum());
        // The lambda captures this row's bean, so the listener receives the record that was
        // displayed and does not look one up by position later.
        holder.issi_delete.setOnClickListener(v -> mListener.onDelete(data));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 更新数据
     */
    public void updateDatas(List<StockBean> dataList) {
        // A different old list is emptied before the new one is adopted, so anyone still holding
        // the old list sees it empty. The new list is shown in the order given, without sorting.
        if (this.dataList != dataList) {
            this.dataList.clear();
        }
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据 倒序
     */
    public void addScanData(StockBean data) {
        // The new bean is appended and then the whole list is re-sorted, so it ends up placed by
        // its scan time rather than at the end. A scan newer than all the others moves to row 0.
        dataList.add(data);
        reverseList(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, and changes made through it are not announced to
     * the RecyclerView.
     */
    public List<StockBean> getResult() {
        return dataList;
    }

    public void clearData() {
        dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 列表倒序
     */
    private void reverseList(List<StockBean> list) {
        // 按时间降序
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This is a pairwise exchange sort: for each slot i, any later entry with a later scan
        // time is swapped in. For example, times 10:00, 12:00, 11:00 become 12:00, 10:00, 11:00 at
        // i=0, then 12:00, 11:00, 10:00 at i=1. Equal times are never swapped.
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
        // The sorted list object itself becomes the data source, without a copy.
        this.dataList = list;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView issi_serial;
        private TextView issi_order_num;
        private ImageView issi_delete;

        public MyHolder(View itemView) {
            super(itemView);
            issi_serial = itemView.findViewById(R.id.issi_serial);
            issi_order_num = itemView.findViewById(R.id.issi_order_num);
            issi_delete = itemView.findViewById(R.id.issi_delete);
        }
    }
}
