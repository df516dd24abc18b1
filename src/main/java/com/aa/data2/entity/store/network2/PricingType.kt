/*
 * Moshi-mapped pricing type that holds only a required, non-null title.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingType(
    val title: String
)
