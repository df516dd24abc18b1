/*
 * Seat fulfillment request made of seat products and payment; Moshi generates its adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentSeatRequest1Dot1(
    val products: List<SeatProduct1Dot1>,
    val payment: Payment
)
