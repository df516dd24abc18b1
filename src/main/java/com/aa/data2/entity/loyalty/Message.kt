/*
 * Moshi model pairing a name with its message text; both keys must decode to non-null strings.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "name")
    val name: String,
    @Json(name = "message")
    val message: String
)
