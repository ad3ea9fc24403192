/*
 * Lists scan results, each row showing a package number and its scan time, with the most recent
 * scan in red at the top. addScanData appends to the caller's list and re-sorts it by scan time,
 * newest first, before a full refresh; this is what makes row 0 the latest. Tapping either text
 * repeats it in a short toast with its label, and clearData empties the list.
 */
package com.dorrelin.ajapp.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.ScanBean;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.MyHolder> {
    private Context context;
    private List<ScanBean> dataList;

    /**
     * Keeps the caller's list reference, so the adapter's adds, sorts and clears act on that list
     * directly.
     */
    public ScanResultAdapter(Context context, List<ScanBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.isr_pkg_num.setText(this.dataList.get(position).getPackageNum());
        holder.isr_scan_time.setText(this.dataList.get(position).getScanTime());
        // Both texts of row 0 are red and the rest black; setting black explicitly undoes the red
        // on recycled views.
        if (position == 0){
            holder.isr_pkg_num.setTextColor(Color.parseColor("#FF0000"));
            holder.isr_scan_time.setTextColor(Color.parseColor("#FF0000"));
        }else{
            holder.isr_pkg_num.setTextColor(Color.parseColor("#000000"));
            holder.isr_scan_time.setTextColor(Color.parseColor("#000000"));
        }
        // On a tap the listener reads the list again at the bound position instead of holding the
        // item.
        holder.isr_pkg_num.setOnClickListener(v -> {
            ToastUtils.showShort(StringUtils.getString(R.string.s_pkgNum)+"\n"+this.dataList.get(position).getPackageNum());
        });
        holder.isr_scan_time.setOnClickListener(v -> {
            ToastUtils.showShort(StringUtils.getString(R.string.s_scan_time_title)+"\n"+this.dataList.get(position).getScanTime());
        });
    }

    public void addScanData(ScanBean scanBean){
        dataList.add(scanBean);
        reverseList(dataList);
        notifyDataSetChanged();
    }

    // Sorts the list by scan time, newest first
    private void reverseList(List<ScanBean> mData){
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ScanBean scanBean = new ScanBean();
        // Descending sort by pairwise swaps: whenever entry i's parsed time is strictly before
        // entry j's, they swap. Times 09:00 then 09:05 become 09:05 then 09:00; equal times are
        // never swapped directly.
        for (int i = 0; i < mData.size() - 1; i++) {
            for (int j = i + 1; j < mData.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sfd.parse(mData.get(i).getScanTime(), pos1);
                Date dt2 = sfd.parse(mData.get(j).getScanTime(), pos2);
                if (dt1.before(dt2)) {
                    scanBean = mData.get(i);
                    mData.set(i,mData.get(j));
                    mData.set(j,scanBean);
                }
            }
        }
        // The field is set to the list that was just sorted, which is the same list addScanData
        // passed in.
        dataList = mData;
    }

    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView isr_pkg_num, isr_scan_time;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            isr_pkg_num = itemView.findViewById(R.id.isr_pkg_num);
            isr_scan_time = itemView.findViewById(R.id.isr_scan_time);
        }
    }
}
