/*
 * Shows searched package numbers as expandable rows, each holding a nested list of tracking steps
 * drawn by `LogisticsNumSearchChildAdapter`. The open or closed state lives on each
 * `QueryBagBean`, so a recycled row is rebound in the right state. Tapping the header fills or
 * clears the nested list, flips that flag and animates the arrow between 0 and 180 degrees. A
 * package with no tracking steps is given a single step built from its collect status name before
 * it is shown.
 */
package com.dorrelin.ajapp.Adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.LogisticsTimeLine;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.QueryBagBean;
import com.dorrelin.ajapp.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsNumSearchAdapter extends BaseRecyclerAdapter<QueryBagBean> {

    public LogisticsNumSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, QueryBagBean item) {
        holder.setText(R.id.tv_scan_code, item.getPackageNumber());

        RecyclerView rv_logistics_info = (RecyclerView) holder.findViewById(R.id.rv_logistics_info);

        // A fresh child adapter is made on every bind and is filled below if the row is already
        // open, or when the row is tapped open.
        LogisticsNumSearchChildAdapter childAdapter = new LogisticsNumSearchChildAdapter(mContext);
        rv_logistics_info.setAdapter(childAdapter);

        ImageView iv_open = (ImageView) holder.findViewById(R.id.iv_open);

        // The placeholder has an empty status code and an empty time, so the child adapter shows
        // only the collect status name followed by two spaces. It is stored back on the item, so
        // later binds skip this branch.
        if (item.getTrackStatuses() == null || item.getTrackStatuses().isEmpty()) {
            List<LogisticsTimeLine> logisticsTimeLineList = new ArrayList<>();
            LogisticsTimeLine logisticsTimeLine = new LogisticsTimeLine();
            logisticsTimeLine.setStatusCode("");
            logisticsTimeLine.setScanTime("");
            logisticsTimeLine.setStatus(item.getCollectStatusName());
            logisticsTimeLineList.add(logisticsTimeLine);
            item.setTrackStatuses(logisticsTimeLineList);
        }

        if (item.isOpenChild()) {
            childAdapter.setData(item.getTrackStatuses());
        }
        // Set directly, without animation, so a recycled view shows the correct arrow as soon as
        // it is bound.
        iv_open.setRotation(item.isOpenChild() ? 180f : 0f);

        // The click handler works on this bind's child adapter and item. Closing clears the nested
        // rows, and opening reloads them from the item's stored steps.
        holder.setOnClick(R.id.ll_scan_code, v -> {
            if (item.isOpenChild()) {
                childAdapter.clear();
                item.setOpenChild(false);
                rotationImg(180f, 0f, iv_open);

            } else {
                childAdapter.setData(item.getTrackStatuses());
                item.setOpenChild(true);
                rotationImg(0f, 180f, iv_open);
            }
        });
    }

    /**
     * Animates the view's rotation property from the start angle to the end angle over 300 ms at a
     * constant rate.
     */
    private void rotationImg(float startRotation, float endRotation, ImageView iv_oper) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_oper, "rotation", startRotation, endRotation);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_logistics_num;
    }
}
