/*
 * Produces the transaction-info JSON for a Google Pay request: Builder sets an optional total
 * price, build() wraps it, and toJson() pairs it with fixed US, USD, FINAL and immediate-purchase
 * values.
 */
package com.aa.android.store.ui.model.googlepay

import org.json.JSONObject

class TransactionInfo private constructor(private val totalPrice: String?) {

    private val countryCode = "US"

    private val currencyCode = "USD"

    private val checkoutOption = "COMPLETE_IMMEDIATE_PURCHASE"

    private val totalPriceStatus = "FINAL"


    data class Builder(
        private var totalPrice: String? = null
    ) {
        fun totalPrice(totalPrice: String?) = apply { this.totalPrice = totalPrice }

        fun build() = TransactionInfo(totalPrice)
    }

    fun toJson(): JSONObject =
        JSONObject().apply {
            // With a null price, org.json's put removes the key, so the output then has no
            // totalPrice field.
            put("totalPrice", totalPrice)
            put("totalPriceStatus", totalPriceStatus)
            put("countryCode", countryCode)
            put("currencyCode", currencyCode)
            put("checkoutOption", checkoutOption)
        }
}
