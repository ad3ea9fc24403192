/*
 * Concrete binding for activity_base_aj_scan_upload. A static table maps eight view ids to slots 1
 * to 8, mapBindings fills a nine-slot array with the root LinearLayout in slot 0, and the
 * constructor casts each slot to its field. No variables are bound, so the dirty flags only mark
 * whether the first pass has run.
 */
package com.dorrelin.ajapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.google.android.flexbox.FlexboxLayout;

public class ActivityBaseAjScanUploadBindingImpl extends ActivityBaseAjScanUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here index the bindings array; e.g. R.id.tv_scan_count goes to slot 5,
        // which the constructor casts to TextView for tvScanCount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_base_scan_upload_top_container, 1);
        sViewsWithIds.put(R.id.fl_buttons, 2);
        sViewsWithIds.put(R.id.ll_base_other_top_container, 3);
        sViewsWithIds.put(R.id.ll_scan_count, 4);
        sViewsWithIds.put(R.id.tv_scan_count, 5);
        sViewsWithIds.put(R.id.fl_list_title, 6);
        sViewsWithIds.put(R.id.fl_base_aj_scan_upload, 7);
        sViewsWithIds.put(R.id.fl_base_scan_upload_bottom_container, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBaseAjScanUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBaseAjScanUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 7 comes first as
        // flBaseAjScanUpload and slot 1 comes sixth as llBaseScanUploadTopContainer; a mismatched
        // slot would throw ClassCastException or put a view in the wrong field.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[8]
            , (FlexboxLayout) bindings[2]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            );
        // The root has no id in the table, so it is kept only here and not as a public field.
        this.mboundView0 = (LinearLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
