/*
 * Describes a payment type by code and name, defaulting to credit card.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentType(
    val typeCode: Int = 4, // credit card
    val typeName: String = "Credit Card"
)
