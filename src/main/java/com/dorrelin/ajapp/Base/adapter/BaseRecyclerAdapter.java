/*
 * RecyclerView adapter base that inflates the layout returned by getItemLayoutId for each view
 * type into a RecyclerViewHolder and passes each position's item to the subclass's bindData. The
 * list can be changed in place through add, addAll, delete and clear, or replaced through setData,
 * which copies its input.
 */
package com.dorrelin.ajapp.Base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData;

    /**
     * This constructor keeps the caller's list by reference, while setData always stores a fresh
     * copy.
     */
    protected BaseRecyclerAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context) {
        mData = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mContext,mInflater.inflate(getItemLayoutId(viewType), parent, false));
    }

    public abstract int getItemLayoutId(int viewType);

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (position == mData.size()) {
            // A row past the data is bound with the last item.
            if (position != 0) {
                // For example, position 3 with three items is bound with item 2.
                bindData(holder, position, mData.get(position - 1));
            } else {
                bindData(holder, position, mData.get(0));
            }
        } else {
            bindData(holder, position, mData.get(position));
        }
    }
    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSize() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }


    public void delete(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        // The removed row is animated out, then the rows from that position to the end are rebound
        // so they see their new positions; deleting position 1 from five items leaves four and
        // rebinds three rows starting at 1.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void add(int position, T item) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // Inserting at the current size appends the list at the end.
        addAll(mData.size(), list);
    }


    public void addAll(int position, List<T> list) {
        mData.addAll(position, list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        // An empty input gives a new empty list, and any other input is copied, so later changes
        // to the caller's list do not reach the adapter.
        if (ValidationUtil.isEmpty(list)) {
            mData = new ArrayList<>();
        } else {
            mData = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // This clears the current backing list, which is the caller's own list when the protected
        // constructor was used and setData was not called afterwards.
        mData.clear();
        notifyDataSetChanged();
    }
}
