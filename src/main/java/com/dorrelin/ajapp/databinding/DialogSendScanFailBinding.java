/*
 * Exposes the dialog_send_scan_fail layout's close image and list as typed final fields, and
 * offers static ways to inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_send_scan_fail. Every bind overload ends in
 * the base bind with that same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class DialogSendScanFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dssfClose;

  @NonNull
  public final RecyclerView dssfList;

  /**
   * The subclass constructor finds the views and passes them in, so the fields are set once and
   * never reassigned; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected DialogSendScanFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dssfClose, RecyclerView dssfList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dssfClose = dssfClose;
    this.dssfList = dssfList;
  }

  @NonNull
  public static DialogSendScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSendScanFailBinding>inflateInternal(inflater, R.layout.dialog_send_scan_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendScanFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<DialogSendScanFailBinding>inflateInternal(inflater, R.layout.dialog_send_scan_fail, null, false, component);
  }

  public static DialogSendScanFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendScanFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_send_scan_fail layout.
    return (DialogSendScanFailBinding)bind(component, view, R.layout.dialog_send_scan_fail);
  }
}
