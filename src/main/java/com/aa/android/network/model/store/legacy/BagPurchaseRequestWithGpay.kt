/*
 * Builds the Google Pay bag purchase request: translate copies the wallet, AAdvantage number and
 * email from the payment and takes the record locator, passenger id and offer ids from
 * flattenBagProducts on the bag list.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.BagProduct
import com.aa.android.model.store.GooglePayment
import com.aa.android.model.store.Payment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagPurchaseRequestWithGpay(
    val wallet: GooglePayment,
    val aadvantageNumber: String,
    val recordLocator: String,
    val paxId: String,
    val confirmationEmail: String,
    val bagOfferIds: List<String>,
) {
    companion object {
        fun translate(bagProducts: List<BagProduct>, payment: Payment): BagPurchaseRequestWithGpay {
            // Throws NullPointerException if the payment has no wallet.
            val googlePayment = payment.wallet!!
            val (recordLocator, paxId, offerIds) = bagProducts.flattenBagProducts()

            return BagPurchaseRequestWithGpay(
                wallet = googlePayment,
                aadvantageNumber = payment.aadvantageNumber ?: "",
                recordLocator = recordLocator,
                paxId = paxId,
                confirmationEmail = payment.email,
                bagOfferIds = offerIds,
            )
        }
    }
}
