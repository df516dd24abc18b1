/*
 * Holds one flight leg's status, gates, terminals and times, and derives the best-known departure
 * and arrival dates and the delay for each. Every time is kept both as a raw AADateTime and as a
 * separate string field, but the getters read only the raw ones. Among the raw times, actual
 * outranks estimated and estimated outranks scheduled. The non-null accessors at the end throw
 * when their source field is null, so callers must check that field first.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import com.aa.android.aabase.model.AADateTime
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Parcelize writes and reads only the primary-constructor properties, so the computed getters
 * below add nothing to the parcel and are rebuilt from those fields after unparceling.
 */
@Parcelize
data class PriorLegFlightInfo(var rawArrivalActualTime: AADateTime? = null,
                              var rawArrivalEstimatedTime: AADateTime? = null,
                              var rawArrivalScheduledTime: AADateTime? = null,
                              var arrivalActualTimeAsString: String? = null,
                              var arrivalAirportCode: String? = null,
                              var arrivalEstimatedTimeAsString: String? = null,
                              var arrivalGate: String? = null,
                              var arrivalScheduledTimeAsString: String? = null,
                              var arrivalTerminal: String? = null,
                              var rawDepartureActualTime: AADateTime? = null,
                              var rawDepartureEstimatedTime: AADateTime? = null,
                              var rawDepartureScheduledTime: AADateTime? = null,
                              var departureActualTimeAsString: String? = null,
                              var departureAirportCode: String? = null,
                              var departureEstimatedTimeAsString: String? = null,
                              var departureGate: String? = null,
                              var departureScheduledTimeAsString: String? = null,
                              var departureTerminal: String? = null,
                              var flightNumber: String? = null,
                              var flightStatus: FlightStatus = FlightStatus.ON_TIME,
                              var operatingCarrierCode: String? = null,
                              var flifoFlightPrimaryStatus: String? = null,
                              var flifoFlightStatusPrimaryColor: String? = null,
                              var flifoFlightStatusSecondary: String? = null,
                              var flifoFlightStatusSecondaryColor: String? = null,
                              var hasActualDepartureTime: Boolean = false,
                              var hasActualArrivalTime: Boolean = false) : Parcelable {

    // Takes the actual time, else the estimated one, but never the scheduled one, so a leg with
    // only a scheduled time gives null here and a departure delay of 0.
    private val rawDepartTime: DateTime?
        get() {
            return rawDepartureActualTime?.dateTime ?: rawDepartureEstimatedTime?.dateTime
        }

    private val rawArrivalTime: DateTime?
        get() {
            return rawArrivalActualTime?.dateTime ?: rawArrivalEstimatedTime?.dateTime
        }

    // Falls back from actual to estimated to scheduled: with a scheduled 10:00 and an estimated
    // 10:20 it gives 10:20. It is null only when all three raw departure times are null.
    val bestDepartureDate: DateTime?
        get() {
            return rawDepartureActualTime?.dateTime ?: rawDepartureEstimatedTime?.dateTime ?: rawDepartureScheduledTime?.dateTime
        }

    val bestArrivalDate: DateTime?
        get() {
            return rawArrivalActualTime?.dateTime ?: rawArrivalEstimatedTime?.dateTime ?: rawArrivalScheduledTime?.dateTime
        }

    // The double-bang throws NullPointerException when rawDepartureScheduledTime is null, so
    // callers must check that field before reading this.
    val rawDepartScheduledTime: DateTime
        get() {
            return rawDepartureScheduledTime!!.dateTime
        }

    // Positive means late and negative means early: an estimated 10:20 against a scheduled 10:00
    // gives 1,200,000. Returns 0 when there is neither an actual nor an estimated time. It also
    // returns 0 when rawDepartureScheduledTime is null.
    val delayedDepartureTimeInMillis: Long
        get() {
            val departTime = rawDepartTime
            val scheduledDepartTime = rawDepartureScheduledTime?.dateTime
            return when (departTime) {
                null -> 0L
                else -> scheduledDepartTime?.let { departTime.millis - it.millis } ?: 0L
            }
        }

    // Same rule for arrival. It returns 0 when rawArrivalScheduledTime is null.
    val delayedArrivalTimeInMillis: Long
        get() {
            val arrivalTime = rawArrivalTime
            val scheduledArrivalTime = rawArrivalScheduledTime?.dateTime
            return when (arrivalTime) {
                null -> 0L
                else -> scheduledArrivalTime?.let { arrivalTime.millis - it.millis } ?: 0L
            }
        }

    // Like rawDepartScheduledTime, this getter and the four after it throw when their source field
    // is null, and none falls back to another kind of time.
    val rawArrivalActualDateTime: DateTime
        get() {
            return rawArrivalActualTime!!.dateTime
        }

    val rawArrivalEstimatedDateTime: DateTime
        get() {
            return rawArrivalEstimatedTime!!.dateTime
        }

    val rawArrivalScheduledDateTime: DateTime
        get() {
            return rawArrivalScheduledTime!!.dateTime
        }

    val rawDepartureActualDateTime: DateTime
        get() {
            return rawDepartureActualTime!!.dateTime
        }

    val rawDepartureEstimatedDateTime: DateTime
        get() {
            return rawDepartureEstimatedTime!!.dateTime
        }
}
