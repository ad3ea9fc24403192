/*
 * Abstract binding for the activity_track_query layout, exposing its one RecyclerView as rvList
 * along with static factories that inflate the layout or wrap an existing view. Overloads without
 * a component pass the default binding component to the ones that take it, which hand this layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class ActivityTrackQueryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * rvList is supplied by the subclass after it maps the layout's views.
   */
  protected ActivityTrackQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  /**
   * With attachToRoot true and a non-null root, LayoutInflater adds the inflated view to that
   * root.
   */
  @NonNull
  public static ActivityTrackQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrackQueryBinding>inflateInternal(inflater, R.layout.activity_track_query, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout parameters are not applied against any
   * container.
   */
  @NonNull
  public static ActivityTrackQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrackQueryBinding>inflateInternal(inflater, R.layout.activity_track_query, null, false, component);
  }

  /**
   * The view must be the root of this layout for the returned binding to work as this type.
   */
  public static ActivityTrackQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackQueryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTrackQueryBinding)bind(component, view, R.layout.activity_track_query);
  }
}
