/*
 * Exposes eight view references from the home_reservation_row layout: the flight name and its
 * frame, origin and destination texts with their row, dates, passenger name and a travel-alert
 * text. No bindable variables are declared, so callers write to these views directly. Each inflate
 * overload reaches inflateInternal with R.layout.home_reservation_row, and bind reaches
 * ViewDataBinding.bind. The overloads without a component supply DataBindingUtil's default one.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the layout it was created from.
 */
public abstract class HomeReservationRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView flightDates;

  @NonNull
  public final AppCompatTextView flightDestination;

  @NonNull
  public final AppCompatTextView flightName;

  /**
   * Container for flightName; the subclass maps it to slot 3 and flightName to slot 4.
   */
  @NonNull
  public final FrameLayout flightNameLayout;

  @NonNull
  public final AppCompatTextView flightOrigin;

  @NonNull
  public final LinearLayout flightPairLayout;

  /**
   * The subclass passes the first root view here (bindings slot 0).
   */
  @NonNull
  public final AppCompatTextView flightPassengerName;

  @NonNull
  public final AppCompatTextView flightTravelAlert;

  /**
   * Arguments arrive from the subclass's bindings array in this parameter order, not in slot
   * order; flightDates is slot 2, for example.
   */
  protected HomeReservationRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView flightDates, AppCompatTextView flightDestination,
      AppCompatTextView flightName, FrameLayout flightNameLayout, AppCompatTextView flightOrigin,
      LinearLayout flightPairLayout, AppCompatTextView flightPassengerName,
      AppCompatTextView flightTravelAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flightDates = flightDates;
    this.flightDestination = flightDestination;
    this.flightName = flightName;
    this.flightNameLayout = flightNameLayout;
    this.flightOrigin = flightOrigin;
    this.flightPairLayout = flightPairLayout;
    this.flightPassengerName = flightPassengerName;
    this.flightTravelAlert = flightTravelAlert;
  }

  @NonNull
  public static HomeReservationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeReservationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is returned unattached and root only guides
    // inflation.
    return ViewDataBinding.<HomeReservationRowBinding>inflateInternal(inflater, R.layout.home_reservation_row, root, attachToRoot, component);
  }

  @NonNull
  public static HomeReservationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeReservationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller places the returned root views.
    return ViewDataBinding.<HomeReservationRowBinding>inflateInternal(inflater, R.layout.home_reservation_row, null, false, component);
  }

  public static HomeReservationRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeReservationRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an inflated home_reservation_row layout for the lookup to return
    // this type.
    return (HomeReservationRowBinding)bind(component, view, R.layout.home_reservation_row);
  }
}
