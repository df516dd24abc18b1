/*
 * Describes one priced row of the breakdown. Only title is required, and useDivider is false when
 * the caller omits it.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingLineItem(
    var title: String,

    var netPrice: PriceDetail?,

    var iconName: String?,

    var destination: String?,

    var fontWeight: String?,

    var useDivider: Boolean = false
)
