package com.aa.android.seats.model.seatmap

/**
 * The seat map classes live in seats.model; the seat screens name them from this package.
 */
typealias SeatMap = com.aa.android.seats.model.SeatMap
typealias SeatMapBase = com.aa.android.seats.model.SeatMapBase
