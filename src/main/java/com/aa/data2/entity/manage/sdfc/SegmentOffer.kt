/*
 * Pairs a flight id with its product names, and the annotation has Moshi generate
 * SegmentOfferJsonAdapter.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentOffer(
    @Json(name = "flightId") val flightId: Int,
    @Json(name = "products") val products: List<String>

)
