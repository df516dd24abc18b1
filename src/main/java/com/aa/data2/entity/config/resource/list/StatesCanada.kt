/*
 * Holds the Canada states resource list read from JSON key canadaStatesList;
 * StatesCanadaJsonAdapter converts it.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatesCanada(
    @Json(name = "canadaStatesList")
    val canadaStatesList: ResourceList,
)
