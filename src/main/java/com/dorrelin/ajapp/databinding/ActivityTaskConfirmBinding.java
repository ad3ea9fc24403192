/*
 * Declares the binding type for the task confirmation screen: eight views exposed as final fields
 * and a bindable TaskConfirmModel that the subclass fills through setTaskData. getTaskData returns
 * whatever setTaskData last stored, and null until then. The static inflate overloads all end in
 * inflateInternal with the task confirm layout, and bind wraps a view already inflated from it.
 * Overloads without a component argument pass the default DataBindingComponent.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.TaskConfirmModel;

public abstract class ActivityTaskConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final RecyclerView rvOrderNum;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOrderNumHead;

  @NonNull
  public final TextView tvOrderNumListTitle;

  @NonNull
  public final TextView tvSerialHead;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Holds the current task; written by the subclass's setTaskData and read during its binding
   * pass.
   */
  @Bindable
  protected TaskConfirmModel mTaskData;

  /**
   * Protected: used by the implementing subclass, which passes in views it has already located in
   * the inflated tree.
   */
  protected ActivityTaskConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOrder, CardView cvTop, RecyclerView rvOrderNum, TextView tvConfirm,
      TextView tvOrderNumHead, TextView tvOrderNumListTitle, TextView tvSerialHead,
      TextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrder = clOrder;
    this.cvTop = cvTop;
    this.rvOrderNum = rvOrderNum;
    this.tvConfirm = tvConfirm;
    this.tvOrderNumHead = tvOrderNumHead;
    this.tvOrderNumListTitle = tvOrderNumListTitle;
    this.tvSerialHead = tvSerialHead;
    this.tvViewAll = tvViewAll;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind of the views
   * derived from it.
   */
  public abstract void setTaskData(@Nullable TaskConfirmModel taskData);

  @Nullable
  public TaskConfirmModel getTaskData() {
    // Null until setTaskData has been called.
    return mTaskData;
  }

  @NonNull
  public static ActivityTaskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed straight through; with attachToRoot false the parent
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityTaskConfirmBinding>inflateInternal(inflater, R.layout.activity_task_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ActivityTaskConfirmBinding>inflateInternal(inflater, R.layout.activity_task_confirm, null, false, component);
  }

  public static ActivityTaskConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from the task confirm layout; the generic result is cast to this
    // type.
    return (ActivityTaskConfirmBinding)bind(component, view, R.layout.activity_task_confirm);
  }
}
