package com.aa.android.atrius

/**
 * A connection at [airportCode]: the next [flightNumber] leaves from [departureGate], [minutes] of
 * walking from the arrival gate's map point [originPOI] to the departure gate's [destinationPOI].
 */
data class ConnectionData(
    val airportCode: String,
    val flightNumber: String,
    val minutes: String,
    val departureGate: String,
    val originPOI: String,
    val destinationPOI: String
)
