/*
 * Describes what a button does, with an optional destination; ButtonActionJsonAdapter converts it.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class ButtonAction(
    val type: String,
    val action: String,
    val destination: String?
)
