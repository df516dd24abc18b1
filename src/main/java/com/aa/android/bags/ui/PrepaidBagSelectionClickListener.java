/*
 * Sends a click to one of five static link-opening methods on PrepaidBagSelectionActivity, chosen
 * by the index fixed when the listener is built.
 */
package com.aa.android.bags.ui;

import android.view.View;

public final class PrepaidBagSelectionClickListener implements View.OnClickListener {
  // selects which link of the activity this listener opens
  public final int which;
  public final PrepaidBagSelectionActivity activity;

  public PrepaidBagSelectionClickListener(PrepaidBagSelectionActivity prepaidBagSelectionActivity, int which) {
    this.which = which;
    this.activity = prepaidBagSelectionActivity;
  }

  @Override
  public final void onClick(View view) {
    int which = this.which;
    PrepaidBagSelectionActivity prepaidBagSelectionActivity = this.activity;
    // Indexes 0 to 3 pick the bag policy, terms, paying-online and express-checking pages; any
    // other value, negative ones included, takes the default branch.
    switch (which) {
      case 0:
        PrepaidBagSelectionActivity.openCheckedBagPolicy(prepaidBagSelectionActivity, view);
        return;
      case 1:
        PrepaidBagSelectionActivity.openBagTermsAndConditions(prepaidBagSelectionActivity, view);
        return;
      case 2:
        PrepaidBagSelectionActivity.openPayingForBagsOnline(prepaidBagSelectionActivity, view);
        return;
      case 3:
        PrepaidBagSelectionActivity.openExpressBagsChecking(prepaidBagSelectionActivity, view);
        return;
      default:
        PrepaidBagSelectionActivity.openCobrandCitiAd(prepaidBagSelectionActivity, view);
        return;
    }
  }
}
