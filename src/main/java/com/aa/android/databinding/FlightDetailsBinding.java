/*
 * Abstract data binding for the flight_details layout, with twelve views as public final fields
 * and one bindable FlightDetails variable. The plain factories pass DataBindingUtil's default
 * component to the deprecated overloads, which hand this layout's resource id to
 * ViewDataBinding.inflateInternal or bind. The setter is abstract so the concrete subclass can
 * flag the variable dirty and schedule a rebind. The getter only reads back the stored value.
 */
package com.aa.android.databinding;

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

import com.aa.android.R;
import com.aa.android.home.v2.FlightDetails;

public abstract class FlightDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bagClaimLabel;

  /**
   * Declared as a plain TextView while its neighbours are AppCompatTextView; the subclass casts
   * slot 8 to match.
   */
  @NonNull
  public final TextView bagOrSeat;

  @NonNull
  public final GridLayout flightCardGateInfo;

  @NonNull
  public final AppCompatTextView gate;

  @NonNull
  public final AppCompatTextView gateLabel;

  @NonNull
  public final AppCompatTextView rowTime;

  @NonNull
  public final AppCompatTextView rowTypeLabel;

  @NonNull
  public final AppCompatTextView scheduledTime;

  /**
   * Container whose visibility follows whether the details carry a scheduled time.
   */
  @NonNull
  public final LinearLayout scheduledTimeContainer;

  @NonNull
  public final AppCompatTextView scheduledTimeLabel;

  @NonNull
  public final AppCompatTextView terminal;

  @NonNull
  public final AppCompatTextView terminalLabel;

  /**
   * Written only through setFlightDetails and read by executeBindings. It is null until a value is
   * set, and while null the bound texts stay empty.
   */
  @Bindable
  protected FlightDetails mFlightDetails;

  /**
   * The view arguments must arrive in this order, because the subclass maps each one from a fixed
   * slot in its bindings array.
   */
  protected FlightDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bagClaimLabel, TextView bagOrSeat, GridLayout flightCardGateInfo,
      AppCompatTextView gate, AppCompatTextView gateLabel, AppCompatTextView rowTime,
      AppCompatTextView rowTypeLabel, AppCompatTextView scheduledTime,
      LinearLayout scheduledTimeContainer, AppCompatTextView scheduledTimeLabel,
      AppCompatTextView terminal, AppCompatTextView terminalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagClaimLabel = bagClaimLabel;
    this.bagOrSeat = bagOrSeat;
    this.flightCardGateInfo = flightCardGateInfo;
    this.gate = gate;
    this.gateLabel = gateLabel;
    this.rowTime = rowTime;
    this.rowTypeLabel = rowTypeLabel;
    this.scheduledTime = scheduledTime;
    this.scheduledTimeContainer = scheduledTimeContainer;
    this.scheduledTimeLabel = scheduledTimeLabel;
    this.terminal = terminal;
    this.terminalLabel = terminalLabel;
  }

  @NonNull
  public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FlightDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FlightDetailsBinding>inflateInternal(inflater, R.layout.flight_details, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FlightDetailsBinding>inflateInternal(inflater, R.layout.flight_details, null, false, component);
  }

  @Deprecated
  public static FlightDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from flight_details, because bind chooses the
    // binding class by layout id.
    return (FlightDetailsBinding)bind(component, view, R.layout.flight_details);
  }

  public abstract void setFlightDetails(@Nullable FlightDetails flightDetails);

  @Nullable
  public FlightDetails getFlightDetails() {
    // Returns the last value given to setFlightDetails, or null if none was given.
    return mFlightDetails;
  }
}
