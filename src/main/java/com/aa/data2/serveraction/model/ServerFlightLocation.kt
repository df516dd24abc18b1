/*
 * An airport with its country and state codes, all required.
 */
package com.aa.data2.serveraction.model

data class ServerFlightLocation(
    val airportCode: String,
    val countryCode: String,
    val stateCode: String
)
