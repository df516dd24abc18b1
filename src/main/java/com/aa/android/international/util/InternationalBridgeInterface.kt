package com.aa.android.international.util

import com.aa.android.international.viewModel.PassengerDetailViewModel

/**
 * Lets the app module inject what the international screens need but can't reach from their own
 * package (the eligibility checker of the passenger detail view model).
 */
interface InternationalBridgeInterface {
    fun injectEligibilityChecker(passengerDetailViewModel: PassengerDetailViewModel)
}
