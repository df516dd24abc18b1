/*
 * Reshop data with an optional flight list and optional airport popup content, read and written by
 * a Moshi-generated adapter.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripReshopInfo(
    val flightListInfo: FlightListInfo?,
    val bookAtTheAirportPopUpContent: PopupContent?
)
