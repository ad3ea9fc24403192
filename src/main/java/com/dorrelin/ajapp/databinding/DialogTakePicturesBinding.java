/*
 * Holds typed references to four views of the dialog_take_pictures layout: the close, scale and
 * standard images and the time text. It also supplies static inflate and bind entry points for
 * that layout. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_take_pictures, and all bind overloads reach the base bind with that id. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class DialogTakePicturesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivStandard1;

  @NonNull
  public final TextView tvTime;

  /**
   * The three ImageView parameters share a type, so a subclass that passes them in the wrong order
   * still compiles but wires the wrong view to each field.
   */
  protected DialogTakePicturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivScale, ImageView ivStandard1, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivScale = ivScale;
    this.ivStandard1 = ivStandard1;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogTakePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may be null and only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTakePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTakePicturesBinding>inflateInternal(inflater, R.layout.dialog_take_pictures, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTakePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTakePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree is returned unattached; the caller adds getRoot() where it is needed.
    return ViewDataBinding.<DialogTakePicturesBinding>inflateInternal(inflater, R.layout.dialog_take_pictures, null, false, component);
  }

  public static DialogTakePicturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTakePicturesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only when view is the root of a dialog_take_pictures layout.
    return (DialogTakePicturesBinding)bind(component, view, R.layout.dialog_take_pictures);
  }
}
