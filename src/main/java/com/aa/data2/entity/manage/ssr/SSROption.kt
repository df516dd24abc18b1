/*
 * Moshi-mapped model of one selectable SSR option with an optional code and optional sub-options,
 * plus mutable expanded and selected flags required by SSROptionsData.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSROption(
    @Json(name = "imageName") val imageName: String,
    @Json(name = "ssrName") val ssrName: String,
    @Json(name = "ssrDescription") val ssrDescription: String,
    @Json(name = "ssrCode") val ssrCode: String?,
    @Json(name = "requested") val requested: Boolean,
    @Json(name = "subOptions") val subOptions: List<SSRSubOption>?
) : SSROptionsData {
    /**
     * These are declared in the class body, so they take no part in equals, hashCode, copy or
     * toString.
     */
    override var isExpanded: Boolean = false
    override var isSelected: Boolean = false
}
