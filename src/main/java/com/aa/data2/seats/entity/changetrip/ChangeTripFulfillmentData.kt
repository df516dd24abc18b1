/*
 * Six price fields held as strings; only tax may be null.
 */
package com.aa.data2.seats.entity.changetrip

data class ChangeTripFulfillmentData(
    val priceId: String,
    val amount: String,
    val tax: String?,
    val total: String,
    val refunds: String,
    val currency: String,
)
