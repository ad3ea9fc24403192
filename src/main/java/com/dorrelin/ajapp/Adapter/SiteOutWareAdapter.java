/*
 * Shows a list of scanned package numbers, each row with a delete icon whose click is passed to an
 * OnSiteOutWareListener. The adapter keeps the list object it is given, and addScanData, clearData
 * and updateDatas change that object and then redraw the whole list. New scans are appended at the
 * end, so the last row is the newest and is drawn in red.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.SiteOutWareBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class SiteOutWareAdapter extends RecyclerView.Adapter<SiteOutWareAdapter.MyHolder> {
    private OnSiteOutWareListener mListener;
    private List<SiteOutWareBean> dataList; // 数据
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param list    数据
     */
    public SiteOutWareAdapter(Context context, List<SiteOutWareBean> list) {
        this.context = context;
        this.dataList = list;
    }

    /**
     * 设置点击事件监听
     */
    public void setOnSiteOutWareListener(OnSiteOutWareListener listener) {
        mListener = listener;
    }

    /**
     * RecyclerView核心方法
     */
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_out_ware, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Rows are recycled, so both colour branches are needed: a holder that last showed the red
        // last row must be reset to black when bound to another position. With three rows,
        // position 2 is red and positions 0 and 1 are black.
        final SiteOutWareBean bean = dataList.get(position);

        holder.isow_pkg_num.setText(bean.getPkgNumber());
        if (position == dataList.size() - 1){
            holder.isow_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        }else{
            holder.isow_pkg_num.setTextColor(Color.parseColor("#000000"));
        }

        // mListener is read at click time, so setOnSiteOutWareListener must be called before any
        // delete icon is tapped.
        holder.isow_delete.setOnClickListener(v -> mListener.onDelete(bean));
    }

    public void updateDatas(List<SiteOutWareBean> list) {
        // A different old list object is emptied before it is replaced, so any other holder of that
        // list sees it empty.
        if (this.dataList != list) {
            this.dataList.clear();
        }
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 新增扫描数据
     *
     * @param scanData
     */
    public void addScanData(SiteOutWareBean scanData) {
        // After an append, the former last row must be rebound to turn black, and the full refresh
        // does that.
        dataList.add(scanData);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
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
        private TextView isow_pkg_num;
        private ImageView isow_delete;

        public MyHolder(View view) {
            super(view);
            isow_pkg_num = view.findViewById(R.id.isow_pkg_num);
            isow_delete = view.findViewById(R.id.isow_delete);
        }
    }

    public interface OnSiteOutWareListener {
        void onDelete(SiteOutWareBean data);
    }
}
