/*
 * Gives typed, final references to four views of the dialog_tip_list layout: a RecyclerView and
 * three TextViews. It offers static inflate and bind factories that go through ViewDataBinding,
 * which creates the concrete subclass. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one, and those resolve the layout by
 * R.layout.dialog_tip_list.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;

public abstract class DialogTipListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each field once from views the subclass looked up. Three parameters are TextViews, so
   * passing them in the wrong order compiles and mislabels the views.
   */
  protected DialogTipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView tvListTitle, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvListTitle = tvListTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view joins root only when attachToRoot is true. The binding is returned either
    // way.
    return ViewDataBinding.<DialogTipListBinding>inflateInternal(inflater, R.layout.dialog_tip_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<DialogTipListBinding>inflateInternal(inflater, R.layout.dialog_tip_list, null, false, component);
  }

  public static DialogTipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on binding against R.layout.dialog_tip_list producing this class's subclass.
    return (DialogTipListBinding)bind(component, view, R.layout.dialog_tip_list);
  }
}
