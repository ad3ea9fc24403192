/*
 * Gives typed access to the single ViewPager2 in activity_invitation_register_form, plus static
 * inflate and bind methods for that layout. Each inflate overload ends in inflateInternal with the
 * layout id, and each bind overload ends in the inherited bind. Overloads that lack a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrelin.ajapp.R;

public abstract class ActivityInvitationRegisterFormBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpGroupList;

  /**
   * Called by subclasses with the pager already located; the field is final, so it cannot be
   * replaced later.
   */
  protected ActivityInvitationRegisterFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 vpGroupList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGroupList = vpGroupList;
  }

  @NonNull
  public static ActivityInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitationRegisterFormBinding>inflateInternal(inflater, R.layout.activity_invitation_register_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root unattached.
    return ViewDataBinding.<ActivityInvitationRegisterFormBinding>inflateInternal(inflater, R.layout.activity_invitation_register_form, null, false, component);
  }

  public static ActivityInvitationRegisterFormBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the two-argument overload casts the inherited
    // result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitationRegisterFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInvitationRegisterFormBinding)bind(component, view, R.layout.activity_invitation_register_form);
  }
}
