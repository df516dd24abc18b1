/*
 * Holds whether the app is decommissioned, plus optional prompt content; Moshi and
 * kotlinx.serialization both map it from the JSON keys "decommissioned" and "decommission", and
 * content stays null when that key is absent.
 */
package com.aa.data2.decommission.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Decommission(
    @SerialName("decommissioned")
    @Json(name = "decommissioned")
    val isDecommissioned: Boolean,
    @SerialName("decommission")
    @Json(name = "decommission")
    val content: DecommissionContent? = null

)
