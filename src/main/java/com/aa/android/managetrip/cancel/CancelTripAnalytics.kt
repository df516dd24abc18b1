/*
 * Builds the base map of analytics parameters for a cancel-trip event from a reservation's record
 * locator, type, segments and flight data. Keys go into a LinkedHashMap, so they keep insertion
 * order. Most optional values are left out when their source is null rather than written as
 * blanks. Callers get a mutable map and can add event-specific entries.
 */
package com.aa.android.managetrip.cancel

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.authentication.UserManager
import com.aa.android.model.reservation.CabinClassInfo
import com.aa.android.model.reservation.CheckInStatus
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import java.util.LinkedHashMap
import java.util.Locale

class CancelTripAnalytics {

    companion object {

        fun getBaseCancelTripAnalytics(recordLocator: String, pnrType: String, segments: List<SegmentData>, flightData: FlightData): MutableMap<String, Any> {
            val eventParams: MutableMap<String, Any> = LinkedHashMap()
            var cabinClass: CabinClassInfo? = null
            // Departure date and cabin come only from the first segment. With no segments, the
            // date is empty and the cabin key is left out.
            val departureDate = if (segments.isNotEmpty()) {
                val segment = segments[0]

                val departureDate = AADateTimeUtils.formattedDateForMDY(segment.rawDepartTime?.dateTime)
                cabinClass = segment.cabinClass
                departureDate
            } else {
                ""
            }

            // Joined by a pipe; for example, locator ABC123 with date D gives ABC123|D.
            eventParams["amr.pnr_info"] = "$recordLocator|$departureDate"

            flightData.slices?.let {
                eventParams["amr.trip_type"] = getTripTypeFromSliceCount(it.size)
            }

            if (cabinClass != null) {
                cabinClass.code?.let {
                    eventParams["amr.booked_cabin_type"] = it
                }
            }

            // Signed-in users report their status level in lowercase. With no current user, the
            // value is guest.
            val amrAadvantageTierLevel = UserManager.getCurrentUser()?.let {
                it.statusLevel.lowercase(Locale.getDefault())
            } ?: "guest"

            eventParams["amr.aadvantagetierlevel"] = amrAadvantageTierLevel

            flightData.ticketType?.let {
                eventParams["amr.ticket_type"] = it
            }

            // Hard-coded to Y whatever the input.
            eventParams["amr.cancel_reservation_eligible"] = "Y"

            val tripStatus = flightData.reservationStatus ?: ""

            eventParams["amr.trip_status"] = tripStatus

            if (flightData.isInternational) {
                eventParams["amr.route_type"] = "I"
            } else {
                eventParams["amr.route_type"] = "D"
            }

            // The passenger count is added only when the traveler list has entries.
            if (!flightData.travelers.isNullOrEmpty()) {
                eventParams["amr.pnr_totalpax"] = flightData.travelers.size
            }

            // Counts check-in records with ELIGIBLE status; for example, ELIGIBLE, another status
            // and ELIGIBLE give 2. An empty list leaves the key out rather than writing 0.
            flightData.checkInData?.let {
                if (flightData.checkInData?.isNotEmpty() == true) {
                    var eligibleCount = 0
                    val checkinDataSize = flightData.checkInData!!.size
                    (0 until checkinDataSize).forEach {
                        if (flightData.checkInData!![it].checkInStatus == CheckInStatus.ELIGIBLE) {
                            eligibleCount += 1
                        }
                    }
                    eventParams["amr.checkin_eligible_pax"] = eligibleCount
                }
            }

            eventParams["amr.reservation_type"] = pnrType

            return eventParams
        }

        /**
         * Maps 1 slice to O, 2 to R, and any other count, including 0, to M.
         */
        private fun getTripTypeFromSliceCount(sliceCount: Int): String {
            return when (sliceCount) {
                1 -> "O"
                2 -> "R"
                else -> "M"
            }
        }
    }
}
