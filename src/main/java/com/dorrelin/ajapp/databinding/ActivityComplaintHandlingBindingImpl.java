/*
 * Concrete binding for activity_complaint_handling. The public constructor asks
 * ViewDataBinding.mapBindings to walk the view tree into an array, and the private constructor
 * hands the typed slots to the parent and clears the root tag. The layout declares no variables or
 * expressions, so the dirty flags are its only state: invalidateAll sets them and schedules a
 * rebind, executeBindings clears them, and hasPendingBindings reports whether that pass is still
 * due.
 */
package com.dorrelin.ajapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.BorderTextView;

public class ActivityComplaintHandlingBindingImpl extends ActivityComplaintHandlingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbg_type, 1);
        sViewsWithIds.put(R.id.rb_unfinished, 2);
        sViewsWithIds.put(R.id.rb_finished, 3);
        sViewsWithIds.put(R.id.btv_date, 4);
        sViewsWithIds.put(R.id.tv_all_date, 5);
        sViewsWithIds.put(R.id.fl_list, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComplaintHandlingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Array indices must match sViewsWithIds. For example, R.id.btv_date was put at 4, so
     * bindings[4] is cast to BorderTextView; a mismatch would fail with ClassCastException here.
     */
    private ActivityComplaintHandlingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BorderTextView) bindings[4]
            , (FrameLayout) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the tag placed on the root during inflation; setRootTag then records this
        // binding on the root so it can be found again from the view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
