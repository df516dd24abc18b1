package com.aa.data2.entity.reservation

/**
 * The alternate flights offered after a disruption, with the texts that explain them.
 */
data class ReaccomOption(
    val title: String,
    val contactMessage: String,
    val flightStatusMessage: String,
    val cabinDowngradeMessage: String? = null,
    val reaccomFlights: List<ReaccomFlight> = emptyList()
)
