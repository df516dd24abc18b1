/*
 * Holds a popup's title, message, optional error code, kind and buttons.
 */
package com.aa.data2.entity.manage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupContent(
    val title: String,
    val message: String,
    val errorCode: String? = null,
    val type: String,
    val buttons: List<Button>?,
)
