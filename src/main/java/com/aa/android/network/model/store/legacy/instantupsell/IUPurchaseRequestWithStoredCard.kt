/*
 * Purchase request body paid with a stored card; its companion fills one from an
 * InstantUpsellProduct and a Payment.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.aa.android.model.store.InstantUpsellProduct
import com.aa.android.model.store.Payment
import com.aa.android.model.store.StoredCardSelected
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class; the four trailing fields have defaults, so callers
 * may omit them.
 */
@JsonClass(generateAdapter = true)
data class IUPurchaseRequestWithStoredCard(
    val payment: StoredCreditCard,
    override val recordLocator: String,
    override val correlationId: String,
    override val email: String,
    override val fulfillmentType: String = "UPSELL",
    override val pointOfSale: String = "US",
    override val locale: String = "en_US",
    override val clientType: String = "AAMOB"
) : IUProductDetails {
    companion object {

        fun translate(iuProduct: InstantUpsellProduct, payment: Payment): IUPurchaseRequestWithStoredCard {
            // !! throws NullPointerException when the payment has no stored card. The four
            // defaulted fields keep their defaults.
            val storedCard: StoredCardSelected = payment.storedCard!!
            return IUPurchaseRequestWithStoredCard(
                StoredCreditCard(storedCard.storedCardId, PaymentType()),
                iuProduct.productDetails.recordLocator,
                iuProduct.productDetails.correlationId,
                payment.email
            )
        }
    }
}
