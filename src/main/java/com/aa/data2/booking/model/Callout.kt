/*
 * Holds a callout's display data for Moshi's generated adapter; only calloutAction has a default,
 * null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Callout(
    val code: String?,
    val type: String?,
    val accessory: String?,
    val title: String?,
    val icon: String?,
    val calloutAction: String? = null,
    val messages: List<Message>?
)
