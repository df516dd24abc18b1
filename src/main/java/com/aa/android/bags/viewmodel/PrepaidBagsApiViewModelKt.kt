package com.aa.android.bags.viewmodel

import com.aa.android.model.offers.BagOffer
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.offers.BagOfferSlice

/**
 * Only the first slice is checked. The callback runs only when it is valid, and the return value
 * tells whether it ran.
 */
fun BagOfferResponse?.ifValid(callback: (BagOfferResponse)->Unit): Boolean {
    val isValid = this?.slices?.takeIf { it.isNotEmpty() }
            ?.get(0)?.verifyValidBagPricing() ?: false

    return if(isValid) {
        callback(this!!)
        true
    } else {
        false
    }
}

// Pricing is valid when online and airport totals are either both zero or both set
fun BagOfferSlice.verifyValidBagPricing(): Boolean {
    val bagOffer: BagOffer? = bagOffers[1]
    return bagOffer != null && ((bagOffer.onlineTotal == 0 && bagOffer.airportTotal == 0)
            || (bagOffer.onlineTotal != 0 && bagOffer.airportTotal != 0))
}
