/*
 * Shows a list of strings, one per row, in a dialog whose continue button closes it; show(list)
 * opens the dialog and then fills the list.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogNeedComponentScanBinding;

import java.util.List;

public class NeedComponentScanDialog extends BaseDialog<DialogNeedComponentScanBinding> {

    private SimpleRecyclerAdapter<String> mAdapter;

    public NeedComponentScanDialog(Context context) {
        super(context);
    }

    public NeedComponentScanDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each row writes its string into tv_component.
        mAdapter = new SimpleRecyclerAdapter<>(getContext(), R.layout.item_need_component_scan_list,
                (holder, position, text) -> holder.setText(R.id.tv_component, text));
        mBinding.rvComponent.setAdapter(mAdapter);
    }

    public void show(List<String> list) {
        show();
        // The continue listener is set again on every show(list) call, replacing the previous one.
        // setData needs mAdapter to exist already, so initView must have run before this point.
        mBinding.tvContinue.setOnClickListener(v -> dismiss());
        mAdapter.setData(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_need_component_scan;
    }
}
