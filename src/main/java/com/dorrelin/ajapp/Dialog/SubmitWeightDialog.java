/*
 * Asks the user to confirm a weight submission in a centered, non-cancelable dialog; confirm
 * closes the dialog and then calls the listener, while cancel only closes it.
 */
package com.dorrelin.ajapp.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorrelin.ajapp.Base.HandlerAction;
import com.dorrelin.ajapp.R;

public class SubmitWeightDialog extends Dialog implements HandlerAction {

    private Context mActivity;
    private OnBtnClickListener mOnBtnClickListener;

    public SubmitWeightDialog(Context context, OnBtnClickListener onBtnClickListener) {
        super(context);
        this.mActivity = context;
        this.mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * Must be called explicitly after construction. The dialog is shown only when the context is
     * an Activity that is not finishing, and a context that is not an Activity fails the cast.
     */
    public void initDialog() {
        @SuppressLint("InflateParams") View view = LinearLayout.inflate(mActivity, R.layout.dialog_submit_weight, null);
        setContentView(view);//绑定布局

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.tv_confirm_quit).setOnClickListener(v -> {
            // The dialog is dismissed before onConfirm runs, and the listener passed to the
            // constructor must be non-null.
            dismiss();
            mOnBtnClickListener.onConfirm();
        });

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.anim_fade);

        this.setCancelable(false);//点击外部不可dismiss
        this.setCanceledOnTouchOutside(false);//点击外部不可消失
        if (mActivity != null && !((Activity) mActivity).isFinishing()) {
            show();
        }
    }

    public interface OnBtnClickListener {
        void onConfirm();
    }
}
