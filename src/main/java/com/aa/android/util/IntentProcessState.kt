/*
 * Outcome of processing a shortcut intent: only PROCESS_CHECKIN carries flight, segment and
 * traveler data, while UNABLE_TO_CHECKIN and NONE leave all three null.
 */
package com.aa.android.util

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData

sealed class IntentProcessState( val flightData: FlightData? = null, val segmentData: SegmentData? = null, val travelerData: TravelerData? = null) {
    class PROCESS_CHECKIN(flightData: FlightData, segmentData: SegmentData, travelerData: TravelerData) : IntentProcessState(flightData, segmentData, travelerData)
    class UNABLE_TO_CHECKIN : IntentProcessState()
    class NONE : IntentProcessState()
}
