package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Used for: Container for the list of mobile constants
 *
 */
@JsonClass(generateAdapter = true)
data class MobileConstants(
    @Json(name = "mobileConstantsList")
    val mobileConstantsList: ResourceList
)
