/*
 * Defines the typed handle for the flight card header layout: ten views fixed at construction,
 * plus a bindable FlightCardHeaderViewModel. The views cover the city pair, the travel alert, the
 * last-updated text, a RadioGroup named pagerIndicator and the reservation info. The static
 * inflate and bind methods follow the same pattern as the connection info binding: overloads
 * without a component pass DataBindingUtil's default component to deprecated ones that call
 * ViewDataBinding with R.layout.flightcard_header. A subclass implements setViewModel to push the
 * model's values into the views.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.FlightCardHeaderViewModel;

public abstract class FlightcardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityPairContainer;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AppCompatTextView destCity;

  @NonNull
  public final LinearLayout flightcardHeader;

  @NonNull
  public final AppCompatTextView flightcardHeaderTravelAlert;

  @NonNull
  public final AppCompatTextView lastUpdated;

  @NonNull
  public final AppCompatTextView ordCity;

  @NonNull
  public final RadioGroup pagerIndicator;

  @NonNull
  public final AppCompatTextView reservationDateWithRecordLocator;

  @NonNull
  public final LinearLayout reservationInfoHolder;

  /**
   * Holds the last model given to setViewModel, and stays null until one is set.
   */
  @Bindable
  protected FlightCardHeaderViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers; each view is stored as
   * given in a final field.
   */
  protected FlightcardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cityPairContainer, ImageView cityToArrow, AppCompatTextView destCity,
      LinearLayout flightcardHeader, AppCompatTextView flightcardHeaderTravelAlert,
      AppCompatTextView lastUpdated, AppCompatTextView ordCity, RadioGroup pagerIndicator,
      AppCompatTextView reservationDateWithRecordLocator, LinearLayout reservationInfoHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityPairContainer = cityPairContainer;
    this.cityToArrow = cityToArrow;
    this.destCity = destCity;
    this.flightcardHeader = flightcardHeader;
    this.flightcardHeaderTravelAlert = flightcardHeaderTravelAlert;
    this.lastUpdated = lastUpdated;
    this.ordCity = ordCity;
    this.pagerIndicator = pagerIndicator;
    this.reservationDateWithRecordLocator = reservationDateWithRecordLocator;
    this.reservationInfoHolder = reservationInfoHolder;
  }

  public abstract void setViewModel(@Nullable FlightCardHeaderViewModel viewModel);

  @Nullable
  public FlightCardHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightcardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false gives the view layout params from that root without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightcardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlightcardHeaderBinding>inflateInternal(inflater, R.layout.flightcard_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightcardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightcardHeaderBinding>inflateInternal(inflater, R.layout.flightcard_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FlightcardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already holds the flightcard_header layout and casts the result to this
    // type.
    return (FlightcardHeaderBinding)bind(component, view, R.layout.flightcard_header);
  }
}
