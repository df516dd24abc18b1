/*
 * Moshi model for a button action; only destination may be absent or null.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonAction(
    val type: String,
    val action: String,
    val destination: String?
)
