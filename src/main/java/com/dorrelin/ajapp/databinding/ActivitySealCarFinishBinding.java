/*
 * Base binding for the seal car finish layout. It exposes a picture-selection view and a finish
 * TextView, and it holds one boolean bindable property, showBtn. The concrete subclass implements
 * setShowBtn and uses the value to show or hide tvFinish. The static factories inflate or bind
 * R.layout.activity_seal_car_finish, and the overloads without a component pass the default
 * component.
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
import com.dorrelin.ajapp.widget.SuperSelectPicView;

public abstract class ActivitySealCarFinishBinding extends ViewDataBinding {
  /**
   * Picture selection widget, handed in from the id-mapped slot.
   */
  @NonNull
  public final SuperSelectPicView sspImg;

  /**
   * Finish button text view; its visibility follows showBtn.
   */
  @NonNull
  public final TextView tvFinish;

  /**
   * Defaults to false, so tvFinish is hidden on the first binding pass until setShowBtn(true) is
   * called.
   */
  @Bindable
  protected boolean mShowBtn;

  protected ActivitySealCarFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperSelectPicView sspImg, TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sspImg = sspImg;
    this.tvFinish = tvFinish;
  }

  /**
   * Abstract so the subclass can mark the binding dirty and request a rebind after storing the
   * value.
   */
  public abstract void setShowBtn(boolean showBtn);

  /**
   * Returns the last stored value; the view updates only after the next binding pass.
   */
  public boolean getShowBtn() {
    return mShowBtn;
  }

  @NonNull
  public static ActivitySealCarFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySealCarFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated tree to root only when true; with a null root no layout
    // params apply.
    return ViewDataBinding.<ActivitySealCarFinishBinding>inflateInternal(inflater, R.layout.activity_seal_car_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySealCarFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySealCarFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate; the caller adds the root view.
    return ViewDataBinding.<ActivitySealCarFinishBinding>inflateInternal(inflater, R.layout.activity_seal_car_finish, null, false, component);
  }

  public static ActivitySealCarFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySealCarFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_seal_car_finish.
    return (ActivitySealCarFinishBinding)bind(component, view, R.layout.activity_seal_car_finish);
  }
}
