/*
 * Lists scan plans, earliest expected start time first; the sort runs once in the constructor and
 * reorders the caller's list in place. Each row shows the customer name with a merchant suffix,
 * the forecast count, the address, and the start time split into HH:mm and dd-MM-yyyy. Tapping a
 * row opens `LookCustomerActivity` with the whole plan as the `TAG_CUSTOMER_PLAN` extra.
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

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Activity.LookCustomerActivity;
import com.dorrelin.ajapp.Bean.ScanPlan;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.CusNameUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewScanListAdapter extends RecyclerView.Adapter<NewScanListAdapter.MyHolder> {

    private List<ScanPlan> dataList;

    private Context context;

    public NewScanListAdapter(List<ScanPlan> beans, Context context) {
        this.dataList = reverseList(beans);
        this.context = context;
    }

    @NonNull
    @Override
    public NewScanListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_scan_list, parent, false);

        return new NewScanListAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull NewScanListAdapter.MyHolder holder, int position) {
        ScanPlan bean = dataList.get(position);

        // The suffix is chosen in order: the merchant name if it is not blank, otherwise the name
        // `CusNameUtils` returns for the merchant code if that is not blank, otherwise the code
        // itself. For example, customer "A" with a blank merchant name and a lookup result of
        // "Shop" shows "A/Shop". `StrUtil.isBlank` treats null, empty and whitespace-only text as
        // blank.
        holder.isl_name.setText(bean.getCustomerName() + (StrUtil.isBlank(bean.getMerchantName()) ?
                (StrUtil.isBlank(CusNameUtils.getCusName(bean.getMerchantCode())) ? "/" + bean.getMerchantCode() : "/" + CusNameUtils.getCusName(bean.getMerchantCode())) :
                "/" + bean.getMerchantName()));
        holder.isl_num.setText(String.valueOf(bean.getForecastNumber()));
        // A blank address shows two single quotes instead of an empty field.
        holder.isl_address.setText(StrUtil.isBlank(bean.getAddress()) ? "''" : bean.getAddress());

        // The start time must be in yyyy-MM-dd HH:mm:ss form. The space is at index 10, so the
        // time takes characters 11 to 15 ("HH:mm") and the date takes characters 0 to 9. A value
        // with no space, or fewer than five characters after it, makes substring throw.
        String time = bean.getExpectStartTime().substring(bean.getExpectStartTime().indexOf(" ") + 1, bean.getExpectStartTime().indexOf(" ") + 6);
        String date = bean.getExpectStartTime().substring(0, bean.getExpectStartTime().indexOf(" "));

        holder.isl_time.setText(time);
        // The date parts are cut at fixed offsets: year at 0–3, month at 5–6, day from 8. They are
        // then reordered as day-month-year.
        String year = date.substring(0, 4);
        String moth = date.substring(5, 7);
        String day = date.substring(8);
        holder.isl_date.setText(day + "-" + moth + "-" + year);

        holder.isl_linear.setOnClickListener(v -> {
            Intent intent = new Intent(context, LookCustomerActivity.class);
            // `ScanPlan` must have a type one of Intent's `putExtra` overloads accepts, since it
            // is passed whole.
            intent.putExtra("TAG_CUSTOMER_PLAN", bean);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView isl_name;
        private TextView isl_num;
        private TextView isl_address;
        private TextView isl_time;
        private TextView isl_date;
        private LinearLayout isl_linear;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            isl_name = (TextView) itemView.findViewById(R.id.isl_name);
            isl_num = (TextView) itemView.findViewById(R.id.isl_num);
            isl_address = (TextView) itemView.findViewById(R.id.isl_address);
            isl_time = (TextView) itemView.findViewById(R.id.isl_time);
            isl_date = (TextView) itemView.findViewById(R.id.isl_date);
            isl_linear = (LinearLayout) itemView.findViewById(R.id.isl_linear);
        }
    }

    // Sorts by expected start time, earliest first
    private List<ScanPlan> reverseList(List<ScanPlan> dataList) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Swapping when i is later moves the earliest remaining time to position i. For 11:00,
        // 09:00, 10:00: i=0 swaps with j=1, giving 09, 11, 10; then i=1 swaps with j=2, giving 09,
        // 10, 11.
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                // A new ParsePosition for each parse, because parsing advances its index.
                ParsePosition p1 = new ParsePosition(0);
                ParsePosition p2 = new ParsePosition(0);
                Date dt1 = simpleDateFormat.parse(dataList.get(i).getExpectStartTime(), p1);
                Date dt2 = simpleDateFormat.parse(dataList.get(j).getExpectStartTime(), p2);

                // Equal start times are never swapped, since after returns false for them.
                if (dt1.after(dt2)) {
                    ScanPlan temp1 = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, temp1);
                }
            }
        }
        return dataList;
    }
}
