/*
 * Holds the ResourceList found under the JSON key nameSuffixesList; NameSuffixesJsonAdapter reads
 * and writes it.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameSuffixes(
    @Json(name = "nameSuffixesList")
    val nameSuffixesList: ResourceList
)
