/*
 * Base of the data binding for activity_iu2_upgrade_trip. It exposes nine views of the screen as
 * public fields and holds a bindable InstantUpsell2ViewModel. setViewModel is abstract, and
 * getViewModel reads the protected mViewModel that implementations fill. Factories without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with this layout id and return the concrete
 * subclass.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsell2ViewModel;

public abstract class ActivityIu2UpgradeTripBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView flights;

  @NonNull
  public final AppCompatTextView instantupsellTermsText;

  @NonNull
  public final TextView iuAllPassengers;

  @NonNull
  public final RelativeLayout iuSpinner;

  @NonNull
  public final TextView iuTotal;

  @NonNull
  public final Button iuUpgradeNextFlight;

  @NonNull
  public final TextView iuUpgradeTotalCharge;

  @NonNull
  public final NestedScrollView nestedScrollIu2;

  @NonNull
  public final RelativeLayout rlIuTotal;

  @Bindable
  protected InstantUpsell2ViewModel mViewModel;

  /**
   * Each view argument is cast by the subclass from its mapped bindings array and passed in. They
   * are stored once here and never reassigned.
   */
  protected ActivityIu2UpgradeTripBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView flights, AppCompatTextView instantupsellTermsText,
      TextView iuAllPassengers, RelativeLayout iuSpinner, TextView iuTotal,
      Button iuUpgradeNextFlight, TextView iuUpgradeTotalCharge, NestedScrollView nestedScrollIu2,
      RelativeLayout rlIuTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flights = flights;
    this.instantupsellTermsText = instantupsellTermsText;
    this.iuAllPassengers = iuAllPassengers;
    this.iuSpinner = iuSpinner;
    this.iuTotal = iuTotal;
    this.iuUpgradeNextFlight = iuUpgradeNextFlight;
    this.iuUpgradeTotalCharge = iuUpgradeTotalCharge;
    this.nestedScrollIu2 = nestedScrollIu2;
    this.rlIuTotal = rlIuTotal;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored.
   */
  public abstract void setViewModel(@Nullable InstantUpsell2ViewModel viewModel);

  @Nullable
  public InstantUpsell2ViewModel getViewModel() {
    // Returns the field directly, so the result is null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityIu2UpgradeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIu2UpgradeTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_iu2_upgrade_trip, using the default component.
   */
  public static ActivityIu2UpgradeTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIu2UpgradeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates and binds in one step. When attachToRoot is true, the new tree is added to root.
    return ViewDataBinding.<ActivityIu2UpgradeTripBinding>inflateInternal(inflater, R.layout.activity_iu2_upgrade_trip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityIu2UpgradeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and never attaches.
    return ViewDataBinding.<ActivityIu2UpgradeTripBinding>inflateInternal(inflater, R.layout.activity_iu2_upgrade_trip, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityIu2UpgradeTripBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves the binding for view against this layout id and casts it to this type.
    return (ActivityIu2UpgradeTripBinding)bind(bindingComponent, view, R.layout.activity_iu2_upgrade_trip);
  }
}
