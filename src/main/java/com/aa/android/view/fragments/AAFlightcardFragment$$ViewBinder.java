/*
 * Binds each view field of an AAFlightcardFragment to the view with the matching id in the
 * inflated layout, after the superclass has bound the fields it declares. unbind clears the same
 * fields after the superclass clears its own, so bind and unbind must cover the same set of
 * fields.
 */
package com.aa.android.view.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class AAFlightcardFragment$$ViewBinder<T extends AAFlightcardFragment> extends AbstractFlightcardFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the fields of AbstractFlightcardFragment first, so the views it owns
    // are ready before this class binds the card-specific ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted field name
    // goes into the error message. castView then casts the view to the field's declared type, such
    // as ImageView here.
    view = finder.findRequiredView(source, R.id.left_arrow, "field 'mLeftArrow'");
    target.mLeftArrow = finder.castView(view, R.id.left_arrow, "field 'mLeftArrow'");
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'mRightArrow'");
    target.mRightArrow = finder.castView(view, R.id.right_arrow, "field 'mRightArrow'");
    view = finder.findRequiredView(source, R.id.shares_pnr_disclaimer, "field 'mSharesDisclaimerView'");
    target.mSharesDisclaimerView = finder.castView(view, R.id.shares_pnr_disclaimer, "field 'mSharesDisclaimerView'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'mCheckInButton'");
    target.mCheckInButton = finder.castView(view, R.id.left_button, "field 'mCheckInButton'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mChangeSeatsButton'");
    target.mChangeSeatsButton = finder.castView(view, R.id.right_button, "field 'mChangeSeatsButton'");
    view = finder.findRequiredView(source, R.id.standby_upgrade_button, "field 'mStandbyUpgradeButton'");
    target.mStandbyUpgradeButton = finder.castView(view, R.id.standby_upgrade_button, "field 'mStandbyUpgradeButton'");
    view = finder.findRequiredView(source, R.id.middle_button, "field 'mUpgradesButton'");
    target.mUpgradesButton = finder.castView(view, R.id.middle_button, "field 'mUpgradesButton'");
    view = finder.findRequiredView(source, R.id.upgrades_required_banner, "field 'mUpgradesRequiredBanner'");
    target.mUpgradesRequiredBanner = finder.castView(view, R.id.upgrades_required_banner, "field 'mUpgradesRequiredBanner'");
    view = finder.findRequiredView(source, R.id.upgrades_required_banner_textview, "field 'mUpgradesRequiredTextView'");
    target.mUpgradesRequiredTextView = finder.castView(view, R.id.upgrades_required_banner_textview, "field 'mUpgradesRequiredTextView'");
    view = finder.findRequiredView(source, R.id.parking_button, "field 'mParkingIcon'");
    target.mParkingIcon = finder.castView(view, R.id.parking_button, "field 'mParkingIcon'");
    view = finder.findRequiredView(source, R.id.remove_from_homescreen, "field 'mShowReservationSection'");
    // No cast is needed because mShowReservationSection is declared as a plain View.
    target.mShowReservationSection = view;
    view = finder.findRequiredView(source, R.id.show_on_home_screen_switch, "field 'mShowReservationSwitch'");
    target.mShowReservationSwitch = finder.castView(view, R.id.show_on_home_screen_switch, "field 'mShowReservationSwitch'");
  }

  @Override public void unbind(T target) {
    // The superclass nulls its own fields first, mirroring the order in bind.
    super.unbind(target);

    // Setting every bound field to null stops the fragment from holding views of a layout that has
    // been torn down. Any code that reads these fields after unbind has to allow for null.
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mSharesDisclaimerView = null;
    target.mCheckInButton = null;
    target.mChangeSeatsButton = null;
    target.mStandbyUpgradeButton = null;
    target.mUpgradesButton = null;
    target.mUpgradesRequiredBanner = null;
    target.mUpgradesRequiredTextView = null;
    target.mParkingIcon = null;
    target.mShowReservationSection = null;
    target.mShowReservationSwitch = null;
  }
}
