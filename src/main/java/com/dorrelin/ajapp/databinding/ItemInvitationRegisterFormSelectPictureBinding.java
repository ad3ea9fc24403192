/*
 * Typed handle for the item_invitation_register_form_select_picture layout. It exposes the
 * SuperSelectPicView and keeps the bound SelectPictureInvitationRegisterFormItemModel in mData.
 * setData is left to a subclass, which must store the model and schedule a rebind. getData returns
 * whatever was last set, or null before any call. The inflate overloads go through inflateInternal
 * with this layout id, using DataBindingUtil's default component when none is given, and bind
 * wraps a view that is already inflated.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SelectPictureInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.widget.SuperSelectPicView;

public abstract class ItemInvitationRegisterFormSelectPictureBinding extends ViewDataBinding {
  @NonNull
  public final SuperSelectPicView sspAddImg;

  @Bindable
  protected SelectPictureInvitationRegisterFormItemModel mData;

  protected ItemInvitationRegisterFormSelectPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperSelectPicView sspAddImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sspAddImg = sspAddImg;
  }

  /**
   * Implementations must both store the model into mData and mark the binding dirty, because
   * getData only reads mData.
   */
  public abstract void setData(@Nullable SelectPictureInvitationRegisterFormItemModel data);

  @Nullable
  public SelectPictureInvitationRegisterFormItemModel getData() {
    return mData;
  }

  @NonNull
  public static ItemInvitationRegisterFormSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInvitationRegisterFormSelectPictureBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_select_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvitationRegisterFormSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitationRegisterFormSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemInvitationRegisterFormSelectPictureBinding>inflateInternal(inflater, R.layout.item_invitation_register_form_select_picture, null, false, component);
  }

  public static ItemInvitationRegisterFormSelectPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvitationRegisterFormSelectPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to have been inflated from this item layout.
    return (ItemInvitationRegisterFormSelectPictureBinding)bind(component, view, R.layout.item_invitation_register_form_select_picture);
  }
}
