/*
 * Holds availability and debugActivityName strings, each defaulting to an empty string.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChat(
    val availability: String = "",
    val debugActivityName: String = "",
)
