/*
 * Holds the RecyclerView and continue TextView of the dialog_need_component_scan layout as public
 * final fields. It provides static factories to inflate that layout or bind an existing view to
 * it. The non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_need_component_scan.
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

public abstract class DialogNeedComponentScanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvComponent;

  @NonNull
  public final TextView tvContinue;

  /**
   * The subclass passes the views it found by id. The fields are final, so they stay fixed for the
   * binding's life.
   */
  protected DialogNeedComponentScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvComponent, TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvComponent = rvComponent;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public static DialogNeedComponentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the view detached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNeedComponentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNeedComponentScanBinding>inflateInternal(inflater, R.layout.dialog_need_component_scan, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNeedComponentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNeedComponentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNeedComponentScanBinding>inflateInternal(inflater, R.layout.dialog_need_component_scan, null, false, component);
  }

  public static DialogNeedComponentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNeedComponentScanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must come from this layout.
    return (DialogNeedComponentScanBinding)bind(component, view, R.layout.dialog_need_component_scan);
  }
}
