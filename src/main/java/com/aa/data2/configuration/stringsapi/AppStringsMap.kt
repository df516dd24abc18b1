/*
 * Moshi reads the JSON stringList object into a string-to-string map.
 */
package com.aa.data2.configuration.stringsapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppStringsMap(
    @Json(name = "stringList") val stringMap: Map<String, String>
)
