/*
 * Holds a fulfillment outcome: required status and reason text, plus optional error, info and
 * success details.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagsFulfillment(
    val fieldErrors: String?,
    val presentationErrors: String?,
    val infoMessages: String?,
    val reasonForStatus: String,
    val status: String,
    val successMessage: com.aa.android.network.model.store.legacy.SuccessMessage?,
)
