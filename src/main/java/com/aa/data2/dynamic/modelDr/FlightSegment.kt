/*
 * Describes a flight segment built from a list of legs that may contain nulls; isOvernightLeg
 * judges overnight status from those legs alone, ignoring the segment's own flag.
 */
package com.aa.data2.dynamic.modelDr

data class FlightSegment(
    val flightNumber: String,
    val carrierCode: String,
    val scheduledDeparture: String,
    val scheduledArrival: String,
    val carrierName: String? = null,
    val country: String? = null,
    val layoverTime: String? = null,
    val originCode: String? = null,
    val destinationCode: String? = null,
    val travelTime: String? = null,
    val aircraftName: String? = null,
    val duration: String? = null,
    val overnightFlight: Boolean,
    val flightLegs: List<FlightLegs?>
) {
    fun isOvernightLeg(): Boolean {
        // Null legs and legs flagged false are skipped, so an empty or all-null list gives false.
        return flightLegs.any { it?.overnightFlight == true }
    }
}
