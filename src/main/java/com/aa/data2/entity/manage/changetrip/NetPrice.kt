/*
 * Holds a price amount with its currency code, symbol and text forms, plus zero and positive
 * flags.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetPrice(
    val zero: Boolean,
    val currencySymbol: String,
    val currencyCode: String,
    val amount: Double,
    val currencyText: String,
    val positiveValue: Boolean,
    val roundedCurrencyText: String,
)
