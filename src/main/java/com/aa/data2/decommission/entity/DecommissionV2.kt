/*
 * Holds a decommission record: optional content plus two required flags, mapped to the JSON names
 * decommission, decommissioned and force.
 */
package com.aa.data2.decommission.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class DecommissionV2 (
    @Json(name = "decommission")
    val content: DecommissionContent? = null,
    @Json(name = "decommissioned")
    val isDecommissioned: Boolean,
    @Json(name = "force")
    val force: Boolean
)
