/*
 * Holds one flight leg's schedule, airports and aircraft as strings, plus a flag marking the leg
 * as overnight.
 */
package com.aa.data2.dynamic.modelDr

data class FlightLegs(
    val scheduledDeparture: String,
    val scheduledArrival: String,
    val overnightFlight: Boolean,
    val duration: String,
    val originCode: String,
    val destinationCode: String,
    val originCity: String,
    val destinationCity: String,
    val aircraftCode: String,
    val aircraftName: String
)
