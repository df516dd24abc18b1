/*
 * Request body whose list of travel dates is serialized under the JSON key "update".
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTravelDateRequest(
    @Json(name = "update") val travelDates: List<TravelDate>)
