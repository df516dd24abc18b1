/*
 * Holds a billing address for JSON mapping; a missing countryCode falls back to its declared
 * default.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val lineOne: String,
    val lineTwo: String?,
    val city: String,
    val stateCode: String,
    val zip: String,
    val countryCode: String = "USA"
)
