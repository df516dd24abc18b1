/*
 * Holds a non-null list of registration id strings, written to JSON under the key registrationIds.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationUnregisterRequest(
        @Json(name = "registrationIds")
        val registrationIds: List<String>
)
