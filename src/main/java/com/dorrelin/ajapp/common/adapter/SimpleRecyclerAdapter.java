/*
 * Single-layout RecyclerView adapter that passes each row's binding to a callback. It saves
 * writing a subclass per list: every view type uses the one layout id, and a row is bound only
 * when a listener was given.
 */
package com.dorrelin.ajapp.common.adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerAdapter<T extends Object> extends BaseRecyclerAdapter<T> {
    private final OnBindDataListener<T> mOnBindDataListener;
    private final int mItemLayoutId;

    public SimpleRecyclerAdapter(Context context, int layoutId, OnBindDataListener<T> listener) {
        // Starts from a new empty ArrayList, so data can be added later through the base adapter's
        // methods.
        this(context, layoutId, new ArrayList<>(), listener);
    }

    public SimpleRecyclerAdapter(Context context, int layoutId, List<T> data, OnBindDataListener<T> listener) {
        super(data, context);
        mOnBindDataListener = listener;
        mItemLayoutId = layoutId;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, T item) {
        // With a null listener the rows keep the layout's default content.
        if (mOnBindDataListener != null) {
            mOnBindDataListener.onBindData(holder, position, item);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return mItemLayoutId;
    }

    public interface OnBindDataListener<T extends Object> {
        void onBindData(RecyclerViewHolder holder, int position, T item);
    }
}
