/*
 * Declares the view holder for the activity_large_loading_sign layout, exposing its picture picker
 * and its next and remake texts as public final fields that a subclass constructor sets once.
 * Every static inflate or bind overload ends in ViewDataBinding with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.SuperSelectPicView;

public abstract class ActivityLargeLoadingSignBinding extends ViewDataBinding {
  @NonNull
  public final SuperSelectPicView allsSelectPic;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRemake;

  /**
   * Receives the views in a fixed order: picker, next, remake. A subclass must pass them in that
   * order.
   */
  protected ActivityLargeLoadingSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperSelectPicView allsSelectPic, TextView tvNext, TextView tvRemake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allsSelectPic = allsSelectPic;
    this.tvNext = tvNext;
    this.tvRemake = tvRemake;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only borrows its layout params.
   */
  @NonNull
  public static ActivityLargeLoadingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeLoadingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLargeLoadingSignBinding>inflateInternal(inflater, R.layout.activity_large_loading_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLargeLoadingSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeLoadingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ActivityLargeLoadingSignBinding>inflateInternal(inflater, R.layout.activity_large_loading_sign, null, false, component);
  }

  /**
   * Wraps an existing view of this layout. The cast assumes the view was inflated from
   * activity_large_loading_sign.
   */
  public static ActivityLargeLoadingSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLargeLoadingSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLargeLoadingSignBinding)bind(component, view, R.layout.activity_large_loading_sign);
  }
}
