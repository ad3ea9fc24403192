/*
 * Exposes the close ImageView, list RecyclerView and success-count TextView of the
 * dialog_send_good_tip_fail layout as public final fields. It has static factories that inflate
 * that layout or bind an existing view to it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_send_good_tip_fail.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class DialogSendGoodTipFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dsgtfClose;

  @NonNull
  public final RecyclerView dsgtfList;

  @NonNull
  public final TextView dsgtfSuccessCount;

  /**
   * Arguments follow field-name order and are set by the subclass from its bindings slots.
   */
  protected DialogSendGoodTipFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dsgtfClose, RecyclerView dsgtfList, TextView dsgtfSuccessCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dsgtfClose = dsgtfClose;
    this.dsgtfList = dsgtfList;
    this.dsgtfSuccessCount = dsgtfSuccessCount;
  }

  @NonNull
  public static DialogSendGoodTipFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root returns the view unattached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendGoodTipFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSendGoodTipFailBinding>inflateInternal(inflater, R.layout.dialog_send_good_tip_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendGoodTipFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendGoodTipFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSendGoodTipFailBinding>inflateInternal(inflater, R.layout.dialog_send_good_tip_fail, null, false, component);
  }

  public static DialogSendGoodTipFailBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_send_good_tip_fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendGoodTipFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must come from this layout.
    return (DialogSendGoodTipFailBinding)bind(component, view, R.layout.dialog_send_good_tip_fail);
  }
}
