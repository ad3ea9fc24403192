/*
 * Renders each WaybillCheckData as a line of info text with a check image whose look follows the
 * item's check flag. A checked item gets a tinted selected drawable, and an unchecked item gets a
 * default background with no image drawable.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.vo.SiteQueryVo;

import java.util.List;

public class ReturnWareSecondItemAdapter extends BaseLoadMoreDataAdapter<SiteQueryVo.WaybillCheckData> {
  public ReturnWareSecondItemAdapter(Context context, List<SiteQueryVo.WaybillCheckData> data) {
    super(context, data);
  }

  @Override
  public void bindData(RecyclerViewHolder holder, int position, SiteQueryVo.WaybillCheckData item) {
    holder.setText(R.id.isc_info, item.getInfo());
    // Because holders are reused, the unchecked branch clears the image drawable and colour filter
    // that a checked row may have set. The checked branch tints the selected drawable with the
    // fa6b4c4 colour using SRC_IN, so only the drawable's shape takes the colour.
    if (item.isCheck()) {
      holder.getImageView(R.id.isc_img_check).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_selected_problem));
      holder.getImageView(R.id.isc_img_check).setColorFilter(ContextCompat.getColor(mContext, R.color.fa6b4c4), PorterDuff.Mode.SRC_IN);
    } else {
      holder.getImageView(R.id.isc_img_check).setImageDrawable(null);
      holder.setBackground(R.id.isc_img_check, R.drawable.ic_select_def_problem);
      holder.getImageView(R.id.isc_img_check).clearColorFilter();
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_return_ware_second_item;
  }
}
