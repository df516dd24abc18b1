/*
 * Moshi-parsed analytics labels. @Json maps dotted keys such as amr.route_type onto plain property
 * names, and all three labels are required.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RtthAnalytics(
    @Json(name = "amr.event_label2") val labelTwo: String,
    @Json(name = "amr.event_label3") val labelThree: String,
    @Json(name = "amr.route_type") val routeType: String
)
