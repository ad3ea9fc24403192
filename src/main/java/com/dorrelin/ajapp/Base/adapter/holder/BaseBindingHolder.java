/*
 * Row holder that keeps a data binding and passes each bind to an optional callback, so adapters
 * supply per-row binding logic without subclassing the holder.
 */
package com.dorrelin.ajapp.Base.adapter.holder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseBindingHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
    public B mBinding;
    private final OnBindListener<B, T> onBindListener;

    public BaseBindingHolder(@NonNull B binding, OnBindListener<B, T> onBindListener) {
        // The binding's root is the item view that RecyclerView recycles.
        super(binding.getRoot());
        this.mBinding = binding;
        this.onBindListener = onBindListener;
    }

    public void bindView(T bean, int position) {
        // With no listener, binding does nothing and the row stays as inflated.
        if (onBindListener != null) {
            onBindListener.onBindView(mBinding, bean, position);
        }
    }

    public interface OnBindListener<B extends ViewDataBinding, T> {
        void onBindView(B binding, T bean, int position);
    }
}
