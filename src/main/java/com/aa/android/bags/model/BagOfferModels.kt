package com.aa.android.bags.model

/**
 * The bag offer response classes live in com.aa.android.model.offers; the bags code names them
 * from this package.
 */
typealias BagOfferResponse = com.aa.android.model.offers.BagOfferResponse
typealias BagOfferSlice = com.aa.android.model.offers.BagOfferSlice
typealias BagSamplePrice = com.aa.android.model.offers.BagSamplePrice
