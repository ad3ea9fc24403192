/*
 * Shows manual sort records as rows of scan number and norm number. New records are put at the top
 * one at a time. `updateDatas` swaps in whatever list `DataUtils.findAllManualSortDataByDESC`
 * returns, and later inserts and clears act on that list instead of the constructor's.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.data.ManualSortData;

import java.util.List;

public class ManualSortAdapter extends RecyclerView.Adapter<ManualSortAdapter.MyHolder> {

    private List<ManualSortData> dataList;

    private Context context;

    /**
     * The given list is kept by reference until `updateDatas` replaces it.
     */
    public ManualSortAdapter(Context context, List<ManualSortData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ManualSortAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_manual_sort, parent, false);

        return new ManualSortAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ManualSortAdapter.MyHolder holder, int position) {
        ManualSortData bean = dataList.get(position);
        holder.ims_scan_num.setText(bean.getScanNum());
        holder.ims_norm_num.setText(bean.getNormNum());
    }

    /**
     * Inserting at index 0 with `notifyItemInserted(0)` adds just the new top row. The returned
     * value is the count after the insert; for example, 4 rows become 5.
     */
    public int insertData(ManualSortData manualSortData) {
        dataList.add(0, manualSortData);
        notifyItemInserted(0);
        return dataList.size();
    }

    /**
     * Replaces the reference and leaves the previous list's contents unchanged.
     */
    public void updateDatas() {
        this.dataList = DataUtils.findAllManualSortDataByDESC();
        notifyDataSetChanged();
    }

    /**
     * Empties whichever list the adapter holds at that moment.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView ims_scan_num;
        private TextView ims_norm_num;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ims_scan_num = (TextView) itemView.findViewById(R.id.ims_scan_num);
            ims_norm_num = (TextView) itemView.findViewById(R.id.ims_norm_num);
        }
    }
}
