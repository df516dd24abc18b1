/*
 * Builds a three-line travel cue for a reservation's next relevant flight. createCurrentTravelCue
 * picks the flight and classifies it with getTravelCueState, using the current clock, the
 * traveler's presence and the now-boarding signal. On a layover result, it moves to the following
 * flight in the trip and classifies again. Each state fills the lines from resource strings,
 * formatted times and gate, terminal or baggage data. performTimeStatusCalculation turns a flight
 * or its prior leg into an integer status code; three thin wrappers pick its check type, and the
 * cue uses the code to flag delays and arrivals.
 */
package com.aa.android.home.v2

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.R
import com.aa.android.feature.flightcard.AAFeatureFlightStatusCheck.StatusCheckType
import com.aa.android.location.Presence
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.relevancy.RelevancyManager
import com.aa.android.util.AADuration
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

@StabilityInferred(parameters = 0)
object TravelCueUtil {

    /**
     * Returns null when the reservation has no next relevant flight, or when a layover state
     * points to a following flight that does not exist.
     */
    fun createCurrentTravelCue(context: Context, reservation: Reservation, presence: Presence): TravelCueV2? {
        var flight = ReservationFlightUtil.getNextRelevantFlight(reservation)
        flight ?: return null
        var travelCueState = getTravelCueState(flight, reservation, presence)

        //UseNextFlight typically arises when in the middle of a layover.
        if (travelCueState == TravelCueState.STATE_USE_NEXT_FLIGHT) {
            flight = ReservationFlightUtil.getNextFlightInTrip(flight, reservation)
            flight ?: return null
            // State is computed once more for the new flight; a second STATE_USE_NEXT_FLIGHT is
            // not followed further and lands in the final else branch with relevancy 90.
            travelCueState = getTravelCueState(flight, reservation, presence)
        }
        //Primary Line
        var line1 = "${getDisplayOperatorCode(flight)} ${flight.flightNumber}"

        var line2 = ""
        var line3 = ""
        var relevancy = 0
        var status: FlightStatus? = null
        var relevantDate: OffsetDateTime? = null
        when(travelCueState) {
            TravelCueState.STATE_DEPARTING_OUTSIDE_24_HOURS, TravelCueState.STATE_DEPARTING_INSIDE_24_HOURS,
            TravelCueState.STATE_BOARDING, TravelCueState.STATE_CANCELED -> {
                //flightDate stores the time/date value that is used as relevantDate
                var flightDate: OffsetDateTime? = null

                //Label
                val delayStatus = getTimeLabelStatus(flight, false, true)
                // -75 is the code for a delay of 15 minutes or more; a shorter delay (-50) does
                // not mark the cue as DELAYED.
                val delayed = delayStatus == -75 // delayed
                if (delayed) {
                    status = FlightStatus.DELAYED
                }
                val canceled = travelCueState == TravelCueState.STATE_CANCELED

                // The label matches the time chosen below: the scheduled time for a canceled
                // flight, the boarding time when known, otherwise the departure time.
                val label = context.getString(
                    if (canceled) {
                        R.string.Scheduled
                    }
                    else if (flight.boardingTime != null) {
                        R.string.Boards
                    }
                    else {
                        R.string.Departs
                    }
                )

                //Assemble flightDate
                if (canceled) {
                    // A canceled flight shows its scheduled departDate rather than a best-estimate
                    // time.
                    flightDate = flight.departDate
                }
                else {
                    flightDate = flight.boardingTime
                    if (flightDate == null) {
                        flightDate = ReservationFlightUtil.getBestDepartureTime(flight)
                    }
                }

                //Format flightDate
                if (flightDate != null) {
                    // For example, a flight more than a day out shows "Tue, 6:05 PM", while one
                    // within a day shows "6:05 PM"; both use the default locale.
                    if (travelCueState == TravelCueState.STATE_DEPARTING_OUTSIDE_24_HOURS) {
                        line3 = flightDate.format(DateTimeFormatter.ofPattern("EEE, h:mm a"))
                    }
                    else {
                        line3 = flightDate.format(DateTimeFormatter.ofPattern("h:mm a"))
                    }
                }
                // line3 only holds the formatted time so line2 can reuse it, and is overwritten
                // with the gate below.
                relevantDate = flightDate

                //Assemble Secondary line
                line2 =
                    if (RelevancyManager.isNowBoarding(
                            reservation.recordLocator, flight.flightNumber,
                            flight.originAirportCode
                        )
                    ) {
                        // A now-boarding signal for this record locator, flight and origin
                        // replaces the time label entirely.
                        context.getString(R.string.NowBoarding)
                    }
                    else {
                        "$label $line3"
                    }

                //Tertiary line
                var gateValue = "--"
                // The gate stays "--" when the flight status, origin info or gate is missing.
                flight.flightStatus?.originInfo?.apply {
                    gate?.let {
                        gateValue = it
                    }
                }
                line3 = "${context.getString(R.string.Gate)} $gateValue"

                relevancy = 90
            }
            // A flight past its scheduled departure without a confirmed departure uses the same
            // arrival layout as one in the air.
            TravelCueState.STATE_ARRIVING, TravelCueState.STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED -> {
                //Secondary line (time/date)
                val arrivalDate = ReservationFlightUtil.getBestArrivalTime(flight)
                // The best arrival time is formatted without a null check, so a value is required
                // here.
                line2 = "${context.getString(R.string.Arrives)} " +
                        arrivalDate.format(DateTimeFormatter.ofPattern("h:mm a"))

                //Tertiary Line (gate)
                var gateValue = "--"
                flight.flightStatus?.destinationInfo?.apply {
                    gate?.let {
                        gateValue = it
                    }
                }
                line3 = "${context.getString(R.string.Gate)} $gateValue"

                val arrived =
                    getTimeLabelStatus(flight, false, false) == 50 // arrived
                if (arrived) {
                    status = FlightStatus.ARRIVED
                }
                relevantDate = arrivalDate

                relevancy = 90
            }
            TravelCueState.STATE_BAGS -> {
                val arrived =
                    getTimeLabelStatus(flight, false, false) == 50 // arrived
                var tmpLine2 = ""

                //Baggage terminal data
                var baggage = "--"
                flight.flightStatus?.destinationInfo?.apply {
                    baggageClaimArea?.let {
                        baggage = it
                    }
                }
                var tmpLine3 = "${context.getString(R.string.baggage_claim)} $baggage"

                flight.flightStatus?.destinationInfo?.apply {
                    this.terminal?.let {
                        tmpLine2 = "${context.getString(R.string.Terminal)} $it"
                    }
                }

                if (arrived) {
                    status = FlightStatus.ARRIVED
                }
                line2 = tmpLine3
                line3 = tmpLine2

                relevancy = 90
            }
            TravelCueState.STATE_UPCOMING -> {
                line1 = context.getString(R.string.home_you_have)
                relevancy = 90
            }
            TravelCueState.STATE_UNKNOWN -> {}
            else -> {
                relevancy = 90
            }
        }

        return TravelCueV2(
            relevantReservation = reservation, travelCueState = travelCueState, relevancy = relevancy,
            line1 = line1, line2 = line2, line3 = line3, flightStatus = status, relevantDate = relevantDate
        )
    }

    /**
     * An in-flight card measures the arrival delay; any other state measures the departure delay.
     * prior switches both to the prior leg.
     */
    fun getDelayedTimeInMillis(flight: Flight, prior: Boolean, flightCardState: FlightCardState): Long {
        if (flightCardState == FlightCardState.STATE_IN_FLIGHT) {
            return if (prior) ReservationFlightUtil.getPriorLegArrivalDelayInMillis(flight) else ReservationFlightUtil.getArrivalDelayInMillis(flight)
        } else {
            return if (prior) ReservationFlightUtil.getPriorLegDepartureDelayInMillis(flight) else ReservationFlightUtil.getDepartureDelayInMillis(flight)
        }
    }

    /**
     * The marketing code is used only when both marketing code and name are non-empty, which also
     * makes the non-null assertion hold; otherwise the operating code is shown.
     */
    fun getDisplayOperatorCode(flight: Flight): String {
        if (flight.marketingCarrierCode.isNullOrEmpty() || flight.marketingCarrierName.isNullOrEmpty()) {
            return flight.operatingCarrierCode
        } else {
            return flight.marketingCarrierCode!!
        }
    }

    fun getFlightStatus(flight: Flight, prior: Boolean): Int {
        // BANNER and TIME_TEXT pass inFlightLabel false, so they never produce the in-flight code
        // 25.
        return performTimeStatusCalculation(flight, prior, StatusCheckType.BANNER, false)
    }

    fun getTimeLabelStatus(flight: Flight, prior: Boolean, inFlightLabel: Boolean): Int {
        return performTimeStatusCalculation(flight, prior, StatusCheckType.TIME_LABEL, inFlightLabel)
    }

    fun getTimeStatus(flight: Flight, prior: Boolean): Int {
        return performTimeStatusCalculation(flight, prior, StatusCheckType.TIME_TEXT, false)
    }

    /**
     * Rules are checked in order. For example, PROBABLY_ON_PLANE with departure ten minutes ago
     * gives ARRIVING. With exactly 24 hours to go, neither on-plane branch matches, and the state
     * falls through to the general checks, where PROBABLY_ON_PLANE ends as UNKNOWN unless the
     * flight is upcoming or canceled.
     */
    fun getTravelCueState(flight: Flight, reservation: Reservation, presence: Presence): TravelCueState {
        var state = TravelCueState.STATE_UNKNOWN
        val now = OffsetDateTime.now()
        val bestDeparture = ReservationFlightUtil.getBestDepartureTime(flight)
        val isPastScheduledDeparture = bestDeparture.isBefore(now)
        // Measured to boarding time when known, otherwise to best departure; negative once that
        // moment has passed.
        val timeBeforeBestDeparture = Duration.between(
            now, flight.boardingTime ?: bestDeparture
        ) //boarding time when known, otherwise best departure

        if (presence == Presence.PROBABLY_ON_PLANE && isPastScheduledDeparture) {
            state = TravelCueState.STATE_ARRIVING
        } else if (presence == Presence.PROBABLY_ON_PLANE
            && timeBeforeBestDeparture.toMillis() > AADuration.TWENTY_FOUR_HOURS.millis
        ) {
            state = TravelCueState.STATE_DEPARTING_OUTSIDE_24_HOURS
        } else if (presence == Presence.PROBABLY_ON_PLANE
            && timeBeforeBestDeparture.toMillis() < AADuration.TWENTY_FOUR_HOURS.millis
        ) {
            state = TravelCueState.STATE_DEPARTING_INSIDE_24_HOURS
        } else {
            val bestArrival = ReservationFlightUtil.getBestArrivalTime(flight)
            // A flight with no boarding time counts as not yet past boarding.
            val isPastScheduledBoarding = flight.boardingTime?.isBefore(now) ?: false
            val isPastScheduledArrival = bestArrival.isBefore(now)
            val isNowBoarding =
                RelevancyManager.isNowBoarding(
                    reservation.recordLocator, flight.flightNumber,
                    flight.originAirportCode
                )
            val timeBeforeBestArrival = Duration.between(
                now, bestArrival
            ) //using best estimates for arrival. returns a negative duration if now is after that best estimate

            // More than 72 hours out is UPCOMING even for a canceled flight, because this is
            // checked before cancellation.
            if (!isPastScheduledBoarding && timeBeforeBestDeparture.toMillis() > AADuration.SEVENTY_TWO_HOURS.millis) {
                state = TravelCueState.STATE_UPCOMING
            } else if (ReservationFlightUtil.isCanceled(flight)) {
                state = TravelCueState.STATE_CANCELED
            } else {
                // Presence values not listed here leave the state UNKNOWN.
                when (presence) {
                    Presence.AT_DEPARTURE_AIRPORT, Presence.AT_ARRIVAL_AIRPORT, Presence.AWAY_FROM_AIRPORT,
                    Presence.ACCESS_DENIED, Presence.UNAVAILABLE -> {
                        // The flight stays current while arrival is at least 15 minutes away,
                        // unless the traveler is already at the arrival airport after departure.
                        // For example, being at the arrival airport 40 minutes before a departed
                        // flight lands moves on to the next flight or to bags.
                        if (!isPastScheduledArrival
                            && timeBeforeBestArrival.toMillis() >= AADuration.FIFTEEN_MINUTES.millis
                            && (!isPastScheduledDeparture || presence != Presence.AT_ARRIVAL_AIRPORT)
                        ) {
                            if (isPastScheduledDeparture) {
                                val flightStatus = flight.flightStatus
                                // Departure counts as confirmed only when the origin reports an
                                // actual time.
                                val unableToConfirmDeparture = flightStatus?.originInfo?.actualTime == null
                                state = if (unableToConfirmDeparture) TravelCueState.STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED else TravelCueState.STATE_ARRIVING
                            } else if (isNowBoarding) {
                                state = TravelCueState.STATE_BOARDING
                            } else {
                                // not boarding yet
                                state =
                                    if (timeBeforeBestDeparture.toMillis() > AADuration.TWENTY_FOUR_HOURS.millis) TravelCueState.STATE_DEPARTING_OUTSIDE_24_HOURS else TravelCueState.STATE_DEPARTING_INSIDE_24_HOURS
                            }
                        } else if (!ReservationFlightUtil.isLastFlight(flight, reservation)) {
                            // Not the last flight, so the cue should move to the next leg (a
                            // layover).
                            state = TravelCueState.STATE_USE_NEXT_FLIGHT
                        } else if (isPastScheduledArrival && timeBeforeBestArrival.negated().toMillis() > AADuration.SIX_HOURS.millis) { // more than six hours after arrival
                            state = TravelCueState.STATE_UPCOMING
                        } else {
                            state = TravelCueState.STATE_BAGS
                        }
                    }
                    else -> {}
                }
            }
        }

        return state
    }

    @SuppressWarnings("NestedBlockDepth")
    fun performTimeStatusCalculation(
        flight: Flight, prior: Boolean, statusCheckType: StatusCheckType,
        inFlightLabel: Boolean
    ): Int {
        //Get the state of the Flight Card
        var currentFlightCardState = FlightCardState.STATE_UNKNOWN

        // With prior set and no prior-leg info, both state and status stay UNKNOWN, so the result
        // is -100.
        if (prior) {
            flight.priorLegFlightInfo?.let {
                currentFlightCardState = FlightCardState.getCurrentState(it)
            }
        }
        else {
            currentFlightCardState = FlightCardState.getCurrentState(flight)
        }

        //Get the flight status related to the state of the Flight Card
        var dataFlightStatus = FlightStatus.UNKNOWN
        if (prior) {
            flight.priorLegFlightInfo?.apply {
                dataFlightStatus = FlightStatus.fromString(flightStatus)
            }
        }
        else if (currentFlightCardState == FlightCardState.STATE_IN_FLIGHT) {
            // An in-flight card reads the destination status; otherwise the origin status is used.
            flight.flightStatus?.destinationInfo?.apply {
                flightStatus?.let {
                    dataFlightStatus = FlightStatus.fromString(it)
                }
            }
        }
        else {
            flight.flightStatus?.originInfo?.apply {
                flightStatus?.let {
                    dataFlightStatus = FlightStatus.fromString(it)
                }
            }
        }

        return when {
                dataFlightStatus == FlightStatus.CANCELLED -> 100 // canceled
                dataFlightStatus == FlightStatus.DIVERTED -> -25 // diverted
                currentFlightCardState == FlightCardState.STATE_IN_FLIGHT &&
                statusCheckType == StatusCheckType.TIME_LABEL && inFlightLabel -> {
                    25 // in flight
                }
                currentFlightCardState == FlightCardState.STATE_FLOWN ||
                        dataFlightStatus == FlightStatus.ARRIVED -> 50 // arrived

                dataFlightStatus == FlightStatus.ON_TIME -> {
                    val delayedTimeInMillis = getDelayedTimeInMillis(flight, prior, currentFlightCardState)

                    when {
                        // For example, a 10-minute delay gives -50, exactly 15 minutes (900,000
                        // ms) gives -75, and zero or a negative delay gives 0.
                        delayedTimeInMillis > 0 && delayedTimeInMillis < 15 * 60_000L -> {
                            -50 // delayed less than 15 minutes
                        }
                        delayedTimeInMillis >= 15 * 60_000L -> {
                            -75 // delayed
                        }
                        else -> 0 // on time
                    }
                }
                dataFlightStatus == FlightStatus.DELAYED -> {
                    val delayedTimeInMillis = getDelayedTimeInMillis(flight, prior, currentFlightCardState)
                    when {
                        // Here any negative delay also lands in the last branch, giving -75.
                        delayedTimeInMillis == 0L -> 0 // on time
                        delayedTimeInMillis > 0 && delayedTimeInMillis < 15 * 60_000L -> {
                            -50 // delayed less than 15 minutes
                        }
                        else -> -75 // delayed
                    }
                }
                else -> -100 // unknown
            }
    }
}
