/*
 * Wraps the resource list held under the JSON key aaContactNumbersList. The property is required
 * and has no default.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactNumbers(
    @Json(name = "aaContactNumbersList")
    val aaContactNumbersList: ResourceList,
)
