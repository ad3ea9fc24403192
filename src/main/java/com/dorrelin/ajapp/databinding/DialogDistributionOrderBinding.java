/*
 * Declares the close ImageView and RecyclerView of the dialog_distribution_order layout as public
 * final fields. It also gives static factories that inflate that layout or bind an already
 * inflated view to it. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component. They forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_distribution_order.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class DialogDistributionOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass supplies the views it has already found in the layout. _localFieldCount is the
   * number of observable fields it tracks.
   */
  protected DialogDistributionOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvList = rvList;
  }

  @NonNull
  public static DialogDistributionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDistributionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDistributionOrderBinding>inflateInternal(inflater, R.layout.dialog_distribution_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDistributionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDistributionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDistributionOrderBinding>inflateInternal(inflater, R.layout.dialog_distribution_order, null, false, component);
  }

  public static DialogDistributionOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDistributionOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DialogDistributionOrderBinding)bind(component, view, R.layout.dialog_distribution_order);
  }
}
