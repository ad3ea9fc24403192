/*
 * Exposes the views of the invitation register result layout as typed final fields and holds one
 * bindable result object, whose setter and view updates a concrete subclass supplies. Every static
 * inflate overload ends at inflateInternal with R.layout.activity_invitation_register_result, with
 * or without a parent. The bind overloads wrap a view that was already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so callers
 * normally use those and leave the deprecated ones alone.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.vo.InvitationCheckCodeResultVO;

public abstract class ActivityInvitationRegisterResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvProgressCurrent;

  @NonNull
  public final TextView tvProgressSubmitFinished;

  @NonNull
  public final TextView tvProgressUnderReview;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvResubmit;

  @NonNull
  public final TextView tvUnderReviewTip;

  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final View vDotCurrent;

  @NonNull
  public final View vLine;

  /**
   * Bindable property for the result object; it is null until the subclass setter writes it, and
   * getResultVO only reads it back.
   */
  @Bindable
  protected InvitationCheckCodeResultVO mResultVO;

  /**
   * Each view is assigned once to a final field, so a binding instance keeps the same views for
   * its whole life; the super call also receives the count of observed local fields.
   */
  protected ActivityInvitationRegisterResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAccountTitle, TextView tvBack, TextView tvPasswordTip,
      TextView tvPasswordTitle, TextView tvProgressCurrent, TextView tvProgressSubmitFinished,
      TextView tvProgressUnderReview, TextView tvReason, TextView tvRemarkTitle,
      TextView tvResubmit, TextView tvUnderReviewTip, View vDot1, View vDot2, View vDotCurrent,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccountTitle = tvAccountTitle;
    this.tvBack = tvBack;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressSubmitFinished = tvProgressSubmitFinished;
    this.tvProgressUnderReview = tvProgressUnderReview;
    this.tvReason = tvReason;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvResubmit = tvResubmit;
    this.tvUnderReviewTip = tvUnderReviewTip;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vDotCurrent = vDotCurrent;
    this.vLine = vLine;
  }

  /**
   * Abstract so the concrete binding decides which views refresh when the result changes; null is
   * accepted and clears the value.
   */
  public abstract void setResultVO(@Nullable InvitationCheckCodeResultVO resultVO);

  @Nullable
  public InvitationCheckCodeResultVO getResultVO() {
    return mResultVO;
  }

  @NonNull
  public static ActivityInvitationRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root no parent layout
    // params are applied.
    return ViewDataBinding.<ActivityInvitationRegisterResultBinding>inflateInternal(inflater, R.layout.activity_invitation_register_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitationRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitationRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityInvitationRegisterResultBinding>inflateInternal(inflater, R.layout.activity_invitation_register_result, null, false, component);
  }

  public static ActivityInvitationRegisterResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitationRegisterResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (ActivityInvitationRegisterResultBinding)bind(component, view, R.layout.activity_invitation_register_result);
  }
}
