/*
 * Lists offline dispatch sign records by package number on top of BaseLoadMoreDataAdapter, whose
 * getData list backs every method here. insertData puts new records at the top, while deleteData
 * and clearData remove them; insert and delete return the remaining count. A row's delete icon
 * passes its record and position to the OnDeleteListener instead of removing anything itself.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.ServerDispatchSignOfflineData;

import java.util.List;

public class ServerDispatchSignOfflineNewAdapter extends BaseLoadMoreDataAdapter<ServerDispatchSignOfflineData> {

    public interface OnDeleteListener{
        void onDelete(ServerDispatchSignOfflineData data,int position);
    }

    private OnDeleteListener mListener;

    public void setOnDeleteListener(OnDeleteListener listener){
        mListener = listener;
    }

    public ServerDispatchSignOfflineNewAdapter(Context context, List<ServerDispatchSignOfflineData> dataList) {
        super(context, dataList);
    }


    /**
     * New entries go to the top, at index 0, through add(), which grows the paging count with the
     * list. The method returns the list size after the insert.
     */
    public int insertData(ServerDispatchSignOfflineData data) {
        add(0,data);
        return getData().size();
    }

    public int deleteData(ServerDispatchSignOfflineData data) {
        // Removes only the first record with an equal package number and then stops;
        // notifyItemRemoved animates just that row. With no match the list is unchanged and its
        // size is still returned.
        for (int i =0;i<getData().size();i++){
            if (getData().get(i).getPackageNumber().equals(data.getPackageNumber())){
                getData().remove(i);
                notifyItemRemoved(i);
                break;
            }

        }
        return getData().size();
    }

    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ServerDispatchSignOfflineData item) {
        holder.setText(R.id.ids_pkg_num,item.getPackageNumber());

        holder.setOnClick(R.id.ids_delete,v -> {
            // Taps do nothing until a listener has been set.
            if (mListener == null) return;
            mListener.onDelete(item,position);
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_dispatch_scan;
    }

}
