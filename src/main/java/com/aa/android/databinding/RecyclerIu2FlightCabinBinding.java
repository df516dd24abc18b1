/*
 * Holds typed views for one cabin row of recycler_iu2_flight_cabin: a radio button, several text
 * views, an image and two inner layouts, all under a RelativeLayout root. The row can be created
 * alone through inflate, or attached to an existing view through bind, which is how
 * RecyclerIu2FlightBinding wraps its two cabin rows. bind treats the root view itself as
 * cabinLayout and looks up every other child by id in a fixed order. The first child it cannot
 * find ends the search with a NullPointerException naming that id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class RecyclerIu2FlightCabinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it from the root and does no lookup.
   */
  @NonNull
  public final RelativeLayout cabinLayout;

  @NonNull
  public final RadioButton cabinRadioButton;

  @NonNull
  public final RelativeLayout iuIsOtherAirlineView;

  @NonNull
  public final ImageView ivUpgradeNotAvailable;

  @NonNull
  public final LinearLayout radioButtonLayout;

  @NonNull
  public final TextView tvUpgradeBenefits;

  @NonNull
  public final TextView tvUpgradeNotAvailable;

  @NonNull
  public final TextView tvUpgradeNotAvailableCabin;

  @NonNull
  public final TextView upgradeCabin;

  @NonNull
  public final TextView upgradeOfferPrice;

  private RecyclerIu2FlightCabinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cabinLayout, @NonNull RadioButton cabinRadioButton,
      @NonNull RelativeLayout iuIsOtherAirlineView, @NonNull ImageView ivUpgradeNotAvailable,
      @NonNull LinearLayout radioButtonLayout, @NonNull TextView tvUpgradeBenefits,
      @NonNull TextView tvUpgradeNotAvailable, @NonNull TextView tvUpgradeNotAvailableCabin,
      @NonNull TextView upgradeCabin, @NonNull TextView upgradeOfferPrice) {
    this.rootView = rootView;
    this.cabinLayout = cabinLayout;
    this.cabinRadioButton = cabinRadioButton;
    this.iuIsOtherAirlineView = iuIsOtherAirlineView;
    this.ivUpgradeNotAvailable = ivUpgradeNotAvailable;
    this.radioButtonLayout = radioButtonLayout;
    this.tvUpgradeBenefits = tvUpgradeBenefits;
    this.tvUpgradeNotAvailable = tvUpgradeNotAvailable;
    this.tvUpgradeNotAvailableCabin = tvUpgradeNotAvailableCabin;
    this.upgradeCabin = upgradeCabin;
    this.upgradeOfferPrice = upgradeOfferPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerIu2FlightCabinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerIu2FlightCabinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added on the following lines only if attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.recycler_iu2_flight_cabin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerIu2FlightCabinBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block with id naming the missing view, which the code after
    // the block reports.
    missingId: {
      // No search is done here, so there is no null check. A root that is not a RelativeLayout
      // fails with ClassCastException before any id is checked.
      RelativeLayout cabinLayout = (RelativeLayout) rootView;

      id = R.id.cabin_radio_button;
      // Searching starts at the root itself, so these lookups find views nested at any depth under
      // it.
      RadioButton cabinRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cabinRadioButton == null) {
        break missingId;
      }

      id = R.id.iu_is_other_airline_view;
      RelativeLayout iuIsOtherAirlineView = ViewBindings.findChildViewById(rootView, id);
      if (iuIsOtherAirlineView == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_not_available;
      ImageView ivUpgradeNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeNotAvailable == null) {
        break missingId;
      }

      id = R.id.radio_button_layout;
      LinearLayout radioButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLayout == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_benefits;
      TextView tvUpgradeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBenefits == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_not_available;
      TextView tvUpgradeNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_not_available_cabin;
      TextView tvUpgradeNotAvailableCabin = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNotAvailableCabin == null) {
        break missingId;
      }

      id = R.id.upgrade_cabin;
      TextView upgradeCabin = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCabin == null) {
        break missingId;
      }

      id = R.id.upgrade_offer_price;
      TextView upgradeOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (upgradeOfferPrice == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cabinLayout, so getRoot() and
      // cabinLayout return the same view.
      return new RecyclerIu2FlightCabinBinding((RelativeLayout) rootView, cabinLayout,
          cabinRadioButton, iuIsOtherAirlineView, ivUpgradeNotAvailable, radioButtonLayout,
          tvUpgradeBenefits, tvUpgradeNotAvailable, tvUpgradeNotAvailableCabin, upgradeCabin,
          upgradeOfferPrice);
    }
    // Reached only after a break. The resource name in the message shows which child of the cabin
    // layout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
