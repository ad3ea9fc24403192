/*
 * Gives typed access to five views of the fragment_task_pkg_details_failure layout: a remark
 * EditText, an image RecyclerView and three TextViews for the remaining-count, reason choice and
 * upload. It supplies static inflate and bind entry points. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_task_pkg_details_failure, and each bind
 * overload reaches the base bind with the same id. The overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class FragmentTaskPkgDetailsFailureBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvRemarkRemaining;

  @NonNull
  public final TextView tvSelectReason;

  @NonNull
  public final TextView tvUpload;

  /**
   * The three TextView parameters are adjacent and share a type, so the subclass's argument order
   * alone decides which view each field gets.
   */
  protected FragmentTaskPkgDetailsFailureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etRemark, RecyclerView rvImg, TextView tvRemarkRemaining,
      TextView tvSelectReason, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemark = etRemark;
    this.rvImg = rvImg;
    this.tvRemarkRemaining = tvRemarkRemaining;
    this.tvSelectReason = tvSelectReason;
    this.tvUpload = tvUpload;
  }

  @NonNull
  public static FragmentTaskPkgDetailsFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is consulted only for layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskPkgDetailsFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskPkgDetailsFailureBinding>inflateInternal(inflater, R.layout.fragment_task_pkg_details_failure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskPkgDetailsFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskPkgDetailsFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used; adding getRoot() to a container is the caller's job.
    return ViewDataBinding.<FragmentTaskPkgDetailsFailureBinding>inflateInternal(inflater, R.layout.fragment_task_pkg_details_failure, null, false, component);
  }

  public static FragmentTaskPkgDetailsFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskPkgDetailsFailureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for the root view of an inflated fragment_task_pkg_details_failure layout.
    return (FragmentTaskPkgDetailsFailureBinding)bind(component, view, R.layout.fragment_task_pkg_details_failure);
  }
}
