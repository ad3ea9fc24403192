/*
 * Base binding for the seal car layout. It declares no view fields and no variables, so the class
 * offers only the static inflate and bind entry points and a constructor for its subclass. All of
 * these reach R.layout.activity_seal_car. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySealCarBinding extends ViewDataBinding {
  /**
   * Forwards the observed local field count, which the subclass gives as 0.
   */
  protected ActivitySealCarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySealCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySealCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root no parent layout params apply; attachToRoot adds the result to root only
    // when true.
    return ViewDataBinding.<ActivitySealCarBinding>inflateInternal(inflater, R.layout.activity_seal_car, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySealCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySealCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must place the returned root view in a container.
    return ViewDataBinding.<ActivitySealCarBinding>inflateInternal(inflater, R.layout.activity_seal_car, null, false, component);
  }

  public static ActivitySealCarBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySealCarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_seal_car.
    return (ActivitySealCarBinding)bind(component, view, R.layout.activity_seal_car);
  }
}
