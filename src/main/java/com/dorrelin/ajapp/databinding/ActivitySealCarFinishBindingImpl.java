/*
 * Concrete binding that keeps the visibility of tvFinish in step with the showBtn flag. setShowBtn
 * stores the value, sets dirty bit 0x1, notifies property id 6 and requests a rebind.
 * executeBindings then reads the flags and sets tvFinish to VISIBLE or GONE. Bit 0x2 stands for a
 * full invalidation, which the constructor sets.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class ActivitySealCarFinishBindingImpl extends ActivitySealCarFinishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // ssp_img fills slot 2; the constructor passes tvFinish from slot 1.
        sViewsWithIds.put(R.id.ssp_img, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySealCarFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, tvFinish and sspImg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySealCarFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrelin.ajapp.widget.SuperSelectPicView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFinish.setTag(null);
        setRootTag(root);
        // Ensures the first pass applies the default showBtn of false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from the showBtn bit 0x1.
                mDirtyFlags = 0x2L;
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
        // Variable id 6 is showBtn, the same id passed to notifyPropertyChanged. Unboxing a null
        // variable throws NullPointerException.
        if (6 == variableId) {
            setShowBtn((boolean) variable);
        }
        else {
            // Other ids return false, so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBtn(boolean ShowBtn) {
        this.mShowBtn = ShowBtn;
        synchronized(this) {
            // The OR keeps any invalidate-all bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them under the lock, so a change made during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showBtn = mShowBtn;
        int showBtnViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers a showBtn change or a full invalidation; after construction the flags
        // are 0x2, so tvFinish becomes GONE while mShowBtn is false.
        if ((dirtyFlags & 0x3L) != 0) {
                showBtnViewVISIBLEViewGONE = ((showBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvFinish.setVisibility(showBtnViewVISIBLEViewGONE);
        }
    }
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
