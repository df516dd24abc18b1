/*
 * Carries the lookup fields for a boarding pass request, which a Moshi-generated adapter writes to
 * JSON; each field has a default, so callers set only what they know.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonClass

/**
 * Flags here are strings; carrierConnectEligible alone defaults to the text false rather than
 * null.
 */
@JsonClass(generateAdapter = true)
data class BoardingPassBffRequest(
    val travelerId: String? = null,
    val flightNumber: String? = null,
    val originCode: String? = null,
    val destinationAirportCode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val recordLocator: String? = null,
    val carrierCode: String? = null,
    val operatingCarrierCode: String? = null,
    val segmentId: Int? = null,
    val flightDepartureDate: String? = null,
    val crossReferenceRecordLocator: String? = null,
    val operatingFlightNumber: String? = null,
    val partnerCarrierCode: String? = null,
    val isFirstSegment: String? = null,
    val carrierConnectEligible: String? = "false"
)
