package com.aa.android.flightinfo.util

import com.aa.android.model.reservation.SegmentList
import com.aa.data2.entity.flightstatus.Flight

/**
 * Turns flight status results into the legacy segment list the flight card reads
 * (provided by di/AppModule).
 */
interface FlifoDataConverter {
    fun convertSegments(flights: List<Flight>): SegmentList?
}
