package com.aa.android.seats.ui.activity

import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.ui.model.TravelerName

/**
 * What the segment and traveler draw states read from the seat screen: travelers, airports and
 * the seat purchases of each segment. Each change-seat screen fills it from its view model.
 */
abstract class SeatDrawStateHelper {
    abstract fun getTravelerName(travelerIndex: Int): TravelerName?

    abstract fun getTraveler(travelerIndex: Int): TravelerData?

    abstract fun getOriginAirportCode(segmentIndex: Int): String?

    abstract fun getDestinationAirportCode(segmentIndex: Int): String?

    abstract fun getSeatPurchase(segmentIndex: Int, travelerIndex: Int): SeatPurchase?

    abstract fun getSeatPurchases(segmentIndex: Int): List<SeatPurchase>?

    abstract fun hasSeatPurchasesFailedChanges(): Boolean

    abstract fun getDefaultImageKey(): String?

    abstract fun getNumberOfTravelers(): Int
}
