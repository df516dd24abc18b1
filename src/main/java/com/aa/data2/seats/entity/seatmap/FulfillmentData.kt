/*
 * Maps a JSON object with five required string fields and an optional, nullable list of
 * AlternateCurrency entries onto an immutable value.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentData(
    @Json(name = "amount") val amount: String,
    @Json(name = "tax") val tax: String,
    @Json(name = "total") val total: String,
    @Json(name = "refunds") val refunds: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "alternateCurrencies") val alternateCurrencies: List<AlternateCurrency>?
)
