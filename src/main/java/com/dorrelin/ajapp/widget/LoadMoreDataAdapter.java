/*
 * Binds query records (package number, scan time, status, receiver name and phone, optional bag
 * number) into list rows and pages them by 20. Once the data holds more than 20 items, the adapter
 * reports only mCount rows. Each loadMore call widens that window and tells the RecyclerView which
 * rows were added.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.QueryBagBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class LoadMoreDataAdapter extends BaseRecyclerAdapter<QueryBagBean> {
    /**
     * Rows shown when the data has more than 20 items. It starts at one page and only grows, as
     * nothing here resets it when the data changes.
     */
    private int mCount = 20;

    public LoadMoreDataAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, QueryBagBean item) {
        holder.setText(R.id.iqp_number, item.getPackageNumber());
        holder.setText(R.id.iqp_time, item.getScanTime());
        holder.setText(R.id.iqp_status, item.getCollectStatusName());
        holder.setText(R.id.iqp_contact, item.getReceiveName());
        holder.setText(R.id.iqp_phone, item.getReceivePhone());
        // A blank bag number hides the bag row; the else branch shows it again, so a recycled row
        // doesn't stay hidden.
        if (StrUtil.isBlank(item.getOrderBagNumber())){
            holder.setGone(R.id.iqp_linear_bag, true);
        }else {
            holder.setGone(R.id.iqp_linear_bag, false);
            holder.setText(R.id.iqp_bag_num, item.getOrderBagNumber());
        }
    }

    @Override
    public List<QueryBagBean> getData() {
        return super.getData();
    }

    @Override
    public int getItemCount() {
        // With up to 20 items, the whole list is shown and paging never applies.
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
        int start = mCount;
        int startCount = 20;
        if (getSize() <= 20) {
            return;
        }
        if (mCount == getSize()) {
            return;
        }
        // Example with 45 items: first call 45-20=25 adds a full page (mCount 40, rows 20..39
        // inserted); second call adds the remaining 5 (mCount 45, rows 40..44); third call returns
        // at the equality check.
        if (getSize() - mCount < 20) {
            startCount = getSize() - mCount;
            mCount += startCount;
        } else {
            mCount += 20;
        }
        notifyItemRangeInserted(start, startCount);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_query_package;
    }
}
