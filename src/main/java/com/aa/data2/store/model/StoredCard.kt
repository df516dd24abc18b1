/*
 * Holds a stored card's last4 and storedCardId strings, read and written as JSON through Moshi.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredCard(
    val last4: String,
    val storedCardId: String,
)
