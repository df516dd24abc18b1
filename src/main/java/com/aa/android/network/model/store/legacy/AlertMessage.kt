/*
 * Holds an alert's optional title, text, url and type for Moshi JSON conversion.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertMessage(
    val title: String?,
    val text: String?,
    val url: String?,
    val type: String?
)
