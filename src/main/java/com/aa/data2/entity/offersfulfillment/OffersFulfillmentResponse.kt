/*
 * Wraps the top-level offersFulfillment JSON object, which is declared non-null, unlike its
 * fields.
 */
package com.aa.data2.entity.offersfulfillment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffersFulfillmentResponse(
    @Json(name = "offersFulfillment") val offersFulfillment: OffersFulfillment,
)
