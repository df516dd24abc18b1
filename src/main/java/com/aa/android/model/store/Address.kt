/*
 * Address value Moshi maps to JSON; only line2 may be null.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val line1: String,
    val line2: String?,
    val state: String,
    val city: String,
    val zipCode: String
)
