/*
 * Wraps one ContentDetail, read from the JSON key content.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMain(
    @Json(name = "content") val details: ContentDetail
)
