/*
 * Shows scanned packages in a window that grows by 20 rows at a time instead of binding the whole
 * list at once. getItemCount caps the rows at Max_num; the row at index Max_num - 1 is a
 * placeholder footer, and binding it schedules the next growth and a full refresh. Normal rows
 * show a package's number, time, status, receiver and, when present, its bag number.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Bean.QueryBagBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class QueryBagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<QueryBagBean> dataList;
    private final int N_TYPE = 0;
    private final int F_TYPE = 1;
    //当前列表的最大显示条目，默认显示20条数据。
    private int Max_num = 20;
    //是否已有一次待执行的扩展
    private boolean growthPending = false;


    public QueryBagAdapter(Context context, List<QueryBagBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call and only the one matching viewType is used; type
        // 1 is F_TYPE, the footer.
        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_package, parent, false);
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_null, parent, false);
        if (viewType == 1) {
            return new RecyclerViewHolder(footerView, 1);
        } else {
            return new RecyclerViewHolder(normalView, 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == F_TYPE) {
            // Binding the last row of the window posts, after 500 ms, a growth of the window by 20
            // and a full refresh. While one growth is pending, further binds of that row post nothing.
            if (!growthPending) {
                growthPending = true;
                new Handler().postDelayed(() -> {
                    growthPending = false;
                    // The Handler is created on the binding thread, so this runnable runs on that
                    // thread's looper.
                    Max_num += 20;
                    notifyDataSetChanged();
                }, 500);
            }
        } else {
            Log.e("TAG_ME", "执行：" + position);
            RecyclerViewHolder rHolder = (RecyclerViewHolder) holder;
            QueryBagBean bean = dataList.get(position);
            rHolder.iqp_number.setText(bean.getPackageNumber());//订单交易编号
            rHolder.iqp_time.setText(bean.getScanTime());//订单时间
            rHolder.iqp_status.setText(bean.getCollectStatusName());//订单状态
            rHolder.iqp_contact.setText(bean.getReceiveName());//联系人姓名
            rHolder.iqp_phone.setText(bean.getReceivePhone());//联系人电话号码
            // StrUtil.isBlank treats null, empty and whitespace-only bag numbers alike, so the bag
            // line is hidden for all of them.
            if (StrUtil.isBlank(bean.getOrderBagNumber())) {
                rHolder.iqp_linear_bag.setVisibility(View.GONE);
            } else {
                rHolder.iqp_linear_bag.setVisibility(View.VISIBLE);
                rHolder.iqp_bag_num.setText(bean.getOrderBagNumber());//所属包的包裹编号
            }


        }
    }

    //通过判断item的类型，从而绑定不同的view

    @Override
    public int getItemViewType(int position) {
        // Only the last row of the current window is a footer; once the window passes the list
        // size, no footer row is reached and growth stops.
        if (position == Max_num - 1) {
            return F_TYPE;
        } else {
            return N_TYPE;
        }
    }

    //返回的总数量跟Max_num的值有关
    @Override
    public int getItemCount() {
        // With 45 packages the count is 20 and row 19 is the footer; after one growth it is 40
        // with row 39 the footer; after the next, Max_num is 60, the count is 45 and no footer
        // remains. With exactly 20 packages row 19 first shows as the footer and becomes a normal
        // row after growth.
        if (dataList.size() < Max_num) {
            return dataList.size();
        } else {
            return Max_num;
        }
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        //订单交易编号
        private TextView iqp_number;

        //订单时间
        private TextView iqp_time;

        //订单状态
        private TextView iqp_status;

        //联系人姓名
        private TextView iqp_contact;

        //联系人电话号码
        private TextView iqp_phone;

        //所属包的包裹编号
        private TextView iqp_bag_num;

        private LinearLayout iqp_linear_bag;

        //每条信息的背景色
        private LinearLayout iqp_linear;


        public RecyclerViewHolder(View view, int type) {
            super(view);
            // Footer holders (type 1) leave every view field null, so they must never reach the
            // normal binding branch.
            if (type == 0) {
                iqp_number = view.findViewById(R.id.iqp_number);
                iqp_contact = view.findViewById(R.id.iqp_contact);
                iqp_bag_num = view.findViewById(R.id.iqp_bag_num);
                iqp_linear_bag = view.findViewById(R.id.iqp_linear_bag);
                iqp_phone = view.findViewById(R.id.iqp_phone);
                iqp_time = view.findViewById(R.id.iqp_time);
                iqp_linear = view.findViewById(R.id.iqp_linear);
                iqp_status = view.findViewById(R.id.iqp_status);
            }
        }
    }
}
