/*
 * Bottom-aligned picker that lists problem reasons, filters them by a search term and passes the
 * tapped reason to a listener after closing. show(list) is the entry point: it shows the dialog,
 * stores the list, hides the parent-reason header, clears the search box and loads the full list
 * into the adapter. The search filters either the top-level list or the sub-reason list, depending
 * on isChooseSubReason. Tapping the parent header returns to the top-level list.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.Bean.QuestionBean;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogChooseProblemReasonBinding;

import java.util.ArrayList;
import java.util.List;

public class ChooseProblemReasonDialog extends BaseDialog<DialogChooseProblemReasonBinding> {
    private SimpleRecyclerAdapter<QuestionBean> mAdapter;
    private List<QuestionBean> mReasonList = new ArrayList<>();
    /**
     * Searched instead of mReasonList while isChooseSubReason is true.
     */
    private List<QuestionBean> mSubReasonList = new ArrayList<>();
    /**
     * Selects which list onSearch filters. It is changed only through showParentReasonView, so it
     * matches the header's visibility.
     */
    private boolean isChooseSubReason = false;
    private OnChooseProblemReasonListener mOnChooseProblemReasonListener;

    public ChooseProblemReasonDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseProblemReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnChooseProblemReasonListener(OnChooseProblemReasonListener onChooseProblemReasonListener) {
        this.mOnChooseProblemReasonListener = onChooseProblemReasonListener;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        // Only the keyboard's search action triggers filtering, and returning true consumes it.
        // Any other action returns false and keeps its default handling.
        mBinding.cetSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                String key = v.getText().toString().trim();
                onSearch(key);
                return true;
            }
            return false;
        });
        // Leaves sub-reason mode and shows the full top-level list again, dropping any filter in
        // the adapter. The text in the search box is left as it is.
        mBinding.tvParentReason.setOnClickListener(v -> {
            showParentReasonView(false);
            mAdapter.setData(mReasonList);
        });
        // Each row shows the reason's description. A tap dismisses first and then passes the row's
        // bean to the listener, if one is set.
        mBinding.rvReasons.setAdapter(mAdapter = new SimpleRecyclerAdapter<QuestionBean>(getContext(), R.layout.item_choose_problem_reason, (holder, position, bean) -> {
            holder.setText(R.id.tv_reason, bean.getDictDescribe());
            holder.itemView.setOnClickListener(v -> {
                dismiss();
                if (mOnChooseProblemReasonListener != null) {
                    mOnChooseProblemReasonListener.onChoose(bean);
                }
            });
        }));
    }

    /**
     * Changes the mode flag and the visibility of the header and divider together, so the search
     * scope and the visible header cannot disagree.
     */
    private void showParentReasonView(boolean isChooseSub) {
        this.isChooseSubReason = isChooseSub;
        mBinding.tvParentReason.setVisibility(isChooseSub ? View.VISIBLE : View.GONE);
        mBinding.vParentLine.setVisibility(isChooseSub ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty term (the caller trims it) shows the whole source list. Otherwise only items whose
     * description contains the term are kept, and the match is case-sensitive: with "Damaged box"
     * and "Wrong address", "box" keeps one item while "Box" keeps none.
     */
    private void onSearch(String key) {
        List<QuestionBean> list;
        List<QuestionBean> originList = isChooseSubReason ? mSubReasonList : mReasonList;
        if (TextUtils.isEmpty(key)) {
            list = originList;
        } else {
            // The filtered items are copied into a new ArrayList, so the source list itself is not
            // changed by filtering.
            list = new ArrayList<>(CollectionUtil.filterNew(originList, item -> item.getDictDescribe().contains(key)));
        }
        mAdapter.setData(list);
    }

    /**
     * Keeps the caller's list by reference, and later searches read from it directly.
     */
    public void setReasonList(List<QuestionBean> list) {
        this.mReasonList = list;
    }

    /**
     * Bottom gravity is set after super.show() on every show.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * show() runs first, then the list is stored and displayed unfiltered, with the header hidden
     * and the search box emptied.
     */
    public void show(List<QuestionBean> list) {
        show();
        setReasonList(list);
        showParentReasonView(false);
        mBinding.cetSearch.setText("");
        mAdapter.setData(mReasonList);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_choose_problem_reason;
    }

    public interface OnChooseProblemReasonListener {
        void onChoose(QuestionBean data);
    }
}
