/*
 * Shows scanned packages with their weight and a delete icon reported through
 * OnSiteScanWareListener, keeping all state in the list object passed in. New scans are appended,
 * so the last row is the newest: it is drawn in red, getLastScanId reads it, and updateNewWeight
 * fills in its weight. Weights are changed only on the in-memory beans, and nothing here writes to
 * storage.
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

import com.dorrelin.ajapp.Bean.SiteScanWareBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class SiteScanWareBakAdapter extends RecyclerView.Adapter<SiteScanWareBakAdapter.MyHolder> {
    private OnSiteScanWareListener mListener;
    private List<SiteScanWareBean> dataList; // 数据
    private Context context;

    /**
     * 构造函数
     * @param context   上下文
     * @param list      数据
     */
    public SiteScanWareBakAdapter(Context context, List<SiteScanWareBean> list){
        this.context = context;
        this.dataList = list;
    }

    /**
     * 设置点击事件监听
     */
    public void setOnSiteScanWareListener(OnSiteScanWareListener listener) {
        mListener = listener;
    }

    /**
     * RecyclerView核心方法
     */
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_scan_ware, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final SiteScanWareBean bean = dataList.get(position);

        holder.issw_pkg_num.setText(bean.getPkgNumber());
        holder.issw_weight.setText(bean.getWeight() + " KG");
        // Both colours are set because holders are recycled. With four rows, position 3 is red and
        // positions 0 to 2 are black.
        if (position == dataList.size() - 1){
            holder.issw_pkg_num.setTextColor(Color.parseColor("#FF0000"));
        }else{
            holder.issw_pkg_num.setTextColor(Color.parseColor("#000000"));
        }

        // A listener must be set before a delete icon is tapped, since mListener is called
        // directly.
        holder.issw_delete.setOnClickListener(v -> mListener.onDelete(bean));
    }

    public void updateDatas(List<SiteScanWareBean> list){
        // A different old list is emptied before it is swapped out, which also empties it for any
        // other holder.
        if (this.dataList != list){
            this.dataList.clear();
        }
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 新增扫描数据
     * @param scanData
     */
    public void addScanData(SiteScanWareBean scanData){
        dataList.add(scanData);
        notifyDataSetChanged();
    }

    /**
     * 更新包裹重量
     * @param scanId
     * @param newWeight
     */
    public void updateScanDataWeight(String scanId, String newWeight){
        // Stops at the first row whose scan record id equals scanId. Ids must be non-null, and the
        // full refresh runs even when no row matches.
        for (SiteScanWareBean i: dataList){
            if(i.getScanRecordId().equals(scanId)){
                i.setWeight(newWeight);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns "0" for an empty list. Returns "1" after putting weight on the last row when that
     * row's weight was the string "0". Returns "2" when that row already has another weight.
     * Example: rows with weights "1.2" and "0" and weight "3.5" give "1", and the second row then
     * shows "3.5 KG".
     */
    public String updateNewWeight(String weight){
        if (dataList == null || dataList.size() == 0){
            return "0";
        }else{
            SiteScanWareBean i = dataList.get(dataList.size()-1);
            if (i.getWeight().equals("0")){
                i.setWeight(weight);
                notifyDataSetChanged();
                return "1";
            }else{
                return "2";
            }
        }
    }

    /**
     * 获取上一个扫描单号
     * @return
     */
    public String getLastScanId(){
        // The list must not be empty, or this throws IndexOutOfBoundsException.
        return dataList.get(dataList.size()-1).getScanRecordId();
    }

    /**
     * 清空数据
     */
    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder{
        private TextView issw_pkg_num;
        private TextView issw_weight;
        private ImageView issw_delete;

        public MyHolder(View view) {
            super(view);
            issw_pkg_num = view.findViewById(R.id.issw_pkg_num);
            issw_weight = view.findViewById(R.id.issw_weight);
            issw_delete = view.findViewById(R.id.issw_delete);
        }
    }

    public interface OnSiteScanWareListener{
        void onDelete(SiteScanWareBean data);
    }
}
