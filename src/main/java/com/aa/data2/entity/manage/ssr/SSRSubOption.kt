/*
 * Holds one sub-option's name, description, code and requested flag, plus the SSROptionsData
 * expansion and selection flags, which start false and, being body properties, data-class equals
 * and copy ignore.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRSubOption(
    @Json(name = "ssrName")
    val ssrName: String,
    @Json(name = "ssrDescription")
    val ssrDescription: String,
    @Json(name = "ssrCode")
    val ssrCode: String,
    @Json(name = "requested")
    val requested: Boolean
) : SSROptionsData {
    override var isExpanded = false
    override var isSelected = false
}
