/*
 * Shows a growing list of scanned package numbers, each row with a delete icon that hands its
 * FastScanBean to the OnFastListener set through setFastDeleteListener. addScanData appends new
 * scans, so the newest is the last row and is drawn in red while the other rows are black. The
 * adapter keeps the list object it is given and changes it directly in addScanData, clearData and
 * updateBag, so a caller holding that list sees every change. Each of these calls
 * notifyDataSetChanged, which rebinds every visible row.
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

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Bean.FastScanBean;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CoverScanAdapter extends RecyclerView.Adapter<CoverScanAdapter.MyHolder> {

    //上下文布局
    private Context context;
    //数据模型
    private List<FastScanBean> dataList;
    //自定义点击接口
    private OnFastListener mListener;

    //接口点击方法
    public void setFastDeleteListener(OnFastListener listener) {
        mListener = listener;
    }

    //自定义点击接口
    public interface OnFastListener {
        void onDelete(FastScanBean bean);
    }

    public CoverScanAdapter(Context context, List<FastScanBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_scan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        FastScanBean bean = dataList.get(position);

        //包裹单号赋值
        holder.ifs_pkg_num.setText(bean.getPkgNumber());
        //判断最新一条数据展示为红色，其余展示为黑色
        if ((position == dataList.size() - 1)) {
            holder.ifs_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.ifs_pkg_num.setTextColor(Color.parseColor("#000000"));
        }
        //点击删除
        holder.ifs_delete.setOnClickListener((v) -> {
            mListener.onDelete(bean);
        });
    }

    //刷新数据
    public void updateDatas(List<FastScanBean> datas) {
        // A different current list is emptied before it is replaced, so anyone still holding it
        // sees it cleared. If datas is that same list, it keeps its contents.
        if (dataList != datas) {
            dataList.clear();
        }
        dataList = datas;
        notifyDataSetChanged();
    }

    //更新包号
    public void updateBag(String bagNUmber) {
        // Only items whose bag number is blank (null, empty or whitespace, as StrUtil.isBlank
        // checks) get the new number; items already assigned keep theirs. For example, with bag
        // numbers "B1", null and "" and bagNUmber "B2", the last two become "B2".
        for (FastScanBean bean : dataList) {
            if (StrUtil.isBlank(bean.getBagNumber())) {
                bean.setBagNumber(bagNUmber);
            }
        }
        notifyDataSetChanged();
    }

    //添加数据
    public void addScanData(FastScanBean dataBean) {
        // Appending at the end keeps the newest scan as the last row, which is the row
        // onBindViewHolder colors red.
        this.dataList.add(dataBean);
        notifyDataSetChanged();
    }

    //清除数据
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    //自定义排序规则
    private void reverseList(List<FastScanBean> dataList) {
        FastScanBean scan = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date time1;
        Date time2;
        for (int i = 0; i < dataList.size() - 1; i++) {
            for (int index = i + 1; index < dataList.size(); index++) {
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);

                // Scan times must match the "yyyy-MM-dd HH:mm:ss" pattern of sdf; each parse gets
                // its own ParsePosition starting at 0.
                time1 = sdf.parse(dataList.get(i).getScanTime(), pos);
                time2 = sdf.parse(dataList.get(index).getScanTime(), pos2);

                if (time1.before(time2)) {
                    scan = dataList.get(i);
                    dataList.set(i, dataList.get(index));
                    dataList.set(index, scan);
                }
            }
        }
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //自定义布局控制相关联
    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView ifs_pkg_num;
        private ImageView ifs_delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            ifs_pkg_num = itemView.findViewById(R.id.ifs_pkg_num);
            ifs_delete = itemView.findViewById(R.id.ifs_delete);
        }
    }
}
