package com.aa.android.boardingpass.viewmodel

import androidx.lifecycle.ViewModel
import com.aa.android.model.reservation.BoardingPass

/**
 * Keeps the boarding passes the list screen shows across configuration changes.
 */
class BoardingPassListViewModel : ViewModel() {
    var boardingPassList: List<BoardingPass> = emptyList()
}
