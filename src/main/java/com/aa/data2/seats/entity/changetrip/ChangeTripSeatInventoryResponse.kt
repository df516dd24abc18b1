/*
 * Seat inventory response in which the popup content, seat map and analytics map may each be null.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripSeatInventoryResponse(
    val errorPopUpContent: PopupContent?,
    val seatMapResponse: ChangeTripSeatMapResponse?,
    val analyticsData: Map<String, String>?
)
