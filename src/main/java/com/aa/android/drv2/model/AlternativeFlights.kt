package com.aa.android.drv2.model

import com.aa.dataretrieval2.model.BffError

/**
 * The flights offered instead of a cancelled or delayed one (the reservations-with-search-date
 * response), with the status of the original flight and, when no flights are offered, the error
 * whose type names the dialog to show.
 */
data class AlternativeFlights(
    val alternativeFlights: List<ReaccomFlightInfo>? = null,
    val flightStatus: String? = null,
    val error: BffError.BffErrorContent? = null
)
