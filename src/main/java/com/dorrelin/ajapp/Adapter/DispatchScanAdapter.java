/*
 * Shows the package numbers scanned for dispatch, each row with a delete icon that hands its
 * DispatchScanBean to the OnDispatchListener set through setOnDispatchListener. addScanData
 * appends scans to the end, so the newest is the last row and is drawn in red. The adapter keeps
 * the caller's list object and changes it directly in addScanData and clearData, calling
 * notifyDataSetChanged after each so that every row is rebound.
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

import com.dorrelin.ajapp.Bean.DispatchScanBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class DispatchScanAdapter extends RecyclerView.Adapter<DispatchScanAdapter.MyHolder> {

    //上下文布局
    private Context context;
    //数据模型List
    private List<DispatchScanBean> dataList;
    //自定义删除接口
    private OnDispatchListener mListener;

    //自定义删除点击接口
    public void setOnDispatchListener(OnDispatchListener listener) {
        mListener = listener;
    }

    //自定义删除点击接口
    public interface OnDispatchListener {
        void onDelete(DispatchScanBean scanBean);
    }

    //配置
    public DispatchScanAdapter(Context context, List<DispatchScanBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dispatch_scan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DispatchScanBean item = dataList.get(position);
        //包裹号赋值
        holder.ids_pkg_num.setText(item.getPkgNumber());
        //配置最新添加变色
        if (position == (dataList.size() - 1)) {
            holder.ids_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.ids_pkg_num.setTextColor(Color.parseColor("#000000"));
        }
        //点击事件,提交删除接口里的onDelete方法
        holder.ids_delete.setOnClickListener((v) -> {
            mListener.onDelete(item);
        });
    }

    //刷新数据
    public void updateDatas(List<DispatchScanBean> datas) {
        // A different current list is cleared before the swap, which empties the caller's copy.
        // Passing the same list keeps its contents.
        if (dataList != datas) {
            dataList.clear();
        }
        dataList = datas;
        notifyDataSetChanged();
    }

    //添加数据
    public void addScanData(DispatchScanBean dataBean) {
        // Adding at the end is what makes the newest scan the last row, the one colored red in
        // onBindViewHolder.
        dataList.add(dataBean);
        notifyDataSetChanged();
    }

    //清除数据
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //配置布局控制
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView ids_pkg_num;
        private ImageView ids_delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            ids_pkg_num = itemView.findViewById(R.id.ids_pkg_num);
            ids_delete = itemView.findViewById(R.id.ids_delete);
        }
    }
}
