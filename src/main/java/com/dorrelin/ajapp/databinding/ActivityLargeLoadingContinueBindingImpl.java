/*
 * Fills ActivityLargeLoadingContinueBinding from a view tree by mapping each view into a
 * fifteen-slot array and passing the slots to the superclass constructor. With no variables or
 * observable fields, its rebind cycle only sets and clears a dirty bit.
 */
package com.dorrelin.ajapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public class ActivityLargeLoadingContinueBindingImpl extends ActivityLargeLoadingContinueBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Indexes 1 to 14 follow the ids listed here; slot 0 holds the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gl_left, 1);
    sViewsWithIds.put(R.id.gl_right, 2);
    sViewsWithIds.put(R.id.tv_task_title, 3);
    sViewsWithIds.put(R.id.v_line, 4);
    sViewsWithIds.put(R.id.tv_car_title, 5);
    sViewsWithIds.put(R.id.tv_car, 6);
    sViewsWithIds.put(R.id.tv_car_type_title, 7);
    sViewsWithIds.put(R.id.tv_car_type, 8);
    sViewsWithIds.put(R.id.tv_site_title, 9);
    sViewsWithIds.put(R.id.tv_site, 10);
    sViewsWithIds.put(R.id.tv_scan_count_title, 11);
    sViewsWithIds.put(R.id.tv_scan_count, 12);
    sViewsWithIds.put(R.id.tv_cancel, 13);
    sViewsWithIds.put(R.id.tv_continue, 14);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts as all ones, but invalidateAll in the constructor replaces it with 0x1 after this
   * initializer has run.
   */
  private long mDirtyFlags = -1L;

  public ActivityLargeLoadingContinueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityLargeLoadingContinueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match its sViewsWithIds entry; for example, tv_cancel at 13 becomes
    // tvCancel. The order follows the superclass parameters.
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , (Guideline) bindings[2]
        , (TextView) bindings[13]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[14]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (View) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings stays true until executeBindings clears this bit.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored, and every id is reported as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so a rebind only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
