package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Binding for activity_instant_upsell_upgrade_trip with no variables. It only exposes the layout's
 * views, so callers set text, visibility and listeners on them directly.
 */
public abstract class ActivityInstantUpsellUpgradeTripBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout iuActivityLayout;

  @NonNull
  public final LinearLayout iuActivitySpinner;

  @NonNull
  public final TextView iuAllPassengers;

  @NonNull
  public final TextView iuTotal;

  @NonNull
  public final Button iuUpgradeNextFlight;

  @NonNull
  public final TextView iuUpgradeTotalCharge;

  @NonNull
  public final LinearLayout totalChargeLayout;

  @NonNull
  public final FrameLayout upgradeFrameLayout;

  protected ActivityInstantUpsellUpgradeTripBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout iuActivityLayout,
      LinearLayout iuActivitySpinner, TextView iuAllPassengers, TextView iuTotal,
      Button iuUpgradeNextFlight, TextView iuUpgradeTotalCharge, LinearLayout totalChargeLayout,
      FrameLayout upgradeFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iuActivityLayout = iuActivityLayout;
    this.iuActivitySpinner = iuActivitySpinner;
    this.iuAllPassengers = iuAllPassengers;
    this.iuTotal = iuTotal;
    this.iuUpgradeNextFlight = iuUpgradeNextFlight;
    this.iuUpgradeTotalCharge = iuUpgradeTotalCharge;
    this.totalChargeLayout = totalChargeLayout;
    this.upgradeFrameLayout = upgradeFrameLayout;
  }

  @NonNull
  public static ActivityInstantUpsellUpgradeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInstantUpsellUpgradeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout params; the view is added to root only when attachToRoot is true.
    return (ActivityInstantUpsellUpgradeTripBinding) DataBindingUtil.<ActivityInstantUpsellUpgradeTripBinding>inflate(inflater, R.layout.activity_instant_upsell_upgrade_trip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInstantUpsellUpgradeTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInstantUpsellUpgradeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the caller must add the returned root view and its root layout params are not
    // applied here.
    return (ActivityInstantUpsellUpgradeTripBinding) DataBindingUtil.<ActivityInstantUpsellUpgradeTripBinding>inflate(inflater, R.layout.activity_instant_upsell_upgrade_trip, null, false, bindingComponent);
  }

  public static ActivityInstantUpsellUpgradeTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInstantUpsellUpgradeTripBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from this layout; the layout ID decides which binding class is created.
    return (ActivityInstantUpsellUpgradeTripBinding) bind(bindingComponent, view, R.layout.activity_instant_upsell_upgrade_trip);
  }
}
