/*
 * Lists uploaded bags, newest scan time first, each row showing the bag number and scan time.
 * Sorting happens once in the constructor and rearranges the caller's list in place; the adapter
 * has no methods to update the list later. Tapping a row opens `LookBagPackageActivity` with that
 * bag's package list passed as the `TAG_LOOK_PACKAGE` extra.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.LookBagPackageActivity;
import com.dorrelin.ajapp.Bean.BagUpData;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LookBagAdapter extends RecyclerView.Adapter<LookBagAdapter.MyHolder> {

    private List<BagUpData> dataList;

    private Context context;

    public LookBagAdapter(List<BagUpData> beans, Context context) {
        // `reverseList` swaps elements inside the passed list and returns it, so the caller's list
        // is reordered as well.
        this.dataList = reverseList(beans);
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_bag, parent, false);

        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        BagUpData bean = dataList.get(position);
        holder.ilb_number.setText(bean.getBagNumber());
        holder.ilb_time.setText(bean.getScanTime());
        holder.ilb_linear.setOnClickListener(v -> {
            Intent intent = new Intent(context, LookBagPackageActivity.class);
            // The package list must have a type that one of Intent's `putExtra` overloads accepts.
            intent.putExtra("TAG_LOOK_PACKAGE", bean.getPackageList());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView ilb_number;
        private TextView ilb_time;
        private LinearLayout ilb_linear;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ilb_number = (TextView) itemView.findViewById(R.id.ilb_number);
            ilb_time = (TextView) itemView.findViewById(R.id.ilb_time);
            ilb_linear = (LinearLayout) itemView.findViewById(R.id.ilb_linear);
        }
    }

    // Sorts by scan time, newest first
    private List<BagUpData> reverseList(List<BagUpData> dataList) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pair loop puts the latest remaining time at position i. For times 09:00, 08:00,
        // 10:00: i=0 swaps with j=2, giving 10, 08, 09; then i=1 swaps with j=2, giving 10, 09,
        // 08. Every scan time must match yyyy-MM-dd HH:mm:ss.
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                // Fresh positions for each parse, because parsing advances a ParsePosition's index
                // past the text it read.
                ParsePosition p1 = new ParsePosition(0);
                ParsePosition p2 = new ParsePosition(0);
                Date dt1 = simpleDateFormat.parse(dataList.get(i).getScanTime(), p1);
                Date dt2 = simpleDateFormat.parse(dataList.get(j).getScanTime(), p2);

                // Equal times are never swapped, since before returns false for them.
                if (dt1.before(dt2)) {
                    BagUpData temp1 = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, temp1);
                }
            }
        }
        return dataList;
    }
}
