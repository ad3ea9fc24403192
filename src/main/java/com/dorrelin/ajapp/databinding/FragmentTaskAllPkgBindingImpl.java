/*
 * Concrete binding for fragment_task_all_pkg. mapBindings fills a five-slot array: the
 * LinearLayout root in slot 0, then cet_input, iv_scan, stl_tab and vp_content in slots 1 to 4.
 * Those slots pass to the superclass in matching order. No variables are bound, so the only state
 * is a dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class FragmentTaskAllPkgBindingImpl extends FragmentTaskAllPkgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cet_input, 1);
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.stl_tab, 3);
        // Here slot order equals the superclass parameter order, so bindings[1] through [4] are
        // read in sequence.
        sViewsWithIds.put(R.id.vp_content, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTaskAllPkgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one root slot plus four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTaskAllPkgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared for that id in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorrelin.ajapp.widget.ClearEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from the view return this object.
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first, empty pass.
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
            // Any id yields true; nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A finished pass leaves no pending work, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
