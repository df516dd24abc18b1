/*
 * Builds a parcelable snapshot of a reservation's restriction flags from FlightData through
 * fromFlightData, which also derives an uppercase, whitespace-free reservation ID. toAnalyticsMap
 * exposes only the four boolean flags and leaves out the URL and the ID.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class RestrictionsInfo(
    val restrictionsUrl: String?,
    val reservationId: String,
    val isScheduleChange: Boolean,
    val isTravelAlert: Boolean,
    val isReaccom: Boolean,
    val isCheckinEligible: Boolean,
) : Parcelable {

    fun toAnalyticsMap(): Map<String, Any> {
        return mapOf(
            "com.aa.android.data.is_schedule_change" to isScheduleChange,
            "com.aa.android.data.is_travel_alert" to isTravelAlert,
            "com.aa.android.data.is_reaccom" to isReaccom,
            "com.aa.android.data.is_checkin_eligible" to isCheckinEligible
        )
    }

    companion object {
        /**
         * Joins the PNR with the requester's first and last name, uppercases each part with the
         * default locale, then strips all whitespace. For example, parts "ab 1", "x y" and "z"
         * give "AB1XYZ". Null data gives an empty string.
         */
        private fun getReservationId(data: FlightData?): String =
            data?.run {
                (pnr.uppercase(Locale.getDefault()) +
                        requesterTraveler.firstName.uppercase(Locale.getDefault()) +
                        requesterTraveler.lastName.uppercase(Locale.getDefault()))
                    .replace("\\s+".toRegex(), "")
            } ?: ""

        /**
         * A schedule change counts as present whenever scheduleChangeInfo is non-null. Check-in
         * eligibility falls back to false when there is no next relevant segment.
         */
        fun fromFlightData(flightData: FlightData): RestrictionsInfo = with(flightData) {
            RestrictionsInfo(
                restrictionsUrl = beInfo?.restrictionsUrl,
                reservationId = getReservationId(this),
                isScheduleChange = scheduleChangeInfo != null,
                isTravelAlert = hasTravelAlert(),
                isReaccom = isEligibleForDR,
                isCheckinEligible = nextRelevantSegment?.canCheckIn() ?: false
            )
        }
    }
}
