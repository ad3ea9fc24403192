/*
 * Exposes three BorderTextViews, a close ImageView, a RecyclerView and an error TextView from the
 * dialog_pkg_upload_result layout as public final fields. It also offers static factories that
 * inflate that layout or bind an existing view to it. Each overload without a component argument
 * fetches DataBindingUtil's default component and forwards to a deprecated overload. That overload
 * calls ViewDataBinding.inflateInternal or bind with R.layout.dialog_pkg_upload_result and returns
 * the typed binding.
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
import com.dorrelin.ajapp.widget.BorderTextView;

public abstract class DialogPkgUploadResultBinding extends ViewDataBinding {
  @NonNull
  public final BorderTextView btvFailure;

  @NonNull
  public final BorderTextView btvSuccess;

  @NonNull
  public final BorderTextView btvSum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvFailureList;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * The six views arrive from the subclass in field-name order, each cast from its slot.
   * BorderTextView comes from the com.dorrelin.ajapp.widget package.
   */
  protected DialogPkgUploadResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderTextView btvFailure, BorderTextView btvSuccess, BorderTextView btvSum,
      ImageView ivClose, RecyclerView rvFailureList, TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvFailure = btvFailure;
    this.btvSuccess = btvSuccess;
    this.btvSum = btvSum;
    this.ivClose = ivClose;
    this.rvFailureList = rvFailureList;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static DialogPkgUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case nothing is attached regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPkgUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPkgUploadResultBinding>inflateInternal(inflater, R.layout.dialog_pkg_upload_result, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPkgUploadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPkgUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPkgUploadResultBinding>inflateInternal(inflater, R.layout.dialog_pkg_upload_result, null, false, component);
  }

  public static DialogPkgUploadResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPkgUploadResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view should come from this layout.
    return (DialogPkgUploadResultBinding)bind(component, view, R.layout.dialog_pkg_upload_result);
  }
}
