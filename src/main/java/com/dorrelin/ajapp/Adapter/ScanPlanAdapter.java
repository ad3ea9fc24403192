/*
 * Shows scanned packages in a RecyclerView list, each row with a bag number, a package number and
 * a delete icon. The adapter works on the caller's own list. addScanData appends to it and
 * re-sorts it newest scan first, updateData fills in bag numbers, and clearData empties it, each
 * followed by a full refresh. Since the sort puts the newest scan at index 0, onBindViewHolder
 * paints that row red. Deleting does not touch the list here: the row's item is handed to the
 * OnPlanListener, which must be set before the first delete tap.
 */
package com.dorrelin.ajapp.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.PackageUpData;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScanPlanAdapter extends RecyclerView.Adapter<ScanPlanAdapter.MyHolder>{
    private Context context;
    private List<PackageUpData> dataList;

    /**
     * Callback for the delete icon; it receives the bound item so the caller can remove it and
     * refresh.
     */
    public interface OnPlanListener {
        void onDelete(PackageUpData packageUpData);
    }
    private OnPlanListener mListener;

    public void setPlanListener(OnPlanListener listener){
        mListener = listener;
    }

    /**
     * Keeps the given list reference itself, so later adds, sorts and clears change the caller's
     * list too.
     */
    public ScanPlanAdapter(Context context, List<PackageUpData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_customer, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        PackageUpData item = dataList.get(position);
        // Type "0" rows show the placeholder instead of a bag number; updateData moves a row to
        // type "1" and sets its real bag number.
        if (item.getType().equals("0")){
            holder.isc_bag_num.setText("XXX");
        }else{
            holder.isc_bag_num.setText(item.getBagNumber());
        }
        holder.isc_pkg_num.setText(item.getPackageNumber());
        // Only the top row, the newest after sorting, is red; the else branch resets recycled
        // views to black.
        if (position == 0){
            holder.isc_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        }else{
            holder.isc_pkg_num.setTextColor(Color.parseColor("#000000"));
        }
        holder.isc_pkg_num.setOnClickListener(v->{
            ToastUtils.showShort(StringUtils.getString(R.string.s_pkgNum)+"\n"+item.getPackageNumber());
        });
        holder.isc_delete.setOnClickListener(v -> {
            mListener.onDelete(item);
        });
    }

    public void addScanData(PackageUpData data){
        dataList.add(data);
        reverseList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Updates every row whose package number equals pkgNum, not just the first, and leaves the
     * order unchanged.
     */
    public void updateData(String pkgNum,String bagNum){
        for (PackageUpData data:dataList){
            if (data.getPackageNumber().equals(pkgNum)){
                data.setType("1");
                data.setBagNumber(bagNum);
            }
        }
        notifyDataSetChanged();
    }

    // Sorts the list by scan time, newest first
    private void reverseList(List<PackageUpData> mData){
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PackageUpData scanBean = new PackageUpData();
        // Exchange sort: for each pair i<j, the two swap when i's time is strictly earlier than
        // j's. With 10:00, 12:00, 11:00: i=0,j=1 gives 12,10,11; i=0,j=2 keeps it; i=1,j=2 gives
        // 12,11,10. Equal times never swap.
        for (int i = 0; i < mData.size() - 1; i++) {
            for (int j = i + 1; j < mData.size(); j++) {
                // Fresh ParsePosition objects start each parse at index 0 of the scan time string,
                // which is read with the pattern above.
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
        // When called from addScanData, mData is already dataList, so the field keeps pointing at
        // the same list, now sorted.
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
        private TextView isc_bag_num, isc_pkg_num;
        private ImageView isc_delete;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            isc_bag_num = itemView.findViewById(R.id.isc_bag_num);
            isc_pkg_num = itemView.findViewById(R.id.isc_pkg_num);
            isc_delete = itemView.findViewById(R.id.isc_delete);
        }
    }
}
