/*
 * Abstract binding for the activity_unseal_car layout, holding final references to nine views with
 * ids: an EditText, three LinearLayouts, a RecyclerView, a SuperSelectPicView, a
 * SmartRefreshLayout and two TextViews. The subclass looks those views up and passes them to the
 * constructor in a fixed order; there are no bindable variables. Static inflate and bind methods
 * build or attach a binding for this layout. The component-less overloads delegate to the
 * component overloads, using the default component.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.SuperSelectPicView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityUnsealCarBinding extends ViewDataBinding {
  @NonNull
  public final EditText aulcEditUnsealNum;

  @NonNull
  public final LinearLayout aulcLinearEnterUnsealNum;

  @NonNull
  public final LinearLayout aulcLinearOverUnseal;

  @NonNull
  public final LinearLayout aulcLinearShowUnsealNum;

  @NonNull
  public final RecyclerView aulcListUnsealNum;

  @NonNull
  public final SuperSelectPicView aulcSelectPicView;

  @NonNull
  public final SmartRefreshLayout aulcSmart;

  @NonNull
  public final TextView aulcTvEnterUnseal;

  @NonNull
  public final TextView aulcTvOverUnsealCar;

  /**
   * Parameters must follow this order because the subclass passes positional casts of its bindings
   * array; swapping two of the same type, such as the LinearLayouts, would compile but wire the
   * wrong views.
   */
  protected ActivityUnsealCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aulcEditUnsealNum, LinearLayout aulcLinearEnterUnsealNum,
      LinearLayout aulcLinearOverUnseal, LinearLayout aulcLinearShowUnsealNum,
      RecyclerView aulcListUnsealNum, SuperSelectPicView aulcSelectPicView,
      SmartRefreshLayout aulcSmart, TextView aulcTvEnterUnseal, TextView aulcTvOverUnsealCar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aulcEditUnsealNum = aulcEditUnsealNum;
    this.aulcLinearEnterUnsealNum = aulcLinearEnterUnsealNum;
    this.aulcLinearOverUnseal = aulcLinearOverUnseal;
    this.aulcLinearShowUnsealNum = aulcLinearShowUnsealNum;
    this.aulcListUnsealNum = aulcListUnsealNum;
    this.aulcSelectPicView = aulcSelectPicView;
    this.aulcSmart = aulcSmart;
    this.aulcTvEnterUnseal = aulcTvEnterUnseal;
    this.aulcTvOverUnsealCar = aulcTvOverUnsealCar;
  }

  /**
   * Inflates under the given parent; LayoutInflater uses the parent for layout parameters and
   * attaches only when attachToRoot is true.
   */
  @NonNull
  public static ActivityUnsealCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component object is forwarded to inflateInternal together with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityUnsealCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnsealCarBinding>inflateInternal(inflater, R.layout.activity_unseal_car, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityUnsealCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnsealCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUnsealCarBinding>inflateInternal(inflater, R.layout.activity_unseal_car, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_unseal_car.
   */
  public static ActivityUnsealCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnsealCarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being of this type.
    return (ActivityUnsealCarBinding)bind(component, view, R.layout.activity_unseal_car);
  }
}
