/*
 * Binding for the activity_base_aj_rv layout that exposes its single FrameLayout, flContent. The
 * static inflate and bind overloads fill in DataBindingUtil's default component when none is
 * given, then hand the layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class ActivityBaseAjRvBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  protected ActivityBaseAjRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  @NonNull
  public static ActivityBaseAjRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAjRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseAjRvBinding>inflateInternal(inflater, R.layout.activity_base_aj_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseAjRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAjRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view comes back detached and the
    // caller must add it to a hierarchy, e.g. via setContentView.
    return ViewDataBinding.<ActivityBaseAjRvBinding>inflateInternal(inflater, R.layout.activity_base_aj_rv, null, false, component);
  }

  public static ActivityBaseAjRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseAjRvBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for an already inflated view; the cast
    // assumes that view came from this layout.
    return (ActivityBaseAjRvBinding)bind(component, view, R.layout.activity_base_aj_rv);
  }
}
