/*
 * Holds the selection screen's passenger list in Compose state; setTravelers swaps in a new list,
 * so anything reading travelersState is recomposed.
 */
package com.aa.android.boardingpass.v2.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.aa.android.boardingpass.model.BoardingPassPassenger

class BoardingPassPassengerSelectionUiModel {
    val travelersState = mutableStateOf(mutableStateListOf<BoardingPassPassenger>())

    fun setTravelers(travelers: List<BoardingPassPassenger>) {
        // Replaces the whole list instead of editing the old one, so the outer state's value
        // changes.
        travelersState.value = travelers.toMutableStateList()
    }
}
