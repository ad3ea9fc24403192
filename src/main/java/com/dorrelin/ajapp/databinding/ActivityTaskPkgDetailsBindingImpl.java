/*
 * Concrete binding for the task package details layout that turns the two fold flags into the
 * visibility of the two package lists. A 64-bit dirty mask records what changed: bit 0x1 for the
 * same-person flag, 0x2 for the same-address flag and 0x4 for a full refresh. Setters and
 * invalidateAll set bits under the object lock and request a rebind; executeBindings later takes
 * and clears the mask and touches only the lists whose bits are set. setVariable routes numeric
 * variable ids 3 and 2 to the two setters.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;

public class ActivityTaskPkgDetailsBindingImpl extends ActivityTaskPkgDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array filled by mapBindings; slots 0 to 2 are
     * absent because the root and the two lists are found through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_same_list_area, 3);
        sViewsWithIds.put(R.id.cl_same_person, 4);
        sViewsWithIds.put(R.id.tv_same_person, 5);
        sViewsWithIds.put(R.id.cl_same_address, 6);
        sViewsWithIds.put(R.id.tv_same_address, 7);
        sViewsWithIds.put(R.id.default_view_behavior_flow, 8);
        sViewsWithIds.put(R.id.vp_delivery, 9);
        sViewsWithIds.put(R.id.cb_select_all, 10);
        sViewsWithIds.put(R.id.tv_see, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskPkgDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total number of slots, indexes 0 through 11, one per view this binding needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTaskPkgDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, matching onFieldChange
        // returning false; slot 2 is the address list and slot 1 the person list.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views have been mapped, so the layout's binding markers do not
        // stay on the views.
        this.mboundView0.setTag(null);
        this.rvSameAddressPkgList.setTag(null);
        this.rvSamePersonPkgList.setTag(null);
        // Records this binding on the root so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass applies both visibilities, which shows both
        // lists because the flags start false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x4 alone matches both masks in executeBindings, so
                // any pending individual bits are covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; the value must be a
        // non-null Boolean because it is unboxed.
        if (3 == variableId) {
            setIsFoldSamePerson((boolean) variable);
        }
        else if (2 == variableId) {
            setIsFoldSameAddress((boolean) variable);
        }
        else {
            // Unknown ids are reported as not set, so a caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFoldSamePerson(boolean IsFoldSamePerson) {
        // Stored before the dirty bit is set, so the pass triggered by this call reads the new
        // value.
        this.mIsFoldSamePerson = IsFoldSamePerson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding before the view itself is updated.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setIsFoldSameAddress(boolean IsFoldSameAddress) {
        this.mIsFoldSameAddress = IsFoldSameAddress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the mask in one locked step, so a setter running during this pass
        // adds its bit to a fresh mask and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFoldSamePerson = mIsFoldSamePerson;
        boolean isFoldSameAddress = mIsFoldSameAddress;
        int isFoldSamePersonViewGONEViewVISIBLE = 0;
        int isFoldSameAddressViewGONEViewVISIBLE = 0;

        // 0x5 is the same-person bit plus the full-refresh bit. Example: after
        // setIsFoldSamePerson(true) the mask is 0x1; 0x1 & 0x5 is nonzero, so the person list
        // becomes GONE, while 0x1 & 0x6 is zero and the address list is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                isFoldSamePersonViewGONEViewVISIBLE = ((isFoldSamePerson) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                isFoldSameAddressViewGONEViewVISIBLE = ((isFoldSameAddress) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Computing and applying use the same masks, so a local that stayed 0 is never applied to
        // a view.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rvSameAddressPkgList.setVisibility(isFoldSameAddressViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvSamePersonPkgList.setVisibility(isFoldSamePersonViewGONEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 once
     * the field initializer has run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
