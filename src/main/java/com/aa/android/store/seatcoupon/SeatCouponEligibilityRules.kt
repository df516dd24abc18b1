/*
 * Decides seat-coupon eligibility: a flight qualifies when any traveler has a usable advantage
 * number, and a null flight or a null traveler list gives false.
 */
package com.aa.android.store.seatcoupon

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import kotlin.jvm.JvmStatic

object SeatCouponEligibilityRules {

    @JvmStatic
    fun isSeatCouponEligible(flightData: FlightData?) =
        flightData?.let {
            hasValidAAdvantageNumber(it.travelers)
        } ?: false

    @JvmStatic
    fun hasValidAAdvantageNumber(travelers: List<TravelerData>?): Boolean {
        travelers?.let {
            for (traveler in travelers) {
                traveler.advantageNumber?.let {
                    // The literal text "null" counts as missing too, so a traveler whose
                    // advantageNumber is "null" does not qualify.
                    if (it.isNotEmpty() && it != "null") {
                        return true
                    }
                }
            }
        }
        return false
    }
}
