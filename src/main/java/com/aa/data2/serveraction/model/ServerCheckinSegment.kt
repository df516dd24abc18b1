package com.aa.data2.serveraction.model

/**
 * A check-in segment of the first version of the server action request (no state codes).
 */
data class ServerCheckinSegment(
    val originAirportCode: String?,
    val originCountryCode: String?,
    val destinationAirportCode: String?,
    val destinationCountryCode: String?,
    val flightNumber: String?,
    val flightId: String?,
    val departureDateTime: String,
    val marketingCarrierCode: String?,
    val operatingCarrierCode: String?
)
