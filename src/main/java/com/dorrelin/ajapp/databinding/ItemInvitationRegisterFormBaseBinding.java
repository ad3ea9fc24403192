/*
 * Declares the views and the bindable model for the base register-form item layout, with static
 * factories that inflate or bind that layout. Each inflate overload without a component passes the
 * default component to the overload that takes one, which hands the layout resource to
 * inflateInternal. bind does the same through the library's bind and casts the result. setData is
 * abstract, so the generated subclass decides how a new model marks the views for refresh, while
 * getData just returns the stored field.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel;

public abstract class ItemInvitationRegisterFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvRequire;

  /**
   * Model read by the rebind pass; the subclass writes it through setData.
   */
  @Bindable
  protected BaseInvitationRegisterFormItemModel mData;

  /**
   * Keeps the view references the subclass has already looked up; _localFieldCount is the number
   * of observable fields the binding watches.
   */
  protected ItemInvitationRegisterFormBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, TextView tvFieldName, TextView tvRequire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.tvFieldName = tvFieldName;
    this.tvRequire = tvRequire;
  }

  public abstract void setData(@Nullable BaseInvitationRegisterFormItemModel data);

  @Nullable
  public BaseInvitationRegisterFormItemModel getData() {
    return mData;
  }

  @NonNull
  public static ItemInvitationRegisterFormBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_invitation_register_form_base and attaches it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemInvitationRegisterFormBaseBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_base, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvitationRegisterFormBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the inflated view stays detached.
    return ViewDataBinding.<ItemInvitationRegisterFormBaseBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_base, null, false, component);
  }

  public static ItemInvitationRegisterFormBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvitationRegisterFormBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, or the cast of the library's binding fails.
    return (ItemInvitationRegisterFormBaseBinding)bind(component, view, R.layout.item_invitation_register_form_base);
  }
}
