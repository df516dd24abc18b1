/*
 * Typed holder for the upgrade request layout. It keeps final references to the views with ids and
 * two bindable variables, a request model and a view model. Callers build it through the static
 * factories, which go through DataBindingUtil to create the concrete subclass, and then supply
 * data with setModel and setViewModel. The setters are abstract so that the subclass decides on
 * observer registration and rebinds. The getters return whatever the subclass last stored.
 */
package com.aa.android.upgrades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.upgrades.R;
import com.aa.android.upgrades.model.UpgradeRequestModel;
import com.aa.android.upgrades.viewModel.UpgradeRequestViewModel;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentUpgradeRequestViewBinding extends ViewDataBinding {
  @NonNull
  public final AATextView aboutUpgrades;

  @NonNull
  public final AATextView aboutUpgradingWithMiles;

  @NonNull
  public final Button contButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout segmentsLayout;

  @NonNull
  public final AATextView upgradeTitle;

  @NonNull
  public final AATextView upgradesDisclaimerView;

  @Bindable
  protected UpgradeRequestModel mModel;

  /**
   * Assigned by setViewModel; null until a caller sets it.
   */
  @Bindable
  protected UpgradeRequestViewModel mViewModel;

  /**
   * The caller resolves all views before this runs; the count tells the base class how many
   * observable slots to track.
   */
  protected FragmentUpgradeRequestViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView aboutUpgrades, AATextView aboutUpgradingWithMiles,
      Button contButton, ScrollView scrollView, LinearLayout segmentsLayout,
      AATextView upgradeTitle, AATextView upgradesDisclaimerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUpgrades = aboutUpgrades;
    this.aboutUpgradingWithMiles = aboutUpgradingWithMiles;
    this.contButton = contButton;
    this.scrollView = scrollView;
    this.segmentsLayout = segmentsLayout;
    this.upgradeTitle = upgradeTitle;
    this.upgradesDisclaimerView = upgradesDisclaimerView;
  }

  /**
   * Null is accepted; the implementation decides what a new value triggers.
   */
  public abstract void setModel(@Nullable UpgradeRequestModel model);

  @Nullable
  public UpgradeRequestModel getModel() {
    // Returns the field as last stored by the subclass setter.
    return mModel;
  }

  public abstract void setViewModel(@Nullable UpgradeRequestViewModel viewModel);

  @Nullable
  public UpgradeRequestViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Attaches the inflated tree to root only when attachToRoot is true, and uses the default
   * component.
   */
  @NonNull
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  @NonNull
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves the concrete binding for this layout resource and returns it already typed.
    return DataBindingUtil.<FragmentUpgradeRequestViewBinding>inflate(inflater, R.layout.fragment_upgrade_request_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  @NonNull
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentUpgradeRequestViewBinding>inflate(inflater, R.layout.fragment_upgrade_request_view, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentUpgradeRequestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  public static FragmentUpgradeRequestViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Base-class bind keyed by this layout's resource id. The concrete class for that id extends
    // this one, so the cast holds.
    return (FragmentUpgradeRequestViewBinding)bind(bindingComponent, view, R.layout.fragment_upgrade_request_view);
  }
}
