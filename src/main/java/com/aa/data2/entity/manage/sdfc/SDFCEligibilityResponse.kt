/*
 * Eligibility response holding one optional eligibleOffers value, which is null when it is absent
 * or null in the JSON.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCEligibilityResponse(
    @Json(name = "eligibleOffers")
    val eligibleOffers: EligibleOffers?
)
