/*
 * Holds a card's details and billing address; only cardNickName may be omitted, defaulting to
 * null.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardAdded(
    val nameOnCard: String,
    val type: String,
    val number: String,
    val expiryDate: String,
    val addToProfile: String,
    val cardNickName: String? = null,
    val address: Address
)
