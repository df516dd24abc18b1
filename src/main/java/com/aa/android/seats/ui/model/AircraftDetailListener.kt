package com.aa.android.seats.ui.model

/**
 * Told when the aircraft of a seat map has finished loading.
 */
interface AircraftDetailListener {
    fun onAircraftFinishedLoading()
}
