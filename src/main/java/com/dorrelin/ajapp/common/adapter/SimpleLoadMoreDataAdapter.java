/*
 * Load-more adapter whose row layout and binding are given by the caller. A layout id is fixed at
 * construction and used for every view type, and each row's binding is passed to a callback.
 */
package com.dorrelin.ajapp.common.adapter;

import android.content.Context;

import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;

public class SimpleLoadMoreDataAdapter<T extends Object> extends BaseLoadMoreDataAdapter<T> {
    private final int mLayoutRes;
    private final OnBindDataListener<T> mOnBindDataListener;

    public SimpleLoadMoreDataAdapter(Context context, int layoutRes, OnBindDataListener<T> onBindDataListener) {
        super(context);
        mLayoutRes = layoutRes;
        mOnBindDataListener = onBindDataListener;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, T item) {
        // With a null listener the rows are inflated but left unbound.
        if (mOnBindDataListener != null) {
            mOnBindDataListener.onBindData(holder, position, item);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return mLayoutRes;
    }

    public interface OnBindDataListener<T extends Object> {
        void onBindData(RecyclerViewHolder holder, int position, T item);
    }
}
