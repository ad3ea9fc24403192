/*
 * Declares the views and the bindable safety-code model for the safety-code register-form item:
 * two code inputs, a linear layout named llCode2 and an error text. The inflate overloads without
 * a component pass the default component to the ones that take it, which hand
 * item_invitation_register_form_safety_code to inflateInternal. bind routes through the library's
 * bind and casts the result. setData is abstract, so the concrete binding decides how a new model
 * marks views for refresh, and getData returns the stored field.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel;

public abstract class ItemInvitationRegisterFormSafetyCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etvCode1;

  @NonNull
  public final AppCompatEditText etvCode2;

  @NonNull
  public final LinearLayout llCode2;

  @NonNull
  public final TextView tvError;

  /**
   * Written only through the subclass's setData; getData hands back this same reference.
   */
  @Bindable
  protected SafetyCodeInvitationRegisterFormItemModel mData;

  /**
   * Keeps the view references found by the subclass; _localFieldCount counts the observable fields
   * it watches.
   */
  protected ItemInvitationRegisterFormSafetyCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etvCode1, AppCompatEditText etvCode2,
      LinearLayout llCode2, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etvCode1 = etvCode1;
    this.etvCode2 = etvCode2;
    this.llCode2 = llCode2;
    this.tvError = tvError;
  }

  public abstract void setData(@Nullable SafetyCodeInvitationRegisterFormItemModel data);

  @Nullable
  public SafetyCodeInvitationRegisterFormItemModel getData() {
    return mData;
  }

  @NonNull
  public static ItemInvitationRegisterFormSafetyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormSafetyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemInvitationRegisterFormSafetyCodeBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_safety_code, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvitationRegisterFormSafetyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormSafetyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view stays detached.
    return ViewDataBinding.<ItemInvitationRegisterFormSafetyCodeBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_safety_code, null, false, component);
  }

  public static ItemInvitationRegisterFormSafetyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvitationRegisterFormSafetyCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with a cast error if the view's binding belongs to another layout.
    return (ItemInvitationRegisterFormSafetyCodeBinding)bind(component, view, R.layout.item_invitation_register_form_safety_code);
  }
}
