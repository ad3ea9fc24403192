/*
 * Shows storage reservation orders in a list built on BaseRecyclerAdapter, where getItemLayoutId
 * gives one row layout and bindData fills it from each SiteDispatchWareBean.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.SiteDispatchWareBean;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

/**
 * 扫描包裹适配器
 */
public class SiteDispatchWareScanAdapter extends BaseRecyclerAdapter<SiteDispatchWareBean> {
    public SiteDispatchWareScanAdapter(Context context) {
        super(context);
    }

    public SiteDispatchWareScanAdapter(List<SiteDispatchWareBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SiteDispatchWareBean item) {
        // Each text is a label string resource followed directly by the value, with no separator;
        // a null value is appended as the text "null".
        holder.setText(R.id.isdws_order_num,StringUtils.getString(R.string.s_to_ware_order_num) + item.getStorageReservationNumber());
        holder.setText(R.id.isdws_bag_num,StringUtils.getString(R.string.s_to_ware_bag_num) + item.getBagCount());
        holder.setText(R.id.isdws_pkg_num,StringUtils.getString(R.string.s_to_ware_pkg_num) + item.getReceivablePackageCount());
        holder.setText(R.id.isdws_create_time,StringUtils.getString(R.string.s_to_ware_order_time) + item.getStorageCreateTime());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The layout does not depend on viewType, so all rows share one look.
        return R.layout.item_site_dispatch_ware_scan;
    }


}
