/*
 * Moshi model for a button's style, title and required action.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    val style: String,
    val title: String,
    val action: ButtonAction
)
