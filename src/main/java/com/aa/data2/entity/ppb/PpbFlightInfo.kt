/*
 * Moshi-parsed flight segment with identifiers, flight number, airports and departure time as
 * strings, plus eligible and purchased product lists and failed rules. Each field is null when
 * absent.
 */
package com.aa.data2.entity.ppb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PpbFlightInfo(
    val carrierCode: String? = null,
    val departDateTime: String? = null,
    val segmentId: String? = null,
    val sliceId: String? = null,
    val flightNumber: String? = null,
    val destinationAirportCode: String? = null,
    val originAirportCode: String? = null,
    val eligibleProducts: List<PpbProduct>? = null,
    val purchasedProducts: List<PpbProduct>? = null,
    val failedRules: List<String>? = null
)
