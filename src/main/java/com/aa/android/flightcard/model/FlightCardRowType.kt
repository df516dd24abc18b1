/*
 * Distinguishes the departure and arrival rows of a flight card.
 */
package com.aa.android.flightcard.model

enum class FlightCardRowType {
    DEPARTURE,
    ARRIVAL
}
