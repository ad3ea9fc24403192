/*
 * Maps the nine id-bearing views of fragment_base_aj_recyclerview, plus the root, into array slots
 * and passes them to the superclass constructor. The root ConstraintLayout goes straight into a
 * public field. The layout binds no data, so binding only sets a dirty flag in the constructor and
 * clears it in executeBindings. Both steps, and the hasPendingBindings check, run under the
 * instance lock.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class FragmentBaseAjRecyclerviewBindingImpl extends FragmentBaseAjRecyclerviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root, so the nine ids take slots 1 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_scan, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.srl_fragment_base_refresh, 5);
        sViewsWithIds.put(R.id.rv_fragment_base_list, 6);
        sViewsWithIds.put(R.id.ll_fragment_base_empty_tips, 7);
        sViewsWithIds.put(R.id.tv_fragment_base_tip_content, 8);
        sViewsWithIds.put(R.id.tv_fragment_base_tip_description, 9);
    }

    public FragmentBaseAjRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the nine mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBaseAjRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 fills clFragmentBaseContent, so no separate private root field is
        // needed. The others follow parameter order; for example, srlFragmentBaseRefresh comes
        // from slot 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the root's plain tag through the public field after mapBindings has read the
        // tree.
        this.clFragmentBaseContent.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flag into 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending. One bit suffices since nothing
                // varies.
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
            // The layout has no variables, so any id is accepted and the value discarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass updates no views. It only clears the flag, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
