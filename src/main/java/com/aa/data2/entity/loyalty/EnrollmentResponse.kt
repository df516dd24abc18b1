/*
 * Wraps EnrollmentData, which is read from the aadvantageEnrollmentResponse key.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollmentResponse(
    @Json(name = "aadvantageEnrollmentResponse")
    val enrollmentData: EnrollmentData,
)
