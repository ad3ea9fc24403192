/*
 * Concrete binding for the proof layout: mapBindings collects the root and three views into a
 * four-slot array, and the private constructor passes them to the parent and marks the root with
 * this binding. With no variables or expressions, executeBindings only clears the dirty flags that
 * invalidateAll sets, so hasPendingBindings turns false after the first rebind pass.
 */
package com.dorrelin.ajapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.SuperSelectPicView;

public class ActivityComplaintHandlingProofBindingImpl extends ActivityComplaintHandlingProofBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, so these ids take slots 1 to 3.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.ssp_add_img, 2);
        sViewsWithIds.put(R.id.tv_upload, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComplaintHandlingProofBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Casts must match the slots above: et_content at 1 is an EditText, ssp_add_img at 2 a
     * SuperSelectPicView and tv_upload at 3 a TextView.
     */
    private ActivityComplaintHandlingProofBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (SuperSelectPicView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the inflation tag from the root before setRootTag stores this binding on it.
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
