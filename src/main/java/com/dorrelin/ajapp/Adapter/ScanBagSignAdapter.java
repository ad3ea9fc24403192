/*
 * Shows scanned bags in item_unload_car_scan rows with car tag, bag number, formatted scan time
 * and a delete button that passes the bean to the OnBagListener. The adapter works on the list
 * object it was given, not a copy: addScanData appends to it, clearData empties it, getResult
 * hands it back, and updateDatas replaces it after emptying the old one. Each of these changes
 * calls notifyDataSetChanged, so every row is rebound, not just the changed ones.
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

import com.dorrelin.ajapp.Bean.ScanBagBean;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScanBagSignAdapter extends RecyclerView.Adapter<ScanBagSignAdapter.MyHolder> {
    private Context context;
    private List<ScanBagBean> dataList;
    private OnBagListener mListener;

    public void setBagListener(OnBagListener onBagListener){
        mListener = onBagListener;
    }

    public interface OnBagListener {
        void onDelete(ScanBagBean bean);
    }

    /**
     * The caller's list is kept as it is, so edits made through this adapter appear in the
     * caller's list and the other way round, once a refresh is requested.
     */
    public ScanBagSignAdapter(Context context, List<ScanBagBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unload_car_scan,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ScanBagBean bean = dataList.get(position);
        holder.iucs_car_tag_num.setText(bean.getCarTag());
        holder.iucs_scan_num.setText(bean.getBagNumber());
        // The time is converted only when present. A null or empty scan time clears the text.
        if (ObjectUtils.isNotEmpty(bean.getScanTime())){
            holder.iucs_scan_time.setText(DateUtils.transStringTime2Other(bean.getScanTime()));
        } else {
            holder.iucs_scan_time.setText("");
        }
        // The listener field is read when the button is tapped, not at bind time, so
        // setBagListener takes effect for rows that are already bound.
        holder.iucs_delete.setOnClickListener(v -> mListener.onDelete(bean));
    }

    /**
     * The current list, unless it is the same object as the new one, is emptied before being
     * swapped for the new one, so anyone still holding the old list sees it empty. Later changes
     * go to the new list.
     */
    public void updateDatas(List<ScanBagBean> list){
        if (dataList != list) {
            dataList.clear();
        }
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * New scans go to the end of the list.
     */
    public void addScanData(ScanBagBean bean){
        dataList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so changes made to the result change what the adapter
     * shows.
     */
    public List<ScanBagBean> getResult(){
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView iucs_car_tag_num, iucs_scan_num, iucs_scan_time;
        private ImageView iucs_delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iucs_car_tag_num = itemView.findViewById(R.id.iucs_car_tag_num);
            iucs_scan_num = itemView.findViewById(R.id.iucs_scan_num);
            iucs_scan_time = itemView.findViewById(R.id.iucs_scan_time);
            iucs_delete = itemView.findViewById(R.id.iucs_delete);
        }
    }

    // Sorts by scan time, newest first
    private void reverseList(List<ScanBagBean> dataList) {
        ScanBagBean bean = new ScanBagBean();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                Date dt1 = format.parse(dataList.get(i).getScanTime(), pos);
                Date dt2 = format.parse(dataList.get(j).getScanTime(), pos1);
                // before holds when the later-indexed time is newer, and that bag is then swapped
                // forward. Equal times stay in place.
                if (dt1.before(dt2)) {
                    bean = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, bean);
                }
            }
        }
        // The sorted list becomes the adapter's list, but no notification is sent here, so the
        // RecyclerView keeps showing the earlier order until a refresh.
        this.dataList = dataList;
    }

    /**
     * Empties the list object itself, so a caller that still holds it also sees it empty.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
