/*
 * Typed handle for item_problem_intercept_prompt, a layout with no named views and no variables,
 * so the constructor only forwards the component, root and local field count. Every inflate
 * overload reaches inflateInternal with this layout id, using DataBindingUtil's default component
 * when none is given. bind wraps a view already inflated from this layout.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class ItemProblemInterceptPromptBinding extends ViewDataBinding {
  protected ItemProblemInterceptPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the view is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProblemInterceptPromptBinding>inflateInternal(inflater, R.layout.item_problem_intercept_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProblemInterceptPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is returned detached.
    return ViewDataBinding.<ItemProblemInterceptPromptBinding>inflateInternal(inflater, R.layout.item_problem_intercept_prompt, null, false, component);
  }

  public static ItemProblemInterceptPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProblemInterceptPromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to come from item_problem_intercept_prompt.
    return (ItemProblemInterceptPromptBinding)bind(component, view, R.layout.item_problem_intercept_prompt);
  }
}
