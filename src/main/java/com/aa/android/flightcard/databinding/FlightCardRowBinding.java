/*
 * Holds typed references to the views of the flight_card_row layout, together with the
 * FlightCardRowViewModel shown in them, and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. The constructor only stores the views a
 * subclass hands it, and the subclass also implements setViewModel, so it decides how the view
 * model reaches the views. Callers get an instance through inflate or bind and then call
 * setViewModel; getViewModel reads back the field that setViewModel fills.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.FlightCardRowViewModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class FlightCardRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView airportCity;

  @NonNull
  public final AppCompatTextView bagClaim;

  @NonNull
  public final AppCompatTextView bagClaimLabel;

  @NonNull
  public final ConstraintLayout flightCardGateInfo;

  @NonNull
  public final AppCompatTextView gate;

  @NonNull
  public final AppCompatTextView gateLabel;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView nextDayLabel;

  @NonNull
  public final AutoMinimizeTextView rowTime;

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
  protected FlightCardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView airportCity, AppCompatTextView bagClaim, AppCompatTextView bagClaimLabel,
      ConstraintLayout flightCardGateInfo, AppCompatTextView gate, AppCompatTextView gateLabel,
      Guideline guideline2, Guideline guideline3, AppCompatTextView nextDayLabel,
      AutoMinimizeTextView rowTime, AppCompatTextView rowTypeLabel, AppCompatTextView scheduledTime,
      LinearLayout scheduledTimeContainer, AppCompatTextView scheduledTimeLabel,
      AppCompatTextView terminal, AppCompatTextView terminalLabel,
      AutoMinimizeTextView terminalMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportCity = airportCity;
    this.bagClaim = bagClaim;
    this.bagClaimLabel = bagClaimLabel;
    this.flightCardGateInfo = flightCardGateInfo;
    this.gate = gate;
    this.gateLabel = gateLabel;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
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
  public static FlightCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with the flight_card_row layout, passing the
   * caller's component through.
   */
  @NonNull
  @Deprecated
  public static FlightCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlightCardRowBinding>inflateInternal(inflater, R.layout.flight_card_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FlightCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag here are what make this overload parentless.
    return ViewDataBinding.<FlightCardRowBinding>inflateInternal(inflater, R.layout.flight_card_row, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from flight_card_row, using the default binding
   * component.
   */
  public static FlightCardRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class's result so the caller receives this binding type for the flight_card_row
   * layout.
   */
  @Deprecated
  public static FlightCardRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlightCardRowBinding)bind(component, view, R.layout.flight_card_row);
  }
}
