/*
 * Holds a channel ID and device type, plus optional record locators and flights, for JSON.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirshipReservationDetails(
    val channelID: String,
    val deviceType: String,
    val recordLocators: List<String>? = null,
    val flights: List<AirshipFlight>? = null
)
