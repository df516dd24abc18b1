/*
 * Immutable data class pairing an image key and price group id with two total-price strings.
 */
package com.aa.android.seats.ui.viewmodel

data class SeatDetails(
    val imageKey: String,
    val priceGroupId: String,
    val totalPriceString: String,
    val totalPriceMilesString: String
)
