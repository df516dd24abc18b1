package com.aa.android.drv2.model

/**
 * The flights offered instead of a cancelled or delayed one (the reservations-with-search-date
 * response), with the status of the original flight.
 */
data class AlternativeFlights(
    val alternativeFlights: List<ReaccomFlightInfo>? = null,
    val flightStatus: String? = null
)
