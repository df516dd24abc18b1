package com.aa.android.seats.ui.activity

import com.aa.android.seats.ui.ChangeSeatDrawState.SeatInfo

/**
 * Receives the seat taps of a traveler's draw state. tap is true for a selected seat (previous
 * selection then holds the seat selected before it) and false when the seat was unselected.
 */
abstract class SeatDrawStateListener {
    abstract fun handleSeatTap(
        travelerState: TravelerDrawState,
        seatInfo: SeatInfo,
        previousSelection: SeatInfo?,
        tap: Boolean,
    )
}
