package com.aa.android.seats.model

/**
 * The aircraft model lives in seats.model.aircraft and the seat filter in seats.model.enums; the
 * seat screens name them from this package.
 */
typealias Aircraft = com.aa.android.seats.model.aircraft.Aircraft
typealias NonSeatFilterEnum = com.aa.android.seats.model.enums.NonSeatFilterEnum
