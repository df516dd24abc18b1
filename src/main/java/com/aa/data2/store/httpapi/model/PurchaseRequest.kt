/*
 * Request body listing the products to buy, plus a required payment, serialized through Moshi.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.Payment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseRequest(
    val products: List<Product<*>>,
    val payment: Payment
)
