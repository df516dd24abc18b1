/*
 * Holds the result of an SSR update: a required success flag plus optional confirmation and popup
 * content.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSSRResponse (
    @Json(name = "ssrSuccess")
    val ssrSuccess : Boolean,
    @Json(name = "confirmation")
    val confirmation: SSRConfirmation?,
    @Json(name = "popupContent")
    val popupContent: SSRPopupContent?
)
