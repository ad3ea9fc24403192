/*
 * Gives typed access to the two text views of the dialog_check_remove_all layout, plus static
 * entry points that create or attach a binding for it. The inflate overloads build a new view tree
 * from that layout, and bind wraps a tree that already exists. Each short overload fills in
 * DataBindingUtil's default component and delegates to the overload that takes one, which hands
 * the work to ViewDataBinding. A concrete subclass locates the views and passes them to the
 * protected constructor.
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

import com.dorrelin.ajapp.R;

public abstract class DialogCheckRemoveAllBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so a binding keeps pointing at the views it was
   * built with.
   */
  @NonNull
  public final TextView dcraTvDone;

  @NonNull
  public final TextView dcraTvNo;

  /**
   * The subclass has already found both views, and the local field count is passed to
   * ViewDataBinding unchanged.
   */
  protected DialogCheckRemoveAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dcraTvDone, TextView dcraTvNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dcraTvDone = dcraTvDone;
    this.dcraTvNo = dcraTvNo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated tree is not
   * added to it, as with a plain LayoutInflater.
   */
  @NonNull
  public static DialogCheckRemoveAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckRemoveAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCheckRemoveAllBinding>inflateInternal(inflater, R.layout.dialog_check_remove_all, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, because the overload below passes null and
   * false.
   */
  @NonNull
  public static DialogCheckRemoveAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckRemoveAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCheckRemoveAllBinding>inflateInternal(inflater, R.layout.dialog_check_remove_all, null, false, component);
  }

  /**
   * The view must come from dialog_check_remove_all, since the overload below casts the result to
   * this type.
   */
  public static DialogCheckRemoveAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckRemoveAllBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCheckRemoveAllBinding)bind(component, view, R.layout.dialog_check_remove_all);
  }
}
