/*
 * Asks for a pickup code and checks it with the server before reporting it to the caller.
 * Constructing the dialog already inflates the layout, wires the buttons, sizes the window to the
 * full screen width and shows it. The done button sends the typed code, with a cutoff id picked by
 * verifyType, through checkActPickupCode from SellerPresenter, and keeps a loading dialog up
 * meanwhile. Success passes the code to onDone and closes the dialog; failure shows the server
 * message and leaves it open for another try. The close button reports onCancel and closes.
 */
package com.dorrelin.ajapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SellerPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.LoadingAnim;
import com.dorrelin.ajapp.vo.CheckPickCodeVo;
import com.dorrelin.ajapp.widget.VerifyCodeView;
import com.hjq.toast.ToastUtils;

// 验证码弹窗
public class VerifyCodeDialog extends Dialog implements SellerPresenter {

    private onResultListener mListener;
    /**
     * 1 uses the big cutoff id and 2 the small one; any other value is only logged.
     */
    private int verifyType;

    public interface onResultListener {
        void onDone(String customerCode);

        void onCancel();
    }

    public VerifyCodeDialog(@NonNull Context context, int verifyType, onResultListener listener) {
        super(context);
        this.mListener = listener;
        this.verifyType = verifyType;
        initDialog(context);
    }

    public VerifyCodeDialog(@NonNull Context context, int verifyType, onResultListener listener, int themeResId) {
        super(context, themeResId);
        this.mListener = listener;
        this.verifyType = verifyType;
        initDialog(context);
    }

    private void initDialog(Context context) {
        View mView = LinearLayout.inflate(context, R.layout.dialog_verify_code, null);
        setContentView(mView);

        initDialogView(context, mView);

        // The back key and outside taps cannot close the dialog, so closing is left to the close
        // and done buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mView.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

        // The dialog appears as soon as it is constructed.
        show();
    }

    private void initDialogView(Context context, View view) {
        ImageView closeView = view.findViewById(R.id.dvc_close);
        VerifyCodeView verifyView = view.findViewById(R.id.dvc_verify_view);
        ImageView doneView = view.findViewById(R.id.dvc_done);

        closeView.setOnClickListener(v -> {
            // Without a listener the close button does nothing, not even dismiss.
            if (mListener == null)
                return;

            mListener.onCancel();
            dismiss();
        });


        doneView.setOnClickListener(v -> {
            if (mListener == null)
                return;

            String code = verifyView.getEditContent();
            // Blank input, whitespace included, stops here with a toast and sends no request.
            if (StrUtil.isBlank(code)) {
                ToastUtils.show(R.string.s_pls_input_code);
                return;
            }

            Dialog loadingDialog = LoadingAnim.showSimple(context);

            CheckPickCodeVo vo = new CheckPickCodeVo();
            vo.setActPickupCode(code);
            if (verifyType == 1) {
                vo.setCutoffId(DataUtils.findAllBigRandomCutOffId());
            } else if (verifyType == 2) {
                vo.setCutoffId(DataUtils.findAllSmallRandomCutOffId());
            } else {
                DebugUtils.getInstance().debug("[VerifyCodeDialog]强校验出问题，verifyType == " + verifyType);
                FileUtils.writeLogToFile("[VerifyCodeDialog]强校验出问题，verifyType == " + verifyType);
            }

            checkActPickupCode(vo, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String message) {
                    loadingDialog.dismiss();
                    VerifyCodeDialog.this.mListener.onDone(code);
                    VerifyCodeDialog.this.dismiss();
                }

                @Override
                public void onResultFail(String message) {
                    loadingDialog.dismiss();
                    ToastUtils.show(message);
                }
            });
        });
    }
}
