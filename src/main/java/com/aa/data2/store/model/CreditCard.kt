package com.aa.data2.store.model

/**
 * A card type the store accepts, with the rules for its number, expiry date and CVV.
 */
interface CreditCard {
    val cardType: String
    val cardNumber: CCNumber
    val cvvNumberValidator: Validator
    val expDateValidator: Validator
    val imageName: String
}
