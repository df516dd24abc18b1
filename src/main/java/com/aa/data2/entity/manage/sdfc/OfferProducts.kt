/*
 * Wraps an optional SDFCOffer read from the JSON key sdfc.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferProducts(
    @Json(name = "sdfc")
    val sdfcOffer: SDFCOffer?
)
