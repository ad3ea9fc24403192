/*
 * Lists scanned packages by number in a plain RecyclerView adapter that works directly on a list
 * it shares with the caller. The last row is drawn in red and the others in black, so the scan
 * that addScanData most recently appended at the tail stands out. Each row's delete icon hands its
 * bean to the listener set through setFastDeleteListener, which decides what to remove.
 * updateDatas, addScanData and clearData each change the list and then redraw every row.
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

import com.dorrelin.ajapp.Bean.ApartFastScanBean;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApartFastScanAdapter extends RecyclerView.Adapter<ApartFastScanAdapter.MyHolder> {

    private List<ApartFastScanBean> dataList;

    private Context context;
    private OnFastListener mListener;

    public ApartFastScanAdapter(Context context, List<ApartFastScanBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setFastDeleteListener(OnFastListener l) {
        mListener = l;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_scan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        ApartFastScanBean data = dataList.get(position);
        holder.ifs_pkg_num.setText(data.getPkgNumber());
        // The colour depends on the current size, so after an append the old last row turns black
        // only because addScanData redraws the whole list.
        if(position == dataList.size() -1) {
            holder.ifs_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        }else{
            holder.ifs_pkg_num.setTextColor(Color.parseColor("#000000"));
        }
        // Passes the bean captured at bind time, not a position. A listener must be set before a
        // tap.
        holder.ifs_delete.setOnClickListener(v -> mListener.onDelete(data));
    }

    /**
     * Empties a different current list object before switching to the new one, so anyone else
     * holding the old list sees it cleared. Passing the same list instance keeps its contents.
     */
    public void updateDatas(List<ApartFastScanBean> dataList){
        if (this.dataList != dataList) {
            this.dataList.clear();
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addScanData(ApartFastScanBean data){
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void clearData(){
        // Empties the shared list object itself, so the caller's reference is emptied too.
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorts in place by scan time, newest first, comparing every pair i < j and swapping when row
     * i is earlier than row j. Times are parsed as yyyy-MM-dd HH:mm:ss. For example, 10:00 at i
     * and 11:00 at j are swapped, so 11:00 comes first.
     */
    private void reverseList(List<ApartFastScanBean> dataList){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ApartFastScanBean tempData = new ApartFastScanBean();
        //倒序第一层循环
        for (int i = 0; i < dataList.size() - 1; i++) {
            // 倒写循环
            for (int j = i+1; j < dataList.size(); j++) {
                ParsePosition pos = new ParsePosition(0);
                Date date1 = formatter.parse(dataList.get(i).getScanTime(), pos);
                ParsePosition pos1 = new ParsePosition(0);
                Date date2 = formatter.parse(dataList.get(j).getScanTime(), pos1);
                if(date1.before(date2)) {
                    tempData = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, tempData);
                }
            }
        }
        // Adopts the sorted list as the adapter's own but does not notify, so a redraw must come
        // from elsewhere.
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnFastListener{
        void onDelete(ApartFastScanBean data);
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView ifs_pkg_num;
        private ImageView ifs_delete;

        public MyHolder(View itemView) {
            super(itemView);
            ifs_pkg_num = itemView.findViewById(R.id.ifs_pkg_num);
            ifs_delete = itemView.findViewById(R.id.ifs_delete);
        }
    }

}
