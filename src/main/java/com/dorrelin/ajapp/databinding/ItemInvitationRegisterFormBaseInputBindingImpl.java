/*
 * Pushes a form input model and a text-input model into an input row: the input hint, the shown
 * text, an error message with its visibility, the row background and the input's maximum length.
 * Each setter stores its model, sets its own dirty bit and requests a rebind, and invalidateAll
 * sets a third bit. executeBindings snapshots and clears the flags under the lock. It then
 * recomputes and applies only the values whose source bits are set, so a change to the text-input
 * model alone updates only the max length.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemInvitationRegisterFormBaseInputBindingImpl extends ItemInvitationRegisterFormBaseInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means every view is located through binding tags and none by id. The slots are 0 for
     * llInput (the root), 1 for the inner row, 2 for the edit text, 3 for the text and 4 for the
     * error.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemInvitationRegisterFormBaseInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInvitationRegisterFormBaseInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's binding tag is cleared once the view has been found.
        this.etvInput.setTag(null);
        this.llInput.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvError.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, 0x1 stands for the input model and 0x2 for the
                // text-input model.
                mDirtyFlags = 0x4L;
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
        // Id 1 goes to setData and id 8 to setTextInputData, matching the ids each setter
        // notifies; any other id returns false.
        if (1 == variableId) {
            setData((com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel) variable);
        }
        else if (8 == variableId) {
            setTextInputData((com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTextInputData(@Nullable com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel TextInputData) {
        this.mTextInputData = TextInputData;
        synchronized(this) {
            // Only 0x2 is set, so unless other bits are pending the rebind recomputes just the max
            // length.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel data = mData;
        com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel textInputData = mTextInputData;
        android.graphics.drawable.Drawable llInputAndroidXAppCompatResourcesGetDrawableMboundView1ContextPAndroidXAppCompatResourcesGetDrawableMboundView1ContextR_drawableShape_error_edit_textPAndroidXAppCompatResourcesGetDrawableMboundView1ContextR_drawableShape_edit_text = null;
        java.lang.String dataHint = null;
        boolean dataShowError = false;
        java.lang.String dataErrorHint = null;
        java.lang.String dataText = null;
        int dataShowErrorViewVISIBLEViewGONE = 0;
        boolean dataResubmit = false;

        // Mask 0x5 means the input model changed or a full refresh is pending. A null model leaves
        // the hint, text and error null and showError false, so the error line is hidden.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.hint
                    dataHint = data.getHint();
                    // read data.showError
                    dataShowError = data.isShowError();
                    // read data.errorHint
                    dataErrorHint = data.getErrorHint();
                    // read data.text
                    dataText = data.getText();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // These bits record on the local copy which branch of showError was taken; 0x8
                // (showError false) later gates the read of isResubmit.
                if(dataShowError) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.showError ? View.VISIBLE : View.GONE
                dataShowErrorViewVISIBLEViewGONE = ((dataShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // read textInputData.maxLength
        int textInputDataMaxLength = 0;
        // read data.isResubmit
        boolean dataIsResubmit = false;
        // Mask 0x6 means the text-input model changed or a full refresh is pending; with a null
        // text-input model the max length passed on is 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (textInputData != null) {
                    // read textInputData.maxLength
                    textInputDataMaxLength = textInputData.getMaxLength();
                }
        }
        // isResubmit is read only when showError was false, because a shown error already decides
        // the result.
        if ((dirtyFlags & 0x8L) != 0) {


                if (data != null) {
                    // read data.isResubmit
                    dataIsResubmit = data.isResubmit();
                }
        }
        // This block uses the same 0x5 mask as the first, so both inputs are ready. For example,
        // showError true gives true without consulting isResubmit, and showError false with
        // isResubmit true also gives true.
        if ((dirtyFlags & 0x5L) != 0) {
            // read data.showError ? true : data.isResubmit
            dataResubmit = ((dataShowError) ? (true) : (dataIsResubmit));
            if((dirtyFlags & 0x5L) != 0) {
                // Bit 0x100 marks the resubmit branch and 0x80 the other branch, again only on the
                // local copy.
                if(dataResubmit) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // error background when the error is shown or the item is resubmitted
            llInputAndroidXAppCompatResourcesGetDrawableMboundView1ContextPAndroidXAppCompatResourcesGetDrawableMboundView1ContextR_drawableShape_error_edit_textPAndroidXAppCompatResourcesGetDrawableMboundView1ContextR_drawableShape_edit_text = ((dataResubmit) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.dorrelin.ajapp.R.drawable.shape_error_edit_text)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), com.dorrelin.ajapp.R.drawable.shape_edit_text)));
        }
        // The background goes on the inner row in slot 1, not on llInput, and tvText receives the
        // same hint as the edit text.
        if ((dirtyFlags & 0x5L) != 0) {

            this.etvInput.setHint(dataHint);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, llInputAndroidXAppCompatResourcesGetDrawableMboundView1ContextPAndroidXAppCompatResourcesGetDrawableMboundView1ContextR_drawableShape_error_edit_textPAndroidXAppCompatResourcesGetDrawableMboundView1ContextR_drawableShape_edit_text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, dataErrorHint);
            this.tvError.setVisibility(dataShowErrorViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, dataText);
            this.tvText.setHint(dataHint);
        }
        // This has its own mask, so a new text-input model leaves the other views untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etvInput, textInputDataMaxLength);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
