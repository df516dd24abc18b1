/*
 * Exposes the views of the flight schedule row layout as typed final fields and holds the row's
 * view model. A caller gets an instance from an inflate overload, which inflates
 * R.layout.flight_schedule_number_list, or from bind when the view was already inflated from that
 * layout. The overloads without a component pass the default binding component to the ones that
 * take it. FlightScheduleNumberListBindingImpl supplies setViewModel and the code that copies
 * view-model values into the text views.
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
import com.aa.android.flightinfo.flightStatus.FlightStatusInfo;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel;
import com.aa.android.widget.FlightInformationView;

public abstract class FlightScheduleNumberListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView arrivalAirport;

  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AppCompatTextView departureAirport;

  @NonNull
  public final AppCompatTextView departureTime;

  @NonNull
  public final View divider;

  @NonNull
  public final FlightInformationView flightInformationView;

  @NonNull
  public final CardView flightScheduleItemContainer;

  @NonNull
  public final FlightStatusInfo flightStatusInfo;

  @NonNull
  public final AppCompatTextView lateArrival;

  @NonNull
  public final AppCompatTextView lateDeparture;

  @Bindable
  protected FlightScheduleNumberViewModel mViewModel;

  /**
   * Stores each view as the subclass resolved it from the inflated tree. _localFieldCount is the
   * number of observable slots the binding watches, and it is passed straight to the superclass.
   */
  protected FlightScheduleNumberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView arrivalAirport, AppCompatTextView arrivalTime, ImageView cityToArrow,
      AppCompatTextView departureAirport, AppCompatTextView departureTime, View divider,
      FlightInformationView flightInformationView, CardView flightScheduleItemContainer,
      FlightStatusInfo flightStatusInfo, AppCompatTextView lateArrival,
      AppCompatTextView lateDeparture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalAirport = arrivalAirport;
    this.arrivalTime = arrivalTime;
    this.cityToArrow = cityToArrow;
    this.departureAirport = departureAirport;
    this.departureTime = departureTime;
    this.divider = divider;
    this.flightInformationView = flightInformationView;
    this.flightScheduleItemContainer = flightScheduleItemContainer;
    this.flightStatusInfo = flightStatusInfo;
    this.lateArrival = lateArrival;
    this.lateDeparture = lateDeparture;
  }

  /**
   * Implementations store the model, subscribe to its property changes and schedule a rebind. A
   * null model is accepted.
   */
  public abstract void setViewModel(@Nullable FlightScheduleNumberViewModel viewModel);

  @Nullable
  public FlightScheduleNumberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the row under root, attaching only when attachToRoot is true, and uses the default
   * binding component.
   */
  @NonNull
  public static FlightScheduleNumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params are not resolved against a
   * parent until a caller adds the view somewhere.
   */
  @NonNull
  public static FlightScheduleNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightScheduleNumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates the row layout and returns the
    // binding created for it.
    return ViewDataBinding.<FlightScheduleNumberListBinding>inflateInternal(inflater, R.layout.flight_schedule_number_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightScheduleNumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FlightScheduleNumberListBinding>inflateInternal(inflater, R.layout.flight_schedule_number_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static FlightScheduleNumberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightScheduleNumberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass looks the binding up by the layout id, and the cast relies on that id being
    // the row layout.
    return (FlightScheduleNumberListBinding)bind(component, view, R.layout.flight_schedule_number_list);
  }
}
