/*
 * Abstract binding for R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice that
 * exposes the terms text view and two nested bindings as final fields. It also declares two
 * bindable variables, an UnavailableSlice and an InstantUpsellUpgradeViewModel. The setters are
 * abstract, while the getters read the protected fields directly, so a getter returns null until
 * some code assigns the field. The inflate and bind overloads pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the terms text and the included flight-leg and unavailable-warning bindings of R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice, and its variables.
 */
public abstract class FragmentInstantUpsellUpgradeWithUnavailableSliceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView instantupsellTermsText;

  /**
   * Nested binding of the included flight leg layout; its views are reached through this object
   * rather than by id on the root.
   */
  @NonNull
  public final com.aa.android.databinding.InstantupsellFlightLegBinding upgradeFlightCabins;

  @NonNull
  public final com.aa.android.databinding.InstantupsellUnavailableWarningBinding upgradeNotAvailableSecond;

  @Bindable
  protected com.aa.android.instantupsell.model.UnavailableSlice mUnavailableSlice;

  @Bindable
  protected com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel mViewModel;

  protected FragmentInstantUpsellUpgradeWithUnavailableSliceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView instantupsellTermsText,
      com.aa.android.databinding.InstantupsellFlightLegBinding upgradeFlightCabins,
      com.aa.android.databinding.InstantupsellUnavailableWarningBinding upgradeNotAvailableSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instantupsellTermsText = instantupsellTermsText;
    this.upgradeFlightCabins = upgradeFlightCabins;
    this.upgradeNotAvailableSecond = upgradeNotAvailableSecond;
  }

  /**
   * Abstract, so each concrete subclass decides how the slice is stored and bound.
   */
  public abstract void setUnavailableSlice(@Nullable com.aa.android.instantupsell.model.UnavailableSlice unavailableSlice);

  /**
   * Returns the field as last assigned, which is null before any assignment or after null is set.
   */
  @Nullable
  public com.aa.android.instantupsell.model.UnavailableSlice getUnavailableSlice() {
    return mUnavailableSlice;
  }

  public abstract void setViewModel(@Nullable com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel viewModel);

  @Nullable
  public com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInstantUpsellUpgradeWithUnavailableSliceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstantUpsellUpgradeWithUnavailableSliceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInstantUpsellUpgradeWithUnavailableSliceBinding>inflateInternal(inflater, R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstantUpsellUpgradeWithUnavailableSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstantUpsellUpgradeWithUnavailableSliceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentInstantUpsellUpgradeWithUnavailableSliceBinding>inflateInternal(inflater, R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice, null, false, component);
  }

  public static FragmentInstantUpsellUpgradeWithUnavailableSliceBinding bind(@NonNull View view) {
    // Default-component form of bind for a view tree already built from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstantUpsellUpgradeWithUnavailableSliceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInstantUpsellUpgradeWithUnavailableSliceBinding)bind(component, view, R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice);
  }
}
