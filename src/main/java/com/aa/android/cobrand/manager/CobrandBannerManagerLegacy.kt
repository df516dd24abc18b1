package com.aa.android.cobrand.manager

import com.aa.android.model.user.User
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime
import kotlin.jvm.JvmStatic

object CobrandBannerManagerLegacy {

    /**
     * Performs a legacy binary check of whether to show the citi  ad.
     *  - false once the current time is past the first flight's departure minus 2 hours
     */
    @JvmStatic
    fun showCitiAd(reservation: Reservation?, user: User?, currentTime: OffsetDateTime): Boolean {
        // A null user passes; only a user who cannot show the ad fails.
        val userCobrandCheck = user == null || user.canShowCitiAd()
        // A missing reservation, flight or segment leaves no deadline, so this passes; a 14:00
        // departure fails from 12:00.
        val citiTimeCheck = reservation
            ?.flights
            ?.firstOrNull()
            ?.firstOrNull()
            ?.departDate
            ?.minusHours(2)
            ?.let { expiryDate -> currentTime.isBefore(expiryDate) }
            ?: true
        return userCobrandCheck && citiTimeCheck
    }

    /**
     * Ad that could potentially be shown.
     */
    @JvmStatic
    fun getCobrandAd(reservation: Reservation?, user: User?, currentTime: OffsetDateTime): CobrandAd {
        if (user != null && !user.canShowCitiAd()) {
            return CobrandAd.NONE
        }

        val firstSegment = reservation?.flights?.firstOrNull()?.firstOrNull()

        // At exactly two hours before departure isBefore is false, giving BARCLAYS.
        return if (firstSegment == null || currentTime.isBefore(firstSegment.departDate.minusHours(2))) {
            CobrandAd.CITI
        } else {
            CobrandAd.BARCLAYS
        }
    }
}
