/*
 * Holds a bag fulfillment result as Moshi reads it. The five String fields are required and never
 * null, while the two flags and successMessage may be null.
 */
package com.aa.data2.ppb.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagsFulfillment(
    @Json(name = "addToProfileFlag") val addToProfileFlag: Boolean?,
    @Json(name = "cardSavedToProfile") val cardSavedToProfile: Boolean?,
    @Json(name = "fieldErrors") val fieldErrors: String,
    @Json(name = "infoMessages") val infoMessages: String,
    @Json(name = "presentationErrors") val presentationErrors: String,
    @Json(name = "reasonForStatus") val reasonForStatus: String,
    @Json(name = "status") val status: String,
    @Json(name = "successMessage") val successMessage: SuccessMessage?
)
