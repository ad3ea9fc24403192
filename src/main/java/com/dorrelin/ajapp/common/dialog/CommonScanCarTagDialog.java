/*
 * Bottom dialog that prompts the user to scan a car tag. It plays the scan animation and has a
 * close button. A scan button hands off to a listener for camera scanning, and that button is
 * hidden on devices PDAUtils.isPDA reports as PDAs.
 */
package com.dorrelin.ajapp.common.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.databinding.CommonDialogScanCarTagBinding;
import com.bumptech.glide.Glide;

public class CommonScanCarTagDialog extends BaseDialog<CommonDialogScanCarTagBinding> {

    public CommonScanCarTagDialog(Context context) {
        super(context);
    }

    public CommonScanCarTagDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stays null until set. Taps on the scan button are ignored while it is null.
     */
    private OnCommonScanCarTagDialogListener onCommonScanCarTagDialogListener = null;

    public void setOnCommonScanCarTagDialogListener(OnCommonScanCarTagDialogListener onCommonScanCarTagDialogListener) {
        this.onCommonScanCarTagDialogListener = onCommonScanCarTagDialogListener;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        // The drawable goes through Glide rather than straight into the view, into the view named
        // ivGif.
        Drawable draw = AppCompatResources.getDrawable(getContext(), R.drawable.ic_scan_code);
        Glide.with(getContext()).load(draw).into(mBinding.ivGif);
        // The dialog stays open after the tap. The listener decides whether to dismiss it.
        mBinding.tvScan.setOnClickListener(v -> {
            if (onCommonScanCarTagDialogListener != null) {
                onCommonScanCarTagDialogListener.onCameraScanCarTag();
            }
        });
        // On a PDA the camera scan button is hidden, so the dialog keeps only its prompt and close
        // button.
        mBinding.tvScan.setVisibility(PDAUtils.isPDA() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_scan_car_tag;
    }

    public interface OnCommonScanCarTagDialogListener {
        void onCameraScanCarTag();
    }
}
