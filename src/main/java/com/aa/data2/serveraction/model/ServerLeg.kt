/*
 * One flight leg: its origin, destination, flight number and departure time.
 */
package com.aa.data2.serveraction.model

data class ServerLeg(
    val origin: ServerFlightLocation,
    val destination: ServerFlightLocation,
    val flightNumber: String,
    val departureDateTime: String
)
