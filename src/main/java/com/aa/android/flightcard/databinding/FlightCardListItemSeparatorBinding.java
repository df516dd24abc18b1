/*
 * Declares a holder for the list-item separator layout. It exposes no child views and no
 * variables, so it only ties a view to R.layout.flight_card_list_item_separator. The inflate
 * overloads and both bind methods delegate to ViewDataBinding, using DataBindingUtil's default
 * component when none is passed.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;

public abstract class FlightCardListItemSeparatorBinding extends ViewDataBinding {
  protected FlightCardListItemSeparatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is forwarded unchanged; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlightCardListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightCardListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightCardListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlightCardListItemSeparatorBinding>inflateInternal(inflater, R.layout.flight_card_list_item_separator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightCardListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightCardListItemSeparatorBinding>inflateInternal(inflater, R.layout.flight_card_list_item_separator, null, false, component);
  }

  /**
   * The view must have been inflated from this layout, because the binding is looked up by its
   * layout id.
   */
  public static FlightCardListItemSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightCardListItemSeparatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlightCardListItemSeparatorBinding)bind(component, view, R.layout.flight_card_list_item_separator);
  }
}
