/*
 * Gives typed access to the dialog_common_option_select layout's search field, close icon and
 * options list, and supplies static factories for the binding. The inflate overloads create the
 * view tree from the layout resource, and bind wraps a tree that already exists. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards it, so
 * every entry point ends in ViewDataBinding. A concrete subclass finds the three views and passes
 * them to the protected constructor, and the final fields are assigned once there.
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
import com.dorrelin.ajapp.widget.ClearEditText;

public abstract class DialogCommonOptionSelectBinding extends ViewDataBinding {
  /**
   * A ClearEditText from this app's widget package.
   */
  @NonNull
  public final ClearEditText cetSearch;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the view is held. Any adapter or filtering is set up by the code that uses the dialog.
   */
  @NonNull
  public final RecyclerView rvOptions;

  /**
   * The views are passed in alphabetical field order, not in their slot order.
   */
  protected DialogCommonOptionSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText cetSearch, ImageView ivClose, RecyclerView rvOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetSearch = cetSearch;
    this.ivClose = ivClose;
    this.rvOptions = rvOptions;
  }

  /**
   * When attachToRoot is false, root only shapes the layout parameters and the tree is returned
   * unattached.
   */
  @NonNull
  public static DialogCommonOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that hands dialog_common_option_select to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogCommonOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonOptionSelectBinding>inflateInternal(inflater, R.layout.dialog_common_option_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, because the overload below passes null and false.
   */
  @NonNull
  public static DialogCommonOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonOptionSelectBinding>inflateInternal(inflater, R.layout.dialog_common_option_select, null, false, component);
  }

  /**
   * The view must be a dialog_common_option_select root, because the next overload casts the
   * result to this type.
   */
  public static DialogCommonOptionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonOptionSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCommonOptionSelectBinding)bind(component, view, R.layout.dialog_common_option_select);
  }
}
