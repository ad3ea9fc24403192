/*
 * Lists customer plans in item_scan_list rows showing client name, a two-line address, and the
 * expected time split into a time and a date. Tapping a row opens LookCustomerActivity with that
 * plan. The constructor sorts the caller's list in place by expected time, earliest first, and
 * keeps that same list object, so the caller's list is reordered too.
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

import com.dorrelin.ajapp.Activity.LookCustomerActivity;
import com.dorrelin.ajapp.Bean.CustomerPlan;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.MyHolder> {
    private Context context;
    private List<CustomerPlan> dataList;

    public ScanListAdapter(List<CustomerPlan> dataList, Context context) {
        this.context = context;
        // Sorting happens only here, so later changes to the list are not re-sorted.
        this.dataList = reverseList(dataList);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        CustomerPlan plan = dataList.get(position);
        holder.isl_name.setText(plan.getClientName());
        // The first line is street, house number and area joined by commas, and the second is city
        // and state joined by a slash. A null field shows as the text null through string
        // concatenation.
        String address = plan.getClientStreet() + ", " + plan.getClientHouseNumber()
                + ", " + plan.getClientArea() + "\n" + plan.getClientCity() + "/" + plan.getClientState();
        holder.isl_address.setText(address);
        // expectTime is expected in the yyyy-MM-dd HH:mm:ss form the sort parses. The space then
        // sits at index 10, so the time is the five characters from index 11 (HH:mm, with seconds
        // dropped) and the date is everything before the space (yyyy-MM-dd).
        String time = plan.getExpectTime().substring(plan.getExpectTime().indexOf(" ") + 1, plan.getExpectTime().indexOf(" ") + 6);
        String date = plan.getExpectTime().substring(0, plan.getExpectTime().indexOf(" "));
        holder.isl_time.setText(time);
        holder.isl_date.setText(date);
        holder.isl_linear.setOnClickListener(v -> {
            // The plan travels as an extra under the key TAG_CUSTOMER_PLAN. This putExtra overload
            // takes only Serializable or Parcelable values, so CustomerPlan is one of them.
            Intent intent = new Intent(context, LookCustomerActivity.class);
            intent.putExtra("TAG_CUSTOMER_PLAN", plan);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView isl_name, isl_address, isl_time, isl_date;
        private LinearLayout isl_linear;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            isl_name = itemView.findViewById(R.id.isl_name);
            isl_address = itemView.findViewById(R.id.isl_address);
            isl_time = itemView.findViewById(R.id.isl_time);
            isl_date = itemView.findViewById(R.id.isl_date);
            isl_linear = itemView.findViewById(R.id.isl_linear);
        }
    }

    // Sorts by expected time, earliest first
    private List<CustomerPlan> reverseList(List<CustomerPlan> dataList) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                Date dt1 = format.parse(dataList.get(i).getExpectTime(), pos);
                Date dt2 = format.parse(dataList.get(j).getExpectTime(), pos1);
                // after holds when the earlier slot has the later time, and the two are then
                // swapped. After pass i the earliest remaining plan sits at i, and equal times are
                // not swapped.
                if (dt1.after(dt2)) {
                    CustomerPlan plan = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, plan);
                }
            }
        }
        return dataList;
    }
}
