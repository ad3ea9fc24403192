/*
 * Exposes the five views of the dialog_choose_problem_reason layout: a search field, a close icon,
 * a reason list, a parent-reason label and a divider line. It also provides the static ways to
 * obtain a binding. Each inflate overload creates the view tree from the layout resource, while
 * bind wraps an existing tree. Every overload without a component argument supplies
 * DataBindingUtil's default component and forwards to its counterpart, which calls
 * ViewDataBinding. The concrete subclass passes the located views into the protected constructor.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.ClearEditText;

public abstract class DialogChooseProblemReasonBinding extends ViewDataBinding {
  /**
   * A ClearEditText from this app's widget package.
   */
  @NonNull
  public final ClearEditText cetSearch;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the view reference is held here. Any adapter or layout manager for the list is set
   * elsewhere.
   */
  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvParentReason;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vParentLine;

  /**
   * Takes the five views in alphabetical order of their field names, which differs from their slot
   * order in the subclass.
   */
  protected DialogChooseProblemReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText cetSearch, ImageView ivClose, RecyclerView rvReasons,
      TextView tvParentReason, View vParentLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetSearch = cetSearch;
    this.ivClose = ivClose;
    this.rvReasons = rvReasons;
    this.tvParentReason = tvParentReason;
    this.vParentLine = vParentLine;
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters and the returned root is
   * left detached.
   */
  @NonNull
  public static DialogChooseProblemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The same as the overload above, but with an explicit component. It passes the layout resource
   * id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogChooseProblemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseProblemReasonBinding>inflateInternal(inflater, R.layout.dialog_choose_problem_reason, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, because the overload below always passes null and false.
   */
  @NonNull
  public static DialogChooseProblemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseProblemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseProblemReasonBinding>inflateInternal(inflater, R.layout.dialog_choose_problem_reason, null, false, component);
  }

  /**
   * The view must be the root inflated from dialog_choose_problem_reason for the cast below to
   * hold.
   */
  public static DialogChooseProblemReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseProblemReasonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogChooseProblemReasonBinding)bind(component, view, R.layout.dialog_choose_problem_reason);
  }
}
