/*
 * Mutable JSON model of a price: a decimal amount, currency code, symbol and text, plus credit,
 * sign and zero flags.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PriceDetail (
    var amount: BigDecimal,
    var credit: Boolean = false,
    var currencyCode: String,
    var currencySymbol: String,
    var currencyText: String,
    var positiveValue: Boolean = true,
    var zero: Boolean
)
