/*
 * Sorts a flight into countdown states. getCurrentState checks recorded arrival first, then
 * recorded departure, and otherwise buckets the time left until the best departure date through
 * pickState. The overloads for SegmentData and PriorLegFlightInfo share this order, so a flight
 * with both actual times is reported as flown.
 */
package com.aa.android.model.flightcard

import com.aa.android.model.reservation.PriorLegFlightInfo
import com.aa.android.model.reservation.SegmentData

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

enum class FlightCardState {
    STATE_OUTSIDE_72_HOURS,
    STATE_72_HOURS_TO_48_HOURS,
    STATE_48_HOURS_TO_24_HOURS,
    STATE_24_HOURS_TO_4_HOURS,
    STATE_4_HOURS_TO_45_MINUTES,
    STATE_45_MINUTES_TO_15_MINUTES,
    STATE_15_MINUTES_TO_DEPARTURE,
    STATE_IN_FLIGHT,
    STATE_FLOWN,
    STATE_UNKNOWN;

    companion object {
        @JvmStatic
        fun getCurrentState(segmentData: SegmentData): FlightCardState {
            val bestDepartureDate = segmentData.bestDepartureDate.dateTime
            return when {
                segmentData.isActualArriveTime -> STATE_FLOWN
                segmentData.isActualDepartTime -> STATE_IN_FLIGHT
                else -> pickState(bestDepartureDate)
            }
        }

        /**
         * Upper bounds are inclusive and lower bounds exclusive. For example, 30 hours ahead is
         * 108,000,000 ms, which falls between 86,400,000 and 172,800,000 and gives
         * STATE_48_HOURS_TO_24_HOURS; exactly 48 hours also lands there, and exactly 72 hours
         * gives STATE_OUTSIDE_72_HOURS.
         */
        private fun pickState(departureTime: DateTime): FlightCardState = with(departureTime.millis - DateTime.now().millis) {
            when {
                this >= TimeUnit.HOURS.toMillis(72) -> STATE_OUTSIDE_72_HOURS
                this <= TimeUnit.HOURS.toMillis(72) && this > TimeUnit.HOURS.toMillis(48) -> STATE_72_HOURS_TO_48_HOURS
                this <= TimeUnit.HOURS.toMillis(48) && this > TimeUnit.HOURS.toMillis(24) -> STATE_48_HOURS_TO_24_HOURS
                this <= TimeUnit.HOURS.toMillis(24) && this > TimeUnit.HOURS.toMillis(4) -> STATE_24_HOURS_TO_4_HOURS
                this <= TimeUnit.HOURS.toMillis(4) && this > TimeUnit.MINUTES.toMillis(45) -> STATE_4_HOURS_TO_45_MINUTES
                this <= TimeUnit.MINUTES.toMillis(45) && this > TimeUnit.MINUTES.toMillis(15) -> STATE_45_MINUTES_TO_15_MINUTES
                // This branch has no lower bound, so a departure time already in the past with no
                // actual departure also maps here, and STATE_UNKNOWN is never returned.
                this <= TimeUnit.MINUTES.toMillis(15) -> STATE_15_MINUTES_TO_DEPARTURE
                else -> STATE_UNKNOWN
            }
        }

        @JvmStatic
        fun getCurrentState(priorLegFlightInfo: PriorLegFlightInfo): FlightCardState {
            val bestDepartureDate = priorLegFlightInfo.bestDepartureDate
            // When neither actual-time flag is set, bestDepartureDate must be non-null, because
            // the !! throws otherwise.
            return when {
                priorLegFlightInfo.hasActualArrivalTime -> STATE_FLOWN
                priorLegFlightInfo.hasActualDepartureTime -> STATE_IN_FLIGHT
                else -> pickState(bestDepartureDate!!)
            }
        }
    }
}
