/*
 * Holds one footer string, which JSON carries under the name text.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FooterItem(
    @Json(name = "text") var textMarkDown: String
)
