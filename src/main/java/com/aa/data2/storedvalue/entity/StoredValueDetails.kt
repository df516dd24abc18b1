/*
 * Holds a departure date, origin and destination codes, a record locator and lists of callout,
 * card-view, button and footer sections, with each one defaulting to empty.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StoredValueDetails(
    @param:Json(name = "formattedDepartureDate")
    val departureDate: String = "",
    @param:Json(name = "origin")
    val originAirportCode: String = "",
    @param:Json(name = "destination")
    val destinationAirportCode: String = "",
    @param:Json(name = "callouts")
    val calloutSections: List<CalloutSection> = emptyList(),
    @param:Json(name = "sections")
    val cardViewSections: List<CardViewSection> = emptyList(),
    @param:Json(name = "buttons")
    val buttonSections: List<ButtonSection> = emptyList(),
    @param:Json(name = "recordLocator")
    val recordLocator: String = "",
    @param:Json(name = "footers")
    val footers: List<FooterSection> = emptyList(),
)
