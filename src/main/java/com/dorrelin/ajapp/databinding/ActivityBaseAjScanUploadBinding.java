/*
 * Binding for the activity_base_aj_scan_upload layout that exposes eight of its views: three
 * FrameLayouts, a FlexboxLayout, three LinearLayouts and the TextView tvScanCount. Each is final
 * and set once by the constructor from views already found in the tree. The inflate and bind
 * overloads supply DataBindingUtil's default component when none is passed and give this layout id
 * to ViewDataBinding to build the binding.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ActivityBaseAjScanUploadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBaseAjScanUpload;

  @NonNull
  public final FrameLayout flBaseScanUploadBottomContainer;

  @NonNull
  public final FlexboxLayout flButtons;

  @NonNull
  public final FrameLayout flListTitle;

  @NonNull
  public final LinearLayout llBaseOtherTopContainer;

  @NonNull
  public final LinearLayout llBaseScanUploadTopContainer;

  @NonNull
  public final LinearLayout llScanCount;

  @NonNull
  public final TextView tvScanCount;

  /**
   * Parameter order is a contract with the subclass, which passes views cast from its bindings
   * array in exactly this order; reordering here without matching it there would put views in the
   * wrong fields.
   */
  protected ActivityBaseAjScanUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBaseAjScanUpload, FrameLayout flBaseScanUploadBottomContainer,
      FlexboxLayout flButtons, FrameLayout flListTitle, LinearLayout llBaseOtherTopContainer,
      LinearLayout llBaseScanUploadTopContainer, LinearLayout llScanCount, TextView tvScanCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBaseAjScanUpload = flBaseAjScanUpload;
    this.flBaseScanUploadBottomContainer = flBaseScanUploadBottomContainer;
    this.flButtons = flButtons;
    this.flListTitle = flListTitle;
    this.llBaseOtherTopContainer = llBaseOtherTopContainer;
    this.llBaseScanUploadTopContainer = llBaseScanUploadTopContainer;
    this.llScanCount = llScanCount;
    this.tvScanCount = tvScanCount;
  }

  @NonNull
  public static ActivityBaseAjScanUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAjScanUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When given, the root supplies layout params, and attachToRoot decides whether the view is
    // also added to it.
    return ViewDataBinding.<ActivityBaseAjScanUploadBinding>inflateInternal(inflater, R.layout.activity_base_aj_scan_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseAjScanUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree: no parent is used and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAjScanUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseAjScanUploadBinding>inflateInternal(inflater, R.layout.activity_base_aj_scan_upload, null, false, component);
  }

  public static ActivityBaseAjScanUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseAjScanUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the layout id matching
    // that view.
    return (ActivityBaseAjScanUploadBinding)bind(component, view, R.layout.activity_base_aj_scan_upload);
  }
}
