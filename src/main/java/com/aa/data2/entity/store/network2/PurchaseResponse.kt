/*
 * Moshi-mapped purchase result. It requires type, status, title and buttons, and its details,
 * pricing and analytics tags may be null.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PurchaseResponse(
    val type: String,
    val status: String,
    val title: String,
    val subtitle: String?,
    val message: String?,
    val detailItems: List<ItemDetail>?,
    val buttons: List<Button>,
    val pricingInfo: BaggageInfo?,
    var analyticsTags: Map<String, Any>?,
) {
    @Transient
    var totalPaid: BigDecimal = BigDecimal.ZERO
}
