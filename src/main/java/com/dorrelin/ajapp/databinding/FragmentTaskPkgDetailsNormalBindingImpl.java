/*
 * Binds the views of a task-package details layout that has no data variables. Construction maps
 * the inflated hierarchy into a 23-slot array, hands 22 of those views to the parent constructor
 * as typed fields, keeps the root LinearLayout, and schedules one binding pass. mDirtyFlags is the
 * only state and is guarded by synchronizing on this: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it. No view content is written by this class.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class FragmentTaskPkgDetailsNormalBindingImpl extends FragmentTaskPkgDetailsNormalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these 22 ids
     * fill slots 1 to 22, which matches the size 23 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_reject_msg, 1);
        sViewsWithIds.put(R.id.tv_reject_msg, 2);
        sViewsWithIds.put(R.id.frg_receive_type, 3);
        sViewsWithIds.put(R.id.rb_self, 4);
        sViewsWithIds.put(R.id.rb_doorman, 5);
        sViewsWithIds.put(R.id.rb_relative, 6);
        sViewsWithIds.put(R.id.rb_neighbor, 7);
        sViewsWithIds.put(R.id.rb_front_desk, 8);
        sViewsWithIds.put(R.id.rb_front_box, 9);
        sViewsWithIds.put(R.id.rb_other, 10);
        sViewsWithIds.put(R.id.ll_receive_person, 11);
        sViewsWithIds.put(R.id.cet_receive_person, 12);
        sViewsWithIds.put(R.id.ll_file, 13);
        sViewsWithIds.put(R.id.iv_cpf, 14);
        sViewsWithIds.put(R.id.tv_cpf, 15);
        sViewsWithIds.put(R.id.iv_rg, 16);
        sViewsWithIds.put(R.id.tv_rg, 17);
        sViewsWithIds.put(R.id.cet_file, 18);
        sViewsWithIds.put(R.id.ll_ed, 19);
        sViewsWithIds.put(R.id.ed_captcha, 20);
        sViewsWithIds.put(R.id.rv_img, 21);
        sViewsWithIds.put(R.id.tv_sign, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTaskPkgDetailsNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[23] by slot. A slot whose view is not found
        // stays null, and the private constructor then passes that null to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentTaskPkgDetailsNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameter list, not the slot numbers: slot 18
        // goes first and slot 12 second. Reordering either side swaps views of the same type
        // without any error.
        super(bindingComponent, root, 0
            , (com.dorrelin.ajapp.widget.ClearEditText) bindings[18]
            , (com.dorrelin.ajapp.widget.ClearEditText) bindings[12]
            , (android.widget.EditText) bindings[20]
            , (com.dorrelin.ajapp.widget.FlexboxRadioGroup) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view once it has been mapped, so the view no longer carries a
        // binding marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind of the same view finds this instance.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so hasPendingBindings returns true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this binding uses. Any nonzero value counts as
                // pending.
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
        // There is no variable to hold here, so any id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so there are no observed fields and
        // nothing to refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A binding pass only resets the flags, because no view here depends on data.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the value to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
