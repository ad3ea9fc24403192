/*
 * Gives typed access to the close TextView of the dialog_sign_guide layout and provides static
 * inflate and bind helpers for it. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.dialog_sign_guide. The bind overloads go through
 * the base bind with that id. The forms that take no component substitute
 * DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSignGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  /**
   * Called only by a subclass that has already found tvClose in the inflated tree.
   */
  protected DialogSignGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
  }

  @NonNull
  public static DialogSignGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignGuideBinding>inflateInternal(inflater, R.layout.dialog_sign_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent; attaching getRoot() to a container is left to the caller.
    return ViewDataBinding.<DialogSignGuideBinding>inflateInternal(inflater, R.layout.dialog_sign_guide, null, false, component);
  }

  public static DialogSignGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a dialog_sign_guide layout for this cast to succeed.
    return (DialogSignGuideBinding)bind(component, view, R.layout.dialog_sign_guide);
  }
}
