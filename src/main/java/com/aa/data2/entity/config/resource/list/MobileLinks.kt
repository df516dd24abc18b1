package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Used for: Container for the list of mobile links
 *
 */
@JsonClass(generateAdapter = true)
data class MobileLinks(
    @Json(name = "mobileLinksList")
    val resourceList: ResourceList
)
