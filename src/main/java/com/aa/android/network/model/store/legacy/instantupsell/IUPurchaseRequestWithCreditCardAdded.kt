/*
 * Builds a purchase request body that pairs a newly entered credit card with booking identifiers.
 * Fulfillment type, point of sale, locale and client type have defaults. translate maps an
 * InstantUpsellProduct and a Payment into this shape, copying the card fields, billing address and
 * email.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.aa.android.model.store.InstantUpsellProduct
import com.aa.android.model.store.Payment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IUPurchaseRequestWithCreditCardAdded(
        val payment: CreditCardAddedDetail,
        override val recordLocator: String,
        override val correlationId: String,
        override val email: String,
        override val fulfillmentType: String = "UPSELL",
        override val pointOfSale: String = "US",
        override val locale: String = "en_US",
        override val clientType: String = "AAMOB",
) : IUProductDetails {
    companion object {
        fun translate(iuProduct: InstantUpsellProduct, payment: Payment): IUPurchaseRequestWithCreditCardAdded {
            // The payment must carry a credit card, or a NullPointerException is thrown here.
            val creditCard = payment.creditCard!!
            val cardAdded = CreditCardAdded(
                    fullName = creditCard.nameOnCard,
                    cardNumber = creditCard.number,
                    expMonth = creditCard.expiryDate.substring(0, 2),
                    expYear = creditCard.expiryDate.substring(creditCard.expiryDate.length - 2, creditCard.expiryDate.length),
                    cardType = CreditCardType(CreditCardTypeSabre.fromName(creditCard.type).sabreCode),
            )

            val cardAddress = Address(creditCard.address.line1, creditCard.address.line2, creditCard.address.city, creditCard.address.state, creditCard.address.zipCode)

            val creditCardAddedDetail = CreditCardAddedDetail(cardAdded, cardAddress, PaymentType())

            // Only the first four arguments are passed, so the last four properties keep their
            // defaults.
            return IUPurchaseRequestWithCreditCardAdded(creditCardAddedDetail, iuProduct.productDetails.recordLocator, iuProduct.productDetails.correlationId, payment.email)
        }
    }
}
