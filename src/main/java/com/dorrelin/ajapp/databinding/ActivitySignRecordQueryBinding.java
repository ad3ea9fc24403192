/*
 * Base binding for the sign record query layout. It exposes a date container, a date TextView and
 * a total TextView as final fields, and has no bindable variables. The static factories inflate
 * R.layout.activity_sign_record_query with or without a parent, or bind an existing view of it.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.dorrelin.ajapp.R;

public abstract class ActivitySignRecordQueryBinding extends ViewDataBinding {
  /**
   * Date container view taken from the id-mapped slot.
   */
  @NonNull
  public final LinearLayout llDate;

  /**
   * Text view for the date.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Text view for the total.
   */
  @NonNull
  public final TextView tvTotal;

  /**
   * Stores each view once in a final field; the local field count is 0 from the subclass.
   */
  protected ActivitySignRecordQueryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDate, TextView tvDate, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ActivitySignRecordQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignRecordQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated tree to root only when true; with a null root no parent
    // layout params apply.
    return ViewDataBinding.<ActivitySignRecordQueryBinding>inflateInternal(inflater, R.layout.activity_sign_record_query, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignRecordQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignRecordQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivitySignRecordQueryBinding>inflateInternal(inflater, R.layout.activity_sign_record_query, null, false, component);
  }

  public static ActivitySignRecordQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignRecordQueryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_sign_record_query.
    return (ActivitySignRecordQueryBinding)bind(component, view, R.layout.activity_sign_record_query);
  }
}
