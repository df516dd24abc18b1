/*
 * Carries seven nullable fields, six strings and one nested AlertMessage, each bound to the JSON
 * key of the same name.
 */
package com.aa.data2.entity.offersfulfillment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffersFulfillment (
    @Json(name = "fieldErrors") var fieldErrors: String?,
    @Json(name = "presentationErrors") var presentationErrors: String?,
    @Json(name = "infoMessages") var infoMessages: String?,
    @Json(name = "alertMessage") var alertMessage: AlertMessage?,
    @Json(name = "messageParams") var messageParams: String?,
    @Json(name = "fulfillmentStatus") var fulfillmentStatus: String?,
    @Json(name = "reasonForStatus") var reasonForStatus: String?
)
