/*
 * Enrollment result mapped from JSON: both error strings are required, while the number may be
 * absent or null.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollmentData(
    @Json(name = "fieldErrors")
    val fieldErrors: String,
    @Json(name = "presentationErrors")
    val presentationErrors: String,
    @Json(name = "aadvantageNumber")
    val aadvantageNumber: String?,
)
