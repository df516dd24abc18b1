/*
 * Fills the passenger detail view model from the services component, casting the shared
 * application to AApplication, which throws for any other class.
 */
package com.aa.android.util

import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.international.util.InternationalBridgeInterface
import com.aa.android.international.viewModel.PassengerDetailViewModel

class InternationalBridgeManager : InternationalBridgeInterface {
    override fun injectEligibilityChecker(passengerDetailViewModel: PassengerDetailViewModel) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(passengerDetailViewModel)
    }

}
