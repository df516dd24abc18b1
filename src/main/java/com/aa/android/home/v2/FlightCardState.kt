/*
 * Classifies a flight for the home screen card by how far off its departure is, or as in flight or
 * flown. Each getCurrentState overload first checks recorded actual times. Only when neither is
 * set does it hand a departure time to pickState, which compares it with AATime.now(), so repeated
 * calls can give different states.
 */
package com.aa.android.home.v2

import com.aa.android.time.AATime
import com.aa.data2.entity.flightstatus.PriorLegFlightInfo
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.extensions.bestDepartureTime

import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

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
        /**
         * Buckets the milliseconds left until departure, with each upper bound inclusive and each
         * lower bound exclusive, so exactly 72 hours is outside 72 hours. Example: 30 minutes away
         * gives 1,800,000, which is at most 2,700,000 and above 900,000, so 45 to 15 minutes.
         */
        private fun pickState(depart: OffsetDateTime): FlightCardState {
            val nowMillis = AATime.now().toInstant().toEpochMilli()
            val diff = depart.toInstant().toEpochMilli() - nowMillis
            return when {
                diff >= TimeUnit.HOURS.toMillis(72) -> {
                    STATE_OUTSIDE_72_HOURS
                }
                diff <= TimeUnit.HOURS.toMillis(72) && diff > TimeUnit.HOURS.toMillis(48) -> STATE_72_HOURS_TO_48_HOURS
                diff <= TimeUnit.HOURS.toMillis(48) && diff > TimeUnit.HOURS.toMillis(24) -> STATE_48_HOURS_TO_24_HOURS
                diff <= TimeUnit.HOURS.toMillis(24) && diff > TimeUnit.HOURS.toMillis(4) -> STATE_24_HOURS_TO_4_HOURS
                diff <= TimeUnit.HOURS.toMillis(4) && diff > TimeUnit.MINUTES.toMillis(45) -> STATE_4_HOURS_TO_45_MINUTES
                diff <= TimeUnit.MINUTES.toMillis(45) && diff > TimeUnit.MINUTES.toMillis(15) -> STATE_45_MINUTES_TO_15_MINUTES
                // Negative diffs land here too, so a departure already past with no actual time
                // recorded still gets this state.
                diff <= TimeUnit.MINUTES.toMillis(15) -> STATE_15_MINUTES_TO_DEPARTURE
                else -> STATE_UNKNOWN
            }
        }

        @JvmStatic
        fun getCurrentState(flight: Flight): FlightCardState {
            val defaultTime = flight.bestDepartureTime()
            return when {
                // Arrival is checked first, so a flight with both actual times set counts as
                // flown.
                flight.flightStatus?.destinationInfo?.actualTime != null -> {
                    STATE_FLOWN
                }
                flight.flightStatus?.originInfo?.actualTime != null -> {
                    STATE_IN_FLIGHT
                }
                else -> pickState(defaultTime)
            }
        }

        @JvmStatic
        fun getCurrentState(priorLegFlightInfo: PriorLegFlightInfo): FlightCardState {
            // Falls back from actual to estimated to scheduled, but a non-null actual time returns
            // in flight below, so pickState only gets estimated or scheduled times.
            val departTime = priorLegFlightInfo.departureActualTime ?: priorLegFlightInfo.departureEstimatedTime ?: priorLegFlightInfo.departureScheduledTime
            return when {
                priorLegFlightInfo.arrivalActualTime != null -> {
                    STATE_FLOWN
                }
                priorLegFlightInfo.departureActualTime != null -> {
                    STATE_IN_FLIGHT
                }
                departTime == null -> STATE_UNKNOWN
                else -> pickState(departTime)
            }
        }
    }
}
