/*
 * A titled link whose three strings are all required and non-null.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripLinkInfo(
    val title: String,
    val linkText: String,
    val url: String
)
