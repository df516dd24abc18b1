/*
 * Builds the request body for buying bag offers with a newly entered credit card. The companion
 * translate copies the card and address fields out of a Payment. It takes the booking identifiers
 * and offer ids from the flattened bag products.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.Address
import com.aa.android.model.store.BagProduct
import com.aa.android.model.store.CreditCardAdded
import com.aa.android.model.store.Payment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagPurchaseRequestWithCreditCardAdded(
    val payment: CreditCardAdded,
    val recordLocator: String,
    val paxId: String,
    val aadvantageNumber: String?,
    val confirmationEmail: String,
    val bagOfferIds: List<String>
) {
    companion object {
        fun translate(bagProducts: List<BagProduct>, payment: Payment): BagPurchaseRequestWithCreditCardAdded {
            // Throws NullPointerException when the payment has no card, so this applies only to
            // card payments.
            val creditCard = payment.creditCard!!
            // The triple's first, second and third parts become recordLocator, paxId and
            // bagOfferIds below.
            val passenger = bagProducts.flattenBagProducts()
            return BagPurchaseRequestWithCreditCardAdded(
                    CreditCardAdded(
                            creditCard.nameOnCard, creditCard.type, creditCard.number,
                            creditCard.expiryDate, creditCard.addToProfile, creditCard.cardNickName,
                            with(creditCard.address) {
                                Address(
                                        line1, line2,
                                        state, city, zipCode)
                            }),
                    recordLocator = passenger.first,
                    paxId = passenger.second,
                    aadvantageNumber = payment.aadvantageNumber,
                    confirmationEmail = payment.email,
                    bagOfferIds = passenger.third
            )
        }
    }
}
