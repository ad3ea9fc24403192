/*
 * Abstract binding for the activity_task_pkg_list layout that exposes no view fields and no
 * variables, only static factories to create or attach a binding. The inflate overloads without a
 * component use the default binding component and delegate to the ones that take it, which call
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads follow the same pattern
 * through ViewDataBinding.bind.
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

public abstract class ActivityTaskPkgListBinding extends ViewDataBinding {
  /**
   * Passes the component, root and tracked field count straight to ViewDataBinding.
   */
  protected ActivityTaskPkgListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTaskPkgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskPkgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskPkgListBinding>inflateInternal(inflater, R.layout.activity_task_pkg_list, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned root is unattached and must be added by the caller.
   */
  @NonNull
  public static ActivityTaskPkgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskPkgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskPkgListBinding>inflateInternal(inflater, R.layout.activity_task_pkg_list, null, false, component);
  }

  /**
   * The view should be the root of an activity_task_pkg_list layout; the result is cast to this
   * type.
   */
  public static ActivityTaskPkgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskPkgListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTaskPkgListBinding)bind(component, view, R.layout.activity_task_pkg_list);
  }
}
