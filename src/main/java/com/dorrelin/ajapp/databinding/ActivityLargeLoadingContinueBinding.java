/*
 * Declares the view holder for the activity_large_loading_continue layout. A concrete subclass
 * passes the layout's two guidelines, title and value texts, cancel and continue texts and divider
 * to the constructor, which stores them in public final fields for callers to use directly. Every
 * static inflate and bind overload ends in ViewDataBinding with this layout id. The overloads
 * without a component take it from DataBindingUtil's default.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class ActivityLargeLoadingContinueBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCarTitle;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCarTypeTitle;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanCountTitle;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvSiteTitle;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View vLine;

  /**
   * Parameters arrive in the order the subclass reads them from its bindings array.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityLargeLoadingContinueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glLeft, Guideline glRight, TextView tvCancel, TextView tvCar,
      TextView tvCarTitle, TextView tvCarType, TextView tvCarTypeTitle, TextView tvContinue,
      TextView tvScanCount, TextView tvScanCountTitle, TextView tvSite, TextView tvSiteTitle,
      TextView tvTaskTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.tvCancel = tvCancel;
    this.tvCar = tvCar;
    this.tvCarTitle = tvCarTitle;
    this.tvCarType = tvCarType;
    this.tvCarTypeTitle = tvCarTypeTitle;
    this.tvContinue = tvContinue;
    this.tvScanCount = tvScanCount;
    this.tvScanCountTitle = tvScanCountTitle;
    this.tvSite = tvSite;
    this.tvSiteTitle = tvSiteTitle;
    this.tvTaskTitle = tvTaskTitle;
    this.vLine = vLine;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout params
   * and the tree is returned unattached.
   */
  @NonNull
  public static ActivityLargeLoadingContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component and inflates
   * R.layout.activity_large_loading_continue directly.
   */
  @NonNull
  @Deprecated
  public static ActivityLargeLoadingContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLargeLoadingContinueBinding>inflateInternal(inflater, R.layout.activity_large_loading_continue, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityLargeLoadingContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeLoadingContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, matching the single-argument overload above.
    return ViewDataBinding.<ActivityLargeLoadingContinueBinding>inflateInternal(inflater, R.layout.activity_large_loading_continue, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating a new one. The cast assumes the view came
   * from activity_large_loading_continue.
   */
  public static ActivityLargeLoadingContinueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLargeLoadingContinueBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLargeLoadingContinueBinding)bind(component, view, R.layout.activity_large_loading_continue);
  }
}
