/*
 * Holds a lap-infant eligibility flag and a list of requested SSR description strings, both
 * required.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRInfo(

    @Json(name = "eligibleToHoldLapInfant")
    val eligibleToHoldLapInfant: Boolean,

    @Json(name = "requestedSsrDescriptionList")
    val requestedSsrDescriptionList: List<String>

)
