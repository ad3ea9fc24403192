/*
 * Shows a list of form groups, each row holding a group name, a two-digit page number, a progress
 * view and a nested list of fields run by its own InvitationRegisterFormItemAdapter. bindData
 * creates a child adapter for each row and records it by group id so later calls can reach it.
 * toUploadImg drives the picture uploads of those children and reports one combined result, and
 * notifyChildAdapterItem refreshes one field inside a group. Select taps from a child are passed
 * up with the group position added.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.InvitationRegisterFormModel;
import com.dorrelin.ajapp.widget.CircleProgressView;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class InvitationRegisterFormAdapter extends BaseRecyclerAdapter<InvitationRegisterFormModel> {
    /**
     * Range for the progress view; it stays 0 until setMaxPage is called, so set it before rows
     * are bound.
     */
    private int maxPage;
    /**
     * Child adapters keyed by group id, with weak keys and values, so an entry can vanish once
     * nothing else holds it; a rebound group replaces its earlier entry.
     */
    private final Map<String, WeakReference<InvitationRegisterFormItemAdapter>> childAdapterMap = new WeakHashMap<>();
    private InvitationRegisterFormItemAdapter.OnEditTextChangedListener mOnEditTextChangedListener;
    private OnSelectItemClickListener mOnSelectItemClickListener;

    /**
     * Successful group uploads in the current toUploadImg run.
     */
    private final AtomicInteger mUploadPicCount = new AtomicInteger(0);

    public InvitationRegisterFormAdapter(Context context) {
        super(context);
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        this.mOnSelectItemClickListener = listener;
    }

    /**
     * Read by bindData for each new child adapter, so set it before rows are bound.
     */
    public void setOnEditTextChangedListener(InvitationRegisterFormItemAdapter.OnEditTextChangedListener listener) {
        this.mOnEditTextChangedListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_invitation_register_form;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, InvitationRegisterFormModel data) {
        // The page number is zero-padded, e.g. 3 shows as "03".
        holder.setText(R.id.tv_group_name, data.getGroupName())
                .setText(R.id.tv_num, String.format(Locale.CHINA, "%02d", data.getPageNum()));

        CircleProgressView progressView = (CircleProgressView) holder.findViewById(R.id.progress_view);
        progressView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Progress uses the zero-based page index, so page 1 of 4 passes 0 and 4.
        progressView.setData(data.getPageNum() - 1, maxPage);

        RecyclerView rvFormItems = (RecyclerView) holder.findViewById(R.id.rv_form_items);
        RecyclerView.ItemAnimator itemAnimator = rvFormItems.getItemAnimator();
        // Without change animations, notifyItemChanged on a field redraws it in place instead of
        // cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvFormItems.setNestedScrollingEnabled(false);
        rvFormItems.setLayoutManager(new LinearLayoutManager(mContext));
        InvitationRegisterFormItemAdapter adapter = new InvitationRegisterFormItemAdapter(data.getItems());
        rvFormItems.setAdapter(adapter);
        // Lets toUploadImg and notifyChildAdapterItem find this group's child adapter later.
        childAdapterMap.put(data.getGroupId(), new WeakReference<>(adapter));
        adapter.setOnSelectItemClickListener((data1, positionChild) -> {
            if (mOnSelectItemClickListener != null) {
                mOnSelectItemClickListener.onSelectItemClick(data1, position, positionChild);
            }
        });

        adapter.setOnEditTextChangedListener(mOnEditTextChangedListener);
    }

    public void toUploadImg(Consumer<Boolean> callback) {
        mUploadPicCount.set(0);
        if (ValidationUtil.isEmpty(childAdapterMap)) {
            callback.accept(true);
            return;
        }
        // count is the number of live child adapters that own a picture view, e.g. three groups of
        // which two have pictures gives 2; true is sent only when that many uploads succeed.
        int count = CollectionUtil.count(childAdapterMap.entrySet(), data -> {
            InvitationRegisterFormItemAdapter adapter = data.getValue().get();
            if (adapter == null) return false;
            return adapter.hasSelectPicView();
        });

        if (count == 0) {
            callback.accept(true);
            return;
        }
        for (Map.Entry<String, WeakReference<InvitationRegisterFormItemAdapter>> entry : childAdapterMap.entrySet()) {
            InvitationRegisterFormItemAdapter adapter = entry.getValue().get();
            // Only groups with picture views are part of the expected count
            if (adapter == null || !adapter.hasSelectPicView()) continue;
            // A failure shows a toast and sends false at once, while each success adds to the
            // counter until count is reached.
            adapter.uploadSelectPic(result -> {
                if (result) {
                    mUploadPicCount.getAndIncrement();
                    if (mUploadPicCount.get() == count) {
                        mUploadPicCount.set(0);
                        callback.accept(true);
                    }
                } else {
                    ToastUtils.show(StringUtils.getString(R.string.s_please_take_choose_pic));
                    callback.accept(false);
                }

            });
        }
    }

    /**
     * Returns quietly for an out-of-range index or a missing child adapter. Rebinding the outer
     * row runs bindData again, which builds a new child adapter for that group.
     */
    public void notifyChildAdapterItem(int position, int positionChild) {
        if (ValidationUtil.isEmpty(childAdapterMap)
                || ValidationUtil.isEmpty(getData())
                || (position >= getData().size())
                || (positionChild >= getData().get(position).getItems().size())
        ) return;

        WeakReference<InvitationRegisterFormItemAdapter> childAdapterRef = childAdapterMap.get((getData().get(position).getGroupId()));
        if (childAdapterRef == null) return;

        InvitationRegisterFormItemAdapter childAdapter = childAdapterRef.get();
        if (childAdapter == null) return;

        this.notifyItemChanged(position);
        childAdapter.notifyItemChanged(positionChild);
    }

    public interface OnSelectItemClickListener {
        void onSelectItemClick(BaseInvitationRegisterFormItemModel.SelectInvitationRegisterFormItemModel data, int groupPosition, int position);
    }
}
