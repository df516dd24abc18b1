/*
 * Declares the abstract data-binding type for the fragment_upgrade_purchase_review layout,
 * exposing its views as public final fields, including the nested FlightUpgradeDetailsBinding of
 * an included layout. The static bind and inflate methods hand the layout id to the
 * ViewDataBinding helpers bind and inflateInternal and cast the result. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The casts hold only when the
 * library maps this layout to a subclass of this type, such as
 * FragmentUpgradePurchaseReviewBindingImpl, whose constructor fills these fields.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class FragmentUpgradePurchaseReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aboutUpgrades;

  @NonNull
  public final ImageView addUpgradesButton;

  /**
   * An included layout's binding rather than a View; its views and pending bindings are reached
   * through it.
   */
  @NonNull
  public final FlightUpgradeDetailsBinding detailsContainer;

  /**
   * Declared as plain View, so only View methods are available on it, as with upgradesDivider.
   */
  @NonNull
  public final View detailsDivider;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ScrollView scrollViewAnchor;

  @NonNull
  public final LinearLayout segmentsLayout;

  @NonNull
  public final ImageView subtractUpgradesButton;

  @NonNull
  public final AppCompatTextView totalUpgradesView;

  @NonNull
  public final LinearLayout upgradePurchaseReviewLayout;

  @NonNull
  public final AppCompatTextView upgradeTitle;

  @NonNull
  public final AppCompatTextView upgradeUnconfirmedView;

  @NonNull
  public final View upgradesDivider;

  @NonNull
  public final RelativeLayout upgradesPurchaseLayout;

  @NonNull
  public final AppCompatTextView upgradesRequiredBanner;

  @NonNull
  public final RelativeLayout upgradesStatusCardView;

  @NonNull
  public final AppCompatTextView upgradesStatusView;

  @NonNull
  public final AppCompatTextView upgradesTermsConditions;

  @NonNull
  public final AppCompatTextView upgradesTotalAmount;

  /**
   * _localFieldCount is the number of observed slots ViewDataBinding tracks for change
   * notifications; the implementing subclass passes 1, for detailsContainer.
   */
  protected FragmentUpgradePurchaseReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView aboutUpgrades, ImageView addUpgradesButton,
      FlightUpgradeDetailsBinding detailsContainer, View detailsDivider, Button nextButton,
      ScrollView scrollViewAnchor, LinearLayout segmentsLayout, ImageView subtractUpgradesButton,
      AppCompatTextView totalUpgradesView, LinearLayout upgradePurchaseReviewLayout,
      AppCompatTextView upgradeTitle, AppCompatTextView upgradeUnconfirmedView,
      View upgradesDivider, RelativeLayout upgradesPurchaseLayout,
      AppCompatTextView upgradesRequiredBanner, RelativeLayout upgradesStatusCardView,
      AppCompatTextView upgradesStatusView, AppCompatTextView upgradesTermsConditions,
      AppCompatTextView upgradesTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUpgrades = aboutUpgrades;
    this.addUpgradesButton = addUpgradesButton;
    this.detailsContainer = detailsContainer;
    this.detailsDivider = detailsDivider;
    this.nextButton = nextButton;
    this.scrollViewAnchor = scrollViewAnchor;
    this.segmentsLayout = segmentsLayout;
    this.subtractUpgradesButton = subtractUpgradesButton;
    this.totalUpgradesView = totalUpgradesView;
    this.upgradePurchaseReviewLayout = upgradePurchaseReviewLayout;
    this.upgradeTitle = upgradeTitle;
    this.upgradeUnconfirmedView = upgradeUnconfirmedView;
    this.upgradesDivider = upgradesDivider;
    this.upgradesPurchaseLayout = upgradesPurchaseLayout;
    this.upgradesRequiredBanner = upgradesRequiredBanner;
    this.upgradesStatusCardView = upgradesStatusCardView;
    this.upgradesStatusView = upgradesStatusView;
    this.upgradesTermsConditions = upgradesTermsConditions;
    this.upgradesTotalAmount = upgradesTotalAmount;
  }

  /**
   * Uses the default binding component; the cast in the overload below assumes view was inflated
   * from this layout.
   */
  public static FragmentUpgradePurchaseReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpgradePurchaseReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(component, view, layoutId) is the protected ViewDataBinding helper that finds or
    // creates the binding for an already inflated view of this layout.
    return (FragmentUpgradePurchaseReviewBinding)bind(component, view, R.layout.fragment_upgrade_purchase_review);
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike a plain ViewBinding, attachToRoot is passed straight to the inflater, so when it is
    // true the view is attached during inflation.
    return (FragmentUpgradePurchaseReviewBinding)inflateInternal(inflater, R.layout.fragment_upgrade_purchase_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the deprecated overload below with the default component, so the layout is
    // inflated without a parent and left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag return a detached view whose root layout params are not
    // resolved against a container.
    return (FragmentUpgradePurchaseReviewBinding)inflateInternal(inflater, R.layout.fragment_upgrade_purchase_review, null, false, component);
  }
}
