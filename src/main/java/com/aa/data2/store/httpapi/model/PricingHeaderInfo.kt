/*
 * Pricing header with a title, an optional subtitle and a net price.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingHeaderInfo(
    var title: String,
    var subtitle: String?,
    var netPrice: PriceDetail
)
