/*
 * Holds helpers for international check-in: a check of whether an itinerary includes a long enough
 * stay in the US, a passport number mask, a shared US date-time formatter, and the extra key that
 * forces manual passport entry.
 */
package com.aa.android.international.util

import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.reservation.FlightData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

object InternationalUtils {

    const val SHOULD_FORCE_INTO_MANUAL_ENTRY = "SHOULD_FORCE_MANUAL_PASSPORT_VALIDATION"

    /**
     * Walks the segments in order and stops once a qualifying stay is found. A final segment that
     * lands in the US counts at once, with no duration check. A null flight gives false.
     */
    fun tripIsTemporarilyInUs(flight: FlightData?): Boolean {
        flight?.let {
            var departTimeLastSegmentInUs: Long = 0
            var isLayoverInUs = false
            var i = 0
            while (i < it.segments.size && !isLayoverInUs) {
                val seg = it.segments[i]
                if (seg.destinationCountryCode == "US") {
                    if (i == it.segments.size - 1) {
                        isLayoverInUs = true
                    } else {
                        val nextSeg = it.segments[i + 1]
                        if (nextSeg.destinationCountryCode == "US") {
                            // The next segment also lands in the US, so this arrival is recorded
                            // as the start of the stay. A later US-to-US segment overwrites it.
                            departTimeLastSegmentInUs = seg.rawArriveScheduledTime?.time ?: 0
                        } else {
                            val arriveTimePreviousSegment = seg.rawArriveScheduledTime
                            val departScheduledThisSegment = nextSeg.rawDepartScheduledTime
                            if (arriveTimePreviousSegment != null) {
                                // Zero means no start was recorded, so the stay starts at this
                                // segment's arrival. A missing arrival time was stored as 0 and
                                // also lands here.
                                if (departTimeLastSegmentInUs == 0L) {
                                    departTimeLastSegmentInUs = arriveTimePreviousSegment.time
                                }
                                if (departScheduledThisSegment != null) {
                                    // the stay counts only if it lasts at least 8 hours inside the US
                                    val layoverLength = departScheduledThisSegment.time - departTimeLastSegmentInUs
                                    // 28800000 ms is 8 hours. For example, arriving at 10:00 and
                                    // leaving the US at 19:00 gives 32400000, which is true;
                                    // leaving at 17:00 gives 25200000, which is false.
                                    isLayoverInUs = layoverLength >= 28800000L
                                }
                            }
                            // Reset so that a later stay in the US measures from its own arrival.
                            departTimeLastSegmentInUs = 0
                        }
                    }
                }
                ++i
            }
            return isLayoverInUs
        }
        return false
    }

    fun getMaskedPassportNumber(passportNumber: String): String {
        return AATextUtils.makeMask(passportNumber, 4, '*')
    }

    /**
     * Long date and long time in US English, built once when the object is first used.
     */
    val dateFormatter: SimpleDateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US) as SimpleDateFormat
}
