/*
 * Exposes twenty-two views of the fragment_task_pkg_details_normal layout as final fields: two
 * ClearEditText inputs, an EditText, a FlexboxRadioGroup, seven RadioButtons, four LinearLayouts,
 * two ImageViews, four TextViews and a RecyclerView. It also provides static inflate and bind
 * helpers for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_task_pkg_details_normal, and every bind overload ends in the base bind with
 * that id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The fields
 * are assigned once, in the constructor, from views found by a subclass.
 */
package com.dorrelin.ajapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.FlexboxRadioGroup;

public abstract class FragmentTaskPkgDetailsNormalBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText cetFile;

  @NonNull
  public final ClearEditText cetReceivePerson;

  @NonNull
  public final EditText edCaptcha;

  @NonNull
  public final FlexboxRadioGroup frgReceiveType;

  @NonNull
  public final ImageView ivCpf;

  @NonNull
  public final ImageView ivRg;

  @NonNull
  public final LinearLayout llEd;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llReceivePerson;

  @NonNull
  public final LinearLayout llRejectMsg;

  @NonNull
  public final RadioButton rbDoorman;

  @NonNull
  public final RadioButton rbFrontBox;

  @NonNull
  public final RadioButton rbFrontDesk;

  @NonNull
  public final RadioButton rbNeighbor;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbRelative;

  @NonNull
  public final RadioButton rbSelf;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvCpf;

  @NonNull
  public final TextView tvRejectMsg;

  @NonNull
  public final TextView tvRg;

  @NonNull
  public final TextView tvSign;

  /**
   * Parameters run in alphabetical field-name order, from cetFile to tvSign. Many neighbours share
   * a type: seven RadioButtons in a row, four LinearLayouts, four TextViews and two ImageViews. A
   * subclass that passes two of them in swapped order still compiles, but binds each of those
   * fields to the other view, so callers would act on the wrong widget. Any view added to or
   * removed from this list must be matched in the subclass call.
   */
  protected FragmentTaskPkgDetailsNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText cetFile, ClearEditText cetReceivePerson,
      EditText edCaptcha, FlexboxRadioGroup frgReceiveType, ImageView ivCpf, ImageView ivRg,
      LinearLayout llEd, LinearLayout llFile, LinearLayout llReceivePerson,
      LinearLayout llRejectMsg, RadioButton rbDoorman, RadioButton rbFrontBox,
      RadioButton rbFrontDesk, RadioButton rbNeighbor, RadioButton rbOther, RadioButton rbRelative,
      RadioButton rbSelf, RecyclerView rvImg, TextView tvCpf, TextView tvRejectMsg, TextView tvRg,
      TextView tvSign) {
    // _localFieldCount goes to ViewDataBinding unchanged, before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cetFile = cetFile;
    this.cetReceivePerson = cetReceivePerson;
    this.edCaptcha = edCaptcha;
    this.frgReceiveType = frgReceiveType;
    this.ivCpf = ivCpf;
    this.ivRg = ivRg;
    this.llEd = llEd;
    this.llFile = llFile;
    this.llReceivePerson = llReceivePerson;
    this.llRejectMsg = llRejectMsg;
    this.rbDoorman = rbDoorman;
    this.rbFrontBox = rbFrontBox;
    this.rbFrontDesk = rbFrontDesk;
    this.rbNeighbor = rbNeighbor;
    this.rbOther = rbOther;
    this.rbRelative = rbRelative;
    this.rbSelf = rbSelf;
    this.rvImg = rvImg;
    this.tvCpf = tvCpf;
    this.tvRejectMsg = tvRejectMsg;
    this.tvRg = tvRg;
    this.tvSign = tvSign;
  }

  @NonNull
  public static FragmentTaskPkgDetailsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters, and
    // root may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskPkgDetailsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form below; both use
    // R.layout.fragment_task_pkg_details_normal, so the layout id changes in one place per path.
    return ViewDataBinding.<FragmentTaskPkgDetailsNormalBinding>inflateInternal(inflater, R.layout.fragment_task_pkg_details_normal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskPkgDetailsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskPkgDetailsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree; the caller must put getRoot() into a parent before it is shown.
    return ViewDataBinding.<FragmentTaskPkgDetailsNormalBinding>inflateInternal(inflater, R.layout.fragment_task_pkg_details_normal, null, false, component);
  }

  public static FragmentTaskPkgDetailsNormalBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere and only the view handles are needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskPkgDetailsNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view is the root of an inflated fragment_task_pkg_details_normal
    // layout.
    return (FragmentTaskPkgDetailsNormalBinding)bind(component, view, R.layout.fragment_task_pkg_details_normal);
  }
}
