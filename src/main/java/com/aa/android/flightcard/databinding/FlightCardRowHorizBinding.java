/*
 * Holds typed references to the views of the flight_card_row_horiz layout and the
 * FlightCardRowViewModel they show, with static factories that inflate that layout or attach to a
 * view already inflated from it. It takes the same view model type as FlightCardRowBinding, but
 * its gate info block is a GridLayout, bagClaim is a plain TextView, rowTime is an
 * AppCompatTextView, and it has no guideline fields. A subclass passes the views to the
 * constructor and implements setViewModel; getViewModel returns the stored field.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.FlightCardRowViewModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FlightCardRowHorizBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView airportCity;

  @NonNull
  public final TextView bagClaim;

  @NonNull
  public final AppCompatTextView bagClaimLabel;

  @NonNull
  public final GridLayout flightCardGateInfo;

  @NonNull
  public final AppCompatTextView gate;

  @NonNull
  public final AppCompatTextView gateLabel;

  @NonNull
  public final AppCompatTextView nextDayLabel;

  @NonNull
  public final AppCompatTextView rowTime;

  @NonNull
  public final AppCompatTextView rowTypeLabel;

  @NonNull
  public final AppCompatTextView scheduledTime;

  @NonNull
  public final LinearLayout scheduledTimeContainer;

  @NonNull
  public final AppCompatTextView scheduledTimeLabel;

  @NonNull
  public final AppCompatTextView terminal;

  @NonNull
  public final AppCompatTextView terminalLabel;

  @NonNull
  public final AutoMinimizeTextView terminalMap;

  @Bindable
  protected FlightCardRowViewModel mViewModel;

  /**
   * Each view argument is assigned unchanged to the field of the same name; _localFieldCount goes
   * to ViewDataBinding as the number of observable fields the subclass will track.
   */
  protected FlightCardRowHorizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView airportCity, TextView bagClaim, AppCompatTextView bagClaimLabel,
      GridLayout flightCardGateInfo, AppCompatTextView gate, AppCompatTextView gateLabel,
      AppCompatTextView nextDayLabel, AppCompatTextView rowTime, AppCompatTextView rowTypeLabel,
      AppCompatTextView scheduledTime, LinearLayout scheduledTimeContainer,
      AppCompatTextView scheduledTimeLabel, AppCompatTextView terminal,
      AppCompatTextView terminalLabel, AutoMinimizeTextView terminalMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportCity = airportCity;
    this.bagClaim = bagClaim;
    this.bagClaimLabel = bagClaimLabel;
    this.flightCardGateInfo = flightCardGateInfo;
    this.gate = gate;
    this.gateLabel = gateLabel;
    this.nextDayLabel = nextDayLabel;
    this.rowTime = rowTime;
    this.rowTypeLabel = rowTypeLabel;
    this.scheduledTime = scheduledTime;
    this.scheduledTimeContainer = scheduledTimeContainer;
    this.scheduledTimeLabel = scheduledTimeLabel;
    this.terminal = terminal;
    this.terminalLabel = terminalLabel;
    this.terminalMap = terminalMap;
  }

  public abstract void setViewModel(@Nullable FlightCardRowViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it has not been called.
   */
  @Nullable
  public FlightCardRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument overload with the default binding component; with attachToRoot true
   * the inflated row is added to root, so root must then be non-null.
   */
  @NonNull
  public static FlightCardRowHorizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightCardRowHorizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with the flight_card_row_horiz layout, passing
    // the caller's component through.
    return ViewDataBinding.<FlightCardRowHorizBinding>inflateInternal(inflater, R.layout.flight_card_row_horiz, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FlightCardRowHorizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightCardRowHorizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightCardRowHorizBinding>inflateInternal(inflater, R.layout.flight_card_row_horiz, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from flight_card_row_horiz, using the default binding
   * component.
   */
  public static FlightCardRowHorizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightCardRowHorizBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's result so the caller receives this binding type for the
    // flight_card_row_horiz layout.
    return (FlightCardRowHorizBinding)bind(component, view, R.layout.flight_card_row_horiz);
  }
}
