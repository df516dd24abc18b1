/*
 * Holds two required strings, last4 and storedCardId, with a Moshi-generated JSON adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredCardSelected(
    val last4: String,
    val storedCardId: String,
)
