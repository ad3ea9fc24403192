/*
 * A paged fast-scan list that keeps the newest scan on top: addScanData inserts at index 0, and
 * bindData colours row 0 red. It also answers two queries over the full stored list. One returns
 * the bottom entry; the other reports whether any entry carries a cut-off id.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.ApartFastScanBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class ApartFastScanNewAdapter extends BaseLoadMoreDataAdapter<ApartFastScanBean> {
    private OnFastListener mListener;
    public ApartFastScanNewAdapter(Context context, List<ApartFastScanBean> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ApartFastScanBean item) {
        holder.setText(R.id.ifs_pkg_num, item.getPkgNumber());
        if(position==0) {
            holder.setTextColor(R.id.ifs_pkg_num, Color.parseColor("#FF0000"));
        }else{
            holder.setTextColor(R.id.ifs_pkg_num, Color.parseColor("#000000"));
        }
        holder.setOnClick(R.id.ifs_delete, (v)->{
            mListener.onDelete(item);
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_fast_scan;
    }

    public void setFastDeleteListener(OnFastListener l) {
        mListener = l;
    }

    public interface OnFastListener{
        void onDelete(ApartFastScanBean data);
    }

    public void updateDatas(List<ApartFastScanBean> dataList){
        clear();
        setData(dataList);
    }

    public void addScanData(ApartFastScanBean data){
        // Inserts straight into the base list and bypasses add, so the paging count is unchanged.
        // Once there are more than 20 rows, the number shown stays where it was.
        getData().add(0, data);
        notifyDataSetChanged();
    }

    public void clearData(){
        clear();
    }

    // 拿到最下边的数据
    public ApartFastScanBean getFirstData(){
        // Returns null on an empty list; otherwise it returns the entry at the highest index.
        if(!getData().isEmpty()){
            return getData().get(getData().size() - 1);
        }
        return null;
    }

    // 是否含有截单数据
    public boolean getCutOffOrder(){
        // Checks every stored row, including rows beyond the paged count, and stops at the first
        // non-null cut-off id.
        List<ApartFastScanBean> dataList = getData();
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).getCutOffId() != null) return true;
        }
        return false;
    }
}
