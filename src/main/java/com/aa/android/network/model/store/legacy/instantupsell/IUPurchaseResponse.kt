/*
 * Turns the instant upsell purchase reply into the app's generic PurchaseResponse: translate
 * derives a status and headline from redirectTo and the product flow, and toItemDetails turns the
 * reply's messages into item details.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.aa.android.model.store.AppFlowProductDetail
import com.aa.android.model.store.Button
import com.aa.android.model.store.ButtonAction
import com.aa.android.model.store.ItemDetail
import com.aa.android.model.store.PurchaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IUPurchaseResponse(
    val redirectTo: String,
    val recordLocator: String?,
    val messages: List<IUMessage>?,
) {
    companion object {

        /**
         * Each message becomes an ItemDetail carrying the shared status, its title or an empty
         * string, and its text; a null message list yields an empty list.
         */
        private fun toItemDetails(status: String, messages: List<IUMessage>?):List<ItemDetail> {
            val itemDetails = ArrayList<ItemDetail>()
            messages?.forEach {
                itemDetails.add(ItemDetail(status, it.title ?: "", it.text))
            }
            return itemDetails
        }

        fun translate(
            appFlowProductDetail: AppFlowProductDetail,
            iuPurchaseResponse: IUPurchaseResponse
        ): PurchaseResponse {
            // Only a redirectTo equal to "error" ignoring case, such as "ERROR", counts as
            // failure; any other value counts as success.
            val status = if(iuPurchaseResponse.redirectTo.lowercase() == "error") "error" else "success"
            val message: String = when(status) {
                "error" -> "Unable to process payment"
                "success" -> {
                    // Success wording depends on the flow: standalone gets "You're all set", every
                    // other flow gets "You're checked in".
                    if(appFlowProductDetail == AppFlowProductDetail.standalone) {
                        "You're all set"
                    } else {
                        "You're checked in"
                    }
                }
                else ->  ""
            }

            // The status fills both of the first two arguments, and the reply always offers one OK
            // button whose action is exit.
            return PurchaseResponse(
                status,
                status,
                message,
                null,
                null,
                toItemDetails(status, iuPurchaseResponse.messages),
                listOf(Button("primary", "OK", ButtonAction("standard","exit", null)))
            )
        }
    }
}
