/*
 * Holds the hub response. The non-null slices and title must come from JSON, and the Moshi adapter
 * rejects them when missing. The other two fields may be null.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadyToTravelHubResponse(
    @Json(name = "slices")
    val slices: List<RtthSlice>,

    @Json(name = "title")
    val title: String,

    @Json(name = "validTestResultsTimeFrame")
    val validTestResultsTimeFrame: Int?,

    @Json(name = "vaccineTestAndAttestation")
    val vaccineTestAndAttestation: VaccineTestAndAttestation?
)
