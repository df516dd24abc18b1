/*
 * Builds the departure or arrival half of a flight card from a reservation Flight.
 * getFlightDetails picks that side's best time, gate, terminal and a fourth column, and asks
 * getTimeLabel for the time label. Cancelled flights lose gate and terminal and show a seat, and
 * null or blank values become the EMPTY_ITEM placeholder. Strings and the default color are read
 * through AALibUtils.get().
 */
package com.aa.android.home.v2

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.UserManager
import com.aa.android.model.reservation.FlightStatus
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.extensions.bestArrivalTime
import com.aa.data2.extensions.bestDepartureTime

import java.time.Duration
import java.time.format.DateTimeFormatter
import java.util.Locale

object FlightDetailsUtil {
    fun getFlightDetails(
        flight: Flight,
        isArrival: Boolean,
        loggedInUserReservationTravelerId: String?,
    ): FlightDetails {
        val scheduledTime: String? = null

        val time = if (isArrival) {
            flight.bestArrivalTime()
        } else {
            flight.bestDepartureTime()
        }
        val cutOffTime = if (isArrival) {
            flight.arrivalDate
        } else {
            flight.departDate
        }
        // This is the number of minutes by which the best time is later than arrivalDate or
        // departDate, and toMinutes truncates, so 59 seconds late gives 0. Under one minute keeps
        // the plain Arrive/Depart label. For example, departDate 10:00 with best time 10:25 gives
        // 25, so a flight that has not departed shows now_departs.
        val delta = Duration.between(cutOffTime, time).toMinutes()
        val labelResource = getTimeLabel(
            flight = flight,
            isArrival = isArrival,
            isArrivingInLessThanOneMinute = delta < 1
        )
        // Cancelled flights get no gate or terminal, so both display as the placeholder.
        val gate = when {
            flight.flightStatus?.cancelled == true -> null
            isArrival -> flight.flightStatus?.destinationInfo?.gate
            else -> flight.flightStatus?.originInfo?.gate
        }
        val terminal = when {
            flight.flightStatus?.cancelled == true -> null
            isArrival -> flight.flightStatus?.destinationInfo?.terminal
            else -> flight.flightStatus?.originInfo?.terminal
        }

        val column4LabelResource = when {
            flight.flightStatus?.cancelled == true -> R.string.Seat
            isArrival -> R.string.Bag
            else -> R.string.Seat
        }

        // Cancelled flights, and logged-out users on departure, show the first traveler's seat. A
        // logged-in user on departure gets the seat of the traveler whose ID matches
        // loggedInUserReservationTravelerId, and no match yields null, then the placeholder.
        val column4 = when {
            flight.flightStatus?.cancelled == true -> flight.reservationTravelers?.get(0)?.seatNumber
            isArrival -> flight.flightStatus?.destinationInfo?.baggageClaimArea
            UserManager.isLoggedIn() -> flight.reservationTravelers?.find { it.reservationTravelerID == loggedInUserReservationTravelerId }?.seatNumber
            else -> flight.reservationTravelers?.get(0)?.seatNumber
        }

        @ColorInt
        var color = ContextCompat.getColor(AALibUtils.get().context, R.color.flight_card_text_color)
        val primaryStatusDescription = flight.flightStatus?.flifoFlightStatusPrimary
        // Only a primary status equal to DELAYED in any letter case, together with a non-blank
        // color string, replaces the default color. Color.parseColor throws on a string format it
        // does not accept.
        if (primaryStatusDescription != null && DELAYED == primaryStatusDescription.uppercase()) {
                    val primaryStatusColor = flight.flightStatus?.flifoFlightStatusPrimaryColor
                    if (primaryStatusColor?.isNotBlank() == true) {
                        color = Color.parseColor(primaryStatusColor)
                    }
        }

        // The time shows the hour without a leading zero, then minutes and an upper-cased AM/PM
        // marker, e.g. 2:05 PM.
        return FlightDetails(
            scheduledTime = scheduledTime,
            timeLabel = AALibUtils.get().getString(labelResource),
            timeColor = color,
            time = time.format(DateTimeFormatter.ofPattern("h:mm a")).uppercase(Locale.ROOT),
            gate = if (gate?.isNotBlank() == true) gate else EMPTY_ITEM,
            terminal = if (terminal?.isNotBlank() == true) terminal else EMPTY_ITEM,
            column4Label = AALibUtils.get().getString(column4LabelResource),
            column4 = if (column4?.isNotBlank() == true) column4 else EMPTY_ITEM
        )
    }

    @StringRes
    private fun getTimeLabel(flight: Flight, isArrival: Boolean, isArrivingInLessThanOneMinute: Boolean): Int {
        return when (val flightStatus = flight.flightStatus) {
            null -> {
                if (isArrival) R.string.Arrive else R.string.Depart
            }
            else -> {
                val flightStatusEnum = FlightStatus.fromString(flightStatus.flightStatus)
                when {
                    flightStatus.cancelled || flightStatusEnum == FlightStatus.DIVERTED -> {
                        if (isArrival) R.string.Arrive else R.string.Depart
                    }
                    flightStatus.departed -> {
                        when (isArrival) {
                            true -> {
                                when {
                                    flightStatus.arrived -> R.string.Arrived
                                    else -> R.string.Arrives
                                }
                            }
                            false -> R.string.Departed
                        }
                    }
                    else -> {
                        when (isArrival) {
                            true -> {
                                when (isArrivingInLessThanOneMinute) {
                                    true -> R.string.Arrive
                                    false -> R.string.now_arrives
                                }
                            }
                            false -> {
                                when (isArrivingInLessThanOneMinute) {
                                    true -> R.string.Depart
                                    false -> R.string.now_departs
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Placeholder for a missing or blank gate, terminal or fourth column.
     */
    private val EMPTY_ITEM = "--"
    private val DELAYED = "DELAYED"
}
