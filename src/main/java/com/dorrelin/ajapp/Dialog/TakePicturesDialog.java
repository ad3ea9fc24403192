/*
 * Shows a photo-taking dialog pinned to the bottom at full width, with a close icon, a countdown
 * label and a standards image that can be enlarged. The boolean passed in decides the flow. When
 * it is false, initView starts a 30-second countdown, and the close icon and label only dismiss
 * the dialog once the countdown ends. When it is true, closing works at once and the label stays
 * empty. The timer lives in mDownTimer and is cancelled both on closing through pauseDownTimer and
 * in onStop.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.DialogTakePicturesBinding;

public class TakePicturesDialog extends BaseDialog<DialogTakePicturesBinding> {

    private boolean isHand;
    private CountDownTimer mDownTimer;
    private float mScale = 0;

    /**
     * Gate read by closeDialog. Null (left so by the theme constructor) or true lets the dialog
     * close; false blocks closing until onFinish sets it to true.
     */
    private Boolean isClose;

    public TakePicturesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public TakePicturesDialog(@NonNull Context context, boolean isHand) {
        super(context);

        // The back key and outside taps cannot dismiss the dialog, so closing goes through
        // closeDialog.
        setCancelable(false);
        this.isHand = isHand;

        isClose = isHand;
    }

    @Override
    protected void initView() {
        super.initView();

        mBinding.ivClose.setOnClickListener(v -> closeDialog());
        mBinding.tvTime.setOnClickListener(v -> closeDialog());

        setStringToView();

        // With the theme constructor isHand stays false, so the countdown runs there too, while
        // isClose stays null and closing is not blocked.
        if (!isHand) {
            startCountdown();
        } else {
            mBinding.tvTime.setText("");
        }

        mBinding.ivStandard1.setOnClickListener(view -> {
            scaleImg(getContext().getResources().getDrawable(R.drawable.ic_photography_standards));
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        mBinding.ivScale.setOnClickListener(view -> mBinding.ivScale.setVisibility(View.GONE));
    }

    private void scaleImg(Drawable drawable) {
        mBinding.ivScale.setImageDrawable(drawable);
        mBinding.ivScale.setVisibility(View.VISIBLE);
    }

    private int getIndex(@IntegerRes int resId) {
        return getContext().getResources().getInteger(resId);
    }

    private void closeDialog() {
        if (isClose == null) {
            pauseDownTimer();
        } else if (isClose) {
            pauseDownTimer();
        }
    }

    private void pauseDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }

        dismiss();
    }

    private void startCountdown() {
        // Ticks once a second for 30 seconds. For example, 8500 ms left gives 8, shown as "(08)",
        // and 29998 ms gives "(29)".
        mDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                mBinding.tvTime.setText(new StringBuilder("(")
                        .append(time > 9 ? time : "0" + time)
                        .append(")").toString());
            }

            @Override
            public void onFinish() {
                mBinding.tvTime.setText("(00)");
                // Unlocks closeDialog once time is up.
                isClose = true;
            }
        }.start();
    }

    private void setStringToView() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the timer from touching the label or unlocking the dialog after
        // the window has stopped.
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_take_pictures;
    }
}
