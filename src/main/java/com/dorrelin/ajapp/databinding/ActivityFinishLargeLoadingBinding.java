/*
 * Declares, as public final fields, the five TextViews of the activity_finish_large_loading
 * layout, and offers static ways to get a binding for that layout. Every inflate overload ends in
 * inflateInternal with that layout id, and both bind overloads end in the inherited bind with the
 * same id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityFinishLargeLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView afllTvBindNum;

  @NonNull
  public final TextView afllTvCarTag;

  @NonNull
  public final TextView afllTvScanTime;

  @NonNull
  public final TextView tvFinishLoading;

  @NonNull
  public final TextView tvRescan;

  /**
   * Only subclasses call this; it passes the local field count up and stores each view once, so
   * the fields never change after construction.
   */
  protected ActivityFinishLargeLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView afllTvBindNum, TextView afllTvCarTag, TextView afllTvScanTime,
      TextView tvFinishLoading, TextView tvRescan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afllTvBindNum = afllTvBindNum;
    this.afllTvCarTag = afllTvCarTag;
    this.afllTvScanTime = afllTvScanTime;
    this.tvFinishLoading = tvFinishLoading;
    this.tvRescan = tvRescan;
  }

  @NonNull
  public static ActivityFinishLargeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishLargeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFinishLargeLoadingBinding>inflateInternal(inflater, R.layout.activity_finish_large_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFinishLargeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishLargeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller has to attach the returned
    // root view itself.
    return ViewDataBinding.<ActivityFinishLargeLoadingBinding>inflateInternal(inflater, R.layout.activity_finish_large_loading, null, false, component);
  }

  public static ActivityFinishLargeLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinishLargeLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the inherited bind result to this type, for a view already inflated from this layout.
    return (ActivityFinishLargeLoadingBinding)bind(component, view, R.layout.activity_finish_large_loading);
  }
}
