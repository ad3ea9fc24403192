/*
 * Shows a message dialog, as a DialogFragment, that cannot be cancelled and has one confirm
 * button. The message and a type string travel in the fragment arguments and are read back in
 * onCreateDialog. That method builds an AlertDialog on the top activity from AppManager, with a
 * transparent background, a dimmed backdrop and a width 100 dp narrower than the screen. Pressing
 * the button dismisses the fragment and then notifies the OnTimeTaskListener, if one was passed
 * in.
 */
package com.dorrelin.ajapp.Dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.AppManager;
import com.blankj.utilcode.util.ConvertUtils;

public class TimeTaskDialog extends DialogFragment {

    /**
     * Filled from the arguments in onCreateDialog, not in the constructor.
     */
    private String content;
    private String type;
    private OnTimeTaskListener mListener;

    /**
     * The system restores the dialog through this constructor after the activity is recreated.
     * Content and type come back from the arguments; the listener does not.
     */
    public TimeTaskDialog() {
    }

    public TimeTaskDialog(String content, String type, OnTimeTaskListener mListener) {
        this.mListener = mListener;
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart, once the dialog exists, so neither an outside tap nor the back key
            // closes it and the confirm button is the only way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        content = requireArguments().getString("content");
        type = requireArguments().getString("type");
        View inflate = LayoutInflater.from(AppManager.getInstance().getTopActivity()).inflate(R.layout.dialog_time_task, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getInstance().getTopActivity());
        builder.setView(inflate);

        TextView dc_content = inflate.findViewById(R.id.dtt_content);
        TextView dc_ok = inflate.findViewById(R.id.dtt_ok);

        //设置数据
        dc_content.setText(content);
        dc_ok.setOnClickListener(view -> {
            type.equals("0");

            dismiss();
            // Called after dismiss(). A restored dialog has no listener.
            if (mListener != null) {
                mListener.onDismiss();
            }
        });

        @SuppressLint("ResourceType") Dialog dialog = builder.create();
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        // Example: a 1080 px wide screen at density 3 gives 1080 - 300 = 780 px.
        mParams.width = getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(100);//设置宽度
        mParams.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(mParams);
        // Together with dimAmount 0.5, this darkens what lies behind the dialog by half.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * Callback for the confirm button, fired after the dialog is dismissed.
     */
    public interface OnTimeTaskListener {

        void onDismiss();
    }
}
