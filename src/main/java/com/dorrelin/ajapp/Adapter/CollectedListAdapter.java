/*
 * Shows saved collection records in a RecyclerView, one row per NativeCollectData, after sorting
 * them once at construction from earliest to latest time. Each row splits the record's time text
 * into a date part and an hour-minute part. Tapping a row parses the record's stored JSON into an
 * UploadCollectData and opens LookBagActivity with it. The list passed in is sorted in place and
 * kept as the adapter's data, so the caller and the adapter share one list object.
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

import com.dorrelin.ajapp.Activity.LookBagActivity;
import com.dorrelin.ajapp.Bean.NativeCollectData;
import com.dorrelin.ajapp.Bean.UploadCollectData;
import com.dorrelin.ajapp.R;
import com.alibaba.fastjson.JSONArray;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollectedListAdapter extends RecyclerView.Adapter<CollectedListAdapter.MyHolder> {

    //数据模型List
    private List<NativeCollectData> dataList;
    //上下文布局
    private Context context;

    public CollectedListAdapter(List<NativeCollectData> dataList, Context context) {
        // reverseList reorders the given list in place and returns that same object, so the
        // caller's list also ends up in time order.
        this.dataList = reverseList(dataList);
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_collect, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        //获取数据模型list下标数据
        NativeCollectData bean = dataList.get(position);
        //网点名
        holder.isc_name.setText(bean.getClientName());
        //网点地址
        String address = bean.getAddress();
        holder.isc_address.setText(address);
        //网点提交时间
        String time = bean.getTime().substring(bean.getTime().indexOf(" ") + 1, bean.getTime().indexOf(" ") + 6);
        //网点提交日期
        String date = bean.getTime().substring(0, bean.getTime().indexOf(" "));
        holder.isc_time.setText(time);
        holder.isc_date.setText(date);
        //点击查看详情 跳转到详情界面
        holder.isc_linear.setOnClickListener(v -> {
            Intent intent = new Intent(context, LookBagActivity.class);
            // The JSON is parsed on each tap rather than at bind time, so scrolling does not parse
            // every row's stored data.
            UploadCollectData uploadCollectData = JSONArray.parseObject(bean.getCollectData(), UploadCollectData.class);

            // The detail screen must read the extra under this same "TAG_LOOK_BAG" key.
            intent.putExtra("TAG_LOOK_BAG", uploadCollectData);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //定义单机布局控制关联
    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView isc_name;
        private TextView isc_address;
        private TextView isc_time;
        private TextView isc_date;
        private LinearLayout isc_linear;


        /**
         * Views are looked up once per inflated row, so onBindViewHolder only sets texts and the
         * click listener on them.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            isc_name = itemView.findViewById(R.id.isc_name);
            isc_address = itemView.findViewById(R.id.isc_address);
            isc_time = itemView.findViewById(R.id.isc_time);
            isc_date = itemView.findViewById(R.id.isc_date);
            isc_linear = itemView.findViewById(R.id.isc_linear);
        }
    }

    //自定义排序规则
    private List<NativeCollectData> reverseList(List<NativeCollectData> dataList) {
        NativeCollectData scan = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date time1;
        Date time2;
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int index = i + 1; index < dataList.size(); index++) {
                // A fresh ParsePosition is needed for each parse because SimpleDateFormat.parse
                // advances the index it is given; a reused one would start the next parse past the
                // text.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);

                time1 = sdf.parse(dataList.get(i).getTime(), pos);
                time2 = sdf.parse(dataList.get(index).getTime(), pos2);

                if (time1.after(time2)) {
                    scan = dataList.get(i);
                    dataList.set(i, dataList.get(index));
                    dataList.set(index, scan);
                }
            }
        }

        return dataList;
    }
}
