/*
 * Pairs an optional record locator with the required OfferProducts, each mapped from its
 * identically named JSON key.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offers(
    @Json(name = "recordLocator")
    val recordLocator: String?,
    @Json(name = "offerProducts")
    val offerProducts: OfferProducts
)
