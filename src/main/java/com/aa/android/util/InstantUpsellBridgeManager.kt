/*
 * Serves the instant upsell module's injection requests by passing each of four targets (an
 * activity, a fragment and two view models) to the services component of the running application.
 * Every overload casts the shared application to AApplication, so any other application class
 * makes each call throw.
 */
package com.aa.android.util

import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.utils.InstantUpsellBridgeInterface
import com.aa.android.instantupsell.view.InstantUpsellTeaserFragment
import com.aa.android.instantupsell.view.InstantUpsellUpgradeTripActivity
import com.aa.android.instantupsell.viewmodel.InstantUpsellUpgradeViewModel
import com.aa.android.instantupsell.viewmodel.InstantUpsellViewModel

class InstantUpsellBridgeManager : InstantUpsellBridgeInterface {

    override fun inject(activity: InstantUpsellUpgradeTripActivity) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(activity)
    }

    override fun inject(fragment: InstantUpsellTeaserFragment) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(fragment)
    }

    /**
     * The two view model overloads mirror the screen ones and go through the same services
     * component.
     */
    override fun inject(instantUpsellViewModel: InstantUpsellViewModel) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(instantUpsellViewModel)
    }

    override fun inject(instantUpsellUpgradeViewModel: InstantUpsellUpgradeViewModel) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(instantUpsellUpgradeViewModel)
    }
}
