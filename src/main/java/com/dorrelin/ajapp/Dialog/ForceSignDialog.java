/*
 * A non-cancelable confirmation dialog for forcing a sign-off, anchored to the bottom, that
 * reports the outcome through OnForceSignListener. initView wires the two close controls.
 * show(message, hasPhoto) fills in the tip text and wires the force-upload control with that
 * call's photo flag. The force path goes ahead only when hasPhoto is true; otherwise the dialog
 * stays open and a no-photo hint appears.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.databinding.DialogForceSignBinding;
import com.hjq.toast.ToastUtils;

public class ForceSignDialog extends BaseDialog<DialogForceSignBinding> {

    /**
     * Optional. Every callback site checks it for null, so a dialog without a listener still
     * closes normally.
     */
    private OnForceSignListener mListener;

    public ForceSignDialog(@NonNull Context context) {
        super(context);
    }

    public ForceSignDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setOnForceSignListener(OnForceSignListener listener) {
        this.mListener = listener;
    }

    public interface OnForceSignListener {
        void onForceSign();

        void onCancel();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_force_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        // Back presses and outside taps can't close the dialog, so onCancel fires only from the
        // two close controls.
        setCancelable(false);
        mBinding.ivClose.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();

        });
        mBinding.tvClose.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();

        });

    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void show(String message, final boolean hasPhoto) {
        show();
        mBinding.tvTipContent.setText(getContext().getString(R.string.s_force_sign_tip_content, message));
        // Reset on each show, so a hint revealed by an earlier no-photo attempt doesn't carry
        // over.
        mBinding.tvNoPicTip.setVisibility(View.INVISIBLE);
        // The click listener is replaced on every call, so it always tests the hasPhoto passed to
        // the latest show. On the photo path the dialog is dismissed before onForceSign runs.
        mBinding.tvForceUpload.setOnClickListener(view -> {
            if (!hasPhoto) {
                ToastUtils.show(GlobalUtil.getResString(R.string.s_after_photo_force_upload));
                mBinding.tvNoPicTip.setVisibility(View.VISIBLE);
            } else {
                dismiss();
                if (mListener != null) {
                    mListener.onForceSign();
                }
            }

        });
    }


}
