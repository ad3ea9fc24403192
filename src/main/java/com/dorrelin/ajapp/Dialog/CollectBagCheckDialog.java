/*
 * Bottom-aligned dialog that lists scanned collect-bag entries, each with a running number,
 * waybill number and site name. The user can delete one entry or ask to clear them all. A single
 * deletion updates the adapter and notifies OnItemDeleteListener. The clear-all button opens a
 * CollectBagCheckRemoveAllDialog, whose confirmation is forwarded as onDeleteAll. The static
 * checkRemoveAll builds a separate CustomDialog confirmation that reports its events through
 * DialogDismissCallBack.
 */
package com.dorrelin.ajapp.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.data.CollectBagCheckData;
import com.dorrelin.ajapp.databinding.DialogCollectBagCheckBinding;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

public class CollectBagCheckDialog extends BaseDialog<DialogCollectBagCheckBinding> {

    /**
     * A new confirmation is created for every clear-all request, and this field holds only the
     * latest one.
     */
    private CollectBagCheckRemoveAllDialog removeAllDialog;
    private BaseRecyclerAdapter<CollectBagCheckData> mAdapter;
    /**
     * Constructor context, used to build the clear-all confirmation dialog.
     */
    private Context context;
    private OnItemDeleteListener mListener;

    public CollectBagCheckDialog(@NonNull Context context, OnItemDeleteListener listener) {
        super(context);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvList.setAdapter(mAdapter = new SimpleRecyclerAdapter<CollectBagCheckData>(getContext(), R.layout.item_collect_bag_check_dilog, (holder, position, data) -> {
            // The first column is the 1-based row number: position 0 shows "1".
            holder.setText(R.id.btv_sort_scan, String.valueOf(position + 1))
                    .setText(R.id.btv_waybill_num, data.getWaybillNumber())
                    .setText(R.id.btv_site_name, data.getSiteName());
            // Deletes by the position captured when the row was bound, then passes that row's data
            // to the listener, if one is set.
            holder.setOnClick(R.id.btv_delete, v -> {
                mAdapter.delete(position);
                if (mListener != null) {
                    mListener.onDeleteSingle(data);
                }
            });
        }));
        mBinding.btvRemoveAll.setOnClickListener(v -> {
            removeAllDialog();
        });
    }

    //全部清除提示
    public void removeAllDialog() {
        removeAllDialog = new CollectBagCheckRemoveAllDialog(context, new CollectBagCheckRemoveAllDialog.OnItemDeleteListener() {
            @Override
            public void onDeleteAll() {
                if (mListener != null) {
                    mListener.onDeleteAll();
                }
            }
        });
        removeAllDialog.show();

    }

    /**
     * Bottom gravity is set again after each show.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * When ValidationUtil.isEmpty reports the list as empty, nothing is shown. Otherwise the
     * dialog is shown first and the adapter data is replaced after that.
     */
    public void show(List<CollectBagCheckData> list) {
        if (ValidationUtil.isEmpty(list)) {
            return;
        }
        show();
        mAdapter.setData(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_collect_bag_check;
    }

    public interface OnItemDeleteListener {

        void onDeleteAll();

        void onDeleteSingle(CollectBagCheckData data);

    }

    //全部删除提示
    public static void checkRemoveAll(DialogDismissCallBack callBack) {
        // Works without any instance. Confirming passes the dialog to onDone without closing it,
        // so the callback decides when to dismiss, while cancelling simply dismisses. Every
        // dismissal, whatever caused it, reaches onDismiss through the lifecycle callback, and the
        // backdrop is a translucent black mask.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_check_remove_all) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView dcra_tv_done = v.findViewById(R.id.dcra_tv_done);
                TextView dcra_tv_no = v.findViewById(R.id.dcra_tv_no);
                dcra_tv_done.setOnClickListener(view -> {
                    if (callBack != null) {
                        callBack.onDone(dialog);
                    }
                });
                dcra_tv_no.setOnClickListener(view -> dialog.dismiss());
            }
        }).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onDismiss(CustomDialog dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        }).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * onDone gets the live dialog so the caller can close it after acting. onDismiss fires on any
     * close.
     */
    public interface DialogDismissCallBack {
        void onDone(CustomDialog dialog);

        void onDismiss();
    }
}
