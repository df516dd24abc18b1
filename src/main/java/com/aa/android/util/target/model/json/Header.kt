/*
 * Moshi-parsed header: a tag string plus a list of message strings.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
    val tag: String,
    val message: List<String>
)
