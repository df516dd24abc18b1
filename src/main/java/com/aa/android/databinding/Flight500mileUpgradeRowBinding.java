/*
 * Abstract data binding for the flight_500mile_upgrade_row layout, with its views as public final
 * fields and the included passenger details layout as a nested
 * FlightUpgradePassengerDetailsBinding. The plain inflate and bind factories pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads hand this
 * layout's resource id to ViewDataBinding.inflateInternal or bind. A concrete subclass supplies
 * the constructor arguments from the views it maps.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class Flight500mileUpgradeRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final View citypairDateDivider;

  @NonNull
  public final AppCompatTextView departingLabel;

  @NonNull
  public final AppCompatTextView destination;

  /**
   * Holds the included layout's own binding rather than a view, so the included views are reached
   * through it.
   */
  @NonNull
  public final FlightUpgradePassengerDetailsBinding detailsContainer;

  @NonNull
  public final View detailsDivider;

  @NonNull
  public final AppCompatTextView miles;

  @NonNull
  public final AppCompatTextView origin;

  @NonNull
  public final AppCompatTextView requestedConfirmedLabel;

  @NonNull
  public final AppCompatTextView upgradeCountLabel;

  @NonNull
  public final AppCompatTextView upgradeTypeLabel;

  @NonNull
  public final LinearLayout upgradeTypeLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields to track. The argument
   * order must match the slots the subclass reads from its mapped array.
   */
  protected Flight500mileUpgradeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cityToArrow, View citypairDateDivider, AppCompatTextView departingLabel,
      AppCompatTextView destination, FlightUpgradePassengerDetailsBinding detailsContainer,
      View detailsDivider, AppCompatTextView miles, AppCompatTextView origin,
      AppCompatTextView requestedConfirmedLabel, AppCompatTextView upgradeCountLabel,
      AppCompatTextView upgradeTypeLabel, LinearLayout upgradeTypeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityToArrow = cityToArrow;
    this.citypairDateDivider = citypairDateDivider;
    this.departingLabel = departingLabel;
    this.destination = destination;
    this.detailsContainer = detailsContainer;
    this.detailsDivider = detailsDivider;
    this.miles = miles;
    this.origin = origin;
    this.requestedConfirmedLabel = requestedConfirmedLabel;
    this.upgradeCountLabel = upgradeCountLabel;
    this.upgradeTypeLabel = upgradeTypeLabel;
    this.upgradeTypeLayout = upgradeTypeLayout;
  }

  @NonNull
  public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static Flight500mileUpgradeRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to parent only when attachToParent is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<Flight500mileUpgradeRowBinding>inflateInternal(inflater, R.layout.flight_500mile_upgrade_row, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static Flight500mileUpgradeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<Flight500mileUpgradeRowBinding>inflateInternal(inflater, R.layout.flight_500mile_upgrade_row, null, false, component);
  }

  @Deprecated
  public static Flight500mileUpgradeRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because bind picks the binding
    // class by the layout id.
    return (Flight500mileUpgradeRowBinding)bind(component, view, R.layout.flight_500mile_upgrade_row);
  }
}
