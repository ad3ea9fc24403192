/*
 * Shows a fixed guide layout in a dialog with a single close control.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.DialogSignGuideBinding;

public class SignGuideDialog extends BaseDialog<DialogSignGuideBinding> {

    public SignGuideDialog(Context context) {
        super(context);
    }

    public SignGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();
        // tv_close is the only control this class wires up; tapping it dismisses the dialog.
        mBinding.tvClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_sign_guide;
    }
}
