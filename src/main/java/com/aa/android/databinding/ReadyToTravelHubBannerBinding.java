/*
 * Provides the typed handle for the ready_to_travel_hub_banner layout. It holds eleven final view
 * references, set once by the constructor, and two bindable variables: a ReservationDetails and a
 * TravelCueInteractor. Their setters are abstract, so a subclass decides how a new value reaches
 * the views. The getters only return the stored fields. Each short static inflate or bind overload
 * supplies DataBindingUtil's default component and hands off to the overload that names this
 * layout id.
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

public abstract class ReadyToTravelHubBannerBinding extends ViewDataBinding {
  /**
   * Reservation shown by the banner; write it only through setReservationDetails so the subclass
   * can mark its views for rebinding.
   */
  @Bindable
  protected ReservationDetails mReservationDetails;

  /**
   * Click handler for the banner; stored here so a click can read whatever value is current at
   * that moment.
   */
  @Bindable
  protected TravelCueInteractor mTravelCueInteractor;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView flightDates;

  @NonNull
  public final AppCompatTextView flightDestination;

  @NonNull
  public final AppCompatTextView flightName;

  @NonNull
  public final AppCompatTextView flightOrigin;

  @NonNull
  public final AppCompatTextView flightPassengerName;

  @NonNull
  public final AppCompatTextView flightStops;

  @NonNull
  public final AppCompatTextView fourthAirport;

  @NonNull
  public final ImageView secondArrow;

  @NonNull
  public final AppCompatTextView thirdAirport;

  @NonNull
  public final ImageView thirdArrow;

  /**
   * The view arguments arrive already located in the inflated layout and are stored unchanged;
   * _localFieldCount tells the base class how many observable objects this binding watches.
   */
  protected ReadyToTravelHubBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, AppCompatTextView flightDates, AppCompatTextView flightDestination,
      AppCompatTextView flightName, AppCompatTextView flightOrigin, AppCompatTextView flightPassengerName,
      AppCompatTextView flightStops, AppCompatTextView fourthAirport, ImageView secondArrow,
      AppCompatTextView thirdAirport, ImageView thirdArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.flightDates = flightDates;
    this.flightDestination = flightDestination;
    this.flightName = flightName;
    this.flightOrigin = flightOrigin;
    this.flightPassengerName = flightPassengerName;
    this.flightStops = flightStops;
    this.fourthAirport = fourthAirport;
    this.secondArrow = secondArrow;
    this.thirdAirport = thirdAirport;
    this.thirdArrow = thirdArrow;
  }

  public abstract void setReservationDetails(@Nullable ReservationDetails reservationDetails);

  @Nullable
  public ReservationDetails getReservationDetails() {
    return mReservationDetails;
  }

  @Nullable
  public TravelCueInteractor getTravelCueInteractor() {
    return mTravelCueInteractor;
  }

  public abstract void setTravelCueInteractor(@Nullable TravelCueInteractor travelCueInteractor);

  /**
   * Inflates the layout under root, attaching it only when attachToParent is true, and uses the
   * default binding component.
   */
  @NonNull
  public static ReadyToTravelHubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadyToTravelHubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal creates the view tree for this layout id and returns the binding built for
    // it, cast to this type.
    return ViewDataBinding.<ReadyToTravelHubBannerBinding>inflateInternal(inflater, R.layout.ready_to_travel_hub_banner, root, attachToParent, component);
  }

  @NonNull
  public static ReadyToTravelHubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadyToTravelHubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReadyToTravelHubBannerBinding>inflateInternal(inflater, R.layout.ready_to_travel_hub_banner, null, false, component);
  }

  /**
   * Binds a view that was already inflated; the cast in the two-argument form assumes the view
   * came from ready_to_travel_hub_banner.
   */
  public static ReadyToTravelHubBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadyToTravelHubBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReadyToTravelHubBannerBinding)bind(component, view, R.layout.ready_to_travel_hub_banner);
  }
}
