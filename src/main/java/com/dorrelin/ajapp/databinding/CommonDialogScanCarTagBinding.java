/*
 * Abstract binding for the common_dialog_scan_car_tag layout, exposing its two ImageViews and one
 * TextView along with static factories that inflate or bind the layout. Overloads without a
 * component use the default binding component and delegate to the deprecated ones. Those pass this
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

import com.dorrelin.ajapp.R;

public abstract class CommonDialogScanCarTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvScan;

  /**
   * View arguments arrive in the order ivClose, ivGif, tvScan from the subclass's positional
   * casts.
   */
  protected CommonDialogScanCarTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivGif, TextView tvScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGif = ivGif;
    this.tvScan = tvScan;
  }

  /**
   * A parent root supplies layout parameters; attachToRoot decides whether the view is also added
   * to it.
   */
  @NonNull
  public static CommonDialogScanCarTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogScanCarTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDialogScanCarTagBinding>inflateInternal(inflater, R.layout.common_dialog_scan_car_tag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static CommonDialogScanCarTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogScanCarTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDialogScanCarTagBinding>inflateInternal(inflater, R.layout.common_dialog_scan_car_tag, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout.
   */
  public static CommonDialogScanCarTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogScanCarTagBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonDialogScanCarTagBinding)bind(component, view, R.layout.common_dialog_scan_car_tag);
  }
}
