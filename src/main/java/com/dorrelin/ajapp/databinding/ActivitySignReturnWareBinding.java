/*
 * Base binding for the sign return ware layout. It exposes a RecyclerView for the list and a
 * TextView for a count as final fields, and has no bindable variables. The static factories
 * inflate R.layout.activity_sign_return_ware with or without a parent, or bind an existing view of
 * it. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class ActivitySignReturnWareBinding extends ViewDataBinding {
  /**
   * List view; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvInfoList;

  /**
   * Text view for the remaining number.
   */
  @NonNull
  public final TextView tvLastNum;

  /**
   * Stores the views in final fields; the subclass passes a local field count of 0.
   */
  protected ActivitySignReturnWareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvInfoList, TextView tvLastNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvInfoList = rvInfoList;
    this.tvLastNum = tvLastNum;
  }

  @NonNull
  public static ActivitySignReturnWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignReturnWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated tree to root only when true; with a null root no layout
    // params apply.
    return ViewDataBinding.<ActivitySignReturnWareBinding>inflateInternal(inflater, R.layout.activity_sign_return_ware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignReturnWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignReturnWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate; the caller must add the root view.
    return ViewDataBinding.<ActivitySignReturnWareBinding>inflateInternal(inflater, R.layout.activity_sign_return_ware, null, false, component);
  }

  public static ActivitySignReturnWareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignReturnWareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_sign_return_ware.
    return (ActivitySignReturnWareBinding)bind(component, view, R.layout.activity_sign_return_ware);
  }
}
