package com.aa.android.seats.ui

/**
 * The passenger number drawable lives in seats.view; the seat screens name it from this package.
 */
typealias SeatmapPassengerDrawable = com.aa.android.seats.view.SeatmapPassengerDrawable
