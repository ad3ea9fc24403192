/*
 * Shows WareSignData scan numbers using the ware scan row layout, with the first row in red and a
 * delete icon on each row. The list starts as the one passed to the constructor. notifyUpdate
 * replaces it with all the records DataUtils finds for a car number, and deleteData removes one
 * record by scan id and then reloads through notifyUpdate. Delete taps are passed to the listener
 * set through setOnWareScanListener, and clearData empties the current list in place.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.data.WareSignData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @功能描述: 发流程列表适配器
 */
public class WareSignAdapter extends RecyclerView.Adapter<WareSignAdapter.MyHolder> {
    private Context context;
    /**
     * 数据列表
     */
    private List<WareSignData> dataList;
    private OnWareScanListener mListener;

    public interface OnWareScanListener {
        void onDelete(WareSignData data);
    }

    public void setOnWareScanListener(OnWareScanListener listener) {
        this.mListener = listener;
    }

    public WareSignAdapter(Context context, List<WareSignData> dataList) {
        this.context = context;
        // The list is kept as given, without sorting or copying.
        this.dataList = dataList;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the ware scan row layout, so MyHolder looks up the same view ids as the scan
        // list.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ware_scan, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final WareSignData data = dataList.get(position);
        holder.iws_scan_num.setText(data.getScanNum());
        // Row 0 is red and all other rows are set back to black, which is needed because holders
        // are recycled with their old colour.
        if (position == 0) {
            holder.iws_scan_num.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.iws_scan_num.setTextColor(Color.parseColor("#000000"));
        }
        holder.iws_delete.setOnClickListener(v -> mListener.onDelete(data));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public int notifyUpdate(String carNum) {
        // The previous list is not cleared, only replaced, so a caller that still holds it keeps
        // its items.
        dataList = DataUtils.findAllWareSignDataByCarNum(carNum);
        this.notifyDataSetChanged();
        // Returns the reloaded row count.
        return dataList.size();
    }

    public void deleteData(String scanId, String carNum) {
        // The record is looked up by scan id and deleted, and the rows are then reloaded for
        // carNum rather than removed one by one.
        WareSignData data = DataUtils.findWareSignDataByScanId(scanId);
        data.delete();
        notifyUpdate(carNum);
    }

    public void clearData() {
        dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 列表倒序
     */
    private void reverseList(List<WareSignData> list) {
        // 按时间降序
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Exchange sort: for each slot i, any later entry with a later scan time is swapped in,
        // which leaves the newest scan first. For example, 08:00, 08:05 becomes 08:05, 08:00.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(list.get(i).getScanTime(), pos1);
                Date dt2 = sdf.parse(list.get(j).getScanTime(), pos2);
                if (dt1.before(dt2)) {
                    WareSignData tmp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, tmp);
                }
            }
        }
        // The list that was sorted in place becomes the adapter's data.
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
