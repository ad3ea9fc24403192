/*
 * Lists the packages of one bag, each row showing the package number and scan time, newest scan
 * time first. Sorting happens once in the constructor and reorders the passed ArrayList in place.
 * The adapter has no click handling and no methods to update the list.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.PackageUpData;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LookPackageAdapter extends RecyclerView.Adapter<LookPackageAdapter.MyHolder> {

    private ArrayList<PackageUpData> dataList;

    private Context context;

    public LookPackageAdapter(ArrayList<PackageUpData> beans, Context context) {

        // `reverseList` returns the same list object it was given, so the caller's list is
        // reordered and then shared with the adapter.
        this.dataList = reverseList(beans);
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_package, parent, false);

        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        PackageUpData bean = dataList.get(position);
        // Writes each bound bean's text to the log at error level on every bind, including rebinds
        // during scrolling.
        Log.e("TAG_ME", "----" + bean.toString());
        holder.ilp_number.setText(bean.getPackageNumber());
        holder.ilp_time.setText(bean.getScanTime());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView ilp_number;
        private TextView ilp_time;
        private LinearLayout ilp_linear;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ilp_number = (TextView) itemView.findViewById(R.id.ilp_number);
            ilp_time = (TextView) itemView.findViewById(R.id.ilp_time);
            ilp_linear = (LinearLayout) itemView.findViewById(R.id.ilp_linear);
        }
    }

    // Sorts by scan time, newest first
    private ArrayList<PackageUpData> reverseList(ArrayList<PackageUpData> dataList) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each pair i<j swaps when i is earlier, so the newest remaining item settles at i. For 3
        // items timed 1, 3, 2: i=0 swaps with j=1, giving 3, 1, 2; then i=1 swaps with j=2, giving
        // 3, 2, 1.
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                // One ParsePosition per parse, because parsing moves its index to where reading
                // stopped.
                ParsePosition p1 = new ParsePosition(0);
                ParsePosition p2 = new ParsePosition(0);
                Date dt1 = simpleDateFormat.parse(dataList.get(i).getScanTime(), p1);
                // Scan times must be in yyyy-MM-dd HH:mm:ss form for both parses to produce dates.
                Date dt2 = simpleDateFormat.parse(dataList.get(j).getScanTime(), p2);

                if (dt1.before(dt2)) {
                    PackageUpData temp1 = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, temp1);
                }
            }
        }
        return dataList;
    }
}
