/*
 * Centered confirmation for clearing every collected-bag entry: confirming calls
 * OnItemDeleteListener.onDeleteAll and then closes, while cancelling only closes.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.DialogCheckRemoveAllBinding;

public class CollectBagCheckRemoveAllDialog extends BaseDialog<DialogCheckRemoveAllBinding> {

    private OnItemDeleteListener mListener;

    /**
     * The listener may be null, and then confirming only dismisses.
     */
    public CollectBagCheckRemoveAllDialog(@NonNull Context context, OnItemDeleteListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.dcraTvNo.setOnClickListener(v -> dismiss());
        // The listener is notified before the dialog is dismissed.
        mBinding.dcraTvDone.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDeleteAll();
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        // Sizing happens after super.show(): the width is the display width minus 200 pixels, for
        // example 880 on a 1080-pixel display, and the height wraps the content.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            params.width = width - 200;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_check_remove_all;
    }

    public interface OnItemDeleteListener {

        void onDeleteAll();

    }
}
