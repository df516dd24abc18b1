/*
 * Declares the data-binding type for the flight schedule city card: nine view fields plus one
 * bindable view model whose values a subclass writes into those views. The static inflate and bind
 * methods hand the layout ID to ViewDataBinding, which creates the concrete binding. The setter is
 * abstract so that the subclass can record which views need refreshing. Callers inflate or bind,
 * then call setCardFlightDisplay, and the views update on the next binding pass.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel;

public abstract class FlightScheduleCityListBinding extends ViewDataBinding {
  /**
   * Holds the current view model. It is written by the subclass setter and read by
   * getCardFlightDisplay, and it may be null, in which case the text views are bound to null.
   */
  @Bindable
  protected FlightScheduleListCityViewModel mCardFlightDisplay;

  @NonNull
  public final AppCompatTextView arrivalAirport;

  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AppCompatTextView connections;

  @NonNull
  public final AppCompatTextView departureAirport;

  @NonNull
  public final AppCompatTextView departureTime;

  @NonNull
  public final AppCompatTextView flightNumberList;

  @NonNull
  public final CardView flightScheduleItemContainer;

  @NonNull
  public final AppCompatTextView lateArrival;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The views
   * arrive already resolved from the inflated layout.
   */
  protected FlightScheduleCityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView arrivalAirport, AppCompatTextView arrivalTime, ImageView cityToArrow,
      AppCompatTextView connections, AppCompatTextView departureAirport,
      AppCompatTextView departureTime, AppCompatTextView flightNumberList,
      CardView flightScheduleItemContainer, AppCompatTextView lateArrival) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalAirport = arrivalAirport;
    this.arrivalTime = arrivalTime;
    this.cityToArrow = cityToArrow;
    this.connections = connections;
    this.departureAirport = departureAirport;
    this.departureTime = departureTime;
    this.flightNumberList = flightNumberList;
    this.flightScheduleItemContainer = flightScheduleItemContainer;
    this.lateArrival = lateArrival;
  }

  public abstract void setCardFlightDisplay(
      @Nullable FlightScheduleListCityViewModel cardFlightDisplay);

  @Nullable
  public FlightScheduleListCityViewModel getCardFlightDisplay() {
    return mCardFlightDisplay;
  }

  @NonNull
  public static FlightScheduleCityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, so binding adapters that need a
    // component get the one set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightScheduleCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightScheduleCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. The object it returns is the
    // concrete binding class for this layout, not this abstract type.
    return ViewDataBinding.<FlightScheduleCityListBinding>inflateInternal(inflater, R.layout.flight_schedule_city_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightScheduleCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightScheduleCityListBinding>inflateInternal(inflater, R.layout.flight_schedule_city_list, null, false, component);
  }

  public static FlightScheduleCityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightScheduleCityListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from
    // flight_schedule_city_list.
    return (FlightScheduleCityListBinding)bind(component, view, R.layout.flight_schedule_city_list);
  }
}
