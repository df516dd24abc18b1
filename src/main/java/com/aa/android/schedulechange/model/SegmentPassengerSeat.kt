/*
 * Holds one passenger's seat on a flight segment, with a flag telling whether the seat is shown
 * highlighted.
 */
package com.aa.android.schedulechange.model

data class SegmentPassengerSeat(var passengerName: String? = "",
                                var seatNumber: String? = "",
                                var seatDescription: String? = "",
                                var seatLocation: String? = "",
                                var isSeatsHighlighted: Boolean = false)
