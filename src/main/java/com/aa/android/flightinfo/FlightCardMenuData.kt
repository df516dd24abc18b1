/*
 * Holds flight and segment data, the pnr and the passenger's names for a flight card menu; every
 * field may be null.
 */
package com.aa.android.flightinfo

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData

data class FlightCardMenuData(
    val flightData: FlightData?,
    val segmentData: SegmentData?,
    val pnr: String?,
    val firstName: String?,
    val lastName: String?
)
