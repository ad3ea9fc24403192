/*
 * Lists problems grouped under titles, each title with its own list of order numbers, in a dialog
 * a fixed margin narrower than the display. show(map) copies the map's entries into the adapter,
 * so each row's title is an entry's key and its nested list is that entry's value.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogProblemInterceptPromptBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProblemInterceptPromptDialog extends BaseDialog<DialogProblemInterceptPromptBinding> {

    /**
     * Holds the map entries directly; each bound row takes its title from getKey and builds an
     * inner adapter over getValue.
     */
    private BaseRecyclerAdapter<Map.Entry<String, List<String>>> mapAdapter;

    public ProblemInterceptPromptDialog(Context context) {
        super(context);
    }

    public ProblemInterceptPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.tvConfirm.setOnClickListener(v -> dismiss());
        mBinding.rvProblemInterceptPrompt.setAdapter(mapAdapter = new SimpleRecyclerAdapter<>(getContext(),
                R.layout.item_problem_intercept_prompt, (holder, position, item) -> {
            holder.setText(R.id.tv_title, item.getKey());
            RecyclerView rvList = (RecyclerView) holder.findViewById(R.id.rv_list);
            rvList.setAdapter(new SimpleRecyclerAdapter<>(getContext(), R.layout.item_problem_intercept_prompt_list,
                    item.getValue(), (holder1, position1, item1) -> holder1.setText(R.id.tv_order_num, item1)));
        }));
    }

    public void show(Map<String, List<String>> map) {
        // An empty or null map returns before the dialog is shown, so nothing appears when there
        // are no problems.
        if (ValidationUtil.isEmpty(map)) return;
        show();
        mapAdapter.setData(new ArrayList<>(map.entrySet()));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the display width in pixels minus GlobalUtil.dp2px(40); if that call yields
            // 120, a 1080-pixel display gives a 960-pixel dialog. This runs after super.show() so
            // that the window exists.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels - GlobalUtil.dp2px(40);
            window.setAttributes(params);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_problem_intercept_prompt;
    }
}
