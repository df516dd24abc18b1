/*
 * Holds one connection's airport, gates, terminals and flight number, and derives which banner
 * type to show for it.
 */
package com.aa.android.data

data class ConnectionInfo constructor(
    val airportCode: String,
    val destinationGate: String?,
    val startGate: String?,
    val startTerminal: String?,
    val destinationTerminal: String?,
    var trueOnd: String,
    val flightNumber: String,
    var connectionFlightId: Int = 0
) {
    /**
     * The banner is Directions only when the airport code and both gates are non-empty; for
     * example, a null startGate yields Explore.
     */
    val bannerType: String
        get() = if (airportCode.isNotEmpty() && !destinationGate.isNullOrEmpty() && !startGate.isNullOrEmpty()) {
            "Directions"
        } else {
            "Explore"
        }
}
