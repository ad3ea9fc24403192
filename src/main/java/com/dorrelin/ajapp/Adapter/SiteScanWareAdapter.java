/*
 * Shows scanned site items, either bags or packages, each with a delete icon reported through
 * OnSiteScanWareListener. Rows live in a list object supplied by the caller and are appended at
 * the end, so getLastScanId reads the newest one. Weights change in two ways. updateScanDataWeight
 * edits one row by scan record id in memory. updateNewWeight writes the weight to the last stored
 * SiteDispatchData record through DataUtils and then rebuilds every row from storage.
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
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.data.SiteDispatchData;

import java.util.List;

public class SiteScanWareAdapter extends RecyclerView.Adapter<SiteScanWareAdapter.MyHolder> {
    private OnSiteScanWareListener mListener;
    private List<SiteScanWareBean> dataList; // 数据
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param list    数据
     */
    public SiteScanWareAdapter(Context context, List<SiteScanWareBean> list) {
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

        // Each branch sets the visibility of all three text views, because a recycled holder may
        // still carry the other kind's settings. Bag rows show the bag number in red with the bag
        // icon. Package rows show the package number and the weight followed by " KG".
        if (bean.isBag()){
            holder.issw_bag_num.setVisibility(View.VISIBLE);
            holder.issw_pkg_num.setVisibility(View.GONE);
            holder.issw_weight.setVisibility(View.GONE);
            holder.issw_icon.setImageResource(R.drawable.ic_bag_mini);
            holder.issw_bag_num.setText(bean.getBagNum());
            holder.issw_bag_num.setTextColor(Color.parseColor("#FF0000"));
        }else{
            holder.issw_bag_num.setVisibility(View.GONE);
            holder.issw_pkg_num.setVisibility(View.VISIBLE);
            holder.issw_weight.setVisibility(View.VISIBLE);
            holder.issw_icon.setImageResource(R.drawable.ic_scan_mini);
            holder.issw_pkg_num.setText(bean.getPkgNumber());
            holder.issw_weight.setText(bean.getWeight() + " KG");
        }

        // mListener is called directly on click, so a listener must be set before rows can be
        // deleted.
        holder.issw_delete.setOnClickListener(v -> mListener.onDelete(bean));
    }

    public void updateDatas(List<SiteScanWareBean> list) {
        // A different previous list is cleared before being replaced, so other references to it
        // end up empty.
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
    public void addScanData(SiteScanWareBean scanData) {
        dataList.add(scanData);
        notifyDataSetChanged();
    }

    /**
     * 更新包裹重量
     *
     * @param scanId
     * @param newWeight
     */
    public void updateScanDataWeight(String scanId, String newWeight) {
        // Only the first row whose scan record id equals scanId is changed, and every row's id
        // must be non-null for equals. The list is redrawn even when no row matched.
        for (SiteScanWareBean i : dataList) {
            if (i.getScanRecordId().equals(scanId)) {
                i.setWeight(newWeight);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a status code. "0" means the shown list is empty or DataUtils finds no last scanned
     * record. "1" means that record still had weight "0" and now holds weight and is saved. "2"
     * means it was already weighed and nothing changed. The check uses the stored record, not the
     * last shown row.
     */
    public String updateNewWeight(String weight) {
        if (dataList == null || dataList.size() == 0) {
            return "0";
        }else{
            SiteDispatchData lastData = DataUtils.findLastSitePackageDataScan();
            if (lastData == null){
                return "0";
            }else{
                if (lastData.getWeight().equals("0")){
                    lastData.setWeight(weight);
                    lastData.save();

                    // On success, the shown rows are replaced by copies of all stored
                    // SiteDispatchData, so the new weight appears without calling
                    // updateScanDataWeight. The rows take the order that findAllSiteDispatchData
                    // returns.
                    dataList.clear();
                    List<SiteDispatchData> list = DataUtils.findAllSiteDispatchData();
                    for (SiteDispatchData item : list) {
                        SiteScanWareBean bean = new SiteScanWareBean();
                        bean.setScanTime(item.getScanTime());
                        bean.setBagNum(item.getBagNum());
                        bean.setBag(item.isBag());
                        bean.setPkgNumber(item.getPkgNumber());
                        bean.setWeight(item.getWeight());
                        bean.setScanRecordId(item.getScanRecordId());
                        dataList.add(bean);
                    }
                    notifyDataSetChanged();
                    return "1";
                }else{
                    return "2";
                }
            }

        }
    }

    /**
     * 获取上一个扫描单号
     *
     * @return
     */
    public String getLastScanId() {
        // Throws IndexOutOfBoundsException on an empty list, so callers must check first.
        return dataList.get(dataList.size() - 1).getScanRecordId();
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
        private TextView issw_pkg_num;
        private TextView issw_weight;
        private ImageView issw_icon;
        private ImageView issw_delete;
        private TextView issw_bag_num;

        public MyHolder(View view) {
            super(view);
            issw_pkg_num = view.findViewById(R.id.issw_pkg_num);
            issw_weight = view.findViewById(R.id.issw_weight);
            issw_icon = view.findViewById(R.id.issw_icon);
            issw_delete = view.findViewById(R.id.issw_delete);
            issw_bag_num = view.findViewById(R.id.issw_bag_num);
        }
    }

    public interface OnSiteScanWareListener {
        void onDelete(SiteScanWareBean data);
    }
}
