/*
 * Confirm dialog with a message, a cancel button and a confirm button, sized to wrap its content.
 * Each show call shows the dialog and then fills the text and click handlers. The cancel button
 * dismisses by default. A confirm listener has to dismiss the dialog itself if it should close.
 */
package com.dorrelin.ajapp.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.DialogCommonConfirmBinding;

public class CommonConfirmDialog extends BaseDialog<DialogCommonConfirmBinding> {
    public CommonConfirmDialog(Context context) {
        super(context);
    }

    public CommonConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Leaves the cancel text as the layout's default, and cancel just dismisses.
     */
    public void show(String content, String confirmText, CommonConfirmDialogOnClickListener onConfirmClickListener) {
        show(content, null, confirmText, null, onConfirmClickListener);
    }

    public void show(String content, String cancelText, String confirmText,
                     CommonConfirmDialogOnClickListener onCancelClickListener,
                     CommonConfirmDialogOnClickListener onConfirmClickListener) {
        // Shown before the views are filled, so each call sets the text and handlers again on the
        // same views.
        show();
        mBinding.tvContent.setText(content);
        // Empty or null button text keeps whatever the button already shows, which may be text
        // from an earlier call.
        if (!TextUtils.isEmpty(cancelText)) {
            mBinding.tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            mBinding.tvConfirm.setText(confirmText);
        }
        // A given cancel listener takes the place of dismissing, so the listener must call
        // dismiss() if the dialog should close.
        if (onCancelClickListener != null) {
            mBinding.tvCancel.setOnClickListener(v -> onCancelClickListener.onClick());
        } else {
            mBinding.tvCancel.setOnClickListener(v -> dismiss());
        }
        // With a null confirm listener, no new handler is set and any handler from an earlier call
        // stays on the button.
        if (onConfirmClickListener != null) {
            mBinding.tvConfirm.setOnClickListener(v -> onConfirmClickListener.onClick());
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Set after super.show() so the wrap-content size takes the place of the window size
            // from the theme.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_common_confirm;
    }

    public interface CommonConfirmDialogOnClickListener {
        void onClick();
    }
}
