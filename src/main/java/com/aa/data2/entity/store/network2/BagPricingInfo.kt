/*
 * Moshi model for one product and its price strings; both required.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagPricingInfo(
    val product: String,
    val prices: List<String>
)
