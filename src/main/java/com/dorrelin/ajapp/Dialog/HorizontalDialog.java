/*
 * Shows a full-screen handwritten signature pad whose content view is rotated 90 degrees, so it
 * appears in landscape inside an upright activity. show() builds a new dialog each time and wires
 * the close, clear and submit controls. Submit passes the pad's bitmap to OnDialogClickListener
 * only when the pad was touched. A queued in-dialog toast shows the messages in msgList one at a
 * time for two seconds each, driven by a Timer whose callback returns to the UI thread. The
 * dismiss listener empties this queue and drops the timer.
 */
package com.dorrelin.ajapp.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.HorizontalScreenUtil;
import com.dorrelin.ajapp.widget.SignTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class HorizontalDialog {

    private Dialog dialog;
    private Activity activity;
    private TextView toastTextView;
    private View toastViewRoot;
    private String title;
    private String message;
    private Timer timer;
    /**
     * Pending toast messages, taken from the front. isShowToast ensures only one message is on
     * screen at a time.
     */
    private ArrayList<String> msgList = new ArrayList<>();
    private AtomicBoolean isShowToast = new AtomicBoolean(false);
    private int originalOrientation;

    public HorizontalDialog(Activity activity) {
        this.activity = activity;
    }

    public HorizontalDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public HorizontalDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onConfirm(Bitmap bitmap);

        void onCancel();
    }

    public HorizontalDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 手写签名弹框，确认后将签名显示到 signTextView
     *
     * @param signTextView 显示签名的控件
     */
    public void showWithSignTextView(SignTextView signTextView) {
        // Replaces any listener set earlier. On confirm it marks the target view as touched and
        // passes the bitmap to HorizontalScreenUtil for upright display.
        setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm(Bitmap bitmap) {
                signTextView.setTouched(true);
                HorizontalScreenUtil.showToVerticalSign(signTextView,bitmap);
            }

            @Override
            public void onCancel() {
            }
        });
        show();
    }


    public void show() {
        if (activity == null || activity.isFinishing()) return;
        // A dialog still showing from an earlier call is dismissed before a new one, with fresh
        // views, is built.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // activityWidth takes the display height and activityHeight the width, because after the
        // 90-degree rotation the content's width lies along the screen's long side.
        int activityWidth = activity.getResources().getDisplayMetrics().heightPixels;
        int activityHeight = activity.getResources().getDisplayMetrics().widthPixels;
        Log.e("HorizontalDialog", "activity width = " + activityWidth + " activity height = " + activityHeight);
        dialog = new Dialog(activity, R.style.HorizontalDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_horizontal);

        toastViewRoot = activity.getLayoutInflater().inflate(R.layout.view_horizontal_toast, null);
        toastTextView = toastViewRoot.findViewById(R.id.tv_toast);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(-1, -1);
            dialogWindow.setDimAmount(0.5f);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 内容区旋转 90 度，以横屏方式显示
            View decorView = dialogWindow.getDecorView().findViewById(android.R.id.content);
            // Example for a 1080x2340 portrait screen: the pivot is (540, 1170), the centre of the
            // unrotated content.
            decorView.setPivotX(activityHeight / 2);
            decorView.setPivotY(activityWidth / 2);
            decorView.setRotation(90f);
            // Posted so it runs after layout. The content is resized to 2340x1080 and moved by
            // (1080 - 2340) / 2 = -630 on both axes, so the rotated box covers exactly 0..1080 by
            // 0..2340.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = decorView.getLayoutParams();
                    layoutParams.width = activityWidth;
                    layoutParams.height = activityHeight;
                    decorView.setLayoutParams(layoutParams);
                    float translationXY = (activityHeight - activityWidth) / 2;
                    decorView.setTranslationX(translationXY);
                    decorView.setTranslationY(translationXY);
                }
            });
        }
        SignTextView ddssSignLayout = dialog.findViewById(R.id.ddss_sign_view);
        ImageView close = dialog.findViewById(R.id.iv_close);
        TextView clear = dialog.findViewById(R.id.ddss_clear_sign);
        TextView submit = dialog.findViewById(R.id.ddss_submit_sign);
        close.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        clear.setOnClickListener(v -> {
            ddssSignLayout.clear();
            // Clearing the pad also reports onCancel to the listener, while the dialog stays open.
            if (listener != null) listener.onCancel();
        });
        submit.setOnClickListener(v -> {
            Bitmap bitmap = ddssSignLayout.getBitMap();
            // An untouched pad or a null bitmap closes the dialog without calling onConfirm.
            if (listener != null && bitmap != null && ddssSignLayout.getTouched()) {
                listener.onConfirm(bitmap);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // Registered after show(). On any dismissal it removes the toast view, drops the queued
        // messages and cancels the timer, so the next toast creates a new timer.
        dialog.setOnDismissListener(dialog -> {
            hideToast();
            msgList.clear();
            isShowToast.set(false);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showToast(String msg) {
        msgList.add(msg);
        showHorizontalToast(msgList);
    }

    private void showHorizontalToast(ArrayList<String> msg) {
        // Does nothing while a message is on screen; a queued message waits until the running
        // two-second task calls back.
        if (msg.size() > 0 && !isShowToast.get()) {
            isShowToast.set(true);
            ViewGroup group = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            toastTextView.setText(msg.get(0));
            msg.remove(0);
            // The toast view stays attached between consecutive messages, so it is added only when
            // absent.
            if (!isHaveToastView(group)) {
                group.addView(toastViewRoot);
            }
            if (timer == null) {
                timer = new Timer();
            }
            // Timer runs its tasks on its own thread, so the callback switches back to the UI
            // thread before it touches any views.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared first so the recursive call can show the next
                            // queued message. An empty queue removes the toast view instead.
                            isShowToast.set(false);
                            if (msg.size() > 0) {
                                showHorizontalToast(msg);
                            } else {
                                hideToast();
                            }
                        }
                    });
                }
            }, 2000);
        }
    }

    private void hideToast() {
        ViewGroup group = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        group.removeView(toastViewRoot);
    }

    private boolean isHaveToastView(ViewGroup viewGroup) {
        boolean isHaveToastView = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) == toastViewRoot) {
                isHaveToastView = true;
            }
        }
        return isHaveToastView;
    }
}
