/*
 * Chooses which co-brand ad, if any, to show for a trip by comparing the current time against
 * windows built from the reservation's flights. getCobrandAd first gates on the user. It then
 * turns each Adobe experience's start and stop rules into instants through getAdStartTime and
 * getAdStopTime, using built-in defaults when the map has no entry, and checks the Citi window
 * before the Barclays one. showCitiAd is a separate, simpler check with a fixed two-hour cutoff
 * before the first departure. The object holds no state, so its methods can be called in any
 * order.
 */
package com.aa.android.cobrand.manager

import com.aa.android.model.user.User
import com.aa.data2.entity.loyalty.cobrand.AdobeExperience
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.data2.entity.loyalty.cobrand.StartShowingAd
import com.aa.data2.entity.loyalty.cobrand.StopShowingAd
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime

/**
 * Helper that decides whether and which co-brand ad should be shown, based on user state, reservation flights, the current time,
 * and the Adobe [CobrandAd.CITI], [CobrandAd.BARCLAYS] experiences.
 * The Barclays (Stays) window starts relative to the first flight and ends relative to the last flight.
 */
object CobrandBannerManager {

    /**
     * These are the rule types compared against StartShowingAd.type and StopShowingAd.type; any
     * other type value selects the flight's arrival time.
     */
    private const val DEPARTURE_TIME = "departureTime"
    private const val ARRIVAL_TIME = "arrivalTime"
    /**
     * This minute offset is used by the default rules when the Adobe map has no experience for an
     * ad.
     */
    private const val DEFAULT_MINUTES = 120

    @JvmStatic
    fun getCobrandAd(
        flightList: List<Flight>?,
        user: User?,
        currentTime: OffsetDateTime,
        adobeExperiencesMap: Map<CobrandAd, AdobeExperience>
    ): CobrandAd {

        // A null user, or one whose canShowCitiAd() is true, goes on to the time windows; any
        // other user gets NONE.
        return if (user == null || user.canShowCitiAd()) {
            if (!flightList.isNullOrEmpty()) {
                val firstFlight = flightList.first()
                val lastFlight = flightList.last()

                // With no Citi experience, the default start rule has a null minutesBefore, so
                // getAdStartTime returns OffsetDateTime.MIN and the Citi window has no lower
                // bound.
                val citiAdStartShowingAd =
                    adobeExperiencesMap[CobrandAd.CITI]?.startShowingAd ?: StartShowingAd(
                        DEPARTURE_TIME,
                        null
                    )
                val citiStartTime = getAdStartTime(citiAdStartShowingAd, firstFlight)
                val citiAdStopShowingAd = adobeExperiencesMap[CobrandAd.CITI]?.stopShowingAd
                    ?: StopShowingAd(DEPARTURE_TIME, DEFAULT_MINUTES)
                val citiEndTime = getAdStopTime(citiAdStopShowingAd, firstFlight)

                val barclaysAdStartShowingAd =
                    adobeExperiencesMap[CobrandAd.BARCLAYS]?.startShowingAd ?: StartShowingAd(
                        DEPARTURE_TIME,
                        DEFAULT_MINUTES
                    )
                val barclaysStartTime = getAdStartTime(barclaysAdStartShowingAd, firstFlight)
                val barclaysAdStopShowingAd = adobeExperiencesMap[CobrandAd.BARCLAYS]?.stopShowingAd
                    ?: StopShowingAd(ARRIVAL_TIME, minutesAfter = DEFAULT_MINUTES)
                // The Barclays stop is measured from the last flight while its start uses the
                // first, so on a multi-leg trip the window covers every leg.
                val barclaysEndTime = getAdStopTime(barclaysAdStopShowingAd, lastFlight)

                // Citi is checked first with exclusive bounds, while the Barclays check below
                // includes both endpoints; where the two windows overlap, Citi wins.
                if (currentTime.isAfter(citiStartTime) && currentTime.isBefore(citiEndTime)) {
                    // If the time is between the start and end time of Citi (Flights) ad, return Citi ad.
                    CobrandAd.CITI
                } else if ((currentTime.isEqual(barclaysStartTime) || currentTime.isAfter(
                        barclaysStartTime
                    ))
                    && (currentTime.isBefore(barclaysEndTime) || currentTime.isEqual(barclaysEndTime))
                ) {
                    // If the time is between the start and end time of Barclays (Stays) ad, return Barclays ad.
                    CobrandAd.BARCLAYS
                } else {
                    // If the current time is after the Barclays (Stays) end time, return Citi ad, otherwise return no ad.
                    if (currentTime.isAfter(barclaysEndTime)) {
                        CobrandAd.CITI
                    } else {
                        // This is reached when the time is before the Barclays start and outside
                        // the Citi window, for example in a gap between the Citi stop and the
                        // Barclays start.
                        CobrandAd.NONE
                    }
                }
            } else {
                // A null or empty flight list has no windows to compare, so an eligible user
                // always gets Citi.
                CobrandAd.CITI
            }
        } else {
            CobrandAd.NONE
        }
    }

    /**
     * Applies the same user gate as getCobrandAd and, when a first flight exists, also requires
     * the time to be before a cutoff two hours ahead of its departure.
     */
    @JvmStatic
    fun showCitiAd(
        reservation: Reservation?,
        user: User?,
        currentTime: OffsetDateTime
    ): Boolean {
        val shouldShowCitiAd = user == null || user.canShowCitiAd()
        // flights is a nested list; the first element of the first inner list is taken, and any
        // missing level yields null.
        val firstFlight = reservation?.flights?.firstOrNull()?.firstOrNull()

        return if (firstFlight != null) {
            // For example, a 14:00 departure gives a 12:00 cutoff; at exactly 12:00, isBefore is
            // false, so the ad is hidden.
            val flightTime = firstFlight.departDate.minusHours(2)

            shouldShowCitiAd && currentTime.isBefore(flightTime)
        } else {
            shouldShowCitiAd
        }
    }

    /**
     * Takes the departure time when type is "departureTime" and the arrival time otherwise, then
     * subtracts minutesBefore; a 10:00 departure with minutesBefore 120 gives 08:00.
     */
    fun getAdStartTime(startShowingAd: StartShowingAd, flight: Flight): OffsetDateTime {
        val flightTime = if (startShowingAd.type == DEPARTURE_TIME) {
            flight.departDate
        } else {
            flight.arrivalDate
        }

        // A null minutesBefore means no lower bound, because OffsetDateTime.MIN precedes every
        // real time.
        return if (startShowingAd.minutesBefore == null) {
            OffsetDateTime.MIN
        } else {
            flightTime.minusMinutes(startShowingAd.minutesBefore?.toLong() ?: DEFAULT_MINUTES.toLong())
        }
    }

    /**
     * Shifts the chosen flight time when exactly one offset is set, back by minutesBefore or
     * forward by minutesAfter; for example, a 15:00 arrival with minutesAfter 120 gives 17:00.
     */
    fun getAdStopTime(stopShowingAd: StopShowingAd, flight: Flight): OffsetDateTime {
        val flightTime = if (stopShowingAd.type == DEPARTURE_TIME) {
            flight.departDate
        } else {
            flight.arrivalDate
        }

        return when {
            stopShowingAd.minutesBefore != null && stopShowingAd.minutesAfter == null -> {
                flightTime.minusMinutes(stopShowingAd.minutesBefore?.toLong() ?: DEFAULT_MINUTES.toLong())
            }
            stopShowingAd.minutesBefore == null && stopShowingAd.minutesAfter != null -> {
                flightTime.plusMinutes(stopShowingAd.minutesAfter?.toLong() ?: DEFAULT_MINUTES.toLong())
            }
            else -> {
                // When both offsets are set, or both are null, the unshifted flight time is the
                // stop instant.
                flightTime
            }
        }
    }
}
