package com.aa.android.bags.ui.viewmodel

import com.aa.android.bags.model.BagOfferResponse
import com.aa.android.bags.model.BagOfferSlice

/**
 * The callback runs only when the first slice has valid pricing. The result tells whether it ran.
 */
fun BagOfferResponse?.ifValid(callback: (value: BagOfferResponse) -> Unit): Boolean =
    if (this?.slices?.isNotEmpty() == true) {
        val offerSlice = this.slices[0]

        if (offerSlice.verifyValidBagPricing()) {
            callback(this)
            true
        } else {
            false
        }
    } else {
        false
    }

fun BagOfferSlice.verifyValidBagPricing(): Boolean {
    val offer = this.bagOffers[1]
    // The totals must be both zero or both non-zero. One zero and one non-zero is rejected.
    return offer != null && ((offer.onlineTotal == 0 && offer.airportTotal == 0) || (offer.onlineTotal != 0 && offer.airportTotal != 0))
}

private const val PREPAID_BAGS_CITI_OFFER_TARGET_NAME = "Mobile-Citi-PrepaidBags"
