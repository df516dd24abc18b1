package com.aa.data2.fulfillment

import com.aa.data2.entity.address.Address

/**
 * Used to capture credit card details.
 */
data class CreditCardPayment(
    val exirationDate: String,
    val creditCardNumber: String,
    val cardNickname: String,
    val nameOnCard: String,
    val cardType: String,
    val addToProfile: Boolean,
    val address: Address
): Payment
