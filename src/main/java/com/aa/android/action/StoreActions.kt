/*
 * Starts the purchase screen from the requesting activity. Each overload that takes arguments
 * copies them into a fresh AABundle and hands it to IntentHelper.start with the PURCHASE action.
 * The overloads differ only in which bundle fields they fill: an offer tied to flight and segment
 * data, an offer for a count and price of upgrades, or seat purchases for a pnr and traveler.
 */
package com.aa.android.action

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable

import com.aa.android.AABundle
import com.aa.android.IntentHelper
import com.aa.android.model.EligibleOffer
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightDataSegmentData

/**
 * Purchase actions that start the purchase screen from the requesting activity.
 */
class StoreActions(val requestorActivity: Activity) {
    fun purchase() {
    }

    fun purchase(requestCode: Int, offerProductType: EligibleOffer.OfferProductType, flag: Boolean,
                 flightData: FlightData, flightDataSegmentData: FlightDataSegmentData) {
        IntentHelper.start(requestorActivity, IntentHelper.Actions.PURCHASE,
            AABundle(Bundle()).apply {
                OFFER_PRODUCT_TYPE = offerProductType
                REQUEST_CODE = requestCode
                FLIGHT_DATA = flightData
                FLIGHT_DATA_SEGMENT_DATA = flightDataSegmentData
            })
    }

    fun purchase(requestCode: Int, offerProductType: EligibleOffer.OfferProductType,
                 upgradesCount: Int, upgradesPrice: Double) {
        IntentHelper.start(requestorActivity, IntentHelper.Actions.PURCHASE,
            AABundle(Bundle()).apply {
                OFFER_PRODUCT_TYPE = offerProductType
                REQUEST_CODE = requestCode
                UPGRADES_COUNT = upgradesCount
                UPGRADES_PRICE = upgradesPrice
            })
    }

    /**
     * Unlike the two offer overloads, this one sets neither REQUEST_CODE nor OFFER_PRODUCT_TYPE,
     * so the bundle carries only the seat purchase fields and the three flow flags.
     */
    fun purchase(pnr: String, travelerId: String, seatPurchases: Parcelable,
                 isCheckInFlow: Boolean, isFreePurchase: Boolean, freeSeatChangeMade: Boolean) {
        IntentHelper.start(requestorActivity, IntentHelper.Actions.PURCHASE,
            AABundle(Bundle()).apply {
                PNR = pnr
                TRAVELER_ID = travelerId
                SEAT_PURCHASES = seatPurchases
                IS_CHECK_IN_FLOW = isCheckInFlow
                IS_FREE_PURCHASE = isFreePurchase
                FREE_SEAT_CHANGE_MADE = freeSeatChangeMade
            })
    }
}
