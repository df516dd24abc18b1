/*
 * Derives check-in reminder data from legacy flight data. It groups segments into slices, computes
 * the delay until a slice's reminder, hashes a slice into a job id, and picks a flight-card flag
 * for each slice. CheckinReminderManager builds both scheduling and cancelling keys here, so both
 * must use the same first and last segments.
 */
package com.aa.android.model.checkinreminder

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData

import org.joda.time.DateTime

class CheckinReminderUtils {

    companion object {
        // Segments grouped by slice number in ascending order, each slice as (first segment, last segment)
        fun getSortedSlices(flightData: FlightData): Map<Int, Pair<SegmentData, SegmentData>> =
            flightData.segments.groupBy { it.sliceNumber }.toSortedMap().mapValues {
                // groupBy never yields an empty group, so first() and last() are safe. A
                // one-segment slice uses that segment for both ends.
                it.value.first() to it.value.last()
            }

        // Delay from now until 23h55m before the departure
        fun getReminderStartTime(segment: SegmentData): Long {
            // Negative once the reminder moment has passed. Example: departure 30 hours from now
            // gives 30h minus 23h55m = 6h05m = 21,900,000 ms.
            val now = DateTime().millis
            return segment.bestDepartureDate.dateTime.minusHours(24).plusMinutes(5).millis - now
        }

        fun checkinReminderUniqueKey(recordLocator: String, firstSegmentData: SegmentData, lastSegmentData: SegmentData): Int {
            // Pipe-separated fields of the first and last segment feed String.hashCode, so any
            // change in flight, airport or scheduled date gives a different id.
            val key = (
                recordLocator + "|" + firstSegmentData.flight + "|" +
                    firstSegmentData.originAirportCode + "|" + firstSegmentData.departScheduledDate + "|" + lastSegmentData.flight + "|" +
                    lastSegmentData.destinationAirportCode
                ).hashCode()
            // A negative hash is negated before it is used as the job id and request code.
            return if (key < 0) { -key } else {
                key
            }
        }

        /**
         * Key for a slice made of a single segment, which is its own first and last.
         */
        fun checkinReminderUniqueKey(recordLocator: String, segmentData: SegmentData): Int {
            return checkinReminderUniqueKey(recordLocator, segmentData, segmentData)
        }

        /**
         * Returns one flag per slice, with keys 0 to size-1 looked up directly. Flag i is true
         * when slice i or slice i+1 departs within a day after slice 0. Example: slice 1 departs
         * 12 hours after slice 0 and slice 2 three days after it. The loop adds true, then
         * true||false, and the final add uses false, giving [true, true, false]. An empty map
         * gives [false].
         */
        fun getFlightCardFlags(slicesMap: Map<Int, Pair<SegmentData, SegmentData>>): List<Boolean> {
            val displayFlightCardList: MutableList<Boolean> = mutableListOf()
            val firstSliceDate = slicesMap[0]?.first?.rawDepartScheduledTime?.dateTime
            var alreadyDisplayed = false
            for (current in 0 until (slicesMap.size - 1)) {
                val currentSliceDate = slicesMap[current + 1]?.first?.rawDepartScheduledTime?.dateTime?.minusDays(1)
                val trueOnly = currentSliceDate?.isBefore(firstSliceDate) ?: false
                val addedValue = alreadyDisplayed || trueOnly
                displayFlightCardList.add(addedValue)
                alreadyDisplayed = trueOnly
            }
            displayFlightCardList.add(alreadyDisplayed)
            return displayFlightCardList
        }
    }
}
