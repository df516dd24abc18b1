package com.aa.android.util

import com.aa.android.model.reservation.BoardingPass

/**
 * Business actions that the model layer (BusinessUtils) hands to the app: boarding pass refresh
 * and the "now boarding" state of a flight.
 */
interface BusinessBridgeInterface {

    fun refreshBoardingPass(boardingPass: BoardingPass)

    fun setFlightNowBoarding(recordLocator: String, flightNumber: String, departureAirport: String)
}
