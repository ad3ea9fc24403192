/*
 * The typed getters and every setter go through findViewById. The first call for an id searches
 * itemView's tree; later calls are served from the SparseArray. The cache stays valid for the
 * holder's whole life because a recycled holder keeps the same itemView.
 */
package com.dorrelin.ajapp.Base.adapter.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，按 id 缓存子 View，setter 可链式调用
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: asking for the wrong view type compiles, then fails with
     * ClassCastException where the result is used. An id missing from itemView yields null. The
     * search then repeats on each call, and the setters throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return findViewById(viewId);
    }

    public ImageView getImageView(int viewId) {
        return findViewById(viewId);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, @ColorInt int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    /**
     * GONE frees the view's layout space. Passing false restores VISIBLE, which also undoes an
     * earlier setInVisible.
     */
    public RecyclerViewHolder setGone(int viewId, boolean gone) {
        findViewById(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * INVISIBLE hides the view but keeps its space in the layout. Passing false restores VISIBLE.
     */
    public RecyclerViewHolder setInVisible(int viewId, boolean invisible) {
        findViewById(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public RecyclerViewHolder setBackground(int viewId, @DrawableRes int resId) {
        findViewById(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, @ColorInt int color) {
        findViewById(viewId).setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
