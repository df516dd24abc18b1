package com.aa.android.flightcard.analytics

import com.aa.android.model.reservation.FlightData

/**
 * Context data of the flight card's screen-view event: the reservation's analytics PNR info and
 * the cabin of each segment ("|" between slices, "," within one). Empty without a flight.
 */
object FlightCardContextDataBuilder {

    fun build(flightData: FlightData?): Map<String, Any> {
        val data = HashMap<String, Any>()
        flightData ?: return data
        flightData.analyticsPnrInfo?.let { data["amr.pnr_info"] = it }
        val cabins = StringBuilder()
        var prevSlice: Int? = null
        flightData.segments?.forEach { segment ->
            val cabin = segment.cabinClass?.name ?: return@forEach
            if (prevSlice != null) cabins.append(if (prevSlice == segment.sliceNumber) "," else "|")
            cabins.append(cabin)
            prevSlice = segment.sliceNumber
        }
        if (cabins.isNotEmpty()) {
            data["amr.cabin_type"] = cabins.toString()
        }
        return data
    }
}
