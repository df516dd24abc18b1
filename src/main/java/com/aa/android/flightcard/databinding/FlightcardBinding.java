/*
 * Declares the typed view handles and the bindable segment model for the flightcard layout, along
 * with the static entry points that create a binding for it. Nested layouts appear as their own
 * binding types, flightDetails and incomingFlightContainer, rather than as views. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with R.layout.flightcard and
 * casts the result to this type. These calls use DataBindingUtil's default component unless one is
 * passed. A subclass supplies setModel and fills the fields through the constructor.
 */
package com.aa.android.flightcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightcard.R;
import com.aa.android.flightcard.model.FlightCardSegmentModel;
import com.aa.android.flightcard.view.AircraftBanner;
import com.aa.android.flightcard.view.FlightCardAdditionalTripInfo;
import com.aa.android.flightcard.view.FlightCardPassengers;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfo;

public abstract class FlightcardBinding extends ViewDataBinding {
  @NonNull
  public final AircraftBanner airplaneInfoButton;

  @NonNull
  public final FlightCardRow arrival;

  @NonNull
  public final AppCompatTextView bagsCount;

  @NonNull
  public final FlightCardRow departure;

  @NonNull
  public final FlightCardAdditionalTripInfo flightCardAdditionalTripInfo;

  @NonNull
  public final LinearLayout flightCardContainer;

  @NonNull
  public final FlightStatusInfo flightCardStatusInfo;

  @NonNull
  public final LinearLayout flightCardTripInfoList;

  @NonNull
  public final CardView flightCardview;

  /**
   * Binding of an included layout, not a view; that layout's own views are reached through it.
   */
  @NonNull
  public final FlightCardFlightDetailsViewBinding flightDetails;

  @NonNull
  public final LinearLayout flightOnHoldContainer;

  @NonNull
  public final AppCompatTextView flightOnHoldExpires;

  @NonNull
  public final AppCompatTextView flightOnHoldLabel;

  /**
   * Also a binding of an included layout; its lifecycle and rebinds are driven from the containing
   * binding.
   */
  @NonNull
  public final FlightcardIncomingBinding incomingFlightContainer;

  @NonNull
  public final View onHoldDivider;

  @NonNull
  public final LinearLayout paidBagsSection;

  @NonNull
  public final FlightCardPassengers passengerRowContainer;

  /**
   * Assigned by the subclass's setModel and returned by getModel.
   */
  @Bindable
  protected FlightCardSegmentModel mModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks. Each final field is set
   * once here and never changes afterwards.
   */
  protected FlightcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AircraftBanner airplaneInfoButton, FlightCardRow arrival, AppCompatTextView bagsCount,
      FlightCardRow departure, FlightCardAdditionalTripInfo flightCardAdditionalTripInfo,
      LinearLayout flightCardContainer, FlightStatusInfo flightCardStatusInfo,
      LinearLayout flightCardTripInfoList, CardView flightCardview,
      FlightCardFlightDetailsViewBinding flightDetails, LinearLayout flightOnHoldContainer,
      AppCompatTextView flightOnHoldExpires, AppCompatTextView flightOnHoldLabel,
      FlightcardIncomingBinding incomingFlightContainer, View onHoldDivider,
      LinearLayout paidBagsSection, FlightCardPassengers passengerRowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airplaneInfoButton = airplaneInfoButton;
    this.arrival = arrival;
    this.bagsCount = bagsCount;
    this.departure = departure;
    this.flightCardAdditionalTripInfo = flightCardAdditionalTripInfo;
    this.flightCardContainer = flightCardContainer;
    this.flightCardStatusInfo = flightCardStatusInfo;
    this.flightCardTripInfoList = flightCardTripInfoList;
    this.flightCardview = flightCardview;
    this.flightDetails = flightDetails;
    this.flightOnHoldContainer = flightOnHoldContainer;
    this.flightOnHoldExpires = flightOnHoldExpires;
    this.flightOnHoldLabel = flightOnHoldLabel;
    this.incomingFlightContainer = incomingFlightContainer;
    this.onHoldDivider = onHoldDivider;
    this.paidBagsSection = paidBagsSection;
    this.passengerRowContainer = passengerRowContainer;
  }

  public abstract void setModel(@Nullable FlightCardSegmentModel model);

  @Nullable
  public FlightCardSegmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static FlightcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component from DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads accept an explicit binding component; the non-deprecated overloads
   * delegate here with the default component.
   */
  @Deprecated
  @NonNull
  public static FlightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false inflates the layout detached, so the caller must add the root view
    // to a hierarchy.
    return (FlightcardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flightcard, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FlightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true, the root is added to parent during inflation.
    return (FlightcardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flightcard, parent, attachToParent, bindingComponent);
  }

  /**
   * Binds a view already inflated from the flightcard layout instead of inflating a new one.
   */
  public static FlightcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightcardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FlightcardBinding)bind(bindingComponent, view, R.layout.flightcard);
  }
}
