/*
 * Shows one system message from a SystemMessageListModel: title, creation time, an HTML-rendered
 * message body and a sign view whose visibility is derived from the model. setModel, or
 * setVariable with id 4, stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings later reads those bits and adds further bits that decide which model getters are
 * called before it writes the views. The dirty-bit field is read and written under a lock on the
 * binding itself.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySystemMessageDetailsBindingImpl extends ActivitySystemMessageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is registered by id, so mapBindings has no id lookup to apply for this
     * layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root FrameLayout, held in slot 0 of the mapped views array.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySystemMessageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of five views indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySystemMessageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which matches onFieldChange returning
        // false; the text views are passed from slots 2, 3, 4 and 1 in the parent's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is reset to null once mapping is done.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvMsg.setTag(null);
        this.tvSign.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the views are filled even before
        // a model is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the full-rebind bit; every recompute step tests the mask 0x3,
     * so this bit alone re-applies all views from the current model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from setModel (0x1) or invalidateAll (0x2), counts as pending until
        // executeBindings clears the field.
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
        // Id 4 is the model variable; any other id is reported as unhandled with false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {
            setModel((com.dorrelin.ajapp.model.SystemMessageListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorrelin.ajapp.model.SystemMessageListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ed in rather than assigned, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 4, the same id setVariable accepts, then requests a
        // rebind instead of binding at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setModel during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelWaybillNumber = null;
        boolean modelIsSinged = false;
        boolean modelsSignVisible = false;
        boolean tvSignHidden = false;
        int tvSignVisibility = 0;
        java.lang.String modelCreateTime = null;
        android.text.Spanned modelMsgDatamodelToSpanned = null;
        com.dorrelin.ajapp.model.SystemMessageListModel model = mModel;
        java.lang.String modelTaskId = null;
        boolean modelWaybillNumberIsEmpty = false;
        java.lang.String modelTitle = null;
        java.lang.String modelMsgData = null;
        boolean modelTaskIdIsEmpty = false;

        // 0x3 covers both the model bit and the full-rebind bit, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, taskId counts as empty and the sign
                // view ends up GONE.
                if (model != null) {
                    // read model.createTime
                    modelCreateTime = model.getCreateTime();
                    // read model.msgData
                    modelMsgData = model.getMsgData();
                    // read model.taskId
                    modelTaskId = model.getTaskId();
                    // read model.title
                    modelTitle = model.getTitle();
                }


                // read android.text.Html.fromHtml(modelMsgData)
                modelMsgDatamodelToSpanned = (modelMsgData == null) ? null : android.text.Html.fromHtml(modelMsgData);
                // read TextUtils.isEmpty(modelTaskId)
                modelTaskIdIsEmpty = android.text.TextUtils.isEmpty(modelTaskId);
            // Adds 0x20 when taskId is empty and 0x10 otherwise; only 0x10 leads to reading the
            // waybill number below.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTaskIdIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Skipped when taskId is empty, because the combined test below is already true and the
        // waybill number could not change it.
        if ((dirtyFlags & 0x10L) != 0) {



                if (model != null) {
                    // read model.waybillNumber
                    modelWaybillNumber = model.getWaybillNumber();
                }


                // read TextUtils.isEmpty(modelWaybillNumber)
                modelWaybillNumberIsEmpty = android.text.TextUtils.isEmpty(modelWaybillNumber);
        }

        // modelIsSinged is true when taskId or the waybill number is empty; for example, taskId
        // "T1" with an empty waybill gives true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read TextUtils.isEmpty(modelTaskId) ? true : TextUtils.isEmpty(modelWaybillNumber)
                modelIsSinged = ((modelTaskIdIsEmpty) ? (true) : (modelWaybillNumberIsEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSinged) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Bit 0x4 is set only when both taskId and waybill number are present, so model.isSinged()
        // is called only then.
        if ((dirtyFlags & 0x4L) != 0) {



                if (model != null) {
                    // read model.isSinged()
                    modelsSignVisible = model.isSinged();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // hidden when the task id or waybill number is empty, otherwise when already signed
                tvSignHidden = ((modelIsSinged) ? (true) : (modelsSignVisible));
            if((dirtyFlags & 0x3L) != 0) {
                if(tvSignHidden) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: taskId "T1", waybill "W1" and isSinged() false give hidden false and
                // VISIBLE; an empty taskId gives GONE without calling getWaybillNumber or
                // isSinged.
                tvSignVisibility = ((tvSignHidden) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, modelCreateTime);
            // A null message body gives a null Spanned; otherwise Html.fromHtml turns the markup
            // into styled text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, modelMsgDatamodelToSpanned);
            this.tvSign.setVisibility(tvSignVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
