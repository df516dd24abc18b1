package com.aa.data2.store.httpapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class represents model for credit card information
 *
 * @property cardType card type description
 * @property cardNumber card number
 * @property cvvNumberValidator validator for the cvv number
 * @property expDateValidator validator for the credit card expiration date
 * @property imageName image name of the card type
 */

@JsonClass(generateAdapter = true)
data class CreditCard(
    @Json(name = "cardType") override var cardType: String,
    @Json(name = "cardNumber") override var cardNumber: CardNumber,
    @Json(name = "cvvNumber") override var cvvNumberValidator: Validator,
    @Json(name = "expDate") override var expDateValidator: Validator,
    @Json(name = "imageName") override var imageName: String
): com.aa.data2.store.model.CreditCard
