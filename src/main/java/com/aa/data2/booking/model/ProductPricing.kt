/*
 * Groups a product's regular, web-special and cheapest prices; each may be null, and Moshi
 * generates the adapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPricing(
    val regularPrice: ItineraryResponse.Price?,
    val webSpecialPrice: ItineraryResponse.Price?,
    val cheapestPrice: ItineraryResponse.Price?
)
