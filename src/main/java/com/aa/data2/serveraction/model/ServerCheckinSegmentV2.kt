/*
 * A check-in segment for the v2 server action request, adding origin and destination state codes.
 * Only the departure time is required.
 */
package com.aa.data2.serveraction.model

data class ServerCheckinSegmentV2(
    val originAirportCode: String?,
    val originCountryCode: String?,
    val originStateCode: String?,
    val destinationAirportCode: String?,
    val destinationCountryCode: String?,
    val destinationStateCode: String?,
    val flightNumber: String?,
    val flightId: String?,
    val departureDateTime: String,
    val marketingCarrierCode: String?,
    val operatingCarrierCode: String?
)
