/*
 * Declares typed fields for the eight views of the flight_information_view data-binding layout,
 * together with the factories that produce them. Each overload without a component supplies
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload asks
 * ViewDataBinding to inflate or bind the layout by id and cast the concrete binding it returns.
 * The constructor only assigns the views it receives, so the fields stay fixed for the life of the
 * binding.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public abstract class FlightInformationViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView arrivalAirport;

  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final AppCompatTextView cabin;

  @NonNull
  public final AppCompatImageView cardIndicator;

  @NonNull
  public final AppCompatTextView connections;

  @NonNull
  public final AppCompatTextView departureAirport;

  @NonNull
  public final AppCompatTextView departureTime;

  @NonNull
  public final AppCompatTextView flightTimeLabel;

  /**
   * Each view argument is assigned to the field of the same name; the caller decides which view
   * goes where. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FlightInformationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView arrivalAirport, AppCompatTextView arrivalTime,
      AppCompatTextView cabin, AppCompatImageView cardIndicator, AppCompatTextView connections,
      AppCompatTextView departureAirport, AppCompatTextView departureTime,
      AppCompatTextView flightTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalAirport = arrivalAirport;
    this.arrivalTime = arrivalTime;
    this.cabin = cabin;
    this.cardIndicator = cardIndicator;
    this.connections = connections;
    this.departureAirport = departureAirport;
    this.departureTime = departureTime;
    this.flightTimeLabel = flightTimeLabel;
  }

  @NonNull
  public static FlightInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root and no attaching, the inflated view receives no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the layout is inflated standalone with the given
    // component.
    return ViewDataBinding.<FlightInformationViewBinding>inflateInternal(inflater, R.layout.flight_information_view, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FlightInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaching follows attachToRoot inside inflateInternal; nothing is added to root in this
    // method.
    return ViewDataBinding.<FlightInformationViewBinding>inflateInternal(inflater, R.layout.flight_information_view, root, attachToRoot, bindingComponent);
  }

  public static FlightInformationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightInformationViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library choosing the binding class from the layout id passed here.
    return (FlightInformationViewBinding)bind(bindingComponent, view, R.layout.flight_information_view);
  }
}
