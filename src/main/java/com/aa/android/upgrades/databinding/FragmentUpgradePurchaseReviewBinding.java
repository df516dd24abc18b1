/*
 * Exposes typed references to the views with ids in the upgrade purchase review layout, plus the
 * nested binding for the flight upgrade details block. Its static factories either inflate that
 * layout or attach to a view that is already inflated. All of them go through DataBindingUtil,
 * which picks the concrete subclass for the layout resource and fills these final fields through
 * the protected constructor. No bindable variables are declared, so callers use the binding only
 * to reach views.
 */
package com.aa.android.upgrades.databinding;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.upgrades.R;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentUpgradePurchaseReviewBinding extends ViewDataBinding {
  @NonNull
  public final AATextView aboutUpgrades;

  @NonNull
  public final ImageView addUpgradesButton;

  /**
   * A binding object for an included layout rather than a plain View; the views inside that block
   * are reached through it.
   */
  @NonNull
  public final FlightUpgradeDetailsBinding detailsContainer;

  @NonNull
  public final View detailsDivider;

  @NonNull
  public final Button nextButton;

  /**
   * The root of the layout; the concrete subclass passes mapped slot 0 here.
   */
  @NonNull
  public final ScrollView scrollViewAnchor;

  @NonNull
  public final LinearLayout segmentsLayout;

  @NonNull
  public final ImageView subtractUpgradesButton;

  @NonNull
  public final AATextView totalUpgradesView;

  @NonNull
  public final AATextView upgradeTitle;

  @NonNull
  public final AATextView upgradeUnconfirmedView;

  @NonNull
  public final View upgradesDivider;

  @NonNull
  public final RelativeLayout upgradesPurchaseLayout;

  @NonNull
  public final AATextView upgradesRequiredBanner;

  @NonNull
  public final RelativeLayout upgradesStatusCardView;

  @NonNull
  public final AATextView upgradesStatusView;

  @NonNull
  public final AATextView upgradesTermsConditions;

  @NonNull
  public final AATextView upgradesTotalAmount;

  /**
   * Each view argument must already be resolved and cast by the caller. _localFieldCount tells the
   * base class how many observable slots to track.
   */
  protected FragmentUpgradePurchaseReviewBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, AATextView aboutUpgrades, ImageView addUpgradesButton,
      FlightUpgradeDetailsBinding detailsContainer, View detailsDivider, Button nextButton,
      ScrollView scrollViewAnchor, LinearLayout segmentsLayout, ImageView subtractUpgradesButton,
      AATextView totalUpgradesView, AATextView upgradeTitle, AATextView upgradeUnconfirmedView,
      View upgradesDivider, RelativeLayout upgradesPurchaseLayout,
      AATextView upgradesRequiredBanner, RelativeLayout upgradesStatusCardView,
      AATextView upgradesStatusView, AATextView upgradesTermsConditions,
      AATextView upgradesTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUpgrades = aboutUpgrades;
    this.addUpgradesButton = addUpgradesButton;
    this.detailsContainer = detailsContainer;
    // Makes this binding the parent of the nested one, so a rebind requested by the child is
    // routed through this binding. It runs only after the field has been assigned.
    setContainedBinding(this.detailsContainer);
    this.detailsDivider = detailsDivider;
    this.nextButton = nextButton;
    this.scrollViewAnchor = scrollViewAnchor;
    this.segmentsLayout = segmentsLayout;
    this.subtractUpgradesButton = subtractUpgradesButton;
    this.totalUpgradesView = totalUpgradesView;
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
   * Uses the default DataBindingComponent. With attachToRoot true the inflated tree is added to
   * root; otherwise root only supplies layout params.
   */
  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout resource and constructs its concrete binding. The
    // explicit type argument lets the result be returned without a cast.
    return DataBindingUtil.<FragmentUpgradePurchaseReviewBinding>inflate(inflater, R.layout.fragment_upgrade_purchase_review, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the returned root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  @NonNull
  public static FragmentUpgradePurchaseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return DataBindingUtil.<FragmentUpgradePurchaseReviewBinding>inflate(inflater, R.layout.fragment_upgrade_purchase_review, null, false, bindingComponent);
  }

  /**
   * Binds a view tree that was already inflated from this layout, using the default component; no
   * new views are created.
   */
  public static FragmentUpgradePurchaseReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  public static FragmentUpgradePurchaseReviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls the base-class bind with this layout's resource id, which selects the concrete binding
    // class. The cast holds because that class extends this one.
    return (FragmentUpgradePurchaseReviewBinding)bind(bindingComponent, view, R.layout.fragment_upgrade_purchase_review);
  }
}
