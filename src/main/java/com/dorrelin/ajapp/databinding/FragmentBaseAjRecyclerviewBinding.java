/*
 * Gives typed, final references to ten views of the fragment_base_aj_recyclerview layout. They are
 * a ConstraintLayout, an EditText, two ImageViews, a LinearLayout, a RelativeLayout, a
 * RecyclerView, a SmartRefreshLayout and two TextViews. Instances come only from the static
 * inflate and bind factories, which go through ViewDataBinding so that the concrete subclass can
 * fill the fields. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads that take one.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBaseAjRecyclerviewBinding extends ViewDataBinding {
  /**
   * The concrete subclass fills this from slot 0, the layout's root. It is therefore the same view
   * as getRoot().
   */
  @NonNull
  public final ConstraintLayout clFragmentBaseContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llFragmentBaseEmptyTips;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvFragmentBaseList;

  /**
   * A SmartRefreshLayout container from the scwang refresh layout library.
   */
  @NonNull
  public final SmartRefreshLayout srlFragmentBaseRefresh;

  @NonNull
  public final TextView tvFragmentBaseTipContent;

  @NonNull
  public final TextView tvFragmentBaseTipDescription;

  /**
   * Stores each view once. The two ImageViews and the two TextViews share types, so swapping
   * either pair in the subclass call compiles and silently exchanges them.
   */
  protected FragmentBaseAjRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFragmentBaseContent, EditText etSearch,
      ImageView ivScan, ImageView ivSearch, LinearLayout llFragmentBaseEmptyTips,
      RelativeLayout rlSearch, RecyclerView rvFragmentBaseList,
      SmartRefreshLayout srlFragmentBaseRefresh, TextView tvFragmentBaseTipContent,
      TextView tvFragmentBaseTipDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFragmentBaseContent = clFragmentBaseContent;
    this.etSearch = etSearch;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.llFragmentBaseEmptyTips = llFragmentBaseEmptyTips;
    this.rlSearch = rlSearch;
    this.rvFragmentBaseList = rvFragmentBaseList;
    this.srlFragmentBaseRefresh = srlFragmentBaseRefresh;
    this.tvFragmentBaseTipContent = tvFragmentBaseTipContent;
    this.tvFragmentBaseTipDescription = tvFragmentBaseTipDescription;
  }

  @NonNull
  public static FragmentBaseAjRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseAjRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent, adding the view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentBaseAjRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_base_aj_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseAjRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseAjRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached and its XML layout parameters
    // are not applied.
    return ViewDataBinding.<FragmentBaseAjRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_base_aj_recyclerview, null, false, component);
  }

  public static FragmentBaseAjRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseAjRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on binding against R.layout.fragment_base_aj_recyclerview producing this
    // class's subclass.
    return (FragmentBaseAjRecyclerviewBinding)bind(component, view, R.layout.fragment_base_aj_recyclerview);
  }
}
