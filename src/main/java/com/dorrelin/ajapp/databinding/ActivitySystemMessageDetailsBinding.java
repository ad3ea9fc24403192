/*
 * Base binding for the system message details layout. It exposes date, message, sign and title
 * TextViews as final fields, and holds one bindable model object. The concrete subclass implements
 * setModel and fills the views from the model. The static factories inflate
 * R.layout.activity_system_message_details with or without a parent, or bind an existing view of
 * it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.SystemMessageListModel;

public abstract class ActivitySystemMessageDetailsBinding extends ViewDataBinding {
  /**
   * Text view for the message date.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Text view for the message body.
   */
  @NonNull
  public final TextView tvMsg;

  /**
   * Text view for the signature line.
   */
  @NonNull
  public final TextView tvSign;

  /**
   * Text view for the message title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable property that stays null until the subclass setter stores a model; getModel only
   * reads it back.
   */
  @Bindable
  protected SystemMessageListModel mModel;

  /**
   * Each view is stored once in a final field, so a binding keeps the same views for its whole
   * life.
   */
  protected ActivitySystemMessageDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, TextView tvMsg, TextView tvSign, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass chooses which views to refresh; null is accepted.
   */
  public abstract void setModel(@Nullable SystemMessageListModel model);

  @Nullable
  public SystemMessageListModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySystemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the result to root only when true; with a null root no layout params
    // apply.
    return ViewDataBinding.<ActivitySystemMessageDetailsBinding>inflateInternal(inflater, R.layout.activity_system_message_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller must add the returned root view.
    return ViewDataBinding.<ActivitySystemMessageDetailsBinding>inflateInternal(inflater, R.layout.activity_system_message_details, null, false, component);
  }

  public static ActivitySystemMessageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemMessageDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_system_message_details.
    return (ActivitySystemMessageDetailsBinding)bind(component, view, R.layout.activity_system_message_details);
  }
}
