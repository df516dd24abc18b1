/*
 * Declares the data-binding type for the next-reservation row layout: seven public final view
 * references set once at construction, plus static factories that either inflate that layout or
 * bind an already inflated view. The short factory overloads fetch DataBindingUtil's default
 * component. They forward to the deprecated overloads that take a component explicitly. Those pass
 * the layout id to ViewDataBinding's bind or inflateInternal and cast the result to this type.
 * Subclasses must hand every view to the protected constructor, which stores them and never
 * reassigns them.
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

abstract public class NextReservationRowBinding extends ViewDataBinding {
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

  @NonNull
  public final FlightCardRow reservationDetailsRow;

  @NonNull
  public final AppCompatTextView upgradesButton;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * seven views are stored as given, in parameter order.
   */
  protected NextReservationRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView basicEconomyMessage, AppCompatTextView btnTrackYourBag,
      AppCompatTextView checkinBoardingpassButton, LinearLayout checkinLayout,
      ReservationBannerView flightReservationRow, FlightCardRow reservationDetailsRow,
      AppCompatTextView upgradesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicEconomyMessage = basicEconomyMessage;
    this.btnTrackYourBag = btnTrackYourBag;
    this.checkinBoardingpassButton = checkinBoardingpassButton;
    this.checkinLayout = checkinLayout;
    this.flightReservationRow = flightReservationRow;
    this.reservationDetailsRow = reservationDetailsRow;
    this.upgradesButton = upgradesButton;
  }

  /**
   * Uses the default component; the view must be the root of a next_reservation_row layout for the
   * cast in the two-argument overload to succeed.
   */
  public static NextReservationRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NextReservationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attach flag pass through unchanged, so inflateInternal decides both layout
    // parameters and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextReservationRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base bind returns a binding of this type; a binding of any other
    // type fails here with ClassCastException.
    return (NextReservationRowBinding)bind(component, view, R.layout.next_reservation_row);
  }

  @Deprecated
  @NonNull
  public static NextReservationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NextReservationRowBinding)inflateInternal(inflater, R.layout.next_reservation_row, root, attachToRoot, component);
  }

  @NonNull
  public static NextReservationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout parameters until something adds
    // it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NextReservationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NextReservationRowBinding)inflateInternal(inflater, R.layout.next_reservation_row, null, false, component);
  }
}
