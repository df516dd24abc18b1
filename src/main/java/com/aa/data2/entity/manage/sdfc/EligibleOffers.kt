/*
 * Holds a nullable record locator and nullable per-flight lists of segment offers, read from JSON
 * "flights".
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EligibleOffers (
    @Json(name="recordLocator") val recordLocator: String?,
    @Json(name = "flights") val segmentOffers: List<List<SegmentOffer>>?
)
