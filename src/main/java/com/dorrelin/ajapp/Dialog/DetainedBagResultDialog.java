/*
 * Shows the outcome of a detained-bag upload: the batch number, a colored normal or abnormal
 * result and the package number. For an abnormal result it also shows the list of exception orders
 * and a text field for how they were handled, which must be filled in. Confirming passes the batch
 * number and that text to OnConfirmListener and closes the dialog. Each show(vo) call refreshes
 * every field.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.SpannableStringUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogDetainedBagResultBinding;
import com.dorrelin.ajapp.vo.DetainedUploadResultVO;

public class DetainedBagResultDialog extends BaseDialog<DialogDetainedBagResultBinding> {
    /**
     * Each row shows scan number, collect status and bag number.
     */
    private SimpleRecyclerAdapter<DetainedUploadResultVO.ExceptOrder> mAdapter;
    private OnConfirmListener onConfirmListener;

    public DetainedBagResultDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.rvAbnormalList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvAbnormalList.setAdapter(mAdapter = new SimpleRecyclerAdapter<DetainedUploadResultVO.ExceptOrder>(getContext(), R.layout.item_detained_bag_result, (holder, position, data) -> {
            holder.setText(R.id.tv_num, data.getScanNumber())
                    .setText(R.id.tv_status, data.getCollectStatus())
                    .setText(R.id.tv_bag_num, data.getBagNumber());
        }));
    }

    /**
     * A null result is ignored, and nothing is shown.
     */
    public void show(DetainedUploadResultVO vo) {
        if (vo == null) return;
        show();
        mBinding.tvDetainedNum.setText(String.format("%s：%s", GlobalUtil.getResString(R.string.s_detained_num), vo.getBatchNumber()));
        // Only the label is set here, and the colored result word is applied to the same view
        // right after.
        mBinding.tvResult.setText(String.format("%s：", GlobalUtil.getResString(R.string.s_detained_result)));
        // Only an audit status of 0 counts as normal, and every other value is treated as
        // abnormal.
        boolean isNormal = vo.getAuditStatus() == 0;
        //0：正常
        SpannableStringUtil.addColorStyleSpan(mBinding.tvResult, GlobalUtil.getResString(isNormal ? R.string.s_normal : R.string.s_abnormal), GlobalUtil.getResColor(isNormal ? R.color.main_color : R.color.redColor));
        mBinding.tvPkg.setText(String.format("%s：%s", GlobalUtil.getResString(R.string.s_detained_pkg), vo.getPackageNumer()));
        // A normal result hides the exception title, list and handling section, and an abnormal
        // one shows them.
        if (isNormal) {
            mBinding.tvAbnormalTitle.setVisibility(View.GONE);
            mBinding.rvAbnormalList.setVisibility(View.GONE);
            mBinding.llProcessResult.setVisibility(View.GONE);
        } else {
            mBinding.tvAbnormalTitle.setVisibility(View.VISIBLE);
            mBinding.rvAbnormalList.setVisibility(View.VISIBLE);
            mBinding.llProcessResult.setVisibility(View.VISIBLE);
            // A null exception list leaves the adapter's current data untouched.
            if (vo.getExceptOrderList() != null) {
                mAdapter.setData(vo.getExceptOrderList());
            }
        }
        // Cleared on every show, so text typed for an earlier result does not carry over.
        mBinding.etProcessResult.setText("");
        // Replaced on each show, so it holds this vo and its isNormal value.
        mBinding.tvConfirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                // The check runs only when a listener is set, and without one the button just
                // dismisses. For an abnormal result, empty text shows a toast and returns before
                // dismissing. Because isEmpty does not trim, spaces alone count as input.
                if (!isNormal && TextUtils.isEmpty(mBinding.etProcessResult.getText().toString())) {
                    Toast.makeText(getContext(), GlobalUtil.getResString(R.string.s_pls_input_deal_result), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is passed untrimmed, and for a normal result it may be empty.
                onConfirmListener.onConfirm(vo.getBatchNumber(), mBinding.etProcessResult.getText().toString());
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_detained_bag_result;
    }

    public interface OnConfirmListener {
        void onConfirm(String detainedNum, String result);
    }
}
