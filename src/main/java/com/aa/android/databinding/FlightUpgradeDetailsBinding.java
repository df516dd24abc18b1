/*
 * Declares the views of the upgrade-details layout as public final fields of a data binding that
 * exposes no variables. The static inflate and bind methods all go through
 * ViewDataBinding.inflateInternal or bind with the layout id flight_upgrade_details. The forms
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The constructor is
 * protected, so only a subclass such as FlightUpgradeDetailsBindingImpl supplies the views, which
 * it maps from the inflated tree.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * A view binding for use in inflating a layout and binding with the
 * root view and all child views.
 * <p>
 * The Binding class generated for the layout file flight_upgrade_details.xml.
 * This class holds the variable views of that layout,
 * with direct access to them.
 */
@SuppressWarnings("ConstantConditions")
public abstract class FlightUpgradeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accountBalanceLabel;

  @NonNull
  public final AppCompatTextView accountBalanceView;

  @NonNull
  public final View balanceDivider;

  @NonNull
  public final FrameLayout detailsButton;

  @NonNull
  public final View detailsDivider;

  @NonNull
  public final AppCompatImageView detailsExpandedIndicator;

  @NonNull
  public final RelativeLayout detailsInfoLayout;

  @NonNull
  public final AutoMinimizeTextView detailsLabel;

  @NonNull
  public final AppCompatTextView upgradesRequiredLabel;

  @NonNull
  public final AppCompatTextView upgradesRequiredView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * FlightUpgradeDetailsBindingImpl passes 0. The views arrive already cast, in this parameter
   * order, and are only stored.
   */
  protected FlightUpgradeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accountBalanceLabel, AppCompatTextView accountBalanceView,
      View balanceDivider, FrameLayout detailsButton, View detailsDivider,
      AppCompatImageView detailsExpandedIndicator, RelativeLayout detailsInfoLayout,
      AutoMinimizeTextView detailsLabel, AppCompatTextView upgradesRequiredLabel,
      AppCompatTextView upgradesRequiredView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBalanceLabel = accountBalanceLabel;
    this.accountBalanceView = accountBalanceView;
    this.balanceDivider = balanceDivider;
    this.detailsButton = detailsButton;
    this.detailsDivider = detailsDivider;
    this.detailsExpandedIndicator = detailsExpandedIndicator;
    this.detailsInfoLayout = detailsInfoLayout;
    this.detailsLabel = detailsLabel;
    this.upgradesRequiredLabel = upgradesRequiredLabel;
    this.upgradesRequiredView = upgradesRequiredView;
  }

  @NonNull
  public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component form with the default component, which may be null when none was
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of a tree inflated from flight_upgrade_details.
   */
  public static FlightUpgradeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dummyComponent) {
    // attachToParent is passed through to the library, so there is no separate addView step here.
    return ViewDataBinding.<FlightUpgradeDetailsBinding>inflateInternal(inflater, R.layout.flight_upgrade_details, parent, attachToParent, dummyComponent);
  }

  @Deprecated
  @NonNull
  public static FlightUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummyComponent) {
    // Inflates without a parent, so the root gets no container layout params.
    return ViewDataBinding.<FlightUpgradeDetailsBinding>inflateInternal(inflater, R.layout.flight_upgrade_details, null, false, dummyComponent);
  }

  @Deprecated
  public static FlightUpgradeDetailsBinding bind(@NonNull View view, @Nullable Object dummyComponent) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (FlightUpgradeDetailsBinding)bind(dummyComponent, view, R.layout.flight_upgrade_details);
  }
}
