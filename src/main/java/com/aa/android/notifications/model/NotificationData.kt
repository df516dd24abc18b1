package com.aa.android.notifications.model

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationData(
    val type: MessageType = MessageType.UNKNOWN,
    val flightNumber: String?,
    val departureAirport: String?,
    val scheduledDepartureTime: String?
) : Parcelable {

    /**
     * Returns `true` if the flight number, departure airport, and scheduled departure time match.
     *
     * @param flightNumberToMatch            the flight number to match
     * @param departureAirportToMatch        the departure airport to match
     * @param scheduledDepartureTimeToMatch  the scheduled departure time to match
     */
    fun matches(
        flightNumberToMatch: String?,
        departureAirportToMatch: String?,
        scheduledDepartureTimeToMatch: String?
    ): Boolean {
        // Exact, case-sensitive equality on all three fields, where null matches only null. The
        // message type is not compared.
        return (flightNumberToMatch == flightNumber &&
                departureAirportToMatch == departureAirport &&
                scheduledDepartureTimeToMatch == scheduledDepartureTime)
    }

    companion object {

        @JvmStatic
        fun empty(): NotificationData {
            // An UNKNOWN type with every field null, so matches() is true only when all three
            // arguments are null.
            return NotificationData(MessageType.UNKNOWN, null, null, null)
        }

        @JvmStatic
        fun parseFromExtras(extras: Bundle): NotificationData {
            val type: MessageType = MessageType.fromString(
                extras.getString(
                    "com.aa.android.notificationType"
                )
            )
            // Each field is null when its extra is absent.
            val flightNumber = extras.getString("com.aa.android.flight_num")
            // The departure airport is filled from the "departCity" extra.
            val departureCity = extras.getString("com.aa.android.departCity")
            val departureTime = extras.getString("com.aa.android.depart_time")
            return NotificationData(type, flightNumber, departureCity, departureTime)
        }
    }
}
