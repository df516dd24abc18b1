/*
 * Holds the values a reservation row displays and builds them from a Reservation. The extension
 * function picks the next relevant flight and a traveler, then fills the data class, leaving the
 * connection, extra-airport and display-date fields at their empty defaults. The show methods
 * treat an empty string as hidden, and a non-null reservationName hides every airport past the
 * origin. date() prefers a preset display string over formatting flightDate.
 */
package com.aa.android.home.v2

import android.text.TextUtils
import androidx.annotation.ColorRes
import com.aa.android.R
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

data class ReservationDetails(
    val passengerFirstName: String,
    val passengerLastName: String,
    val recordLocator: String,
    val flightDate: OffsetDateTime,
    val origin: String,
    val destination: String = "",
    val onHold: Boolean,
    val hasTravelAlert: Boolean,
    val isGuestReservation: Boolean,
    val thirdAirport: String = "",
    val fourthAirport: String = "",
    val displayDate: String = "",
    val connectingInfo: String = "",
    val reservationName: String? = null,
    val ticketType: String? = null,
    val rtfCellText: String? = null,
    @ColorRes val airportColor: Int = R.color.primary
) {
    fun showConnectingInfo(): Boolean {
        return !TextUtils.isEmpty(connectingInfo)
    }

    /**
     * Once reservationName is non-null, this and the two airport checks below return false even
     * when the airport code is present.
     */
    fun showDestination(): Boolean {
        return reservationName == null && !TextUtils.isEmpty(destination)
    }

    fun showThirdAirport(): Boolean {
        return reservationName == null && !TextUtils.isEmpty(thirdAirport)
    }

    fun showFourthAirport(): Boolean {
        return reservationName == null && !TextUtils.isEmpty(fourthAirport)
    }

    fun date(): String {
        return if (!TextUtils.isEmpty(displayDate)) {
            displayDate
        } else {
            // The pattern gives the full weekday and month names, an unpadded day and a four-digit
            // year, in the formatter's default locale.
            flightDate.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy"))
        }
    }
}

/**
 * The later-trips row for this reservation, shown for [requestedTravelerId] (the first traveler
 * when no traveler has that id); null when the reservation has no flight left to show.
 */
fun Reservation.asReservationDetails(requestedTravelerId: String, isGuestReservation: Boolean): ReservationDetails? {
    val nextRelevantFlight = ReservationFlightUtil.getNextRelevantFlight(this) ?: return null
    val traveler = airTravelers.firstOrNull { it.reservationTravelerID == requestedTravelerId }
        ?: airTravelers.firstOrNull() ?: return null
    return ReservationDetails(
        traveler.firstName,
        traveler.lastName,
        recordLocator,
        nextRelevantFlight.departDate,
        nextRelevantFlight.originAirportCode,
        nextRelevantFlight.destinationAirportCode,
        reservationStatus?.lowercase(Locale.getDefault()) == "held",
        travelAlert,
        isGuestReservation,
        rtfCellText = travelHubInfo?.text
    )
}
