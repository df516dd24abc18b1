package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Amount, tax, total and rounded price of a seat in a given currency.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AlternateCurrency(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "tax")
    val tax: String,
    @Json(name = "total")
    val total: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "roundedPrice")
    val roundedPrice: String
) : Parcelable
