/*
 * Holds the optional list found under the messages key of a JSON object.
 */
package com.aa.data2.entity.messages.maintenance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesContainer(
    @Json(name = "messages")
    val messages: List<Message>?
)
