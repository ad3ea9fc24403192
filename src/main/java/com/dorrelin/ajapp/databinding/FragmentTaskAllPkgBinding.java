/*
 * Exposes four views of the fragment_task_all_pkg layout as final fields: an input box of the
 * app's ClearEditText type, a scan image, a SlidingTabLayout and a ViewPager. It also offers
 * static inflate and bind helpers. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_task_all_pkg, and the bind overloads end in the base bind with that id.
 * Every overload without a component argument fills in DataBindingUtil.getDefaultComponent().
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentTaskAllPkgBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText cetInput;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final SlidingTabLayout stlTab;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Parameters follow field-name order; a subclass must pass the views in exactly this order.
   * These fields come from that subclass rather than from lookups in this class.
   */
  protected FragmentTaskAllPkgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText cetInput, ImageView ivScan, SlidingTabLayout stlTab, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetInput = cetInput;
    this.ivScan = ivScan;
    this.stlTab = stlTab;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentTaskAllPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout parameters
    // and allows null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskAllPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskAllPkgBinding>inflateInternal(inflater, R.layout.fragment_task_all_pkg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskAllPkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskAllPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must attach getRoot() before the tab strip and pager
    // are shown.
    return ViewDataBinding.<FragmentTaskAllPkgBinding>inflateInternal(inflater, R.layout.fragment_task_all_pkg, null, false, component);
  }

  public static FragmentTaskAllPkgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskAllPkgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view that is the root of fragment_task_all_pkg.
    return (FragmentTaskAllPkgBinding)bind(component, view, R.layout.fragment_task_all_pkg);
  }
}
