/*
 * Models the fulfillment reply: redirectTo is required and non-null, while recordLocator and
 * messages, read from appMessages, may be null.
 */
package com.aa.data2.instantupsell.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantUpsellFulfillmentResponse(
    @Json(name = "redirectTo")
    val redirectTo: String,
    @Json(name = "recordLocator")
    val recordLocator: String?,
    @Json(name = "appMessages")
    val messages: List<Notification>?
)
