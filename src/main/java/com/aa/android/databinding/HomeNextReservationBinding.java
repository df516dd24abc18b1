/*
 * Exposes nine view references from the home_next_reservation layout (fare and message texts, bag,
 * check-in and upgrade buttons, the check-in row, a ReservationBannerView and a FlightCardRow) so
 * callers reach them without lookups. It declares no bindable variables, and the subclass passes a
 * local field count of zero. Every inflate overload ends in inflateInternal with this layout, and
 * bind ends in ViewDataBinding.bind. The overloads without a component supply DataBindingUtil's
 * default one.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.home.view.ReservationBannerView;

/**
 * Callers use the final fields directly; no values are bound into these views from here.
 */
public abstract class HomeNextReservationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView basicEconomyFareBanner;

  @NonNull
  public final AppCompatTextView basicEconomyMessage;

  @NonNull
  public final AppCompatTextView btnTrackYourBag;

  @NonNull
  public final AppCompatTextView checkinBoardingpassButton;

  @NonNull
  public final LinearLayout checkinLayout;

  @NonNull
  public final ReservationBannerView flightReservationRow;

  /**
   * The subclass passes the layout's root here (its bindings slot 0).
   */
  @NonNull
  public final LinearLayout nextReservationLayout;

  /**
   * Typed as FlightCardRow, so callers can use that view's own API for reservation details.
   */
  @NonNull
  public final FlightCardRow reservationDetailsRow;

  @NonNull
  public final AppCompatTextView upgradesButton;

  /**
   * The view arguments come from the subclass's bindings array in the order the subclass casts
   * them, so their order must match this parameter list.
   */
  protected HomeNextReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView basicEconomyFareBanner, AppCompatTextView basicEconomyMessage,
      AppCompatTextView btnTrackYourBag, AppCompatTextView checkinBoardingpassButton,
      LinearLayout checkinLayout, ReservationBannerView flightReservationRow,
      LinearLayout nextReservationLayout, FlightCardRow reservationDetailsRow,
      AppCompatTextView upgradesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicEconomyFareBanner = basicEconomyFareBanner;
    this.basicEconomyMessage = basicEconomyMessage;
    this.btnTrackYourBag = btnTrackYourBag;
    this.checkinBoardingpassButton = checkinBoardingpassButton;
    this.checkinLayout = checkinLayout;
    this.flightReservationRow = flightReservationRow;
    this.nextReservationLayout = nextReservationLayout;
    this.reservationDetailsRow = reservationDetailsRow;
    this.upgradesButton = upgradesButton;
  }

  @NonNull
  public static HomeNextReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNextReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against it.
    return ViewDataBinding.<HomeNextReservationBinding>inflateInternal(inflater, R.layout.home_next_reservation, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNextReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeNextReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller adds the returned root view.
    return ViewDataBinding.<HomeNextReservationBinding>inflateInternal(inflater, R.layout.home_next_reservation, null, false, component);
  }

  public static HomeNextReservationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeNextReservationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_next_reservation layout for the cast to hold.
    return (HomeNextReservationBinding)bind(component, view, R.layout.home_next_reservation);
  }
}
