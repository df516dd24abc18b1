package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter for the flight time a banner window is measured from ("departureTime" or
 * "arrivalTime" in the banner resource). Unknown text reads as null.
 */
class FlightTimeReferenceAdapter {

    enum class FlightTimeReference(val jsonName: String) {
        DEPARTURE_TIME("departureTime"),
        ARRIVAL_TIME("arrivalTime")
    }

    @FromJson
    fun fromJson(json: String): FlightTimeReference? =
        FlightTimeReference.values().firstOrNull { it.jsonName.equals(json, ignoreCase = true) }

    @ToJson
    fun toJson(reference: FlightTimeReference): String = reference.jsonName
}
