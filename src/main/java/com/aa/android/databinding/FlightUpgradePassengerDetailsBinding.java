/*
 * Declares typed view handles for the flight_upgrade_passenger_details layout and the static
 * factories that produce them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The five public fields
 * are set once in the constructor, and the class declares no variables, so the binding only
 * exposes views.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class FlightUpgradePassengerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout detailsButton;

  @NonNull
  public final AppCompatImageView detailsExpandedIndicator;

  @NonNull
  public final LinearLayout detailsInfoLayout;

  @NonNull
  public final AppCompatTextView detailsLabel;

  @NonNull
  public final AppCompatTextView upgradeMessage;

  /**
   * Only subclasses call this. The base class receives the component, the root and the count of
   * observed local fields, while the views arrive already resolved by the caller.
   */
  protected FlightUpgradePassengerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout detailsButton, AppCompatImageView detailsExpandedIndicator,
      LinearLayout detailsInfoLayout, AppCompatTextView detailsLabel,
      AppCompatTextView upgradeMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsButton = detailsButton;
    this.detailsExpandedIndicator = detailsExpandedIndicator;
    this.detailsInfoLayout = detailsInfoLayout;
    this.detailsLabel = detailsLabel;
    this.upgradeMessage = upgradeMessage;
  }

  @NonNull
  public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout lookup and attachment are left to the data binding runtime. With attachToRoot false,
    // the returned root is not added to root.
    return ViewDataBinding.<FlightUpgradePassengerDetailsBinding>inflateInternal(inflater, R.layout.flight_upgrade_passenger_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightUpgradePassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is created without layout params from any
    // parent and the caller must add it somewhere itself.
    return ViewDataBinding.<FlightUpgradePassengerDetailsBinding>inflateInternal(inflater, R.layout.flight_upgrade_passenger_details, null, false, component);
  }

  public static FlightUpgradePassengerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightUpgradePassengerDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the runtime's result, which holds only if view is the root of this same layout.
    return (FlightUpgradePassengerDetailsBinding)bind(component, view, R.layout.flight_upgrade_passenger_details);
  }
}
