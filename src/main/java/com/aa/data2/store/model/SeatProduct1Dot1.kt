/*
 * Holds a seat product: its id, an enum ProductType, and its SeatProductDetail details; the
 * annotation requests a Moshi-generated adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatProduct1Dot1(val productId: String, val productType: ProductType, val productDetails: SeatProductDetail)
