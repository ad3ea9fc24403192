/*
 * Shows WareScanData scan numbers, with the first row in red and a delete icon on each row. The
 * list starts as the one passed to the constructor, in its given order. notifyUpdate later
 * replaces it with all the records DataUtils finds for a car number. deleteData removes one record
 * by scan id and then reloads through notifyUpdate with the same car number, and delete taps go to
 * the listener set through setOnWareScanListener.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.data.WareScanData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @功能描述: 发流程列表适配器
 */
public class WareScanAdapter extends RecyclerView.Adapter<WareScanAdapter.MyHolder> {
    private Context context;
    /**
     * 数据列表
     */
    private List<WareScanData> dataList;
    private OnWareScanListener mListener;

    public interface OnWareScanListener {
        void onDelete(WareScanData data);
    }

    public void setOnWareScanListener(OnWareScanListener listener) {
        this.mListener = listener;
    }

    public WareScanAdapter(Context context, List<WareScanData> dataList) {
        this.context = context;
        // The list is kept as given, without sorting or copying.
        this.dataList = dataList;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ware_scan, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final WareScanData data = dataList.get(position);
        holder.iws_scan_num.setText(data.getScanNum());
        // Position 0 is red and every other row is set back to black. The reset is needed because
        // recycled holders keep the colour from their last binding.
        if (position == 0) {
            holder.iws_scan_num.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.iws_scan_num.setTextColor(Color.parseColor("#000000"));
        }
        // The lambda captures this row's record, so the listener gets the item that was displayed.
        holder.iws_delete.setOnClickListener(v -> mListener.onDelete(data));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public int notifyUpdate(String carNum) {
        // Clearing the current list object empties it for anything else holding it, such as the
        // list given to the constructor, before the field moves to the freshly queried list.
        dataList.clear();
        dataList = DataUtils.findAllWareScanDataByCarNum(carNum);
        Log.e("TAG_ME", "更新后列表数据：" + dataList);
        this.notifyDataSetChanged();
        // Returns the new row count so the caller can show it.
        return dataList.size();
    }

    public void deleteData(String scanId, String carNum) {
        // The record is found by scan id and deleted, and the list is then reloaded for carNum.
        // The displayed rows come from DataUtils rather than from removing one item from this
        // list.
        WareScanData data = DataUtils.findWareScanDataByScanId(scanId);
        data.delete();
        notifyUpdate(carNum);
    }

    public void clearData(){
        dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 列表倒序
     */
    private void reverseList(List<WareScanData> list) {
        // 按时间降序
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This descending exchange sort by scan time reorders the given list in place and then
        // makes it the adapter's data.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(list.get(i).getScanTime(), pos1);
                Date dt2 = sdf.parse(list.get(j).getScanTime(), pos2);
                if (dt1.before(dt2)) {
                    WareScanData tmp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
        this.dataList = list;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView iws_scan_num;
        private ImageView iws_delete;

        public MyHolder(View itemView) {
            super(itemView);
            iws_scan_num = itemView.findViewById(R.id.iws_scan_num);
            iws_delete = itemView.findViewById(R.id.iws_delete);
        }
    }
}
