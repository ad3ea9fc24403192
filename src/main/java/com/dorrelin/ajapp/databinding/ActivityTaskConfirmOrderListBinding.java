/*
 * Declares the binding type for the task confirmation order list screen, exposing a refresh
 * container, a RecyclerView, a confirm text view and two heading text views as final fields. It
 * has no bindable variable. The static inflate overloads all reach inflateInternal with the order
 * list layout, and bind wraps a view already inflated from it. The default DataBindingComponent is
 * used whenever none is passed.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTaskConfirmOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOrderNum;

  @NonNull
  public final SmartRefreshLayout srlOrderNum;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOrderNumHead;

  @NonNull
  public final TextView tvSerialHead;

  /**
   * Protected: used by the implementing subclass, which locates the five views in the inflated
   * tree and passes them in.
   */
  protected ActivityTaskConfirmOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvOrderNum, SmartRefreshLayout srlOrderNum,
      TextView tvConfirm, TextView tvOrderNumHead, TextView tvSerialHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrderNum = rvOrderNum;
    this.srlOrderNum = srlOrderNum;
    this.tvConfirm = tvConfirm;
    this.tvOrderNumHead = tvOrderNumHead;
    this.tvSerialHead = tvSerialHead;
  }

  @NonNull
  public static ActivityTaskConfirmOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskConfirmOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the caller attaches
    // the returned root.
    return ViewDataBinding.<ActivityTaskConfirmOrderListBinding>inflateInternal(inflater, R.layout.activity_task_confirm_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskConfirmOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskConfirmOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the returned root is not yet in any hierarchy.
    return ViewDataBinding.<ActivityTaskConfirmOrderListBinding>inflateInternal(inflater, R.layout.activity_task_confirm_order_list, null, false, component);
  }

  public static ActivityTaskConfirmOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskConfirmOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding for this layout to this type.
    return (ActivityTaskConfirmOrderListBinding)bind(component, view, R.layout.activity_task_confirm_order_list);
  }
}
