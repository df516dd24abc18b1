/*
 * Declares the binding type for the bag_groups_list_item layout, holding its heading text view and
 * two RecyclerViews as public fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. DataBindingUtil's default component is filled in when none is given, and
 * subclasses supply the views through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;

public abstract class BagGroupsListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bagFooterRecycler;

  @NonNull
  public final RecyclerView bagTypesRecycler;

  @NonNull
  public final AppCompatTextView bagsHeading;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; it goes to the
   * superclass along with the root and the binding component.
   */
  protected BagGroupsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bagFooterRecycler, RecyclerView bagTypesRecycler,
      AppCompatTextView bagsHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagFooterRecycler = bagFooterRecycler;
    this.bagTypesRecycler = bagTypesRecycler;
    this.bagsHeading = bagsHeading;
  }

  @NonNull
  public static BagGroupsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BagGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BagGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library builds the binding for this layout id, and it is returned typed as this class.
    return ViewDataBinding.<BagGroupsListItemBinding>inflateInternal(inflater, R.layout.bag_groups_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BagGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BagGroupsListItemBinding>inflateInternal(inflater, R.layout.bag_groups_list_item, null, false, component);
  }

  public static BagGroupsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BagGroupsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (BagGroupsListItemBinding)bind(component, view, R.layout.bag_groups_list_item);
  }
}
