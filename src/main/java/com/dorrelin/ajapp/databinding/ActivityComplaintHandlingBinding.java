/*
 * Holds typed references to the views of the activity_complaint_handling layout and offers the
 * static ways to obtain them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * it. Both paths end in the concrete subclass, whose constructor fills these final fields. The
 * non-deprecated overloads forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), so only the deprecated bodies name the layout resource.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.BorderTextView;

public abstract class ActivityComplaintHandlingBinding extends ViewDataBinding {
  @NonNull
  public final BorderTextView btvDate;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final RadioButton rbFinished;

  @NonNull
  public final RadioButton rbUnfinished;

  @NonNull
  public final RadioGroup rbgType;

  @NonNull
  public final TextView tvAllDate;

  /**
   * Called only by the subclass with views it has already looked up; _localFieldCount, the number
   * of observable fields the binding watches, goes to ViewDataBinding unchanged.
   */
  protected ActivityComplaintHandlingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BorderTextView btvDate, FrameLayout flList, RadioButton rbFinished,
      RadioButton rbUnfinished, RadioGroup rbgType, TextView tvAllDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvDate = btvDate;
    this.flList = flList;
    this.rbFinished = rbFinished;
    this.rbUnfinished = rbUnfinished;
    this.rbgType = rbgType;
    this.tvAllDate = tvAllDate;
  }

  /**
   * root supplies layout parameters for the inflated tree and, when attachToRoot is true, also
   * becomes its parent.
   */
  @NonNull
  public static ActivityComplaintHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintHandlingBinding>inflateInternal(inflater, R.layout.activity_complaint_handling, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityComplaintHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintHandlingBinding>inflateInternal(inflater, R.layout.activity_complaint_handling, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from activity_complaint_handling, because the
   * layout id given to bind selects the binding that is built.
   */
  public static ActivityComplaintHandlingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintHandlingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityComplaintHandlingBinding)bind(component, view, R.layout.activity_complaint_handling);
  }
}
