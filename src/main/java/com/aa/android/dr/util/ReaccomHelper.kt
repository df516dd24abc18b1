package com.aa.android.dr.util

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.Slice

/**
 * Reads the disruption out of a reservation for the reaccommodation screens and their analytics.
 */
object ReaccomHelper {

    /**
     * The first slice of the trip that holds a non-operating (disrupted, since replaced) segment,
     * or null when every segment still operates.
     */
    @JvmStatic
    fun getSliceWithNonOperatingSegments(flightData: FlightData): Slice? =
        flightData.slices.firstOrNull { slice -> slice.segments.orEmpty().any { it.isNonOperating() } }

    /**
     * The status that disrupted the slice: the slice's general status from the service when it
     * names one, else the first cancelled or delayed segment's departure status, else UNKNOWN.
     */
    @JvmStatic
    fun getImpactedFlightStatus(slice: Slice): FlightStatus {
        val general = FlightStatus.fromString(slice.generalStatus)
        if (general != FlightStatus.UNKNOWN) return general
        return slice.segments.orEmpty()
            .map { it.departStatus }
            .firstOrNull { it == FlightStatus.CANCELLED || it == FlightStatus.DELAYED }
            ?: FlightStatus.UNKNOWN
    }
}
