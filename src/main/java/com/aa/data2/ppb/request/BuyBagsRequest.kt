/*
 * Holds the inputs for buying bags; payment, aadvantageNumber and confirmationEmail may be null,
 * the other fields may not.
 */
package com.aa.data2.ppb.request

import com.aa.data2.fulfillment.Payment

data class BuyBagsRequest(
    val payment : Payment?,
    val recordLocator: String,
    val travelerId: String,
    val aadvantageNumber : String?,
    val confirmationEmail : String?,
    val bagOfferIds: List<String>
)
