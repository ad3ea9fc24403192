/*
 * Exposes the views of the activity_complaint_handling_detail layout and a bindable
 * ComplaintHandlingModel that drives their text. Callers get an instance from the inflate or bind
 * factories, which resolve the layout resource and return the concrete subclass, and then pass a
 * model to setViewData. The subclass stores that model in mViewData and refreshes six text views
 * on the next rebind. getViewData returns whatever model was last stored.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.ComplaintHandlingModel;

public abstract class ActivityComplaintHandlingDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvStatus;

  @NonNull
  public final LinearLayout cvWhatsapp;

  @NonNull
  public final FrameLayout flCommunicationRecords;

  @NonNull
  public final ImageView ivOpenProductList;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final RecyclerView rvLogisticsInfo;

  @NonNull
  public final TextView tvCommunicationRecordsTitle;

  @NonNull
  public final TextView tvPostCode;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProof;

  @NonNull
  public final TextView tvReceivedAddress;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvScanNum;

  @NonNull
  public final TextView tvWaybillNum;

  /**
   * Model last passed to setViewData, read by the subclass when it rebinds; stays null until a
   * model is set.
   */
  @Bindable
  protected ComplaintHandlingModel mViewData;

  /**
   * Receives the 15 views already looked up by the subclass; each is stored once in a final field,
   * so the binding always points at the same view objects.
   */
  protected ActivityComplaintHandlingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvStatus, LinearLayout cvWhatsapp,
      FrameLayout flCommunicationRecords, ImageView ivOpenProductList, LinearLayout llProductInfo,
      RecyclerView rvLogisticsInfo, TextView tvCommunicationRecordsTitle, TextView tvPostCode,
      TextView tvProduct, TextView tvProductCount, TextView tvProof, TextView tvReceivedAddress,
      TextView tvRecipient, TextView tvScanNum, TextView tvWaybillNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvStatus = cvStatus;
    this.cvWhatsapp = cvWhatsapp;
    this.flCommunicationRecords = flCommunicationRecords;
    this.ivOpenProductList = ivOpenProductList;
    this.llProductInfo = llProductInfo;
    this.rvLogisticsInfo = rvLogisticsInfo;
    this.tvCommunicationRecordsTitle = tvCommunicationRecordsTitle;
    this.tvPostCode = tvPostCode;
    this.tvProduct = tvProduct;
    this.tvProductCount = tvProductCount;
    this.tvProof = tvProof;
    this.tvReceivedAddress = tvReceivedAddress;
    this.tvRecipient = tvRecipient;
    this.tvScanNum = tvScanNum;
    this.tvWaybillNum = tvWaybillNum;
  }

  /**
   * Implementations store the model and schedule a rebind; the views change only when
   * executeBindings runs, not during this call.
   */
  public abstract void setViewData(@Nullable ComplaintHandlingModel viewData);

  @Nullable
  public ComplaintHandlingModel getViewData() {
    return mViewData;
  }

  /**
   * root gives the inflated tree its layout parameters and becomes its parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityComplaintHandlingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is the data binding component handed on to inflation; the shorter overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @Deprecated
  @NonNull
  public static ActivityComplaintHandlingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintHandlingDetailBinding>inflateInternal(inflater, R.layout.activity_complaint_handling_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so root-level layout parameters are not resolved against a
   * container and the caller must add binding.getRoot() itself.
   */
  @NonNull
  public static ActivityComplaintHandlingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintHandlingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintHandlingDetailBinding>inflateInternal(inflater, R.layout.activity_complaint_handling_detail, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from activity_complaint_handling_detail, because
   * the layout id passed to bind decides which binding is built for it.
   */
  public static ActivityComplaintHandlingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintHandlingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityComplaintHandlingDetailBinding)bind(component, view, R.layout.activity_complaint_handling_detail);
  }
}
