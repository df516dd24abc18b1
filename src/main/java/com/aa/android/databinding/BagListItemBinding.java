/*
 * Declares the binding type for the bag_list_item layout and exposes its heading and price text
 * views. The inflate overloads all route to ViewDataBinding.inflateInternal with this layout id,
 * and the bind overloads route to ViewDataBinding.bind. DataBindingUtil's default component is
 * filled in when none is passed.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class BagListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bagHeading;

  @NonNull
  public final AppCompatTextView bagPrice;

  /**
   * Subclasses pass the two views found in the layout and the number of observable slots they use.
   */
  protected BagListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bagHeading, AppCompatTextView bagPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagHeading = bagHeading;
    this.bagPrice = bagPrice;
  }

  @NonNull
  public static BagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root serves as the parent, and attachToRoot decides whether the inflated view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BagListItemBinding>inflateInternal(inflater, R.layout.bag_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<BagListItemBinding>inflateInternal(inflater, R.layout.bag_list_item, null, false, component);
  }

  public static BagListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BagListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (BagListItemBinding)bind(component, view, R.layout.bag_list_item);
  }
}
