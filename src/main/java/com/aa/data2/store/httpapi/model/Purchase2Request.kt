/*
 * Request body carrying a cart id and an optional payment, serialized through Moshi.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.Payment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Purchase2Request(
    val cartId: String,
    val payment: Payment?
)
