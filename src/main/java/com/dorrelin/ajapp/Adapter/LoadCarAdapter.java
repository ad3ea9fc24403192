/*
 * Shows the bags scanned so far as rows of bag numbers, with the last row in red. The adapter
 * keeps the caller's list by reference, so `addScanData`, `clearData` and `updateDatas` all change
 * the list the caller sees, and `getResult` hands back that same list. Tapping a row's delete icon
 * passes that row's bean to the registered `OnBagListener`; the adapter does not remove the row
 * itself. `reverseList` sorts a list in place, newest scan time first, and then adopts it as the
 * adapter's list.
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

import com.dorrelin.ajapp.Bean.ScanBagBean;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoadCarAdapter extends RecyclerView.Adapter<LoadCarAdapter.MyHolder> {

    /**
     * Assigned, not copied, from the constructor or `updateDatas`, so the caller and the adapter
     * share one list.
     */
    private List<ScanBagBean> dataList;

    private Context context;

    /**
     * Receives the bean bound to the row whose delete icon was tapped; the receiver is responsible
     * for removing the bean and refreshing the adapter.
     */
    public interface OnBagListener {
        void onDelete(ScanBagBean bean);
    }

    private OnBagListener mListener;

    public void setBagListener(OnBagListener listener) {
        this.mListener = listener;
    }

    public LoadCarAdapter(Context context, List<ScanBagBean> beans) {
        this.context = context;
        this.dataList = beans;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_fast_scan, parent, false);

        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ScanBagBean bean = dataList.get(position);
        holder.ifs_pkg_num.setText(bean.getBagNumber());
        // Colour is set on every bind because a recycled holder would otherwise keep an old red.
        // With 3 rows, only position 2 is red.
        if (position == dataList.size() - 1) {
            holder.ifs_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.ifs_pkg_num.setTextColor(Color.parseColor("#000000"));
        }
        // The lambda captures this bind's bean, so a recycled holder reports the bean it currently
        // shows.
        holder.ifs_delete.setOnClickListener(v -> {
            mListener.onDelete(bean);
        });
    }


    /**
     * A different old list is cleared before the reference is swapped, so a caller still holding
     * that list finds it empty.
     */
    public void updateDatas(List<ScanBagBean> datas) {
        if (dataList != datas) {
            dataList.clear();
        }
        dataList = datas;
        notifyDataSetChanged();
    }

    /**
     * Appending makes the new bag the red last row. A full refresh is used so the row that was
     * last before is rebound in black.
     */
    public void addScanData(ScanBagBean bean) {
        dataList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes to it show in the adapter after the next
     * notify.
     */
    public List<ScanBagBean> getResult() {
        return dataList;
    }


    // Sorts by scan time, newest first
    private void reverseList(List<ScanBagBean> dataList) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ScanBagBean temp = new ScanBagBean();
        // Each pair i<j is compared and swapped when i's time is earlier, so position i ends up
        // with the latest of the remaining items. For times 10:00, 12:00, 11:00: i=0 swaps with
        // j=1, giving 12, 10, 11; then i=1 swaps with j=2, giving 12, 11, 10. Every scan time must
        // match the pattern above.
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                // A new ParsePosition is needed for each parse, because parsing moves its index to
                // the end of the text it read.
                ParsePosition p1 = new ParsePosition(0);
                ParsePosition p2 = new ParsePosition(0);
                Date dt1 = simpleDateFormat.parse(dataList.get(i).getScanTime(), p1);
                Date dt2 = simpleDateFormat.parse(dataList.get(j).getScanTime(), p2);

                if (dt1.before(dt2)) {
                    temp = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, temp);
                }
            }
        }
        // Adopts the sorted list without notifying, so the caller must refresh the view.
        this.dataList = dataList;
    }

    /**
     * Empties the shared list itself, not just the adapter's view of it.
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
        private TextView ifs_pkg_num;
        private ImageView ifs_delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ifs_pkg_num = (TextView) itemView.findViewById(R.id.ifs_pkg_num);
            ifs_delete = (ImageView) itemView.findViewById(R.id.ifs_delete);
        }
    }
}
