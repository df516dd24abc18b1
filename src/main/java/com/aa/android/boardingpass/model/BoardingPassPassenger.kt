package com.aa.android.boardingpass.model

/**
 * Model class that represents a passenger card in boarding pass
 */
data class BoardingPassPassenger(
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val travelerID: String,
    var selected: Boolean = true
)
