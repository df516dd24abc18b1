/*
 * Declares the view references and the bindable header model for the
 * instantupsell_flight_leg_cities layout. setUpgradeHeaderModel is left to a subclass, which
 * writes mUpgradeHeaderModel and refreshes the views. The static inflate and bind methods all end
 * in ViewDataBinding.inflateInternal or bind with this layout's resource id. The shorter overloads
 * pass DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class InstantupsellFlightLegCitiesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityPairContainer;

  @NonNull
  public final ImageView cityToArrow;

  @NonNull
  public final AutoMinimizeTextView destCity;

  @NonNull
  public final AppCompatTextView flightBound;

  @NonNull
  public final AppCompatTextView ordCity;

  @NonNull
  public final AppCompatTextView reservationDate;

  @NonNull
  public final LinearLayout reservationDateInfo;

  /**
   * Holds the last model passed to setUpgradeHeaderModel. It is null until one is set, and
   * getUpgradeHeaderModel returns it unchanged.
   */
  @Bindable
  protected InstantUpsellUpgradeHeaderModel mUpgradeHeaderModel;

  /**
   * The subclass passes views it pulled out of the inflated layout, plus the number of fields it
   * observes.
   */
  protected InstantupsellFlightLegCitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cityPairContainer, ImageView cityToArrow,
      AutoMinimizeTextView destCity, AppCompatTextView flightBound, AppCompatTextView ordCity,
      AppCompatTextView reservationDate, LinearLayout reservationDateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityPairContainer = cityPairContainer;
    this.cityToArrow = cityToArrow;
    this.destCity = destCity;
    this.flightBound = flightBound;
    this.ordCity = ordCity;
    this.reservationDate = reservationDate;
    this.reservationDateInfo = reservationDateInfo;
  }

  public abstract void setUpgradeHeaderModel(@Nullable InstantUpsellUpgradeHeaderModel upgradeHeaderModel);

  @Nullable
  public InstantUpsellUpgradeHeaderModel getUpgradeHeaderModel() {
    return mUpgradeHeaderModel;
  }

  /**
   * With attachToRoot false the new view is returned unattached, and root is used only for its
   * layout parameters.
   */
  @NonNull
  public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both non-deprecated inflate overloads end here or in the overload below, supplying the default
   * component.
   */
  @NonNull
  @Deprecated
  public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstantupsellFlightLegCitiesBinding>inflateInternal(inflater, R.layout.instantupsell_flight_leg_cities, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InstantupsellFlightLegCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InstantupsellFlightLegCitiesBinding>inflateInternal(inflater, R.layout.instantupsell_flight_leg_cities, null, false, component);
  }

  /**
   * The view must be the root of an instantupsell_flight_leg_cities layout; the result is cast to
   * this type.
   */
  public static InstantupsellFlightLegCitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstantupsellFlightLegCitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InstantupsellFlightLegCitiesBinding)bind(component, view, R.layout.instantupsell_flight_leg_cities);
  }
}
