/*
 * Immutable description of an offered flight change for one record locator.
 */
package com.aa.android.model.reservation

data class FlightChangeData(
    val originAirportCode: String,
    val destinationAirportCode: String,
    val departureTime: String,
    val arrivalTime: String,
    val offerCategory: String,
    val slice: Slice,
    val recordLocator: String
) {
    /**
     * True only when the category is exactly the case-sensitive text STANDBY.
     */
    val isSameDayStandby: Boolean
        get() = offerCategory == "STANDBY"
}
