/*
 * Holds a selection modal's header, its list of SSROption entries and a button that may be null.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRSelectionModal(
    @Json(name = "header")
    val header: String,
    @Json(name = "ssrOptions")
    val ssrOptions: List<SSROption>,
    @Json(name = "button")
    val button: SSRButton?
)
