/*
 * Holds one merchandising fulfillment reply: error and info strings, an optional AlertMessage,
 * per-passenger product responses, and a status with its reason, all nullable.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key paxProductsResponseList fills passengerProductsResponseList; every other key
 * matches its property name.
 */
@JsonClass(generateAdapter = true)
@Deprecated("com.aa.android.network.model.store.legacy is the replacement")
data class MerchandisingFulfillment(
    @Json(name = "fieldErrors") val fieldErrors: String?,
    @Json(name = "presentationErrors") val presentationErrors: String?,
    @Json(name = "infoMessages") val infoMessages: String?,
    @Json(name = "alertMessage") val alertMessage: AlertMessage?,
    @Json(name = "messageParams") val messageParams: String?,
    @Json(name = "paxProductsResponseList") val passengerProductsResponseList: List<PassengerProductResponse>?,
    @Json(name = "status") val status: String?,
    @Json(name = "reasonForStatus") val reasonForStatus: String?
)
