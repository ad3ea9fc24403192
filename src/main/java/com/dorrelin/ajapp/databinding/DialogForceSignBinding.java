/*
 * Exposes the close ImageView and four TextViews of the dialog_force_sign layout as public final
 * fields and offers static inflate and bind factories for that layout. Overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.dialog_force_sign and return
 * the typed binding.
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

public abstract class DialogForceSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvForceUpload;

  @NonNull
  public final TextView tvNoPicTip;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Parameters come in field-name order, and the subclass supplies each view from its slot among
   * the views it found.
   */
  protected DialogForceSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvClose, TextView tvForceUpload, TextView tvNoPicTip,
      TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvClose = tvClose;
    this.tvForceUpload = tvForceUpload;
    this.tvNoPicTip = tvNoPicTip;
    this.tvTipContent = tvTipContent;
  }

  @NonNull
  public static DialogForceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the layout is then inflated without a parent and attachToRoot has no
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogForceSignBinding>inflateInternal(inflater, R.layout.dialog_force_sign, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForceSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogForceSignBinding>inflateInternal(inflater, R.layout.dialog_force_sign, null, false, component);
  }

  public static DialogForceSignBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from dialog_force_sign.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForceSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding cast to this type, so the view must come from this layout.
    return (DialogForceSignBinding)bind(component, view, R.layout.dialog_force_sign);
  }
}
