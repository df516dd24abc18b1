/*
 * Declares the views of the reservation_details layout and two bindable variables, reservation
 * details and a travel cue interactor, for a subclass to bind. The constructor only stores the
 * views that subclass hands in, and the setters are abstract, so how a variable reaches the views
 * is decided in the subclass. Static inflate and bind overloads obtain a concrete instance through
 * ViewDataBinding, and use DataBindingUtil's default component when none is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.home.v2.ReservationDetails;
import com.aa.android.home.v2.TravelCueInteractor;

public abstract class ReservationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView flightDates;

  @NonNull
  public final AppCompatTextView flightDestination;

  @NonNull
  public final AppCompatTextView flightName;

  @NonNull
  public final AppCompatTextView flightOnHold;

  @NonNull
  public final AppCompatTextView flightOrigin;

  @NonNull
  public final AppCompatTextView flightPassengerName;

  @NonNull
  public final AppCompatTextView flightPnr;

  @NonNull
  public final AppCompatTextView flightTravelAlert;

  @NonNull
  public final AppCompatTextView fourthAirport;

  @NonNull
  public final AppCompatTextView rtfHubBanner;

  @NonNull
  public final ImageView secondArrow;

  @NonNull
  public final AppCompatTextView separator;

  @NonNull
  public final AppCompatTextView thirdAirport;

  @NonNull
  public final ImageView thirdArrow;

  /**
   * Written by the subclass setters and returned unchanged by the getters; null until a setter
   * runs.
   */
  @Bindable
  protected ReservationDetails mReservationDetails;

  @Bindable
  protected TravelCueInteractor mTravelCueInteractor;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored in the
   * field of the same name, so callers must pass the layout's views in exactly this parameter
   * order.
   */
  protected ReservationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, AppCompatTextView flightDates, AppCompatTextView flightDestination,
      AppCompatTextView flightName, AppCompatTextView flightOnHold, AppCompatTextView flightOrigin,
      AppCompatTextView flightPassengerName, AppCompatTextView flightPnr,
      AppCompatTextView flightTravelAlert, AppCompatTextView fourthAirport,
      AppCompatTextView rtfHubBanner, ImageView secondArrow, AppCompatTextView separator,
      AppCompatTextView thirdAirport, ImageView thirdArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.flightDates = flightDates;
    this.flightDestination = flightDestination;
    this.flightName = flightName;
    this.flightOnHold = flightOnHold;
    this.flightOrigin = flightOrigin;
    this.flightPassengerName = flightPassengerName;
    this.flightPnr = flightPnr;
    this.flightTravelAlert = flightTravelAlert;
    this.fourthAirport = fourthAirport;
    this.rtfHubBanner = rtfHubBanner;
    this.secondArrow = secondArrow;
    this.separator = separator;
    this.thirdAirport = thirdAirport;
    this.thirdArrow = thirdArrow;
  }

  /**
   * Abstract: the subclass decides how the new value is stored and which views get rebound.
   */
  public abstract void setReservationDetails(@Nullable ReservationDetails reservationDetails);

  @Nullable
  public ReservationDetails getReservationDetails() {
    return mReservationDetails;
  }

  public abstract void setTravelCueInteractor(@Nullable TravelCueInteractor travelCueInteractor);

  @Nullable
  public TravelCueInteractor getTravelCueInteractor() {
    return mTravelCueInteractor;
  }

  /**
   * attachToRoot true adds the inflated view to root; with false, root is still used to size the
   * layout params.
   */
  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, the same as passing null and false.
   */
  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object; the non-deprecated overloads delegate to these two with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReservationDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reservation_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal is asked for the reservation_details layout, whose
    // binding class extends this one.
    return (ReservationDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reservation_details, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from reservation_details, using the default component.
   */
  public static ReservationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view against the reservation_details
    // layout id.
    return (ReservationDetailsBinding)ViewDataBinding.bind(component, view, R.layout.reservation_details);
  }
}
