/*
 * Fills the base register-form item's field name and required marker from its bound model. setData
 * stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock and reads the model's name
 * and isRequired when either bit is set. It then pushes the name to the name text and VISIBLE or
 * INVISIBLE to the required marker.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class ItemInvitationRegisterFormBaseBindingImpl extends ItemInvitationRegisterFormBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the content frame is found by id, in slot 3; the two text views are found through
        // their binding tags in slots 1 and 2.
        sViewsWithIds.put(R.id.fl_content, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInvitationRegisterFormBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInvitationRegisterFormBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are found, the tags the layout used to locate them are cleared.
        this.mboundView0.setTag(null);
        this.tvFieldName.setTag(null);
        this.tvRequire.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the id setData reports through notifyPropertyChanged; any other id stores
        // nothing and returns false.
        if (1 == variableId) {
            setData((com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 means the model changed; the OR keeps a pending full refresh (0x2) intact.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel data = mData;
        java.lang.String dataName = null;
        int dataIsRequiredViewVISIBLEViewINVISIBLE = 0;
        boolean dataIsRequired = false;

        // Mask 0x3 covers both a new model and a full refresh. With a null model the name stays
        // null and isRequired stays false, so the name text is cleared and the marker becomes
        // INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.isRequired
                    dataIsRequired = data.isRequired();
                    // read data.name
                    dataName = data.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 records the true branch of isRequired and 0x4 the false branch; both are
                // set only on the local copy.
                if(dataIsRequired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.isRequired ? View.VISIBLE : View.INVISIBLE
                dataIsRequiredViewVISIBLEViewINVISIBLE = ((dataIsRequired) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFieldName, dataName);
            this.tvRequire.setVisibility(dataIsRequiredViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
