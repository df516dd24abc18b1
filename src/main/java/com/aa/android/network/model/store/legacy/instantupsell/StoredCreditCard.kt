/*
 * Pairs a stored card identifier with its payment type for Moshi's generated adapter.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredCreditCard(
    val storedCardId: String,
    val paymentType: PaymentType,
)
