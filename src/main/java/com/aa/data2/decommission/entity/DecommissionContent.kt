/*
 * Carries the button labels, title, message and store link for the decommission prompt.
 */
package com.aa.data2.decommission.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the button fields are renamed for kotlinx.serialization, while title, message and storeUrl
 * fall back to their property names, which match the Moshi keys.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class DecommissionContent(
    @SerialName("buttonCancel")
    @Json(name = "buttonCancel")
    val negativeButtonText: String,
    @SerialName("buttonUpdate")
    @Json(name = "buttonUpdate")
    val positiveButtonText: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "storeUrl")
    val storeUrl: String
)
