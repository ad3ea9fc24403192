/*
 * Holds typed references to the remark EditText, the image RecyclerView and four TextViews of the
 * activity_delivery_failure layout, with factories to create them. inflate inflates that layout
 * and returns the matching binding, while bind wraps a view tree already inflated from it. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which name the layout resource.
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

public abstract class ActivityDeliveryFailureBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final TextView tvRemarkRemaining;

  @NonNull
  public final TextView tvSelectReason;

  @NonNull
  public final TextView tvUpload;

  /**
   * Fields are assigned once from views the concrete subclass has resolved, so each keeps pointing
   * at the same view for the binding's life.
   */
  protected ActivityDeliveryFailureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etRemark, RecyclerView rvImg, TextView tvReasonTitle,
      TextView tvRemarkRemaining, TextView tvSelectReason, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemark = etRemark;
    this.rvImg = rvImg;
    this.tvReasonTitle = tvReasonTitle;
    this.tvRemarkRemaining = tvRemarkRemaining;
    this.tvSelectReason = tvSelectReason;
    this.tvUpload = tvUpload;
  }

  /**
   * Passing a root with attachToRoot false still lets the root's layout parameters be generated
   * without adding the view to it.
   */
  @NonNull
  public static ActivityDeliveryFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliveryFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryFailureBinding>inflateInternal(inflater, R.layout.activity_delivery_failure, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false: the view is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static ActivityDeliveryFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliveryFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryFailureBinding>inflateInternal(inflater, R.layout.activity_delivery_failure, null, false, component);
  }

  public static ActivityDeliveryFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is forwarded as is; the cast to ActivityDeliveryFailureBinding holds when view was
   * inflated from activity_delivery_failure.
   */
  @Deprecated
  public static ActivityDeliveryFailureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeliveryFailureBinding)bind(component, view, R.layout.activity_delivery_failure);
  }
}
