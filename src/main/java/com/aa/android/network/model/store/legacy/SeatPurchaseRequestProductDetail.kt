/*
 * Holds one seat change entry: old and new seat number, an optional price group and the flights it
 * covers; oldSeatNo falls back to an empty string when not given.
 */
package com.aa.android.network.model.store.legacy

import com.aa.data2.store.httpapi.model.FlightProductDetail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseRequestProductDetail(
    val oldSeatNo: String = "",
    val newSeatNo: String,
    val seatPriceGroupId: String?,
    val flights: List<FlightProductDetail>
)
