package com.aa.data2.seats.entity.seatmap

/**
 * An image of the seat map (e.g. the current seat marker), named by its resource key.
 */
data class SeatImage(
    val key: String? = null,
    val description: String? = null
)
