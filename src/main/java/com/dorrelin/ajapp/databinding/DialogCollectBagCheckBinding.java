/*
 * Provides typed access to the dialog_collect_bag_check layout's bordered "remove all" text view,
 * its close icon and its list, plus static factories for the binding. The inflate overloads build
 * a fresh tree from the layout resource, and bind attaches to one that is already inflated. The
 * overloads without a component argument look up DataBindingUtil's default and delegate, so every
 * path reaches ViewDataBinding's inflateInternal or its bind helper. A concrete subclass finds the
 * views and passes them to the protected constructor.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.BorderTextView;

public abstract class DialogCollectBagCheckBinding extends ViewDataBinding {
  /**
   * A BorderTextView from this app's widget package.
   */
  @NonNull
  public final BorderTextView btvRemoveAll;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the list view only. Its adapter is supplied by the code that shows the dialog.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * The three views arrive in alphabetical order of their field names, which is not their slot
   * order in the subclass.
   */
  protected DialogCollectBagCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderTextView btvRemoveAll, ImageView ivClose, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvRemoveAll = btvRemoveAll;
    this.ivClose = ivClose;
    this.rvList = rvList;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the new tree stays
   * unattached.
   */
  @NonNull
  public static DialogCollectBagCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that forwards the layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogCollectBagCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCollectBagCheckBinding>inflateInternal(inflater, R.layout.dialog_collect_bag_check, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, because the overload below fixes those arguments
   * to null and false.
   */
  @NonNull
  public static DialogCollectBagCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCollectBagCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCollectBagCheckBinding>inflateInternal(inflater, R.layout.dialog_collect_bag_check, null, false, component);
  }

  /**
   * Uses the default component, and the overload below casts the result to this type, so the view
   * must come from dialog_collect_bag_check.
   */
  public static DialogCollectBagCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollectBagCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCollectBagCheckBinding)bind(component, view, R.layout.dialog_collect_bag_check);
  }
}
