package com.aa.android.international.util

import com.aa.android.model.Resource
import com.aa.android.model.reservation.FlightData

/**
 * Tells the passport flow whether a traveler of the reservation is eligible for an offer; the
 * answer arrives through the callback. ServiceModule provides the implementation.
 */
interface EligibilityChecker {
    fun checkEligibility(
        pnr: String,
        travelerId: String?,
        flightData: FlightData,
        callback: (Resource<Boolean>) -> Unit
    )
}
