/*
 * Immutable holder for one flight option: endpoints, cabin, status, availability, its
 * FlightSegment list and a duration text.
 */
package com.aa.android.drv2.model

import com.aa.data2.dynamic.modelDr.FlightSegment

/**
 * hours, minutes and the three carrier fields default to null, so callers may leave them out.
 */
data class ReaccomFlightInfo(
    val originCode: String,
    val originCity: String,
    val destinationCode: String,
    val destinationCity: String,
    val connections: String,
    val cabin: String,
    val status: String,
    val available: Boolean,
    val flightSegments: List<FlightSegment>,
    val duration: String,
    val hours: Long? = null,
    val minutes: Long? = null,
    val carrierName: String? = null,
    val carrierLogo: String? = null,
    val carrierCode: String? = null,
)
