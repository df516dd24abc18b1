/*
 * Immutable purchase result with required type, status, title and buttons, and nullable subtitle,
 * message and detailItems.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseResponse(
    val type: String,
    val status: String,
    val title: String,
    val subtitle: String?,
    val message: String?,
    val detailItems: List<ItemDetail>?,
    val buttons: List<Button>
)
