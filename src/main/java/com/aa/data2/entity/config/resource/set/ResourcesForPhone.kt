/*
 * Moshi model whose resourceSets member is held as a single ResourceSet.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourcesForPhone(

    @Json(name = "resourceSets")
    val resourceSet: ResourceSet
)
