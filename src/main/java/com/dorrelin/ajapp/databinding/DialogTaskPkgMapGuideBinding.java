/*
 * Gives typed, final references to the views of the dialog_task_pkg_map_guide layout. The layout
 * holds a CardView, eight ConstraintLayout Groups, six ImageViews, fifteen TextViews and seven
 * plain Views. Instances come only from the static factories. The inflate methods build the view
 * tree from the layout, and the bind methods wrap a view tree that was already inflated. Both go
 * through ViewDataBinding, which constructs the concrete subclass that looks up each view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class DialogTaskPkgMapGuideBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGuideButton;

  /**
   * g1 through g7 and gAll are ConstraintLayout Groups. A Group applies visibility and elevation
   * to every view it references, so one call on it shows or hides several views together.
   */
  @NonNull
  public final Group g1;

  @NonNull
  public final Group g2;

  @NonNull
  public final Group g3;

  @NonNull
  public final Group g4;

  @NonNull
  public final Group g5;

  @NonNull
  public final Group g6;

  @NonNull
  public final Group g7;

  @NonNull
  public final Group gAll;

  /**
   * The ImageView fields run from iv2 to iv7, with no iv1. Code that picks a view by number must
   * not expect one for the first position.
   */
  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  @NonNull
  public final TextView tvTips5;

  @NonNull
  public final TextView tvTips6;

  @NonNull
  public final TextView tvTips7;

  @NonNull
  public final TextView tvTipsNum1;

  @NonNull
  public final TextView tvTipsNum2;

  @NonNull
  public final TextView tvTipsNum3;

  @NonNull
  public final TextView tvTipsNum4;

  @NonNull
  public final TextView tvTipsNum5;

  @NonNull
  public final TextView tvTipsNum6;

  @NonNull
  public final TextView tvTipsNum7;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  /**
   * Stores each view the subclass resolved, and each field is assigned exactly once. All
   * parameters of the same type are interchangeable to the compiler. Swapping two Groups or two
   * TextViews here or in the subclass call therefore compiles and silently mislabels views.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected DialogTaskPkgMapGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGuideButton, Group g1, Group g2, Group g3, Group g4, Group g5, Group g6, Group g7,
      Group gAll, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6,
      ImageView iv7, TextView tvNext, TextView tvTips1, TextView tvTips2, TextView tvTips3,
      TextView tvTips4, TextView tvTips5, TextView tvTips6, TextView tvTips7, TextView tvTipsNum1,
      TextView tvTipsNum2, TextView tvTipsNum3, TextView tvTipsNum4, TextView tvTipsNum5,
      TextView tvTipsNum6, TextView tvTipsNum7, View vLine1, View vLine2, View vLine3, View vLine4,
      View vLine5, View vLine6, View vLine7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGuideButton = cvGuideButton;
    this.g1 = g1;
    this.g2 = g2;
    this.g3 = g3;
    this.g4 = g4;
    this.g5 = g5;
    this.g6 = g6;
    this.g7 = g7;
    this.gAll = gAll;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.tvNext = tvNext;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTips5 = tvTips5;
    this.tvTips6 = tvTips6;
    this.tvTips7 = tvTips7;
    this.tvTipsNum1 = tvTipsNum1;
    this.tvTipsNum2 = tvTipsNum2;
    this.tvTipsNum3 = tvTipsNum3;
    this.tvTipsNum4 = tvTipsNum4;
    this.tvTipsNum5 = tvTipsNum5;
    this.tvTipsNum6 = tvTipsNum6;
    this.tvTipsNum7 = tvTipsNum7;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
  }

  @NonNull
  public static DialogTaskPkgMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's process-wide default component. That value is null unless
    // the app registered one through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskPkgMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_task_pkg_map_guide with root as the parent. The
    // view is added to root only when attachToRoot is true. The method returns the binding created
    // for the inflated root view.
    return ViewDataBinding.<DialogTaskPkgMapGuideBinding>inflateInternal(inflater, R.layout.dialog_task_pkg_map_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskPkgMapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root view is therefore not attached anywhere, and the caller
    // must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskPkgMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaskPkgMapGuideBinding>inflateInternal(inflater, R.layout.dialog_task_pkg_map_guide, null, false, component);
  }

  public static DialogTaskPkgMapGuideBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskPkgMapGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because binding against R.layout.dialog_task_pkg_map_guide produces this
    // class's subclass. Passing a view from another layout does not yield this type.
    return (DialogTaskPkgMapGuideBinding)bind(component, view, R.layout.dialog_task_pkg_map_guide);
  }
}
