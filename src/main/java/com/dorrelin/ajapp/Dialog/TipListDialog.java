/*
 * Shows a titled list of text tips with one confirm button that dismisses it. initView binds each
 * string of the list into the tv_content view of an item row. show(title, listTitle, list) opens
 * the dialog and sizes the window to the screen width minus 40 dp. It then fills both titles and
 * hands the list to the adapter.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogTipListBinding;

import java.util.List;

public class TipListDialog extends BaseDialog<DialogTipListBinding> {

    /**
     * Created in initView. show(String, String, List) uses it, so that call needs initView to have
     * run first.
     */
    private BaseRecyclerAdapter<String> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_tip_list;
    }

    public TipListDialog(@NonNull Context context) {
        super(context);
    }

    public TipListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();

        mBinding.rvList.setAdapter(mAdapter = new SimpleRecyclerAdapter<String>(getContext(), R.layout.item_tip_list, (holder, position, item) -> {
            holder.setText(R.id.tv_content, item);
        }));

        mBinding.tvSure.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Example: a 1080 px screen at density 3 leaves 1080 - 120 = 960 px.
            layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels - GlobalUtil.dp2px(40);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public void show(String title, String listTitle, List<String> list) {
        show();
        mBinding.tvTitle.setText(title);
        mBinding.tvListTitle.setText(listTitle);
        mAdapter.setData(list);
    }
}
