/*
 * Lists waybill check entries, each with an info text, a checked or unchecked icon, and a nested
 * list of that waybill's details. BaseLoadMoreDataAdapter supplies the data list and the row
 * holders; this class supplies only the layout and the binding.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.vo.SiteQueryVo;

import java.util.List;

public class SiteCheckDataAdapter extends BaseLoadMoreDataAdapter<SiteQueryVo.WaybillCheckData> {

    public SiteCheckDataAdapter(Context context, List<SiteQueryVo.WaybillCheckData> dataList) {
        super(context, dataList);
    }

    /**
     * Creates the adapter without initial data; the base class receives only the context.
     */
    public SiteCheckDataAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SiteQueryVo.WaybillCheckData item) {
        holder.setText(R.id.isc_info,item.getInfo());
        // Both icons are set explicitly, so a recycled row never keeps the previous item's check
        // state.
        if (item.isCheck()){
            holder.setBackground(R.id.isc_img_check,R.drawable.ic_selected_problem);
        }else{
            holder.setBackground(R.id.isc_img_check,R.drawable.ic_select_def_problem);
        }
        // A new ReturnWareSecondItemAdapter is built on every bind, so the inner list of a
        // recycled row always shows the current item's details.
        RecyclerView rlv = (RecyclerView) holder.findViewById(R.id.rlv);

        ReturnWareSecondItemAdapter adapter = new ReturnWareSecondItemAdapter(mContext, item.getWaybillDetailList());
        rlv.setAdapter(adapter);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_site_check_data;
    }
}
