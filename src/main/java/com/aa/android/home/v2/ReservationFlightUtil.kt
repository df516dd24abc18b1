/*
 * Works out trip state from a reservation whose flights are grouped as a list of trips, each a
 * list of flights. It matches flights by identity and picks best times, preferring actual over
 * estimated over scheduled. It also computes delays and chooses which flight is currently
 * relevant. getNextRelevantFlight is the core: it drops segments replaced by a reaccommodation
 * option, sorts the rest by flightId and walks them using best times, isLastFlight and
 * isFlightNonOperating, and isReservationExpired builds on its result. Several checks read
 * OffsetDateTime.now() when called, so results change with the clock.
 */
package com.aa.android.home.v2

import android.util.Pair
import com.aa.data2.entity.flightstatus.FlightStatus
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.CheckinFlight
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.ReaccomFlight
import com.aa.data2.entity.reservation.ReaccomOption
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime

@Suppress("TooManyFunctions")
/**
 * A collection of reservation utils providing common operations on the Reservation data type
 */
object ReservationFlightUtil {

    /**
     * A null flightId on the flight never matches, even when the checkin flight's id is also null;
     * the origin code must agree as well.
     */
    fun flightMatchesCheckinFlight(flight: Flight, checkinFlight: CheckinFlight): Boolean {
        val flightId = flight.flightId
        val flightId1 = checkinFlight.flightId
        return flightId != null && flightId == flightId1 && checkinFlight.originCode == flight.originAirportCode
    }

    /**
     * Departure is compared as epoch seconds, so the same moment written with different offsets
     * matches, while sub-second differences are ignored.
     */
    fun flightsMatch(first: Flight, second: Flight): Boolean {
        return first.originAirportCode == second.originAirportCode &&
                first.destinationAirportCode == second.destinationAirportCode &&
                first.flightNumber == second.flightNumber &&
                first.departDate.toEpochSecond() == second.departDate.toEpochSecond()
    }

    /**
     * Positive means late and negative early; with no flight status the result is 0. Example:
     * scheduled 10:00 and estimated 10:25 give 1,500,000.
     */
    fun getArrivalDelayInMillis(flight: Flight): Long {
        var delay: Long = 0
        if (flight.flightStatus != null) {
            val bestArrivalTime = getBestArrivalTime(flight)
            val arrivalDate = flight.arrivalDate
            delay = bestArrivalTime.toInstant().toEpochMilli() -
                    arrivalDate.toInstant().toEpochMilli()
        }
        return delay
    }

    /**
     * Bag tags are deduplicated by the set, but a checkin flight is added once per traveler who
     * has tags, so two tagged travelers put the same flight in the list twice. Flights with no
     * tagged traveler are left out.
     */
    fun getBagTagsAndActiveCheckinFlightList(reservation: Reservation): Pair<Set<String?>, List<CheckinFlight?>> {
        val bagTags = mutableSetOf<String?>()
        val checkinFlightList = mutableListOf<CheckinFlight?>()
        reservation.checkinInfo?.checkinFlights?.flatten()?.forEach { checkinFlight ->
            checkinFlight.checkinTravelers.forEach { traveler ->
                val travelerBagTags = traveler.baggageInfo?.bagTags ?: listOf()
                if (travelerBagTags.isNotEmpty()) {
                    bagTags.addAll(travelerBagTags)
                    checkinFlightList.add(checkinFlight)
                }
            }
        }
        return Pair.create(bagTags, checkinFlightList.toList())
    }

    /**
     * Actual time is checked after estimated, so it overwrites it, giving actual over estimated
     * over scheduled arrival.
     */
    fun getBestArrivalTime(flight: Flight): OffsetDateTime {
        var bestArrivalTime = flight.arrivalDate
        flight.flightStatus?.let {
            val actualTime = it.destinationInfo.actualTime
            val estimatedTime = it.destinationInfo.estimatedTime
            if (estimatedTime != null) {
                bestArrivalTime = estimatedTime
            }
            if (actualTime != null) {
                bestArrivalTime = actualTime
            }
        }
        return bestArrivalTime
    }

    /**
     * Uses the same precedence as getBestArrivalTime, but reads originInfo against the scheduled
     * departDate.
     */
    fun getBestDepartureTime(flight: Flight): OffsetDateTime {
        var bestDepartureTime = flight.departDate
        flight.flightStatus?.let {
            val actualTime = it.originInfo.actualTime
            val estimatedTime = it.originInfo.estimatedTime
            if (estimatedTime != null) {
                bestDepartureTime = estimatedTime
            }
            if (actualTime != null) {
                bestDepartureTime = actualTime
            }
        }
        return bestDepartureTime
    }

    /**
     * Example: a flight that left 5 minutes early gives -300,000; with no flight status the result
     * is 0.
     */
    fun getDepartureDelayInMillis(flight: Flight): Long {
        var delay: Long = 0
        if (flight.flightStatus != null) {
            val bestDepartureTime = getBestDepartureTime(flight)
            val departDate = flight.departDate
            delay = bestDepartureTime.toInstant().toEpochMilli() -
                    departDate.toInstant().toEpochMilli()
        }
        return delay
    }

    /**
     * Returns the first flight, in flattened order, that matches the final element of any trip.
     */
    fun getLastFlight(reservation: Reservation): Flight? {
        return reservation.flights?.flatten()?.filter {
            isLastFlight(it, reservation)
        }?.firstOrNull()
    }

    fun getMatchingFlightForCheckinFlight(
        reservation: Reservation,
        checkinFlight: CheckinFlight
    ): Flight? {
        // Returns the first match in flattened order, or null when the reservation has no flights.
        return (reservation.flights?.flatten().orEmpty()).firstOrNull {
            flightMatchesCheckinFlight(it, checkinFlight)
        }
    }

    /**
     * isInTrip resets for each trip, so a match on a trip's final flight does not carry over into
     * the next trip. The labelled return leaves the whole function from inside the inline forEach
     * lambdas.
     */
    fun getNextFlightInTrip(flight: Flight, reservation: Reservation): Flight? {
        reservation.flights.orEmpty().forEach { tripLegs ->
            var isInTrip = false
            tripLegs.forEach { tripFlight ->
                if (isInTrip) {
                    return@getNextFlightInTrip tripFlight
                }
                if (flightsMatch(flight, tripFlight)) {
                    isInTrip = true
                }
            }
        }
        return null
    }

    /**
     * Walks the sorted, non-reaccommodated segments. Within the loop, arrival checks judge
     * previousFlight, the earlier kept leg, while the last-flight check judges the current
     * segment. When no check returns, the last kept flight is the result, or null when no segments
     * remain.
     */
    fun getNextRelevantFlight(reservation: Reservation): Flight? {
        val flights = reservation.flights?.flatten() ?: emptyList()
        val segmentsWithoutReaccomOption = getSegmentsWithoutReaccomOption(flights, reservation.reaccomOption)
        var previousFlight: Flight? = null
        val isMultipleAlternateFlights = segmentsWithoutReaccomOption.size > 1

        for (tripFlight in segmentsWithoutReaccomOption) {
            val checkinFlights = reservation.checkinInfo?.checkinFlights?.flatten() ?: emptyList()
            val isNonOperating = isFlightNonOperating(tripFlight, checkinFlights)
            // Non-operating segments are skipped only when more than one segment remains, so a
            // lone segment is still considered.
            if (isNonOperating && isMultipleAlternateFlights) {
                continue
            }

            // A segment equal to the previous one is skipped, so a repeated flight is not judged
            // twice.
            if (tripFlight == previousFlight) {
                continue
            }
            // On the first kept segment this seeds previousFlight with that segment; after that it
            // keeps the prior leg.
            previousFlight = previousFlight ?: tripFlight
            val bestArrivalTime = getBestArrivalTime(previousFlight)
            val nowDate = OffsetDateTime.now()
            val isLandedOrCancelled = bestArrivalTime.isBefore(nowDate)
            // Example: arrival 30 minutes from now gives true; arrival 10 minutes from now gives
            // false.
            val isNextFlightRelevant = isArrivalTimeBeyond15minutes(bestArrivalTime)

            // Returns the leg whose arrival is still more than 15 minutes ahead.
            if (!isLandedOrCancelled && isNextFlightRelevant) {
                return previousFlight
            }

            val isLastFlightInTrip = isLastFlight(tripFlight, reservation)
            val departureTime4HoursPrior = getBestDepartureTime(tripFlight).minusHours(4)
            // For a trip's final segment, the previous leg is kept while now is more than 4 hours
            // before this segment's best departure and the previous leg's arrival plus 2 hours is
            // still ahead. Example: departure 20:00 and now 15:00 gives 16:00, which is after now.
            if (isLastFlightInTrip) {
                val isTravelerStillOnFlight =
                    departureTime4HoursPrior.isAfter(nowDate) && bestArrivalTime.plusHours(2).isAfter(nowDate)
                if (isTravelerStillOnFlight) {
                    return previousFlight
                }
            }
            // The loop moves on so the next segment's checks judge this one.
            previousFlight = tripFlight
        }
        return previousFlight
    }

    /**
     * Actual arrival is preferred over estimated. The result is 0 when there is no prior-leg info
     * or either time is missing.
     */
    fun getPriorLegArrivalDelayInMillis(flight: Flight): Long {
        var delay: Long = 0
        val priorLegFlightInfo = flight.priorLegFlightInfo
        if (priorLegFlightInfo != null) {
            var priorLegArrivalDate = priorLegFlightInfo.arrivalActualTime
            if (priorLegArrivalDate == null) {
                priorLegArrivalDate = priorLegFlightInfo.arrivalEstimatedTime
            }
            val priorLegArrivalSchedTime = priorLegFlightInfo.arrivalScheduledTime
            if (priorLegArrivalDate != null && priorLegArrivalSchedTime != null) {
                delay = priorLegArrivalDate.toInstant().toEpochMilli() -
                        priorLegArrivalSchedTime.toInstant().toEpochMilli()
            }
        }
        return delay
    }

    /**
     * Mirrors getPriorLegArrivalDelayInMillis using the prior leg's departure times.
     */
    fun getPriorLegDepartureDelayInMillis(flight: Flight): Long {
        var delay: Long = 0
        val priorLegFlightInfo = flight.priorLegFlightInfo
        if (priorLegFlightInfo != null) {
            var priorLegDepartureDate = priorLegFlightInfo.departureActualTime
            if (priorLegDepartureDate == null) {
                priorLegDepartureDate = priorLegFlightInfo.departureEstimatedTime
            }
            val priorLegDepartureSchedTime = priorLegFlightInfo.departureScheduledTime
            if (priorLegDepartureDate != null && priorLegDepartureSchedTime != null) {
                delay = priorLegDepartureDate.toInstant().toEpochMilli() -
                        priorLegDepartureSchedTime.toInstant().toEpochMilli()
            }
        }
        return delay
    }

    /**
     * Returns the first traveler whose id equals requesterId, or null when none does.
     */
    fun getRequestingTraveler(reservation: Reservation): AirTraveler? {
        return reservation.airTravelers.filter {
            it.reservationTravelerID == reservation.requesterId
        }.firstOrNull()
    }

    fun getSegmentsWithoutReaccomOption(
        flights: List<Flight>,
        option: ReaccomOption?
    ): List<Flight> {
        // With a null option or no reaccom flights, every flight is kept and only sorted.
        return if (option?.reaccomFlights.isNullOrEmpty()) {
            sortFlightsByFlightId(flights)
        } else {
            val tripFlights = mutableListOf<Flight>()
            flights.forEach { flight ->
                val isMatchingReaccomFlightOption = option?.reaccomFlights.orEmpty().any {
                    flightsMatch(flight, it)
                }
                if (!isMatchingReaccomFlightOption) {
                    tripFlights.add(flight)
                }
            }
            sortFlightsByFlightId(tripFlights)
        }
    }

    /**
     * True only when one single non-cancelled flight has now strictly between its best departure
     * and best arrival.
     */
    fun hasActiveFlight(reservation: Reservation): Boolean {
        val currentTime = OffsetDateTime.now()

        reservation.flights?.flatten()?.forEach { flight ->
            if (!isFlightCancelled(flight)) {
                val isAfterDepartureTime = currentTime.isAfter(getBestDepartureTime(flight))
                val isBeforeArrivalTime = currentTime.isBefore(getBestArrivalTime(flight))
                if (isAfterDepartureTime && isBeforeArrivalTime) {
                    return true
                }
            }
        }
        return false
    }
    /**
     * The two flags may come from different flights, so this is also true between legs. Example:
     * during a layover, the first leg has departed and the second has not yet arrived.
     */
    fun hasActiveTrip(reservation: Reservation): Boolean {
        val currentTime = OffsetDateTime.now()

        var isAfterDepartureTime = false
        var isBeforeArrivalTime = false
        reservation.flights?.flatten()?.forEach { flight ->
            if (!isFlightCancelled(flight)) {
                if (currentTime.isAfter(getBestDepartureTime(flight))) isAfterDepartureTime = true
                if (currentTime.isBefore(getBestArrivalTime(flight))) isBeforeArrivalTime = true
            }
        }
        return isAfterDepartureTime && isBeforeArrivalTime
    }

    /**
     * True when any checkin flight with the same non-null flightId is marked as a non-operating
     * segment.
     */
    fun isFlightNonOperating(flight: Flight, checkinFlights: List<CheckinFlight>): Boolean {
        val flightId1 = flight.flightId
        checkinFlights.forEach { checkinFlight ->
            val flightId2 = checkinFlight.flightId
            if (flightId1 != null && flightId2 == flightId1) {
                if (checkinFlight.nonOperatingSegment) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when the flight matches the final element of any trip; empty trips never match.
     */
    fun isLastFlight(flight: Flight, reservation: Reservation): Boolean {
        reservation.flights.orEmpty().forEach { tripFlights ->
            val size = tripFlights.size
            tripFlights.forEachIndexed { index, tripFlight ->
                if (flightsMatch(flight, tripFlight) && index + 1 == size) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Expired when hasStoredValue is true, when there is no relevant flight, or when now is more
     * than 2 hours past its best arrival. A null hasStoredValue counts as false.
     */
    fun isReservationExpired(reservation: Reservation): Boolean {
        val nextRelevantFlight = getNextRelevantFlight(reservation)
        var isTravelerNotOnFlight = true

        if (nextRelevantFlight != null) {
            val bestArrivalTime = getBestArrivalTime(nextRelevantFlight)
            val bestArrivalTimePlusTwoHours = bestArrivalTime.plusHours(2)
            val nowDate = OffsetDateTime.now()
            isTravelerNotOnFlight = nowDate.isAfter(bestArrivalTimePlusTwoHours)
        }
        return reservation.hasStoredValue == true || isTravelerNotOnFlight
    }

    /**
     * Unlike the Flight overload, departure is compared in milliseconds. A reaccom flight with no
     * departure time never matches.
     */
    fun flightsMatch(first: Flight, reaccom: ReaccomFlight): Boolean {
        val originMatch = first.originAirportCode == reaccom.originInfo.airportCode
        if (originMatch &&
            first.destinationAirportCode == reaccom.destinationInfo.airportCode &&
            first.flightNumber == reaccom.flightNumber
        ) {
            val depDate = reaccom.originInfo.departureTime
            return (depDate != null) &&
                (first.departDate.toInstant().toEpochMilli() == depDate.toInstant().toEpochMilli())
        }
        return false
    }

    /**
     * Looks only at the first trip, so an empty first trip gives null even when later trips have
     * flights.
     */
    fun getFirstFlight(reservation: Reservation): Flight? {
        var flight: Flight? = null
        reservation.flights?.let {
            flight = it.firstOrNull()?.firstOrNull()
        }
        return flight
    }

    /**
     * True only when arrival is more than 15 minutes in the future.
     */
    fun isArrivalTimeBeyond15minutes(arrivalTime: OffsetDateTime): Boolean {
        val arrivalTime15MinutesPrior = arrivalTime.minusMinutes(15)
        return arrivalTime15MinutesPrior.isAfter(OffsetDateTime.now())
    }

    /**
     * Reads only the cancelled flag. isFlightCancelled also treats a primary status of "CANCELED"
     * as cancelled.
     */
    fun isCanceled(flight: Flight): Boolean {
        return flight.flightStatus?.cancelled ?: false
    }
    /**
     * Serves as the cancellation test in isFlightCancelled, which hasActiveFlight and
     * hasActiveTrip use.
     */
    private val FlightStatus.isCancelled: Boolean
        get() = flifoFlightStatusPrimary == "CANCELED" || cancelled == true

    fun isFlightCancelled(flight: Flight): Boolean {
        return flight.flightStatus?.isCancelled ?: false
    }

    /**
     * Sorts a copy, so the input list is left unchanged. A null flightId counts as 0 and sorts
     * before positive ids, and flights with equal ids keep their order because sortWith is stable.
     */
    fun sortFlightsByFlightId(flights: List<Flight>): List<Flight> {
        val sortedFlights = mutableListOf<Flight>()
        sortedFlights.addAll(flights)

        sortedFlights.sortWith { flight1, flight2 ->
            val flight1Id = flight1.flightId ?: 0
            val flight2Id = flight2.flightId ?: 0
            return@sortWith when {
                flight1Id > flight2Id -> 1
                flight1Id < flight2Id -> -1
                else -> 0
            }
        }
        return sortedFlights
    }
}
