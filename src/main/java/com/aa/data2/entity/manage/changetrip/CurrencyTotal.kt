/*
 * Holds a money total as a zero flag, currency symbol, code and amount.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyTotal(
    val zero: Boolean,
    val currencySymbol: String,
    val currencyCode: String,
    val amount: Double
)
