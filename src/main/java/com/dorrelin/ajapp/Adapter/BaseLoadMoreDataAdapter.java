/*
 * Adds paging on top of BaseRecyclerAdapter. The whole list is stored, but once it grows past 20
 * rows only mCount rows are reported to the RecyclerView. loadMore reveals up to 20 more rows per
 * call. Each mutating override adjusts mCount before delegating, and an mCount of -1 shows every
 * row.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreDataAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Page size given at construction; setData, clear and refresh restore it.
     */
    private final int mInitCount;
    private int mCount;

    public BaseLoadMoreDataAdapter(Context context){
        this(context, new ArrayList<>(), 20);
    }

    public BaseLoadMoreDataAdapter(Context context, List<T> data){
        this(context, data, 20);
    }

    public BaseLoadMoreDataAdapter(Context context, List<T> data, int maxShowCount) {
        super(data, context);
        this.mCount = maxShowCount;
        this.mInitCount = maxShowCount;
    }

    @Override
    public int getItemCount() {
        if (mCount == -1){
            return getSize();
        }else {
            // A list of 20 or fewer rows shows in full, whatever mCount holds.
            if (getSize() <= 20){
                return getSize();
            }
            return mCount;
        }
    }

    /**
     * 设置数据并刷新
     */
    public void setDataAndNotifyUpdate(List<T> data){
        setData(data);
    }

    public int getCount() {
        return mCount;
    }

    public void loadMore(){
        int start_count = mCount;
        if(mCount == -1) return;
        if (getSize() <= 20) return;
        if(mCount == getSize()) return;

        // For example, 55 rows with 20 shown gives min(35, 20) = 20, so 40 show. The next call
        // gives min(15, 20) = 15 and reaches 55, after which the equality check returns early.
        int loadCount = Math.min(getSize() - mCount, 20);
        mCount = mCount + loadCount;
        notifyItemRangeInserted(start_count, loadCount);
    }

    @Override
    public void delete(int position) {
        mCount--;
        super.delete(position);
    }

    @Override
    public void add(int position, T data) {
        // The new row is shown with every row shown before it. A list of 20 or fewer shows all its
        // rows, whatever mCount holds, so the count starts from the rows shown.
        mCount = getItemCount() + 1;
        super.add(position, data);
    }

    @Override
    public void addAll(int position, List<T> data) {
        if (data == null) return;
        // An empty list takes the batch size as its count; otherwise the batch is added to the
        // rows already counted.
        if(mData.size() == 0) {
            mCount = data.size();
        }else {
            mCount = mCount + data.size();
        }
        super.addAll(position, data);
    }

    @Override
    public void setData(List<T> data) {
        mCount = mInitCount;
        super.setData(data);
    }

    @Override
    public void clear() {
        mCount = mInitCount;
        super.clear();
    }

    public void refresh(){
        mCount = mInitCount;
        notifyDataSetChanged();
    }

}
