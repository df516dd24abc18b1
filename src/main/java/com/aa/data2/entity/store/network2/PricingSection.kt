/*
 * Moshi-mapped pricing section: a heading plus required lists of footers, bag pricing entries and
 * pricing types.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingSection(
    val footers: List<Footer>,
    val pricingInfo: List<BagPricingInfo>,
    val pricingTypes: List<PricingType>,
    val sectionHeading: String
)
