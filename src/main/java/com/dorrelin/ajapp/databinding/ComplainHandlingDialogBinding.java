/*
 * Abstract binding for the complain_handling_dialog layout, exposing an ImageView and three
 * TextViews along with static factories that inflate or bind that layout. The component-less
 * overloads pass the default binding component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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

import com.dorrelin.ajapp.R;

public abstract class ComplainHandlingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  /**
   * Parameters are in alphabetical field order, which differs from the slot order the subclass
   * maps them in.
   */
  protected ComplainHandlingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvCheck, TextView tvClose,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCheck = tvCheck;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
  }

  /**
   * attachToRoot takes effect only with a non-null root.
   */
  @NonNull
  public static ComplainHandlingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplainHandlingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplainHandlingDialogBinding>inflateInternal(inflater, R.layout.complain_handling_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller places the returned root.
   */
  @NonNull
  public static ComplainHandlingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplainHandlingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComplainHandlingDialogBinding>inflateInternal(inflater, R.layout.complain_handling_dialog, null, false, component);
  }

  /**
   * The view should be the root of a complain_handling_dialog layout.
   */
  public static ComplainHandlingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplainHandlingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being of this type.
    return (ComplainHandlingDialogBinding)bind(component, view, R.layout.complain_handling_dialog);
  }
}
