/*
 * Holds one popup button: its label, link or routing target, and parameters.
 */
package com.aa.data2.entity.manage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    val type: String?,
    val text: String?,
    val url: String?,
    val nativeRouting: String?,
    val params: List<PostParam>?,
)
