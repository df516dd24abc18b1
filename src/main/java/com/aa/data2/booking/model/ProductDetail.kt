/*
 * Holds one product's cabin, booking code, meals and flags; Moshi generates its adapter, and every
 * property accepts null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDetail(
    val productType: String?,
    val cabinType: String?,
    val bookingCode: String?,
    val meals: Meals?,
    val webSpecial: Boolean?,
    val alerts: Any?,
    val refundable: Boolean?
)
