/*
 * Fills the abstract binding's view fields for dialog_task_pkg_map_guide. It does this by
 * assigning each view id a fixed slot in an array and then handing those slots to the superclass
 * constructor in field order. The layout has no variables and no observed fields, so the rebind
 * cycle only moves a dirty flag. The constructor marks the binding dirty and requests a rebind.
 * executeBindings clears the flag without touching any view, and hasPendingBindings reports
 * whether that clearing is still due. The flag is read and written under the instance lock.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class DialogTaskPkgMapGuideBindingImpl extends DialogTaskPkgMapGuideBinding  {

    /**
     * Null because this layout includes no other binding layouts that need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so the ids take slots 1 through 37.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_guide_button, 1);
        sViewsWithIds.put(R.id.v_line_1, 2);
        sViewsWithIds.put(R.id.tv_tips_num_1, 3);
        sViewsWithIds.put(R.id.tv_tips_1, 4);
        sViewsWithIds.put(R.id.g_1, 5);
        sViewsWithIds.put(R.id.iv_2, 6);
        sViewsWithIds.put(R.id.v_line_2, 7);
        sViewsWithIds.put(R.id.tv_tips_num_2, 8);
        sViewsWithIds.put(R.id.tv_tips_2, 9);
        sViewsWithIds.put(R.id.g_2, 10);
        sViewsWithIds.put(R.id.iv_3, 11);
        sViewsWithIds.put(R.id.v_line_3, 12);
        sViewsWithIds.put(R.id.tv_tips_num_3, 13);
        sViewsWithIds.put(R.id.tv_tips_3, 14);
        sViewsWithIds.put(R.id.g_3, 15);
        sViewsWithIds.put(R.id.iv_4, 16);
        sViewsWithIds.put(R.id.v_line_4, 17);
        sViewsWithIds.put(R.id.tv_tips_num_4, 18);
        sViewsWithIds.put(R.id.tv_tips_4, 19);
        sViewsWithIds.put(R.id.g_4, 20);
        sViewsWithIds.put(R.id.iv_5, 21);
        sViewsWithIds.put(R.id.v_line_5, 22);
        sViewsWithIds.put(R.id.tv_tips_num_5, 23);
        sViewsWithIds.put(R.id.tv_tips_5, 24);
        sViewsWithIds.put(R.id.g_5, 25);
        sViewsWithIds.put(R.id.iv_6, 26);
        sViewsWithIds.put(R.id.v_line_6, 27);
        sViewsWithIds.put(R.id.tv_tips_num_6, 28);
        sViewsWithIds.put(R.id.tv_tips_6, 29);
        sViewsWithIds.put(R.id.g_6, 30);
        sViewsWithIds.put(R.id.iv_7, 31);
        sViewsWithIds.put(R.id.v_line_7, 32);
        sViewsWithIds.put(R.id.tv_tips_num_7, 33);
        sViewsWithIds.put(R.id.tv_tips_7, 34);
        sViewsWithIds.put(R.id.g_7, 35);
        sViewsWithIds.put(R.id.g_all, 36);
        sViewsWithIds.put(R.id.tv_next, 37);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the tree under root and puts each view whose id is in sViewsWithIds at its
     * slot, with the root at 0. The size 38 is 37 ids plus the root. Adding an id means raising
     * this count along with the slot map.
     */
    public DialogTaskPkgMapGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private DialogTaskPkgMapGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example, g1
        // comes from slot 5 because R.id.g_1 maps to 5, and tvNext comes from slot 37. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            );
        // The root FrameLayout at slot 0 has no public field, so it is kept here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read the tree, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups for that view find it.
        setRootTag(root);
        // Until this call the flag still holds its all-ones initial value, because field
        // initializers run before this body. invalidateAll narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables. Any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than calling it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The test is made under the lock, so a concurrent executeBindings cannot be seen
            // halfway through.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable is ever registered, so there is no change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding pass, since no view depends on data.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
