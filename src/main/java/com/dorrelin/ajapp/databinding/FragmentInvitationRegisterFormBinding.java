/*
 * Gives typed, final references to four views of the fragment_invitation_register_form layout: a
 * LinearLayout, a RecyclerView and two TextViews. Callers obtain an instance only through the
 * static factories. The inflate methods create the view tree from the layout, and the bind methods
 * wrap an existing one. Both go through ViewDataBinding, which constructs the subclass that
 * resolves the views. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads that take one.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class FragmentInvitationRegisterFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  /**
   * Assigns each view once. tvNext and tvPre are both TextViews, so exchanging their arguments
   * compiles and silently swaps the two.
   */
  protected FragmentInvitationRegisterFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, RecyclerView rvGroupList, TextView tvNext,
      TextView tvPre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rvGroupList = rvGroupList;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
  }

  @NonNull
  public static FragmentInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app registered
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true. The binding is returned
    // in both cases.
    return ViewDataBinding.<FragmentInvitationRegisterFormBinding>inflateInternal(inflater, R.layout.fragment_invitation_register_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInvitationRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FragmentInvitationRegisterFormBinding>inflateInternal(inflater, R.layout.fragment_invitation_register_form, null, false, component);
  }

  public static FragmentInvitationRegisterFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInvitationRegisterFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on binding against R.layout.fragment_invitation_register_form producing
    // this class's subclass.
    return (FragmentInvitationRegisterFormBinding)bind(component, view, R.layout.fragment_invitation_register_form);
  }
}
