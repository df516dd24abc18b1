/*
 * Wraps the single required offers object read from a JSON response.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCOffersResponse(
    @Json(name = "offers") val offers: Offers,
)
