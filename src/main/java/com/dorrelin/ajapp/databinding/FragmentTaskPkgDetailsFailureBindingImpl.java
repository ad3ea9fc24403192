/*
 * Concrete binding for fragment_task_pkg_details_failure. mapBindings fills a six-slot array: the
 * LinearLayout root in slot 0 and the five tagged views in slots 1 to 5, following sViewsWithIds.
 * The private constructor then rearranges them into the superclass's field-name order. Nothing is
 * data-bound, so the dirty flag only marks that a rebind was requested until executeBindings
 * clears it.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class FragmentTaskPkgDetailsFailureBindingImpl extends FragmentTaskPkgDetailsFailureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_select_reason, 1);
        sViewsWithIds.put(R.id.rv_img, 2);
        sViewsWithIds.put(R.id.et_remark, 3);
        sViewsWithIds.put(R.id.tv_remark_remaining, 4);
        // These slot numbers follow on-screen order, not field-name order.
        sViewsWithIds.put(R.id.tv_upload, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTaskPkgDetailsFailureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: one for the root and five for the listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTaskPkgDetailsFailureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: etRemark takes bindings[3], rvImg bindings[2], tvRemarkRemaining
        // bindings[4], tvSelectReason bindings[1] and tvUpload bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so one empty pass follows construction.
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
            // Accepts every id by returning true and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Pending from the moment of creation; the constructor's invalidateAll lowers it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
