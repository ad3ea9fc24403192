/*
 * Typed handle for the fragment_task_pkg_map layout, exposing its guide TextView and map WebView
 * as final fields set once by the constructor. Every inflate overload ends in inflateInternal with
 * that layout id, and the overloads without a component argument pass DataBindingUtil's default
 * component. bind attaches to a view that is already inflated. As an abstract class, it relies on
 * a concrete subclass to supply the views and the binding logic.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class FragmentTaskPkgMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final WebView wvMap;

  protected FragmentTaskPkgMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGuide, WebView wvMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGuide = tvGuide;
    this.wvMap = wvMap;
  }

  @NonNull
  public static FragmentTaskPkgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskPkgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskPkgMapBinding>inflateInternal(inflater, R.layout.fragment_task_pkg_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskPkgMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskPkgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view unattached and without parent layout parameters.
    return ViewDataBinding.<FragmentTaskPkgMapBinding>inflateInternal(inflater, R.layout.fragment_task_pkg_map, null, false, component);
  }

  public static FragmentTaskPkgMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskPkgMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must have been inflated from fragment_task_pkg_map.
    return (FragmentTaskPkgMapBinding)bind(component, view, R.layout.fragment_task_pkg_map);
  }
}
