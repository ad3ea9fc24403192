/*
 * Walks the user through a seven-step, full-height guide with a single Next button. show() resets
 * the step to 1 and renders it after layout. Each Next click advances mCurrentStep and renders
 * that step, and a click after step 7 dismisses the guide. displayForStep hides gAll, reveals one
 * step group, and moves the Next button by changing its vertical bias in the ConstraintLayout.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.DialogTaskPkgMapGuideBinding;

public class TaskPkgMapGuideDialog extends BaseDialog<DialogTaskPkgMapGuideBinding> {

    /**
     * Current guide step, from 1 to 7; a value past 7 means the guide is finished.
     */
    private int mCurrentStep = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_task_pkg_map_guide;
    }

    public TaskPkgMapGuideDialog(@NonNull Context context) {
        super(context);
    }

    public TaskPkgMapGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();

        mBinding.tvNext.setOnClickListener(v -> {
            mCurrentStep++;
            // From step 7 a click makes the counter 8, which closes the guide instead of
            // rendering.
            if (mCurrentStep > 7) {
                dismiss();
            } else {
                displayForStep(mCurrentStep);
            }
        });
    }

    private void displayForStep(int step) {
        // Hiding gAll first resets visibility before the one group for this step is shown.
        mBinding.gAll.setVisibility(View.GONE);
        // Default button position near the bottom; steps 6 and 7 raise it to 0.75.
        setTvNextVerticalBias(.96f);
        switch (step) {
            case 1:
                mBinding.g1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.g2.setVisibility(View.VISIBLE);
                break;
            case 3:
                mBinding.g3.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBinding.g4.setVisibility(View.VISIBLE);
                break;
            case 5:
                mBinding.g5.setVisibility(View.VISIBLE);
                break;
            case 6:
                mBinding.g6.setVisibility(View.VISIBLE);
                setTvNextVerticalBias(.75f);
                break;
            case 7:
                mBinding.g7.setVisibility(View.VISIBLE);
                setTvNextVerticalBias(0.75f);
                break;
        }
    }

    private void setTvNextVerticalBias(float bias) {
        ViewGroup.LayoutParams lp = mBinding.tvNext.getLayoutParams();
        // Only ConstraintLayout params carry a vertical bias; with any other parent the button
        // stays where it is.
        if (!(lp instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ((ConstraintLayout.LayoutParams) lp).verticalBias = bias;
        // Setting the params again makes the view apply the changed bias.
        mBinding.tvNext.setLayoutParams(lp);
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        // Reset so that reopening the dialog starts again from step 1.
        mCurrentStep = 1;
        // 等待ui加载好之后进行以下操作
        mBinding.getRoot().post(() -> {
            displayForStep(mCurrentStep);
        });
    }
}
