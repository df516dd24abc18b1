package com.aa.data2.fulfillment

/**
 * Used to store GooglePay/Wallet values.
 */
data class GoogleWalletPayment(
    val token: String,
    val cardDescription: String,
    val cardNetwork: String
): Payment
