/*
 * Shows the package numbers from fast scanning, each row with a delete icon that passes its
 * FastScanBean to the OnFastListener set through setFastDeleteListener. addScanData appends scans,
 * so the newest is the last row and is drawn in red while the rest are black. The adapter holds
 * the caller's list object and changes it in place in addScanData, clearData and updateBag, and
 * each of these then calls notifyDataSetChanged to rebind all rows. updateBag stamps one bag
 * number onto every scan that has none yet.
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

public class FastScanAdapter extends RecyclerView.Adapter<FastScanAdapter.MyHolder> {

    //上下文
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

    //配置
    public FastScanAdapter(Context context, List<FastScanBean> dataList) {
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
        //临时扫码数据实体
        FastScanBean bean = dataList.get(position);

        //包裹单号赋值
        holder.ifs_pkg_num.setText(bean.getPkgNumber());
        //最新的扫码数据为红色
        if (position == (dataList.size() - 1)) {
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
        // Clearing happens before replacement, so the old list, which may belong to the caller,
        // ends up empty. Passing the current list itself keeps its contents.
        if (dataList != datas) {
            dataList.clear();
        }
        dataList = datas;
        notifyDataSetChanged();
    }

    //更新包号
    public void updateBag(String bagNUmber) {
        // Only items with a blank bag number (null, empty or whitespace per StrUtil.isBlank) are
        // changed; items already assigned keep their number. For example, bag numbers "A7", null
        // and " " with bagNUmber "A8" become "A7", "A8" and "A8".
        for (FastScanBean bean : dataList) {
            if (StrUtil.isBlank(bean.getBagNumber())) {
                bean.setBagNumber(bagNUmber);
            }
        }
        notifyDataSetChanged();
    }

    //添加数据
    public void addScanData(FastScanBean dataBean) {
        // Appending keeps the newest scan last, which is the row onBindViewHolder colors red.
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

                // Each scan time is parsed from index 0 with its own ParsePosition, against the
                // "yyyy-MM-dd HH:mm:ss" pattern.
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
