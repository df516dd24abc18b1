/*
 * Holds Compose state for a travel type and an error flag, starting at TRAVEL_TYPE and false, so
 * composables reading them recompose when they change.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class TravelTypeUiModel {
    private var travelType = mutableStateOf(TravelType.TRAVEL_TYPE)
    private var errorState = mutableStateOf(false)

    /**
     * Returns the mutable state itself, so callers can write it without setTravelType.
     */
    fun observeTravelType(): MutableState<TravelType> = travelType
    fun observeErrorState(): State<Boolean> = errorState

    fun setErrorState(isValid: Boolean) {
        errorState.value = isValid
    }
    fun setTravelType(travelType : TravelType){
        this.travelType.value = travelType
    }
    /**
     * Restores both states to their starting values.
     */
    fun clear() {
        travelType.value = TravelType.TRAVEL_TYPE
        errorState.value = false
    }
}
