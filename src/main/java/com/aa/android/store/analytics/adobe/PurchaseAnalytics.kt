/*
 * Turns a finished store purchase into analytics log events in one pass over the purchased
 * products. Success is derived once from the purchase response and then decides, per product,
 * whether a bag fulfillment log is added and whether an instant upsell log carries an error code.
 */
package com.aa.android.store.analytics.adobe

import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.model.BagProduct
import com.aa.data2.store.httpapi.model.BagProductDetails
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.model.ProductWithContext
import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PurchaseAnalytics(
    val productsWithContext: ProductsWithContext,
    val purchaseResponse: DataResponse<PurchaseResponse>
) : AdobeAnalyticsProvider {

    /**
     * True only when the response succeeded and its data status is "success" or "warning"; missing
     * data or any other status gives false. Computed once when the object is constructed.
     */
    val isSuccess: Boolean = purchaseResponse.run {
        if (isSuccess()) {
            toData()?.status?.let {
                it == "success" || it == "warning"
            } ?: false
        } else false
    }

    override fun toAdobeAnalytics(): List<Event> {
        fun successfulBagPurchase(productContext: ProductWithContext, logs: MutableList<Event>) {
            logs.add(
                Event.Log(
                    LogType.BAGS_FULFILLMENT_SUCCESS,
                    hashMapOf<String, Any>().apply {
                        productContext.flightContext?.let {
                            put("amr.pnr_info", it.recordLocator)
                            get("amr.pnr_totalpax")
                        }
                        // Payment details are added only when the third total exceeds zero; with
                        // bag quantity 2 and a total of 40.00 the value is
                        // ";BagsVR;;;event8=2|event9=40.00", and a null quantity prints 0.
                        if (productsWithContext.calcTotals().third > BigDecimal.ZERO) {
                            // Assumes a bag product's details are BagProductDetails; any other
                            // type throws ClassCastException.
                            val bag = productContext.product.productDetails as BagProductDetails
                            put(
                                "amr.order_payment_type",
                                ";BagsVR;;;event8=${bag.quantity ?: 0}|event9=${productsWithContext.calcTotals().third}"
                            )
                        }
                    }.takeIf { it.isNotEmpty() }
                )
            )
        }
        val logs = mutableListOf<Event>()

        // Products other than bags and instant upsells produce no event.
        for (productContext in productsWithContext.products) {
            when (productContext.product) {
                is BagProduct -> {
                    if (isSuccess) {
                        successfulBagPurchase(productContext, logs)
                    }
                }
                is InstantUpsellProduct -> {
                    // An upsell always logs; on failure the response message becomes the error
                    // code, and an empty map is replaced by null data.
                    logs.add(
                        Event.Log(
                            LogType.INSTANT_UPSELL_INFO,
                            if (isSuccess) null
                            else hashMapOf<String, Any>().apply {
                                purchaseResponse.toData()?.message?.let {
                                    put("amr.error_code", it)
                                }
                            }.takeIf { it.isNotEmpty() }
                        )
                    )
                }
            }
        }

        return logs
    }
}
