/*
 * Holds the ResourceList found under the required JSON key countryCodeList, with no default value.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCodes(
    @Json(name = "countryCodeList")
    val countryCodeList: ResourceList,
)
