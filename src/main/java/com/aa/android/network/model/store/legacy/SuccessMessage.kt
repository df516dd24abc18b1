/*
 * Holds the three required, non-null text fields of a success message.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuccessMessage(
    val costDescription: String,
    val message: String,
    val title: String
)
