/*
 * Holds the message_id string of a JSON object as messageId.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "message_id") val messageId: String
)
