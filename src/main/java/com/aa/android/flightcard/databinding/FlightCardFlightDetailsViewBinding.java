/*
 * Declares the holder for the flight-details-view layout, whose root is a FlightDetailsView
 * containing the cabin and flight-time AutoMinimizeTextViews. It declares no variables, so it only
 * gives typed access to those three views. The inflate overloads and both bind methods reach
 * ViewDataBinding with R.layout.flight_card_flight_details_view, using the default binding
 * component unless one is passed.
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
import com.aa.android.flightcard.view.FlightDetailsView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FlightCardFlightDetailsViewBinding extends ViewDataBinding {
  @NonNull
  public final AutoMinimizeTextView cabin;

  /**
   * The root view of the layout; the implementation maps it from binding index 0.
   */
  @NonNull
  public final FlightDetailsView flightDetailsView;

  @NonNull
  public final AutoMinimizeTextView flightTime;

  /**
   * _localFieldCount is forwarded unchanged; the implementation passes 0 because it observes
   * nothing.
   */
  protected FlightCardFlightDetailsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoMinimizeTextView cabin, FlightDetailsView flightDetailsView,
      AutoMinimizeTextView flightTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cabin = cabin;
    this.flightDetailsView = flightDetailsView;
    this.flightTime = flightTime;
  }

  @NonNull
  public static FlightCardFlightDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightCardFlightDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightCardFlightDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root may still supply
    // layout params.
    return ViewDataBinding.<FlightCardFlightDetailsViewBinding>inflateInternal(inflater, R.layout.flight_card_flight_details_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightCardFlightDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightCardFlightDetailsViewBinding>inflateInternal(inflater, R.layout.flight_card_flight_details_view, null, false, component);
  }

  /**
   * The view must be this layout's root, since the binding class is chosen from the layout id.
   */
  public static FlightCardFlightDetailsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightCardFlightDetailsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlightCardFlightDetailsViewBinding)bind(component, view, R.layout.flight_card_flight_details_view);
  }
}
