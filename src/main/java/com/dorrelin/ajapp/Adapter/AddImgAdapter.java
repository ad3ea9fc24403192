/*
 * Binds each entry of a paged string list into the add-picture row, choosing which of two panels
 * shows. A null entry shows only the choose panel as an empty slot. Any non-null entry shows only
 * the picture panel, and the string itself is never drawn here.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;

import java.util.List;

public class AddImgAdapter extends BaseLoadMoreDataAdapter<String> {

    public AddImgAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String item) {
        LinearLayout asps_choose = (LinearLayout) holder.findViewById(R.id.asps_choose);
        LinearLayout ipl_linear = (LinearLayout) holder.findViewById(R.id.ipl_linear);
        if (item == null) {
            ipl_linear.setVisibility(View.GONE);
            asps_choose.setVisibility(View.VISIBLE);
        } else {
            ipl_linear.setVisibility(View.VISIBLE);
            asps_choose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_add_picture;
    }
}
