/*
 * Holds the fields of a fulfillment status reply; every field is nullable, so any of them may be
 * absent from the JSON.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentResponseStatus(
    val fieldErrors: String?,
    val presentationErrors: String?,
    val infoMessages: String?,
    val alertMessage: AlertMessage?,
    val messageParams: String?,
    val fulfillmentStatus: String?,
    val reasonForStatus: String?
)
