/*
 * Models a check-in request body of a record locator, passenger and flight lists and an
 * international flag, marked for Moshi JSON adapters; every property is non-null.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckinRequestDataV2(
    val recordLocator: String,
    val passengers: List<Passenger>,
    val flights: List<Flight>,
    val international: Boolean
) {
    @JsonClass(generateAdapter = true)
    data class Passenger(
        val firstName: String,
        val lastName: String,
        val id: String
    )

    /**
     * Dates, airports and carrier codes are plain strings, so parsing checks no format.
     */
    @JsonClass(generateAdapter = true)
    data class Flight(
        val number: String,
        val bookingClass: String,
        val departureDate: String,
        val originAirportCode: String,
        val destinationAirportCode: String,
        val id: String,
        val operatingCarrierCode: String,
        val partnerCarrierCode: String,
        val marketingCarrierCode: String
    )
}
