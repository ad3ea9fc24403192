/*
 * Binding for the activity_browse_dir_file layout that exposes its WebView as webView. Its static
 * inflate and bind methods use DataBindingUtil's default component unless one is given, and pass
 * this layout id to ViewDataBinding, which creates the concrete binding.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;

public abstract class ActivityBrowseDirFileBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected ActivityBrowseDirFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityBrowseDirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowseDirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root, the view gets that parent's layout params; attachToRoot true also adds it as a
    // child.
    return ViewDataBinding.<ActivityBrowseDirFileBinding>inflateInternal(inflater, R.layout.activity_browse_dir_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowseDirFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowseDirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityBrowseDirFileBinding>inflateInternal(inflater, R.layout.activity_browse_dir_file, null, false, component);
  }

  public static ActivityBrowseDirFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowseDirFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout; passing any other view
    // breaks the cast.
    return (ActivityBrowseDirFileBinding)bind(component, view, R.layout.activity_browse_dir_file);
  }
}
