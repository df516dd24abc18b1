/*
 * Moshi-mapped product benefit description with a type, restriction flag, title, bullet list and
 * disclosure lines, all nullable. Two older fields remain, deprecated in favour of productBullets
 * and disclosures.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

import kotlin.ReplaceWith

@JsonClass(generateAdapter = true)
data class ProductBenefits(
        val productType: String?,
        val restricted: Boolean?,
        val productBullets: List<ProductBullet>?,
        val disclosures: List<String>?,
        val title: String?,
        @Deprecated(message = "Deprecated by AAFeatureNativeBookingRevenueSearch-Android",
                replaceWith = ReplaceWith(expression = "productBullets"))
        val values: List<String>?,
        @Deprecated(message = "Deprecated by AAFeatureNativeBookingRevenueSearch-Android",
                replaceWith = ReplaceWith(expression = "disclosures"))
        val disclosure: String?

) {
    /**
     * Each bullet carries an optional title and type string, with its own generated adapter.
     */
    @JsonClass(generateAdapter = true)
    data class ProductBullet(
            val title: String?,
            val type: String?
    )
}
