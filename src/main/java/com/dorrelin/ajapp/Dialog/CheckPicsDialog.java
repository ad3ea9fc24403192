/*
 * Shows a read-only, three-column grid preview of image paths in a fade-animated dialog that
 * cannot be cancelled, and reports the user's yes or no through OnCheckResultListener. The
 * constructors only store the context. check() inflates the layout, wires the two buttons, sizes
 * the window and shows it. The grid is built in a posted task, because the adapter needs the
 * laid-out width of the cpd_txt view.
 */
package com.dorrelin.ajapp.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.CheckPicsAdapter;
import com.dorrelin.ajapp.Base.HandlerAction;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;

public class CheckPicsDialog extends Dialog implements HandlerAction {
    /**
     * Context from the constructor. It is used to inflate the layout and to build the adapter and
     * grid manager, and it is cast to Activity before showing.
     */
    private Context mActivity;
    /**
     * Assigned only inside the posted task in initDialog, so it stays null until that task has
     * run.
     */
    private CheckPicsAdapter picsAdapter;

    public CheckPicsDialog(Context context) {
        super(context);
        this.mActivity = context;
    }

    public CheckPicsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mActivity = context;
    }

    /**
     * Each call inflates a fresh view and replaces the dialog content, so a second call rebuilds
     * the dialog with the new list and listener.
     */
    public void check(ArrayList<String> mImgList, OnCheckResultListener onCheckResultListener) {
        initDialog(mImgList, onCheckResultListener);
    }

    private void initDialog(ArrayList<String> mImgList, OnCheckResultListener onCheckResultListener) {
        View mDialogView = LinearLayout.inflate(mActivity, R.layout.check_pics_dialog, null);
        this.setContentView(mDialogView);
        // Posting defers this block until the view has been laid out. Read any earlier, getWidth()
        // would still be 0. The width of cpd_txt is the sizing reference handed to the adapter.
        mDialogView.findViewById(R.id.cpd_txt).post(() -> {
            int with = mDialogView.findViewById(R.id.cpd_txt).getWidth();
            DebugUtils.getInstance().debug("上传" + mImgList.size() + "张图片，路径：" + mImgList);
            RecyclerView cpd_list = mDialogView.findViewById(R.id.cpd_list);
            picsAdapter = new CheckPicsAdapter(mImgList, mActivity, with);
            picsAdapter.setCanDelete(false);
            // Three columns filled row by row: for example, seven paths give rows of 3, 3 and 1.
            GridLayoutManager lmg = new GridLayoutManager(mActivity, 3);
            lmg.setOrientation(GridLayoutManager.VERTICAL);
            cpd_list.setLayoutManager(lmg);
            cpd_list.setAdapter(picsAdapter);
        });
        TextView cpd_yes = mDialogView.findViewById(R.id.cpd_yes);
        TextView cpd_no = mDialogView.findViewById(R.id.cpd_no);
        // The buttons only notify the listener and neither dismisses the dialog, so closing it is
        // up to the listener.
        cpd_yes.setOnClickListener(view -> onCheckResultListener.onPass());
        cpd_no.setOnClickListener(view -> onCheckResultListener.onFail());
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.anim_fade);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        mDialogView.measure(0, 0);//计算子View的宽高
        lp.x = 0;                          //新位置X坐标
        lp.y = 0;                          //新位置Y坐标
        // Full screen width and three quarters of the height: on a 1080×1920 screen this gives
        // 1080×1440, since 1920 − 1920/4 = 1920 − 480.
        lp.width = ScreenUtils.getScreenWidth();  //宽度
        lp.height = ScreenUtils.getScreenHeight() - (ScreenUtils.getScreenHeight() / 4);//高度
        lp.alpha = 9.0f;                     //透明度
        dialogWindow.setAttributes(lp);      //将属性设置给窗体
        // With cancelling disabled, back presses and outside touches do not close the dialog, so
        // the two buttons are the only way out.
        this.setCancelable(false);//点击外部不可dismiss
        this.setCanceledOnTouchOutside(false);
        // Showing is skipped while the hosting Activity is finishing. The cast requires that the
        // context given at construction is an Activity.
        if (mActivity != null && !((Activity) mActivity).isFinishing()) {
            this.show();
        }
    }

    //图片检查结果监听
    public interface OnCheckResultListener {
        //不合格
        void onFail();

        //合格
        void onPass();
    }
}
