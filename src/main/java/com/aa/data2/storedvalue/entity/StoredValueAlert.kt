/*
 * Holds an alert's status, title, message and its lists of sections and buttons; any field missing
 * from the JSON keeps its empty default.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredValueAlert(
    @Json(name = "status")
    val status: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "message")
    val message: String = "",
    @Json(name = "sections")
    val sections: List<BasicSection> = emptyList(),
    @Json(name = "buttons")
    val buttons: List<ButtonSection> = emptyList(),
)
