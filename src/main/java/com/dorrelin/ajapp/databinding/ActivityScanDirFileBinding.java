/*
 * Declares the view holder for the activity_scan_dir_file layout, whose single exposed view is the
 * FlexboxLayout flButtons, stored by the constructor. The inflate overloads build a new tree from
 * this layout, and bind wraps an existing one. All of them reach ViewDataBinding with this layout
 * id and take the component from DataBindingUtil when none is given.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ActivityScanDirFileBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flButtons;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityScanDirFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flButtons = flButtons;
  }

  @NonNull
  public static ActivityScanDirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. Passing false for attachToRoot returns the tree unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanDirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanDirFileBinding>inflateInternal(inflater, R.layout.activity_scan_dir_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanDirFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanDirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityScanDirFileBinding>inflateInternal(inflater, R.layout.activity_scan_dir_file, null, false, component);
  }

  /**
   * The cast assumes the view's layout is activity_scan_dir_file.
   */
  public static ActivityScanDirFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanDirFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanDirFileBinding)bind(component, view, R.layout.activity_scan_dir_file);
  }
}
