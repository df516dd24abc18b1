/*
 * Holds CVV input rules: a length string, an optional regex of any JSON type, and a required flag.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CvvNumber(
    @Json(name = "length")
    val length: String,
    @Json(name = "regex")
    val regex: Any?,
    @Json(name = "required")
    val required: Boolean
)
