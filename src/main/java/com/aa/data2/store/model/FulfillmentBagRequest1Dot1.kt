/*
 * Moshi-serialized request pairing a list of bag products with one payment.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentBagRequest1Dot1(
    val products: List<BagProduct1Dot1>,
    val payment: Payment
)
