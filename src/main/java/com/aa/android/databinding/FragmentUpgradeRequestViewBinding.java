/*
 * Gives typed access to the upgrade-request screen in R.layout.fragment_upgrade_request_view: its
 * text views, the continue button and its parent frame, the scroll view and the segment container.
 * It also declares two bindable variables, a model and a view model. Instances come from the
 * inflate or bind factories, which go through ViewDataBinding.
 * FragmentUpgradeRequestViewBindingImpl extends this class, implements the setters and applies the
 * model to the views.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.upgrades.ui.UpgradeRequestModel;
import com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel;

public abstract class FragmentUpgradeRequestViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aboutUpgrades;

  @NonNull
  public final AppCompatTextView aboutUpgradingWithMiles;

  @NonNull
  public final Button contButton;

  @NonNull
  public final FrameLayout continueButtonParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout segmentsLayout;

  @NonNull
  public final AppCompatTextView upgradeTitle;

  @NonNull
  public final AppCompatTextView upgradesDisclaimerView;

  /**
   * Holds the observed model. The subclass setter registers it for change tracking before storing
   * it here, and getModel returns it.
   */
  @Bindable
  protected UpgradeRequestModel mModel;

  /**
   * Holds the value passed to the subclass setter; it is null until set, and getViewModel returns
   * it.
   */
  @Bindable
  protected UpgradeRequestViewModel mViewModel;

  /**
   * Each view argument is assigned to the field of the same name; _localFieldCount tells
   * ViewDataBinding how many observables it will track.
   */
  protected FragmentUpgradeRequestViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView aboutUpgrades, AppCompatTextView aboutUpgradingWithMiles,
      Button contButton, FrameLayout continueButtonParent, ScrollView scrollView,
      LinearLayout segmentsLayout, AppCompatTextView upgradeTitle,
      AppCompatTextView upgradesDisclaimerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUpgrades = aboutUpgrades;
    this.aboutUpgradingWithMiles = aboutUpgradingWithMiles;
    this.contButton = contButton;
    this.continueButtonParent = continueButtonParent;
    this.scrollView = scrollView;
    this.segmentsLayout = segmentsLayout;
    this.upgradeTitle = upgradeTitle;
    this.upgradesDisclaimerView = upgradesDisclaimerView;
  }

  /**
   * This setter is abstract so that an implementation can register the model for change
   * notifications as well as store it.
   */
  public abstract void setModel(@Nullable UpgradeRequestModel model);

  @Nullable
  public UpgradeRequestModel getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable UpgradeRequestViewModel viewModel);

  @Nullable
  public UpgradeRequestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated unattached, and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the views are added to root; otherwise root, if
    // present, only supplies layout parameters.
    return ViewDataBinding.<FragmentUpgradeRequestViewBinding>inflateInternal(inflater, R.layout.fragment_upgrade_request_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeRequestViewBinding>inflateInternal(inflater, R.layout.fragment_upgrade_request_view, null, false, component);
  }

  public static FragmentUpgradeRequestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpgradeRequestViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_upgrade_request_view, and the cast expects the binding
    // registered for that layout.
    return (FragmentUpgradeRequestViewBinding)bind(component, view, R.layout.fragment_upgrade_request_view);
  }
}
