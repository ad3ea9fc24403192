/*
 * A dialog anchored to the bottom of the screen lists distribution location entries in a vertical
 * RecyclerView. Each row shows its 1-based position, its waybill number and its sort value.
 * Callers pass the list to show(list), which skips empty input, opens the dialog and then hands
 * the rows to the adapter built in initView.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.DialogDistributionOrderBinding;
import com.dorrelin.ajapp.vo.UpLoadDistributionVo;

import java.util.List;

public class DistributionOrderDialog extends BaseDialog<DialogDistributionOrderBinding> {

    private BaseRecyclerAdapter<UpLoadDistributionVo.LocationInfo> mAdapter;

    public DistributionOrderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_distribution_order;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row binder: the first column is pos + 1, so the item at index 0 reads "1". A null sort
        // is shown as an empty string rather than as "null".
        mAdapter = new SimpleRecyclerAdapter<>(getContext(), R.layout.item_distribution_order_dilog, (holder, pos, item)->
                holder.setText(R.id.btv_sort_scan, String.valueOf(pos + 1))
                .setText(R.id.btv_waybill_num, item.getWaybillNumber())
                        .setText(R.id.btv_sort_delivery, String.valueOf(item.getSort() == null ? "" : item.getSort()))
        );
        mBinding.rvList.setAdapter(mAdapter);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom edge every time the dialog is shown.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void show(List<UpLoadDistributionVo.LocationInfo> list){
        // The method returns early when ValidationUtil reports the list empty, so the dialog never
        // opens with no rows.
        if (ValidationUtil.isEmpty(list)){
            return;
        }
        show();
        mAdapter.setData(list);
    }
}
