/*
 * Holds the one required bagsFulfillment object that a generated Moshi adapter reads from and
 * writes to JSON.
 */
package com.aa.data2.ppb.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagsFulfillmentResponse(
    @Json(name = "bagsFulfillment") public val bagsFulfillment: BagsFulfillment
)
