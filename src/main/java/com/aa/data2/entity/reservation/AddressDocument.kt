/*
 * Holds a postal address as read from or written to JSON; any field may be null or absent.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDocument(
    @Json(name = "city") val city: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "zipCode") val zipCode: String?,
    @Json(name = "lineOne") val lineOne: String?
)
