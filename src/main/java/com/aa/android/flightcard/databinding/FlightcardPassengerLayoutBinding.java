/*
 * Data-binding type for the passenger layout, with no view fields. Each static inflate and bind
 * overload resolves a component, using DataBindingUtil's default when none is given. It then calls
 * ViewDataBinding.inflateInternal or bind with R.layout.flightcard_passenger_layout and casts the
 * result.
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

public abstract class FlightcardPassengerLayoutBinding extends ViewDataBinding {


  /**
   * Passes the local field count through to the base class, which uses it to size its observable
   * slots.
   */
  protected FlightcardPassengerLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlightcardPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view through the default component.
   */
  public static FlightcardPassengerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightcardPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the passenger layout into root, attaching only if attachToRoot is true.
    return ViewDataBinding.<FlightcardPassengerLayoutBinding>inflateInternal(inflater, R.layout.flightcard_passenger_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightcardPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FlightcardPassengerLayoutBinding>inflateInternal(inflater, R.layout.flightcard_passenger_layout, null, false, component);
  }

  @Deprecated
  public static FlightcardPassengerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view and layout id, cast to this type.
    return (FlightcardPassengerLayoutBinding)bind(component, view, R.layout.flightcard_passenger_layout);
  }
}
