/*
 * Maps six id-tagged views of a dialog layout and its root LinearLayout into a
 * DialogPkgUploadResultBinding. Construction fills a seven-slot array through mapBindings, casts
 * each entry to its widget type for the parent constructor, tags the root with this binding and
 * calls invalidateAll. mDirtyFlags, guarded by this object's lock, is the only non-final field and
 * marks whether a rebind is pending.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class DialogPkgUploadResultBindingImpl extends DialogPkgUploadResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.btv_sum, 2);
        sViewsWithIds.put(R.id.btv_success, 3);
        sViewsWithIds.put(R.id.btv_failure, 4);
        sViewsWithIds.put(R.id.tv_error_msg, 5);
        sViewsWithIds.put(R.id.rv_failure_list, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPkgUploadResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPkgUploadResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field-name order drives the arguments, so the BorderTextViews go failure, success, sum
        // and come from slots 4, 3 and 2.
        super(bindingComponent, root, 0
            , (com.dorrelin.ajapp.widget.BorderTextView) bindings[4]
            , (com.dorrelin.ajapp.widget.BorderTextView) bindings[3]
            , (com.dorrelin.ajapp.widget.BorderTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stays true from construction until executeBindings runs.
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
        // Resetting the flag is all a rebind does; no view values are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to 1 by the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
