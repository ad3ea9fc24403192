/*
 * Supplies the views of ActivityLargeLoadingSignBinding from a four-slot array: slot 0 holds the
 * LinearLayout root and slots 1 to 3 hold the views with ids. No variables are bound, so rebinding
 * only clears a dirty bit.
 */
package com.dorrelin.ajapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.SuperSelectPicView;

public class ActivityLargeLoadingSignBindingImpl extends ActivityLargeLoadingSignBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alls_select_pic, 1);
    sViewsWithIds.put(R.id.tv_remake, 2);
    sViewsWithIds.put(R.id.tv_next, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Overwritten with 0x1 by invalidateAll at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  public ActivityLargeLoadingSignBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityLargeLoadingSignBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (tv_next) is passed before slot 2 (tv_remake) because the superclass lists next
    // before remake. Swapping them would mix up the two texts.
    super(bindingComponent, root, 0
        , (SuperSelectPicView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a pass that does nothing except clear the bit set above.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports every id as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions exist, so the pass only marks the bindings as done.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
