/*
 * Binds the select-picture form item by mapping the root LinearLayout and the SuperSelectPicView
 * in slot 1, and tracks a SelectPictureInvitationRegisterFormItemModel. setData, or setVariable
 * with id 1, stores the model, sets dirty bit 0x1, notifies property 1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings only takes and clears those bits and writes nothing
 * to the views, so the model is held for getData without being applied to them.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class ItemInvitationRegisterFormSelectPictureBindingImpl extends ItemInvitationRegisterFormSelectPictureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ssp_add_img, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemInvitationRegisterFormSelectPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the picture view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInvitationRegisterFormSelectPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrelin.ajapp.widget.SuperSelectPicView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L marks a full refresh, kept apart from the data bit 0x1L set by setData.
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
        // Only id 1 is accepted. Other ids return false, and a wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setData((com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SelectPictureInvitationRegisterFormItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SelectPictureInvitationRegisterFormItemModel Data) {
        // mData is assigned before the flag is raised, so the scheduled pass sees the new model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Clearing the flags makes hasPendingBindings return false until the next setData or
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, so a pass is pending from construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
