/*
 * Wraps a list of ResourceItem entries read from the JSON key retrievedList.
 */
package com.aa.data2.entity.config.resource

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceList(
    @Json(name = "retrievedList")
    val resourceItems: List<ResourceItem>,
)
