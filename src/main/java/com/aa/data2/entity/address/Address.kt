/*
 * Postal address mapped to JSON by Moshi; line1 and city must be present, while line2, state and
 * zipCode may be null.
 */
package com.aa.data2.entity.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
        @Json(name = "line1")
        val line1: String,
        @Json(name = "line2")
        val line2: String?,
        @Json(name = "city")
        val city: String,
        @Json(name = "state")
        val state: String?,
        @Json(name = "zipCode")
        val zipCode: String?
)
