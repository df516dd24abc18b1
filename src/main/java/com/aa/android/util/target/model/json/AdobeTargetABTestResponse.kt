/*
 * Moshi data holder for an eligibility flag and activity name, both optional.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdobeTargetABTestResponse(
    val isEligible: Boolean?,
    val debugActivityName: String?
)
