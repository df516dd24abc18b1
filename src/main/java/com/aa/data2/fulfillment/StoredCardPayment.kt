package com.aa.data2.fulfillment

/**
 * Used to store values related to saved payment methods.
 */
data class StoredCardPayment(
    val storedCardId: String,
    val last4: String
):Payment
