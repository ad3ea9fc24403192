/*
 * Bottom-aligned prompt that cannot be cancelled, telling the user about pending complaint items
 * and opening ComplaintHandlingActivity for the given ids. When there are new items it shows their
 * count, and otherwise it shows the audit and complaint counts. If all three counts are zero,
 * nothing is shown.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Activity.ComplaintHandlingActivity;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.Presenter.ComplainHandlingDialogPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.ComplainHandlingDialogBinding;

import java.util.List;

public class ComplainHandlingDialog extends BaseDialog<ComplainHandlingDialogBinding> implements ComplainHandlingDialogPresenter {
    public ComplainHandlingDialog(@NonNull Context context) {
        super(context);
    }

    public ComplainHandlingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();
        // Back presses cannot close it, so only the two close controls and the check button do.
        setCancelable(false);
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.tvClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * For example, length 3 shows the first message with 3 and marks the ids read before opening
     * the list. Length 0 with auditCount 2 and complaintCount 1 shows the second message and opens
     * the list without marking anything. readMessage comes from ComplainHandlingDialogPresenter.
     */
    public void show(int length, int auditCount, int complaintCount, List<Long> ids) {
        if (length == 0 && auditCount == 0 && complaintCount == 0) {
            return;
        }
        show();
        // Decided once, so the check button follows the same branch as the message chosen here.
        boolean isNew = length > 0;
        if (isNew) {
            mBinding.tvContent.setText(getContext().getResources().getString(R.string.s_complain_handling_content_1, length));
        } else {
            mBinding.tvContent.setText(getContext().getResources().getString(R.string.s_complain_handling_content_2, auditCount, complaintCount));
        }
        // The listener is replaced on every show(...) call, so it always holds that call's ids.
        mBinding.tvCheck.setOnClickListener(v -> {
            if (isNew) {
                readMessage(ids);
            }
            ComplaintHandlingActivity.start(getContext(), ids);
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(80);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.complain_handling_dialog;
    }
}
