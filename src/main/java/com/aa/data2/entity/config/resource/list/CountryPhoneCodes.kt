/*
 * Holds the ResourceList read from the required JSON key countryPhoneCodeList. The property has no
 * default value.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryPhoneCodes(
    @Json(name = "countryPhoneCodeList")
    val countryPhoneCodeList: ResourceList,
)
