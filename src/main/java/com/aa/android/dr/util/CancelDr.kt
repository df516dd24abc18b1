/*
 * Builds an analytics map for a cancel-trip tap from a reservation's flight data and sends it as
 * one user-action event. trackCancelTapped sets fixed keys, adds optional keys only when their
 * source value exists, then calls EventUtils.trackEvent.
 */
package com.aa.android.dr.util

import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.model.reservation.CheckInStatus
import com.aa.android.model.reservation.FlightData
import java.util.HashMap
import java.util.Locale

object CancelDr {

    /**
     * Tracking on cancel tap
     */
    fun trackCancelTapped(
        flightData: FlightData
    ){
        val values = HashMap<String, Any>()
        values["amr.event_category"] = AnalyticsUtil.AmrEventCategory.DRAWER.value
        values["amr.event_name"] = "cancel trip"
        values["amr.event_action"] = "Click".lowercase(Locale.getDefault())
        values["amr.trip_type"] = getTripTypeFromSliceCount(flightData.slices.size)

        val segmentSize = flightData.segments.size
        // The size check keeps an empty segment list from throwing. A null first segment, cabin
        // class or code leaves the cabin type unset.
        val cabinClass = if (segmentSize > 0) flightData.segments[0]?.cabinClass else null
        cabinClass?.code?.let { code ->
            values["amr.booked_cabin_type"] = code
        }

        val ticketType = flightData.ticketType
        if(ticketType != null) {
            values["amr.ticket_type"] = ticketType
        }

        val tripStatus = flightData.reservationStatus
        if(tripStatus != null){
            values["amr.trip_status"] = tripStatus
        }

        values["amr.pnr_totalpax"] = flightData.travelers.count()


        // With no check-in data the eligible key is omitted rather than sent as 0. For example,
        // three travelers with one ELIGIBLE gives 1.
        if (flightData.checkInData.isNotEmpty()) {
            var numEligible = 0
            for (traveler in flightData.checkInData) {
                if (traveler.checkInStatus == CheckInStatus.ELIGIBLE) {
                    numEligible++
                }
            }
            values["amr.checkin_eligible_pax"] = numEligible
        }

        if (flightData.isInternational) {
            values["amr.route_type"] = "I"
        } else {
            values["amr.route_type"] = "D"
        }

        EventUtils.trackEvent(Event.UserAction(UserActionType.CANCEL_TRIP_TAPPED, values))
    }

    /**
     * One slice gives "O", two give "R", and any other count, including 0, gives "M".
     */
    private fun getTripTypeFromSliceCount(size: Int): String {
        return when (size) {
            1 -> { "O" }
            2 -> {"R"}
            else -> "M"
        }

    }

}
