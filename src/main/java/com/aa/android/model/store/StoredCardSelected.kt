/*
 * Immutable pair of non-null strings, last4 and storedCardId.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredCardSelected(
    val last4: String,
    val storedCardId: String
)
