package com.aa.data2.seats.entity.seatmap

/**
 * Seat inventory of the requested flights.
 */
data class SeatInventoryResponse(
    val seatMapResponse: SeatMapResponse
)
