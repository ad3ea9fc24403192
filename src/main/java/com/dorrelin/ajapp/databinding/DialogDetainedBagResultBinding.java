/*
 * Gives typed access to the nine views of the dialog_detained_bag_result layout: a close icon,
 * several text views, an abnormal-item list, a process-result input and the LinearLayout that
 * holds it. It also supplies static factories for the binding. The inflate overloads build the
 * tree from the layout resource, and bind attaches to a tree that already exists. Each overload
 * without a component argument passes DataBindingUtil's default component to its counterpart,
 * which calls ViewDataBinding. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each one in a final field.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class DialogDetainedBagResultBinding extends ViewDataBinding {
  /**
   * A plain EditText, unlike the search fields in the other dialogs, which use ClearEditText.
   */
  @NonNull
  public final EditText etProcessResult;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a LinearLayout so that callers can treat the process-result area as one container, for
   * example to change its visibility as a whole.
   */
  @NonNull
  public final LinearLayout llProcessResult;

  /**
   * Only the view is held. Its adapter and items are supplied by the code that shows the dialog.
   */
  @NonNull
  public final RecyclerView rvAbnormalList;

  @NonNull
  public final TextView tvAbnormalTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDetainedNum;

  @NonNull
  public final TextView tvPkg;

  @NonNull
  public final TextView tvResult;

  /**
   * Takes the nine views in alphabetical order of their field names. Callers must match this order
   * exactly, because several parameters share the TextView type and a swap would still compile.
   */
  protected DialogDetainedBagResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etProcessResult, ImageView ivClose,
      LinearLayout llProcessResult, RecyclerView rvAbnormalList, TextView tvAbnormalTitle,
      TextView tvConfirm, TextView tvDetainedNum, TextView tvPkg, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etProcessResult = etProcessResult;
    this.ivClose = ivClose;
    this.llProcessResult = llProcessResult;
    this.rvAbnormalList = rvAbnormalList;
    this.tvAbnormalTitle = tvAbnormalTitle;
    this.tvConfirm = tvConfirm;
    this.tvDetainedNum = tvDetainedNum;
    this.tvPkg = tvPkg;
    this.tvResult = tvResult;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the returned tree stays
   * detached.
   */
  @NonNull
  public static DialogDetainedBagResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that passes dialog_detained_bag_result to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogDetainedBagResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDetainedBagResultBinding>inflateInternal(inflater, R.layout.dialog_detained_bag_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the overload below passes null and false.
   */
  @NonNull
  public static DialogDetainedBagResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetainedBagResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDetainedBagResultBinding>inflateInternal(inflater, R.layout.dialog_detained_bag_result, null, false, component);
  }

  /**
   * The view must be a dialog_detained_bag_result root, because the overload below casts the
   * result to this type.
   */
  public static DialogDetainedBagResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDetainedBagResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogDetainedBagResultBinding)bind(component, view, R.layout.dialog_detained_bag_result);
  }
}
