/*
 * True if any segment or any of its legs is overnight; an empty list gives false.
 */
package com.aa.data2.dynamic.modelDr

fun List<FlightSegment>.isOvernight(): Boolean {
    return any { segment ->
        segment.isOvernightLeg() || segment.overnightFlight
    }
}
