/*
 * Declares four inject overloads, one each for the teaser fragment, both view models and the
 * upgrade trip activity; InstantUpsellBridgeUtils holds the implementation.
 */
package com.aa.android.instantupsell.utils

import com.aa.android.instantupsell.view.InstantUpsellTeaserFragment
import com.aa.android.instantupsell.ui.InstantUpsellUpgradeTripActivity
import com.aa.android.instantupsell.viewmodel.InstantUpsellUpgradeViewModel
import com.aa.android.instantupsell.viewmodel.InstantUpsellViewModel

interface InstantUpsellBridgeInterface {
    fun inject(fragment: InstantUpsellTeaserFragment)
    fun inject(instantUpsellViewModel: InstantUpsellViewModel)
    fun inject(instantUpsellUpgradeViewModel: InstantUpsellUpgradeViewModel)
    fun inject(activity: InstantUpsellUpgradeTripActivity)
}
