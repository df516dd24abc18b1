/*
 * Carries flight and traveler details around a required record locator, with every other field
 * defaulting to null when left out.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightContext (
    val recordLocator: String,
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val flightNumber: String? = null,
    val cabinClass: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val travelerId: String? = null
)
