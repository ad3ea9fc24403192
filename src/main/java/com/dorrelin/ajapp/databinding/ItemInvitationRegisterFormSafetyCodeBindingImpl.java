/*
 * Binds a safety-code form item, mapping the root, two code inputs, the second code's container
 * and an error TextView. From a SafetyCodeInvitationRegisterFormItemModel it writes the error hint
 * and shows or hides the error view. setData, also reached through setVariable with id 1, stores
 * the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, then on either bit re-reads the model
 * and updates tvError.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class ItemInvitationRegisterFormSafetyCodeBindingImpl extends ItemInvitationRegisterFormSafetyCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only slots 2 to 4 are located by id here. Slot 1, used as tvError, does not appear in
        // this map.
        sViewsWithIds.put(R.id.etv_code_1, 2);
        sViewsWithIds.put(R.id.ll_code_2, 3);
        sViewsWithIds.put(R.id.etv_code_2, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemInvitationRegisterFormSafetyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInvitationRegisterFormSafetyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvError's tag is cleared like the root's, because this view is the one that receives
        // bound values.
        this.tvError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit, kept apart from the data bit 0x1L.
                // executeBindings tests the mask 0x3L, so either bit triggers a refresh of
                // tvError.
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
        // Id 1 is the data variable. Any other id returns false, so the caller learns the variable
        // does not belong to this binding. A value of the wrong type throws ClassCastException at
        // the cast.
        if (1 == variableId) {
            setData((com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel Data) {
        // The field is assigned before the dirty bit is set, so a rebind that reads mData sees the
        // new model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered callbacks that property 1 changed, then schedules executeBindings.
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
            // Copying and then zeroing inside the lock means a setData that arrives during the
            // pass sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel data = mData;
        java.lang.String dataErrorHint = null;
        boolean dataShowError = false;
        int dataShowErrorViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null data the hint stays null and showError stays false, so tvError gets
                // null text and is hidden.
                if (data != null) {
                    dataErrorHint = data.getErrorHint();
                    dataShowError = data.isShowError();
                }
                // For example, isShowError true gives VISIBLE and false gives GONE, which keeps no
                // space for the view, unlike INVISIBLE.
                dataShowErrorViewVISIBLEViewGONE = ((dataShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are written in the same pass, so both come from the same
            // snapshot of the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, dataErrorHint);
            this.tvError.setVisibility(dataShowErrorViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, so a pass is pending before the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
