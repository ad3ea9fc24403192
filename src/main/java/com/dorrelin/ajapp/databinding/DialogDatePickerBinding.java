/*
 * Exposes the dialog_date_picker layout's calendar view and its cancel and confirm text views,
 * plus static factories that produce the binding. The inflate overloads build the view tree from
 * the layout resource, and bind attaches to an existing one. Overloads without a component
 * argument fill in DataBindingUtil's default and forward, so every path ends in ViewDataBinding.
 * The concrete subclass supplies the located views to the protected constructor, which stores them
 * in final fields.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.savvi.rangedatepicker.CalendarPickerView;

public abstract class DialogDatePickerBinding extends ViewDataBinding {
  /**
   * A CalendarPickerView from the com.savvi.rangedatepicker library. Its date range and selection
   * are set up by the code that shows the dialog.
   */
  @NonNull
  public final CalendarPickerView cpvDate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The parameter order, calendar then cancel then confirm, does not match the slot order the
   * subclass uses.
   */
  protected DialogDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarPickerView cpvDate, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvDate = cpvDate;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the new tree is not attached
   * to it.
   */
  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that passes dialog_date_picker to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDatePickerBinding>inflateInternal(inflater, R.layout.dialog_date_picker, root, attachToRoot, component);
  }

  /**
   * Inflates parentless and unattached, because the overload below passes null and false.
   */
  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDatePickerBinding>inflateInternal(inflater, R.layout.dialog_date_picker, null, false, component);
  }

  /**
   * The view must come from dialog_date_picker for the cast in the next overload to succeed.
   */
  public static DialogDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogDatePickerBinding)bind(component, view, R.layout.dialog_date_picker);
  }
}
