/*
 * Pages car tag query results on the client in steps of 20. The whole result list sits in the base
 * adapter, but once it holds more than 20 items getItemCount exposes only the first mCount rows.
 * Each loadMore call grows mCount by up to 20 and announces the new range, so the caller invokes
 * it when the user reaches the end of the list. A row shows its bag-number section only when the
 * bag number is not blank.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.QueryBagBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class CarTagQueryAdapter extends BaseRecyclerAdapter<QueryBagBean> {

    /**
     * Number of rows exposed while the list holds more than 20 items; it starts at one page of 20.
     */
    private int mCount = 20;

    public CarTagQueryAdapter(Context context) {
        super(context);
    }

    @Override
    public List<QueryBagBean> getData() {
        return super.getData();
    }

    @Override
    public int getItemCount() {
        // Lists of 20 or fewer items are shown in full, whatever mCount is.
        if (getSize() <= 20) {
            return getSize();
        } else {
            return mCount;
        }
    }

    public int getCount() {
        return mCount;
    }

    public void loadMore() {
        int oldCount = mCount;
        int addCount = 20;

        if (getSize() <= 20) {
            //小于20条不用 上拉加载
            return;
        }

        if (mCount == getSize()) {
            //全部加载完了
            return;
        }

        // Example: with 45 items and mCount at 40, the gap is 5, so 5 rows are added and mCount
        // becomes 45; the next call then returns early because mCount equals the size.
        if (getSize() - mCount < 20) {
            //最后一页
            addCount = getSize() - mCount;

            //核心代码 已没有更多数据
            mCount += addCount;
        } else {
            //核心代码 多返回20条数据
            mCount += 20;
        }
        // The range starts at the old count, so the rows already on screen are not rebound.
        notifyItemRangeInserted(oldCount, addCount);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, QueryBagBean data) {
        holder.setText(R.id.ictq_car_tag_num, data.getTagDetailNumber())
                .setText(R.id.ictq_load_user, data.getLoadedUserName())
                .setText(R.id.ictq_site_name, data.getLoadedSiteName())
                .setText(R.id.ictq_load_time, data.getLoadedTime());

        // StrUtil.isBlank treats null, empty and whitespace-only values alike, and any of them
        // hides the whole bag row.
        if (StrUtil.isBlank(data.getOrderBagNumber())) {
            holder.setGone(R.id.ictq_linear_bag, true);
        } else {
            holder.setGone(R.id.ictq_linear_bag, false);
            holder.setText(R.id.ictq_bag_number, data.getOrderBagNumber());
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_tag_query;
    }
}
