/*
 * Concrete binding for the unseal car layout that maps its root and nine id-bearing views into a
 * ten-slot array and passes the views to the parent constructor. No data is bound: the dirty mask
 * holds a single bit set by invalidateAll and cleared by executeBindings, and hasPendingBindings
 * reports whether that bit is set.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class ActivityUnsealCarBindingImpl extends ActivityUnsealCarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot in the bindings array; the constructor reads slots by these numbers,
     * so a slot here and its cast there must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.aulc_linear_enter_unseal_num, 1);
        sViewsWithIds.put(R.id.aulc_linear_show_unseal_num, 2);
        sViewsWithIds.put(R.id.aulc_edit_unseal_num, 3);
        sViewsWithIds.put(R.id.aulc_smart, 4);
        sViewsWithIds.put(R.id.aulc_list_unseal_num, 5);
        sViewsWithIds.put(R.id.aulc_tv_enter_unseal, 6);
        sViewsWithIds.put(R.id.aulc_linear_over_unseal, 7);
        sViewsWithIds.put(R.id.aulc_select_pic_view, 8);
        sViewsWithIds.put(R.id.aulc_tv_over_unseal_car, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUnsealCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUnsealCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; for example, slot
        // 3, the EditText, comes first and slot 1 second.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dorrelin.ajapp.widget.SuperSelectPicView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that it is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to apply, so clearing the mask completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set and is replaced with 0x1 by the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
