/*
 * Holds the review modal's card content, footer text, buttons and call-to-action text; every
 * property is non-null, so each must come from JSON.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRReviewModal(
    @Json(name = "cardContent")
    val cardContent: List<SSRCardContent>,
    @Json(name = "footer")
    val footer: String,
    @Json(name = "buttons")
    val buttons: List<SSRButton>,
    @Json(name = "callToAction")
    val callToAction: String
)
