package com.aa.android.seats.ui.model

/**
 * The seat inventory models live in com.aa.android.model.seats and the error response helpers in
 * seats.listener / seats.util; the seat screens name them from this package.
 */
typealias SeatInventories = com.aa.android.model.seats.SeatInventories
typealias SeatInventory = com.aa.android.model.seats.SeatInventory
typealias TravelerInventory = com.aa.android.model.seats.TravelerInventory
typealias DefaultSeatsErrorResponse = com.aa.android.seats.listener.DefaultSeatsErrorResponse
typealias SeatsErrorResponseListener = com.aa.android.seats.util.SeatsErrorResponseListener
