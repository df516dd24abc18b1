/*
 * Holds the resource list read from JSON key textSupportedCountryPhoneCodeList;
 * SupportedPhoneCountryCodesJsonAdapter converts it both ways.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportedPhoneCountryCodes(
    @Json(name = "textSupportedCountryPhoneCodeList")
    val textSupportedCountryPhoneCodeList: ResourceList,
)
