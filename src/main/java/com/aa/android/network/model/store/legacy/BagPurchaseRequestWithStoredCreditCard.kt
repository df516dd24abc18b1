/*
 * Builds the stored-credit-card bag purchase request: translate takes the last four digits and
 * card id from the selected stored card, the AAdvantage number and email from the payment, and the
 * record locator, passenger id and offer ids from flattenBagProducts.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.BagProduct
import com.aa.android.model.store.Payment
import com.aa.android.model.store.StoredCardSelected
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagPurchaseRequestWithStoredCreditCard(
    val last4: String,
    val storedCardId: String,
    val aadvantageNumber: String,
    val recordLocator: String,
    val paxId: String,
    val confirmationEmail: String,
    val bagOfferIds: List<String>,
) {
    companion object {
        fun translate(
            bagProducts: List<BagProduct>,
            payment: Payment
        ): BagPurchaseRequestWithStoredCreditCard {
            // Throws NullPointerException if no stored card was selected.
            val stored: StoredCardSelected = payment.storedCard!!
            val (recordLocator, paxId, offerIds) = bagProducts.flattenBagProducts()

            return BagPurchaseRequestWithStoredCreditCard(
                last4 = stored.last4,
                storedCardId = stored.storedCardId,
                aadvantageNumber = payment.aadvantageNumber!!,
                recordLocator = recordLocator,
                paxId = paxId,
                confirmationEmail = payment.email,
                bagOfferIds = offerIds,
            )
        }
    }
}
