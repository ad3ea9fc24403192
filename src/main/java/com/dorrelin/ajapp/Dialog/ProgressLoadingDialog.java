/*
 * Shows a non-cancelable, centered loading box as soon as it is constructed and updates its text
 * with upload progress. updateProgress posts the percentage as a message, and the handler writes
 * it into ld_text on the handler's thread.
 */
package com.dorrelin.ajapp.Dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;

public class ProgressLoadingDialog extends Dialog {

    private Context mContext;
    private TextView ld_text;

    /**
     * No Looper is passed, so the handler uses the looper of the thread that constructs the
     * dialog; messages from updateProgress are handled there. Returning false lets
     * Handler.handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // A value of 100 switches to the data-uploading text. Any other value shows the
                // uploading text, a newline, and then the value with a percent sign, so 42 ends in
                // "42%".
                if ((int) msg.obj == 100) {
                    ld_text.setText(StringUtils.getString(R.string.s_data_uploading));
                } else {
                    ld_text.setText(StringUtils.getString(R.string.s_uploading) + "\n" + msg.obj + "%");
                }
            }
            return false;
        }
    });

    /**
     * @描述 loading
     */
    public ProgressLoadingDialog(Context context) {
        super(context);
        this.mContext = context;
        initDialog();
    }

    public ProgressLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initDialog();
    }

    /**
     * @描述 初始化加载页对话框
     */
    private void initDialog() {
        @SuppressLint("InflateParams")
        View view = LinearLayout.inflate(mContext, R.layout.loding_dialog, null);
        setContentView(view);//绑定布局

        ld_text = view.findViewById(R.id.ld_text);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.anim_fade);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        /* 设置Dialog的坐标 */
        lp.x = 0;
        lp.y = 0;

        /* 设置Dialog宽高 */
        view.measure(0, 0);
        lp.width = view.getMeasuredWidth();
        lp.height = view.getMeasuredHeight();

        /* 设置Dialog的背景不透明度 */
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);

        this.setCancelable(false);//点击外部不可dismiss
        this.setCanceledOnTouchOutside(false);//点击外部不可消失
        // Constructing the dialog already shows it, so callers do not need to call show().
        this.show();
    }

    public void updateProgress(int n) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = n;
        mHandler.sendMessage(msg);
    }
}
