package com.aa.android.auction.model

import com.aa.android.model.reservation.FlightData

/**
 * Holds the volunteer (auction) state for a reservation.
 */
data class AuctionModel(
    var eligibilityDetails: EligibilityDetails? = null,
    var isUserVolunteering: Boolean = false,
    var recordLocator: String? = null,
    var isCheckin: Boolean = false,
    var travelerId: String? = null,
    var numberOfTravelers: Int = 0,
    var hasMultiPax: Boolean = false,
    var flightData: FlightData? = null,
)
