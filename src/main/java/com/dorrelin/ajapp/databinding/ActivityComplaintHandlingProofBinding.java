/*
 * Gives typed access to the content EditText, the SuperSelectPicView and the upload TextView of
 * the activity_complaint_handling_proof layout. The inflate factories inflate that layout, and the
 * bind factories wrap a view already inflated from it. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which name the layout and return
 * the concrete subclass that fills the final fields.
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

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.SuperSelectPicView;

public abstract class ActivityComplaintHandlingProofBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final SuperSelectPicView sspAddImg;

  @NonNull
  public final TextView tvUpload;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the three views arrive already
   * resolved from the subclass.
   */
  protected ActivityComplaintHandlingProofBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, SuperSelectPicView sspAddImg, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.sspAddImg = sspAddImg;
    this.tvUpload = tvUpload;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityComplaintHandlingProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintHandlingProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintHandlingProofBinding>inflateInternal(inflater, R.layout.activity_complaint_handling_proof, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller still has to add the returned root to a view
   * hierarchy.
   */
  @NonNull
  public static ActivityComplaintHandlingProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintHandlingProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintHandlingProofBinding>inflateInternal(inflater, R.layout.activity_complaint_handling_proof, null, false, component);
  }

  public static ActivityComplaintHandlingProofBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so view must come from the
   * activity_complaint_handling_proof layout for the cast to hold.
   */
  @Deprecated
  public static ActivityComplaintHandlingProofBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityComplaintHandlingProofBinding)bind(component, view, R.layout.activity_complaint_handling_proof);
  }
}
