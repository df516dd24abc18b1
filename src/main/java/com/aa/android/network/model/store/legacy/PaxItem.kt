package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

/**
 * Represents an item purchased for a specific passenger.
 * @param paxId identifies the passenger on the reservation for which the item was purchased
 * @param itemId identifies the purchased item
 */
@JsonClass(generateAdapter = true)
data class PaxItem(val paxId: String, val itemId: String)
