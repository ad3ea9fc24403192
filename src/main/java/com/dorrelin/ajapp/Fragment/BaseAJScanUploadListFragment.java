/*
 * Shows a list of scanned records of type T and keeps an on-screen count in step with it. On load,
 * getDataList reads the stored records of mDataClass on a worker thread and hands them to the
 * adapter on the main thread through mHandler. After that the list changes only through EventBus
 * events (add, set, clear, delete, refresh), and each one that can change the size posts
 * ShowBaseScanCountEvent with the new count. A row's delete icon does not remove the row: it posts
 * DeleteBaseScanUploadDataEvent, and rows are removed only by a NotifyBaseScanUploadDeleteEvent.
 * The data class and display listener must be set, normally through a newInstance factory, before
 * the list asks for data.
 */
package com.dorrelin.ajapp.Fragment;

import android.os.Handler;
import android.os.Looper;

import cn.hutool.core.thread.ThreadUtil;

import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Base.fragment.BaseAJRvFragment;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.common.adapter.SimpleLoadMoreDataAdapter;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.dorrelin.ajapp.event.AddBaseScanUploadDataEvent;
import com.dorrelin.ajapp.event.ClearBaseScanUploadListEvent;
import com.dorrelin.ajapp.event.DeleteBaseScanUploadDataEvent;
import com.dorrelin.ajapp.event.NotifyBaseScanUploadDeleteEvent;
import com.dorrelin.ajapp.event.RefreshBaseScanUploadListEvent;
import com.dorrelin.ajapp.event.SetBaseScanUploadDataEvent;
import com.dorrelin.ajapp.event.ShowBaseScanCountEvent;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseAJScanUploadListFragment<T extends BaseRecordData> extends BaseAJRvFragment<T> {
    /**
     * Tied to the main looper so that the result of the worker-thread query in getDataList reaches
     * the adapter on the UI thread, where views may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Class<T> mDataClass;
    private OnDisplayItemListener<T> mOnBindDataListener;
    /**
     * When false, getDataList loads nothing, so the list starts empty and is filled only by
     * events.
     */
    private boolean isNeedCache = true;

    public void setOnBindDataListener(OnDisplayItemListener<T> mOnBindDataListener) {
        this.mOnBindDataListener = mOnBindDataListener;
    }

    public void setDataClass(Class<T> mDataClass) {
        this.mDataClass = mDataClass;
    }

    public void setNeedCache(boolean needCache) {
        isNeedCache = needCache;
    }

    /**
     * Leaves caching at its default of true, so stored records are loaded when the list first asks
     * for data.
     */
    public static <T extends BaseRecordData> BaseAJScanUploadListFragment<T> newInstance(Class<T> mDataClass, OnDisplayItemListener<T> mOnBindDataListener) {
        BaseAJScanUploadListFragment<T> fragment = new BaseAJScanUploadListFragment<>();
        fragment.setDataClass(mDataClass);
        fragment.setOnBindDataListener(mOnBindDataListener);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but lets the caller turn off loading of stored records.
     */
    public static <T extends BaseRecordData> BaseAJScanUploadListFragment<T> newInstance(Class<T> mDataClass, boolean needCache, OnDisplayItemListener<T> mOnBindDataListener) {
        BaseAJScanUploadListFragment<T> fragment = new BaseAJScanUploadListFragment<>();
        fragment.setDataClass(mDataClass);
        fragment.setOnBindDataListener(mOnBindDataListener);
        fragment.setNeedCache(needCache);
        return fragment;
    }

    /**
     * Each call creates a single-thread executor with ThreadUtil and runs the query there; the
     * posted block then replaces the adapter contents and reports the loaded size, e.g. 12 stored
     * records give a count of 12. With caching off the method does nothing and the adapter keeps
     * whatever it holds.
     */
    @Override
    protected void getDataList() {
        if (isNeedCache) {
            ThreadUtil.newSingleExecutor().execute(() -> {
                List<T> dataList = DataUtils.findDataForTypeByDESC(mDataClass);
                mHandler.post(() -> {
                    mAdapter.setData(dataList);
                    sendScanCountEvent(dataList.size());
                });
            });
        }
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    /**
     * Inserting at index 0 puts new records above the existing ones, and scrolling to 0 brings
     * them into view. The count is the adapter's total afterwards, e.g. 5 rows plus 2 added
     * reports 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddData(AddBaseScanUploadDataEvent<T> event) {
        mAdapter.addAll(0, event.getDataList());
        mBinding.rvFragmentBaseList.scrollToPosition(0);
        sendScanCountEvent(mAdapter.getSize());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetData(SetBaseScanUploadDataEvent<T> event) {
        mAdapter.setData(event.getDataList());
        sendScanCountEvent(mAdapter.getSize());
    }

    private void sendScanCountEvent(int count) {
        EventBus.getDefault().post(new ShowBaseScanCountEvent(count));
    }

    /**
     * Reports zero directly instead of asking the adapter for its size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearData(ClearBaseScanUploadListEvent event) {
        mAdapter.clear();
        sendScanCountEvent(0);
    }

    /**
     * Removes the row at the event's position and reports the size that is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteData(NotifyBaseScanUploadDeleteEvent event) {
        if (null == event) {
            return;
        }
        mAdapter.delete(event.getPosition());
        sendScanCountEvent(mAdapter.getSize());
    }

    /**
     * Only redraws rows; the data is unchanged, so no count is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBaseScanUploadListEvent event) {
        mAdapter.refresh();
    }

    @Override
    protected BaseLoadMoreDataAdapter<T> getAdapter() {
        // Each row gets its text from formatDisplayText, is numbered from 1, and shows the delete
        // icon only when isAppLocalCanDelete() is true.
        SimpleLoadMoreDataAdapter<T> adapter = new SimpleLoadMoreDataAdapter<>(requireContext(), R.layout.item_base_aj_scan_upload_list, (holder, position, data) -> {
            formatDisplayText(holder, data, position);
            holder.setText(R.id.tv_index, String.valueOf(position + 1)).setGone(R.id.iv_delete, !data.isAppLocalCanDelete()).setOnClick(R.id.iv_delete, v -> {
                // The index is looked up at click time rather than taken from position, because
                // rows added at index 0 shift items after they were bound; indexOf gives -1 if the
                // item is no longer in the list.
                int index = mAdapter.getData().indexOf(data);
                EventBus.getDefault().post(new DeleteBaseScanUploadDataEvent<>(mAdapter.getSize(), data, index));
            });
            if (position > 0) {
                holder.setTextColor(R.id.tv_index, GlobalUtil.getResColor(R.color.text_color_333)).setBackground(R.id.tv_index, R.drawable.shape_bg_circle_stroke_black_auto);
            } else {
                holder.setTextColor(R.id.tv_index, GlobalUtil.getResColor(R.color.main_color)).setBackground(R.id.tv_index, R.drawable.shape_bg_circle_stroke_main_auto);
            }
        });
        return adapter;
    }

    /**
     * Splits the listener's text into a main line and an optional second line, then colours the
     * main line by row.
     */
    private void formatDisplayText(RecyclerViewHolder holder, T data, int position) {
        // With no listener, for example after onDestroy, rows show blank text and no second
        // line.
        if (null == mOnBindDataListener) {
            holder.setText(R.id.tv_scan_num, "");
            holder.setGone(R.id.tv_second_text, true);
            return;
        }
        String text = mOnBindDataListener.onGetScanNumText(data);
        // "@@,@@" separates the main text from an optional second line
        if (text.contains("@@,@@")) {
            // String.split drops trailing empty parts, so "A123@@,@@" yields just "A123" and
            // leaves the second line hidden.
            String[] texts = text.split("@@,@@");
            // The array is empty only when the text is nothing but separators, e.g. "@@,@@", which
            // leaves both lines blank.
            if (texts.length > 0) {
                holder.setText(R.id.tv_scan_num, texts[0]);
                holder.setGone(R.id.tv_second_text, true);

                // For "A123@@,@@note" the second line shows "note"; any parts after the second are
                // not shown.
                if (texts.length > 1) {
                    holder.setGone(R.id.tv_second_text, false);
                    holder.setText(R.id.tv_second_text, texts[1]);
                }
            } else {
                holder.setText(R.id.tv_scan_num, "");
                holder.setGone(R.id.tv_second_text, true);

            }
        } else {
            holder.setText(R.id.tv_scan_num, text);
            holder.setGone(R.id.tv_second_text, true);
        }
        // Like the index badge, the first row uses the main colour and every later row uses dark
        // grey.
        if (position > 0) {
            holder.setTextColor(R.id.tv_scan_num, GlobalUtil.getResColor(R.color.text_color_333));
        } else {
            holder.setTextColor(R.id.tv_scan_num, GlobalUtil.getResColor(R.color.main_color));
        }
    }

    @Override
    public void onDestroy() {
        // The listener is dropped with the fragment. A view that is destroyed and made again
        // still needs it.
        mOnBindDataListener = null;
        super.onDestroy();
    }
}
