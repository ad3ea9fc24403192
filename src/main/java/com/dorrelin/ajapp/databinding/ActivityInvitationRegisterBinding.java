/*
 * Exposes the invitation-code EditText and the next TextView of activity_invitation_register,
 * along with static inflate and bind entry points for that layout. Every inflate path reaches
 * inflateInternal with this layout id, and bind reaches the inherited bind with it. Overloads
 * without a component use the default component from DataBindingUtil.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class ActivityInvitationRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final TextView tvNext;

  /**
   * Stores the two views once; both fields are final and marked non-null.
   */
  protected ActivityInvitationRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInvitationCode, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInvitationCode = etInvitationCode;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityInvitationRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the three-argument form forwards here with the default component.
    return ViewDataBinding.<ActivityInvitationRegisterBinding>inflateInternal(inflater, R.layout.activity_invitation_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitationRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with a null parent and attachToRoot false, going through
    // the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitationRegisterBinding>inflateInternal(inflater, R.layout.activity_invitation_register, null, false, component);
  }

  public static ActivityInvitationRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitationRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, and this cast narrows it to this type.
    return (ActivityInvitationRegisterBinding)bind(component, view, R.layout.activity_invitation_register);
  }
}
