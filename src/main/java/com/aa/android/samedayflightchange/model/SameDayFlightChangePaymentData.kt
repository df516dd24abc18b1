/*
 * Holds what SameDayFlightChangeProduct needs for payment: the chosen offer, its price and
 * category, the slice and the record locator. inSeatsFlow defaults to false.
 */
package com.aa.android.samedayflightchange.model

import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.offers.OfferPrice
import com.aa.android.model.offers.SameDayFlightChangeOffer
import com.aa.android.model.reservation.Slice

data class SameDayFlightChangePaymentData(
    val offer: SameDayFlightChangeOffer,
    val offerPrice: OfferPrice,
    val offerCategory: OfferCategory,
    val slice: Slice,
    val recordLocator: String,
    val inSeatsFlow: Boolean = false
)
