/*
 * RecyclerView adapter for data-binding rows: subclasses create each binding in onCreateBinding
 * and implement BaseBindingHolder.OnBindListener, and every holder gets the adapter itself as that
 * listener. The list is kept by reference, and each change made through the adapter is followed by
 * notifyDataSetChanged.
 */
package com.dorrelin.ajapp.Base.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.adapter.holder.BaseBindingHolder;
import com.dorrelin.ajapp.Util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<B extends ViewDataBinding,T> extends RecyclerView.Adapter<BaseBindingHolder<B,T>> implements BaseBindingHolder.OnBindListener<B,T> {
    private List<T> mDataList = new ArrayList<>();

    public BaseBindingAdapter() {
    }

    /**
     * The given list is stored rather than copied, so changes made to it outside the adapter show
     * up only after the next notify call.
     */
    public BaseBindingAdapter(List<T> dataList) {
        mDataList = dataList;
    }


    @Override
    public BaseBindingHolder<B,T> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = onCreateBinding(parent,viewType);
        return new BaseBindingHolder<B,T>(binding, this);
    }

    protected abstract B onCreateBinding(ViewGroup parent,int viewType);

    @Override
    public void onBindViewHolder(BaseBindingHolder<B,T> holder, int position) {
        // The holder receives both the item and its position.
        holder.bindView(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (ValidationUtil.isEmpty(mDataList)) {
            return 0;
        }
        return mDataList.size();
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(T d) {
        mDataList.add(d);
        notifyDataSetChanged();
    }



    public void addData(int position,T d) {
        mDataList.add(position,d);
        notifyDataSetChanged();
    }

    public void addDataList(List<T> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void delete(int postison) {
        // Positions outside the list are ignored; for example, delete(3) on a three-item list
        // changes nothing.
        if (postison < 0) return;
        if (postison >= getItemCount()) return;

        mDataList.remove(postison);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mDataList;
    }
}
