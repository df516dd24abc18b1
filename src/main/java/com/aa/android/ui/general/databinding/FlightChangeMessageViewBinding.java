/*
 * Declares the typed view fields of the flight_change_message_view data-binding layout and the
 * static factories that create them. Each inflate or bind overload without a component argument
 * fills in DataBindingUtil's default component and forwards to a deprecated overload that takes
 * one. Those overloads call ViewDataBinding, which inflates or binds the layout by its id and
 * returns a concrete subclass cast to this type. The seven view fields are final and set once by
 * the constructor, from views a subclass has already located.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FlightChangeMessageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final AutoMinimizeTextView departTime;

  @NonNull
  public final AppCompatTextView destinationAirportCode;

  @NonNull
  public final AutoMinimizeTextView originAirportCode;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final LinearLayout selectedFlightLayout;

  @NonNull
  public final AppCompatTextView status;

  /**
   * Stores each view exactly as passed. Finding the views in the layout is left to whichever
   * subclass calls this constructor, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FlightChangeMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView arrivalTime, AutoMinimizeTextView departTime,
      AppCompatTextView destinationAirportCode, AutoMinimizeTextView originAirportCode,
      AppCompatTextView productTitle, LinearLayout selectedFlightLayout, AppCompatTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalTime = arrivalTime;
    this.departTime = departTime;
    this.destinationAirportCode = destinationAirportCode;
    this.originAirportCode = originAirportCode;
    this.productTitle = productTitle;
    this.selectedFlightLayout = selectedFlightLayout;
    this.status = status;
  }

  @NonNull
  public static FlightChangeMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightChangeMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightChangeMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, like the single-argument inflate above but
    // with an explicit component.
    return ViewDataBinding.<FlightChangeMessageViewBinding>inflateInternal(inflater, R.layout.flight_change_message_view, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FlightChangeMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot go straight to inflateInternal, so any attaching happens there rather
    // than through an addView call here.
    return ViewDataBinding.<FlightChangeMessageViewBinding>inflateInternal(inflater, R.layout.flight_change_message_view, root, attachToRoot, bindingComponent);
  }

  public static FlightChangeMessageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightChangeMessageViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of ViewDataBinding.bind is cast to this type. The layout id tells the library
    // which binding class to create for view.
    return (FlightChangeMessageViewBinding)bind(bindingComponent, view, R.layout.flight_change_message_view);
  }
}
