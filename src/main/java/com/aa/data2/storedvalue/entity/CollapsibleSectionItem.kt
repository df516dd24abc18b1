/*
 * One collapsible-section row with empty and false defaults; label maps to the JSON name
 * "itemName".
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CollapsibleSectionItem(
    @Json(name = "itemName") val label: String = "",
    val value: String = "",
    val style: String = "",
    val indent: Boolean = false,
)
