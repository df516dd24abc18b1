package com.aa.android.bags.model

import com.aa.android.store.ui.model.ProductData

/**
 * The product data of a bag purchase: the bag offer with each slice's selected offer.
 */
class BagProductDetails(private val bagOfferResponse: BagOfferResponse) : ProductData<BagOfferResponse>() {
    override fun getData(): BagOfferResponse = bagOfferResponse
}
