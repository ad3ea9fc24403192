/*
 * Bottom-sheet style dialog that lists options, filters them by name as the user types, and
 * reports the tapped one. show(list) keeps the full list in mOptionList. Each change to the search
 * text then pushes either the full list or a filtered copy to the adapter. Filtered results are
 * never stored, so clearing the query always brings back every option. Dismissing clears the
 * search box, which resets the adapter before the dialog closes.
 */
package com.dorrelin.ajapp.common.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogCommonOptionSelectBinding;
import com.dorrelin.ajapp.model.OptionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommonOptionSelectDialog extends BaseDialog<DialogCommonOptionSelectBinding> {
    private BaseRecyclerAdapter<OptionModel> mAdapter;
    private OnItemClickListener mListener;
    /**
     * The full list as given. Searches only read it.
     */
    private List<OptionModel> mOptionList = new ArrayList<>();

    public CommonOptionSelectDialog(Context context) {
        super(context);
    }

    public CommonOptionSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public List<OptionModel> getOptionList() {
        // Returns the stored list itself, not a copy.
        return mOptionList;
    }

    private void setOptionList(List<OptionModel> optionList) {
        mOptionList = optionList;
        notifyList(optionList);
    }

    /**
     * Updates rows only while showing and after initView has made the adapter. Calls made
     * otherwise are dropped.
     */
    private void notifyList(List<OptionModel> list) {
        if (isShowing() && mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new SimpleRecyclerAdapter<>(getContext(), R.layout.item_common_option_select, (holder, position, item) -> {
            holder.setText(R.id.tv_name, item.getName());
            // The dialog closes after a tap only when a listener is set. Without one, tapping a
            // row does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item);
                    CommonOptionSelectDialog.this.dismiss();
                }
            });
        });
        mBinding.rvOptions.setAdapter(mAdapter);
        mBinding.ivClose.setOnClickListener(v -> CommonOptionSelectDialog.this.dismiss());
        mBinding.cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no options there is nothing to filter, so typing leaves the rows as they
                // are.
                if (ValidationUtil.isEmpty(mOptionList)) {
                    return;
                }
                if (ValidationUtil.isEmpty(s)) {
                    notifyList(mOptionList);
                    return;
                }
                // Case-insensitive substring match on the name. Example: typing "Ab" lowercases to
                // "ab" and matches "Cab" but not "Ba".
                Collection<OptionModel> models = CollectionUtil.filterNew(mOptionList, model -> model.getName().toLowerCase().contains(s.toString().toLowerCase()));
                if (models == null) {
                    notifyList(new ArrayList<>());
                } else {
                    notifyList(new ArrayList<>(models));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * show() comes first because notifyList only updates the adapter while the dialog is showing.
     */
    public void show(List<OptionModel> optionList) {
        show();
        setOptionList(optionList);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void dismiss() {
        // Clearing the text runs onTextChanged with an empty query before super.dismiss(). The
        // dialog is still showing at that point, so the adapter goes back to the full list for
        // next time.
        mBinding.cetSearch.setText("");
        super.dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_common_option_select;
    }

    public interface OnItemClickListener {
        void onItemClick(OptionModel item);
    }
}
