/*
 * Lists failed scan waybills, numbered from 1, in a centered dialog 20dp narrower than the screen.
 * The list is passed to the constructor, bound in initView, and sized in show() according to its
 * length.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogSendScanFailBinding;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SendScanFailDialog extends BaseDialog<DialogSendScanFailBinding> {

    private BaseRecyclerAdapter<String> mAdapter;
    /**
     * Replaced by the constructor's list before the adapter is built over it.
     */
    private List<String> scanFailList = new ArrayList<>();
    private Context context;

    public SendScanFailDialog(Context context, List<String> data) {
        super(context);
        this.context = context;
        this.scanFailList = data;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.dssfClose.setOnClickListener(v -> dismiss());
        mBinding.dssfList.setLayoutManager(new LinearLayoutManager(getContext()));
        // position + 1 turns the zero-based adapter position into a one-based row number.
        mBinding.dssfList.setAdapter(mAdapter = new SimpleRecyclerAdapter<>(getContext(),
                R.layout.item_send_scan_fail, scanFailList, (holder, position, item) ->
                holder.setText(R.id.issf_tv_num, String.valueOf(position + 1))
                        .setText(R.id.issf_tv_waybill, item)
        ));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Above 10 rows the list is capped at half the screen height, for example 800 pixels
            // on a 1600-pixel screen. Ten or fewer rows wrap their content, so short lists leave
            // no blank space.
            if (mAdapter.getData().size() > 10) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2);
                mBinding.dssfList.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mBinding.dssfList.setLayoutParams(params);
            }
            WindowManager.LayoutParams dialogParam = window.getAttributes();
            // The width leaves a 20dp total margin, and the height wraps its content, so the
            // capped or wrapped list sets the dialog's height.
            dialogParam.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20.0F);
            dialogParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(dialogParam);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_send_scan_fail;
    }

}
