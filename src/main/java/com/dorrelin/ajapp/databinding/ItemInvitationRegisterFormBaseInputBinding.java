/*
 * Declares the views and two bindable models for the base input register-form item: a general
 * input model and a text-input model. The inflate overloads without a component pass the default
 * component to the ones that take it, which give the layout resource to inflateInternal. bind goes
 * through the library's bind and casts the result. The setters are abstract, so a generated
 * subclass decides how each model triggers a rebind, while the getters return the stored fields as
 * they are.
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
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel;

public abstract class ItemInvitationRegisterFormBaseInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etvInput;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvText;

  /**
   * Read by the rebind for the hint, the text, the error text and visibility, and the row
   * background.
   */
  @Bindable
  protected BaseInputInvitationRegisterFormItemModel mData;

  /**
   * Separate model for the text-input case; the generated subclass reads only its max length from
   * it.
   */
  @Bindable
  protected TextInputInvitationRegisterFormItemModel mTextInputData;

  /**
   * Keeps the view references looked up by the subclass constructor; _localFieldCount counts the
   * observable fields it watches.
   */
  protected ItemInvitationRegisterFormBaseInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etvInput, LinearLayout llInput, TextView tvError,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etvInput = etvInput;
    this.llInput = llInput;
    this.tvError = tvError;
    this.tvText = tvText;
  }

  public abstract void setData(@Nullable BaseInputInvitationRegisterFormItemModel data);

  @Nullable
  public BaseInputInvitationRegisterFormItemModel getData() {
    return mData;
  }

  public abstract void setTextInputData(
      @Nullable TextInputInvitationRegisterFormItemModel textInputData);

  @Nullable
  public TextInputInvitationRegisterFormItemModel getTextInputData() {
    return mTextInputData;
  }

  @NonNull
  public static ItemInvitationRegisterFormBaseInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormBaseInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates item_invitation_register_form_base_input and attaches it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemInvitationRegisterFormBaseInputBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_base_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvitationRegisterFormBaseInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormBaseInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the result is not attached.
    return ViewDataBinding.<ItemInvitationRegisterFormBaseInputBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_base_input, null, false, component);
  }

  public static ItemInvitationRegisterFormBaseInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvitationRegisterFormBaseInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to this layout for the cast to hold.
    return (ItemInvitationRegisterFormBaseInputBinding)bind(component, view, R.layout.item_invitation_register_form_base_input);
  }
}
