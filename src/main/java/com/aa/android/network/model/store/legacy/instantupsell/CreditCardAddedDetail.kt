/*
 * Groups a card, its billing address and its payment type for JSON mapping.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardAddedDetail(
    val creditCard: CreditCardAdded,
    val billingAddress: Address,
    val paymentType: PaymentType
)
