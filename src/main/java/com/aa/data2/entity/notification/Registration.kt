/*
 * Describes one registration entry: the name and record locator fields may be absent or null in
 * JSON, while registrationId and responseStatus must be present.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Registration(
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "lastName")
    val lastName: String?,
    @Json(name = "recordLocator")
    val recordLocator: String?,
    @Json(name = "registrationId")
    val registrationId: String,
    @Json(name = "responseStatus")
    val responseStatus: ResponseStatus
)
