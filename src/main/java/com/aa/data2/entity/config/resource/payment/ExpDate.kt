/*
 * Holds expiry-date input rules: a length string, a non-null regex string and a required flag.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpDate(
    @Json(name = "length")
    val length: String,
    @Json(name = "regex")
    val regex: String,
    @Json(name = "required")
    val required: Boolean
)
