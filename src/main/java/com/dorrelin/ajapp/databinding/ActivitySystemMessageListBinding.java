/*
 * Declares the binding type for the system message list screen, exposing its refresh container and
 * RecyclerView as final fields and offering static factories. Every inflate overload ends in
 * inflateInternal with the same layout, and bind attaches to a view already inflated from it.
 * Overloads without a component argument pass the default DataBindingComponent.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySystemMessageListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSystemMessageList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Protected: used by the implementing subclass, which locates both views in the inflated tree
   * and passes them in.
   */
  protected ActivitySystemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSystemMessageList, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSystemMessageList = rvSystemMessageList;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the caller attaches
    // the returned root.
    return ViewDataBinding.<ActivitySystemMessageListBinding>inflateInternal(inflater, R.layout.activity_system_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySystemMessageListBinding>inflateInternal(inflater, R.layout.activity_system_message_list, null, false, component);
  }

  public static ActivitySystemMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemMessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view inflated from this layout and casts the generic result to this type.
    return (ActivitySystemMessageListBinding)bind(component, view, R.layout.activity_system_message_list);
  }
}
