/*
 * Holds four display strings for a flight: count, both airport codes and date.
 */
package com.aa.android.instantupsell.ui

data class IUFlightDetails(
    val flightCount: String,
    val originAirportCode: String,
    val destinationAirportCode: String,
    val flightDate: String
)
