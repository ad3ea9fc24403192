/*
 * Abstract binding for the activity_task_pkg_details layout: it holds final references to eleven
 * views of that layout and two bindable fold flags, and offers static factories that inflate the
 * layout or attach to an existing view. A subclass receives the views through the constructor and
 * must implement the two setters, which store the flag and schedule a rebind; the getters only
 * read the stored fields. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout id, and both bind overloads end in ViewDataBinding.bind, so each entry point yields
 * a binding of this type.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrelin.ajapp.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityTaskPkgDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clSameAddress;

  @NonNull
  public final ConstraintLayout clSamePerson;

  @NonNull
  public final SlidingTabLayout defaultViewBehaviorFlow;

  @NonNull
  public final LinearLayout llSameListArea;

  @NonNull
  public final RecyclerView rvSameAddressPkgList;

  @NonNull
  public final RecyclerView rvSamePersonPkgList;

  @NonNull
  public final TextView tvSameAddress;

  @NonNull
  public final TextView tvSamePerson;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final ViewPager vpDelivery;

  /**
   * Read by the subclass's executeBindings: true hides the same-person list (GONE), false shows it
   * (VISIBLE).
   */
  @Bindable
  protected boolean mIsFoldSamePerson;

  /**
   * Read by the subclass's executeBindings: true hides the same-address list (GONE), false shows
   * it (VISIBLE).
   */
  @Bindable
  protected boolean mIsFoldSameAddress;

  /**
   * Views arrive already looked up and cast by the subclass; _localFieldCount tells the base class
   * how many observable fields it will track.
   */
  protected ActivityTaskPkgDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelectAll, ConstraintLayout clSameAddress,
      ConstraintLayout clSamePerson, SlidingTabLayout defaultViewBehaviorFlow,
      LinearLayout llSameListArea, RecyclerView rvSameAddressPkgList,
      RecyclerView rvSamePersonPkgList, TextView tvSameAddress, TextView tvSamePerson,
      TextView tvSee, ViewPager vpDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.clSameAddress = clSameAddress;
    this.clSamePerson = clSamePerson;
    this.defaultViewBehaviorFlow = defaultViewBehaviorFlow;
    this.llSameListArea = llSameListArea;
    this.rvSameAddressPkgList = rvSameAddressPkgList;
    this.rvSamePersonPkgList = rvSamePersonPkgList;
    this.tvSameAddress = tvSameAddress;
    this.tvSamePerson = tvSamePerson;
    this.tvSee = tvSee;
    this.vpDelivery = vpDelivery;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the view update
   * happens in a later binding pass rather than inside this call.
   */
  public abstract void setIsFoldSamePerson(boolean isFoldSamePerson);

  public boolean getIsFoldSamePerson() {
    return mIsFoldSamePerson;
  }

  public abstract void setIsFoldSameAddress(boolean isFoldSameAddress);

  public boolean getIsFoldSameAddress() {
    return mIsFoldSameAddress;
  }

  /**
   * Uses the default binding component; attachToRoot follows LayoutInflater rules, so with a null
   * root nothing is attached.
   */
  @NonNull
  public static ActivityTaskPkgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskPkgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskPkgDetailsBinding>inflateInternal(inflater, R.layout.activity_task_pkg_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityTaskPkgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskPkgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskPkgDetailsBinding>inflateInternal(inflater, R.layout.activity_task_pkg_details, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout; the view is expected to be the root of an
   * activity_task_pkg_details layout.
   */
  public static ActivityTaskPkgDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskPkgDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being of this type.
    return (ActivityTaskPkgDetailsBinding)bind(component, view, R.layout.activity_task_pkg_details);
  }
}
