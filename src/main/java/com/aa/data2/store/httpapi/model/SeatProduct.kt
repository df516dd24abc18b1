/*
 * Binds a product ID to seat details, fulfilling the Product interface for seat products.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatProduct(
    override var productId: String,
    override var productDetails: SeatProductDetails
) : Product<SeatProductDetails>
