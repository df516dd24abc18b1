/*
 * Moshi model whose JSON key passengerHealthDocs fills list; both fields may be null.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SliceHealthDocs(
    @Json(name = "sliceIndex")
    val sliceIndex: String?,
    @Json(name = "passengerHealthDocs")
    val list: List<RtthPassengerStatus>?
)
