/*
 * Declares the binding for a flight-leg layout, made up of a default-cabin row with its radio
 * button, an included city-header binding and two included upgrade-item bindings. It holds one
 * bindable variable, the upgrade view model. Subclasses set it through setViewModel, and
 * getViewModel returns whatever was last stored. Static inflate and bind factories load the
 * instantupsell_flight_leg layout, and the overloads without a component forward to
 * DataBindingUtil's default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel;

public abstract class InstantupsellFlightLegBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton defaultSelectedRadioButton;

  @NonNull
  public final InstantupsellFlightLegCitiesBinding instantupsellLegHeader;

  @NonNull
  public final LinearLayout iuDefaultCabin;

  @NonNull
  public final InstantupsellUpgradeItemBinding upgradeFirstCabin;

  @NonNull
  public final InstantupsellUpgradeItemBinding upgradeSecondCabin;

  /**
   * Holds the view model last given to setViewModel; it is null until a subclass stores one.
   */
  @Bindable
  protected InstantUpsellUpgradeViewModel mViewModel;

  /**
   * The included bindings arrive already created, and this constructor only stores them, so
   * callers can reach each included layout through these public fields.
   */
  protected InstantupsellFlightLegBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton defaultSelectedRadioButton,
      InstantupsellFlightLegCitiesBinding instantupsellLegHeader, LinearLayout iuDefaultCabin,
      InstantupsellUpgradeItemBinding upgradeFirstCabin,
      InstantupsellUpgradeItemBinding upgradeSecondCabin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultSelectedRadioButton = defaultSelectedRadioButton;
    this.instantupsellLegHeader = instantupsellLegHeader;
    this.iuDefaultCabin = iuDefaultCabin;
    this.upgradeFirstCabin = upgradeFirstCabin;
    this.upgradeSecondCabin = upgradeSecondCabin;
  }

  /**
   * Left abstract so the concrete binding decides how a new view model is applied. The
   * unavailable-slice fragment binding calls it when its own view model changes or when it is
   * invalidated.
   */
  public abstract void setViewModel(@Nullable InstantUpsellUpgradeViewModel viewModel);

  @Nullable
  public InstantUpsellUpgradeViewModel getViewModel() {
    // Returns the stored field without scheduling any binding work.
    return mViewModel;
  }

  @NonNull
  public static InstantupsellFlightLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the inflated binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstantupsellFlightLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstantupsellFlightLegBinding>inflateInternal(inflater, R.layout.instantupsell_flight_leg, root, attachToRoot, component);
  }

  @NonNull
  public static InstantupsellFlightLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstantupsellFlightLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<InstantupsellFlightLegBinding>inflateInternal(inflater, R.layout.instantupsell_flight_leg, null, false, component);
  }

  public static InstantupsellFlightLegBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstantupsellFlightLegBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InstantupsellFlightLegBinding)bind(component, view, R.layout.instantupsell_flight_leg);
  }
}
