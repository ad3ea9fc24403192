/*
 * Declares the RecyclerView and confirm TextView of the dialog_problem_intercept_prompt layout as
 * public final fields. It adds static factories that inflate that layout or bind an existing view
 * to it. Overloads without a component argument use DataBindingUtil's default component and
 * forward to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_problem_intercept_prompt.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class DialogProblemInterceptPromptBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProblemInterceptPrompt;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The subclass supplies both views already found by id. They are final and stay fixed for the
   * binding's life.
   */
  protected DialogProblemInterceptPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProblemInterceptPrompt, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProblemInterceptPrompt = rvProblemInterceptPrompt;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the view is returned unattached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProblemInterceptPromptBinding>inflateInternal(inflater, R.layout.dialog_problem_intercept_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProblemInterceptPromptBinding>inflateInternal(inflater, R.layout.dialog_problem_intercept_prompt, null, false, component);
  }

  public static DialogProblemInterceptPromptBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProblemInterceptPromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from this layout.
    return (DialogProblemInterceptPromptBinding)bind(component, view, R.layout.dialog_problem_intercept_prompt);
  }
}
