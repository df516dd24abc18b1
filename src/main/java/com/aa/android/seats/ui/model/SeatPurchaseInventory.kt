/*
 * Holds one flight segment's route and cabin details, plus a map from string keys to traveler
 * inventory.
 */
package com.aa.android.seats.ui.model

data class SeatPurchaseInventory(
    val segmentId: Int,
    val originAirportCode: String,
    val carrierCode: String,
    val flightNumber: String,
    val cabinClass: String,
    val travelerInventoryMap: Map<String, TravelerInventory>
)
