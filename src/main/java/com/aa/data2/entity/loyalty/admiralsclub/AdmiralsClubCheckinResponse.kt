/*
 * Wraps a single nullable check-in under the JSON key admiralsClubCheckin as the outermost
 * response object.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmiralsClubCheckinResponse(
    @Json(name = "admiralsClubCheckin") val admiralsClubCheckin: AdmiralsClubCheckin?
)
