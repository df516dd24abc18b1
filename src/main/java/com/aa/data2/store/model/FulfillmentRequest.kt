/*
 * Moshi-serialized request holding the multiPax flag, a product list and one payment.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentRequest(
    val multiPax: Boolean,
    val products: List<Product>,
    val payment: Payment
)
