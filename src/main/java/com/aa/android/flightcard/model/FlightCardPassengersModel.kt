/*
 * Carries a flight card's passenger entries, keyed by traveler ID, and its display flags.
 */
package com.aa.android.flightcard.model

import java.util.HashMap

class FlightCardPassengersModel(
    var seatDataMap: Map<String, PassengerDataModel> = HashMap(),
    var allowSeatChange: Boolean = false,
    var showSSRs: Boolean = false,
    var showSeats: Boolean = true
)
