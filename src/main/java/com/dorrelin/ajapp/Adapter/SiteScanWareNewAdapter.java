/*
 * Shows scanned site items newest first, each with its package number, a shelf text or weight, a
 * bag or scan icon, and a delete icon reported through OnSiteScanWareListener. addScanData inserts
 * at the head, and getLastScanId and the rebuild in updateNewWeight rely on that order.
 * updateNewWeight writes a weight into the last stored SiteDispatchData record via DataUtils and
 * reloads all rows from storage in descending order. updateScanDataWeight only edits one row in
 * memory. For package rows, the debug choice that DebugUtils keeps for "SiteDispatchNewActivity"
 * decides whether the weight or the shelf is shown.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.SiteScanWareBean;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.data.SiteDispatchData;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class SiteScanWareNewAdapter extends RecyclerView.Adapter<SiteScanWareNewAdapter.MyHolder> {
    private OnSiteScanWareListener mListener;
    private List<SiteScanWareBean> dataList; // 数据
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param list    数据
     */
    public SiteScanWareNewAdapter(Context context, List<SiteScanWareBean> list) {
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

        // The bag number view is always hidden and the package number always shown, for bags too.
        holder.issw_bag_num.setVisibility(View.GONE);
        holder.issw_pkg_num.setVisibility(View.VISIBLE);
        holder.issw_pkg_num.setText(bean.getPkgNumber());
        // An empty shelf value clears the text, so a recycled holder does not keep the previous
        // row's shelf.
        if (ObjectUtils.isEmpty(bean.getShelves())) {
            holder.issw_good_num.setText("");
        } else {
            holder.issw_good_num.setText(bean.getShelves());
        }

        if (bean.isBag()) {
            holder.issw_weight.setVisibility(View.GONE);
            holder.issw_icon.setImageResource(R.drawable.ic_bag_mini);
        } else {
            // With DEBUG_发版模式 the weight is shown and the shelf hidden, and any other choice shows
            // the shelf instead. The weight text is set either way.
            if (DebugUtils.getInstance().getDebugTAG("SiteDispatchNewActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
                holder.issw_weight.setVisibility(View.VISIBLE);
                holder.issw_good_num.setVisibility(View.GONE);
            } else {
                holder.issw_weight.setVisibility(View.GONE);
                holder.issw_good_num.setVisibility(View.VISIBLE);
            }
            holder.issw_icon.setImageResource(R.drawable.ic_scan_mini);
            holder.issw_weight.setText(bean.getWeight() + " KG");
        }

        // mListener is called directly on click, so a listener must be set before rows can be
        // deleted.
        holder.issw_delete.setOnClickListener(v -> mListener.onDelete(bean));
    }

    public void updateDatas(List<SiteScanWareBean> list) {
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
        // Inserting at index 0 keeps the list newest first. notifyItemInserted(0) adds only the
        // new row and shifts the rest.
        dataList.add(0, scanData);
        notifyItemInserted(0);
    }

    /**
     * 更新包裹重量
     *
     * @param scanId
     * @param newWeight
     */
    public void updateScanDataWeight(String scanId, String newWeight) {
        // Only the first row with an equal scan record id gets the weight. Ids must be non-null,
        // and the whole list is redrawn even without a match.
        for (SiteScanWareBean i : dataList) {
            if (i.getScanRecordId().equals(scanId)) {
                i.setWeight(newWeight);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns "0" when the list is empty or DataUtils has no last scanned record. Returns "1" when
     * that record's weight was "0" and has now been set, saved and reloaded into the rows. Returns
     * "2" when it was already weighed, and nothing changes. The check is on storage, not on the
     * head row.
     */
    public String updateNewWeight(String weight) {
        if (dataList == null || dataList.size() == 0) {
            return "0";
        } else {
            SiteDispatchData lastData = DataUtils.findLastSitePackageDataScan();
            if (lastData == null) {
                return "0";
            } else {
                if (lastData.getWeight().equals("0")) {
                    lastData.setWeight(weight);
                    lastData.save();

                    // Rows are rebuilt newest first, as addScanData keeps them, shelves included.
                    dataList.clear();
                    List<SiteDispatchData> list = DataUtils.findAllSiteDispatchDataByDESC();
                    for (SiteDispatchData item : list) {
                        SiteScanWareBean bean = new SiteScanWareBean();
                        bean.setScanTime(item.getScanTime());
                        bean.setBagNum(item.getBagNum());
                        bean.setBag(item.isBag());
                        bean.setPkgNumber(item.getPkgNumber());
                        bean.setWeight(item.getWeight());
                        bean.setScanRecordId(item.getScanRecordId());
                        bean.setShelves(item.getShelves());
                        dataList.add(bean);
                    }
                    notifyDataSetChanged();
                    return "1";
                } else {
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
        // Reads the head of the list, where addScanData puts new rows. The list must
        // not be empty.
        return dataList.get(0).getScanRecordId();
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
        private TextView issw_good_num;
        private TextView issw_weight;
        private ImageView issw_icon;
        private ImageView issw_delete;
        private TextView issw_bag_num;

        public MyHolder(View view) {
            super(view);
            issw_pkg_num = view.findViewById(R.id.issw_pkg_num);
            issw_good_num = view.findViewById(R.id.issw_good_num);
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
