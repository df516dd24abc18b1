/*
 * Holds a flight's carrier code, carrier name and number, all nullable.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flight(
	val carrierCode: String?,
	val carrierName: String?,
	val flightNumber: String?
)
