/*
 * Derives display and analytics strings from a FlightData reservation: in-flight state, the
 * origin-destination pair, per-segment flight key and cabin, the PNR with its creation date, and
 * delimited cabin and carrier codes. Every public function accepts a null FlightData and then
 * returns false or null.
 */
package com.aa.android.model.util

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.Slice

/**
 * In flight means some segment departed before now and arrives after now; a segment whose time
 * equals now exactly does not count.
 */
fun isInflight(flightData: FlightData?): Boolean {
    val now = AADateTimeUtils.now()
    return flightData?.segments?.any {
            segment -> segment.bestDepartureDate < now && segment.bestArrivalDate > now} ?: false
}

fun getTrueOnd(flightData: FlightData?): String? {
    flightData?.slices?.let {
        // A single slice of two segments that returns home gives origin and turnaround, e.g.
        // DFW→ORD, ORD→DFW yields "DFW-ORD".
        val isSingleSliceRoundTrip = it.size == 1 &&
                it.first().segments.size == 2 &&
                it.first().segments.first().originAirportCode == it.first().segments.last().destinationAirportCode
        // Two slices forming a round trip give the first slice's origin and the second slice's
        // origin, e.g. "DFW-ORD". Any other shape joins each slice's origin and destination with
        // dashes, so DFW→ORD then LAX→SEA gives "DFW-ORD-LAX-SEA".
        val isTwoSliceRoundTrip = it.size == 2 && it[0].originAirportCode == it[1].destinationAirportCode
        return when {
            isSingleSliceRoundTrip -> "${it.first().firstSegment.originAirportCode}-" +
                    "${it.first().segments.last().originAirportCode}"
            isTwoSliceRoundTrip -> "${it[0].originAirportCode}-${it[1].originAirportCode}"
            else -> it.map { slice -> "${slice.originAirportCode}-${slice.destinationAirportCode}" }.joinToString("-")
        }
    }
    return null
}

fun getFlightKeyForSegmentIndex(flightData: FlightData?, segmentIndex: Int): String? {
    // size >= segmentIndex + 1 is the bounds check; a negative or out-of-range index returns null.
    return if (flightData != null && segmentIndex >= 0 && flightData.segments.size >= segmentIndex + 1) {
        flightData.segments[segmentIndex].flightKey
    } else {
        null
    }
}

fun getCabinClassNameForSegmentIndex(flightData: FlightData?, segmentIndex: Int = 0): String? {
    return if (flightData != null && segmentIndex >= 0 && flightData.segments.size >= segmentIndex + 1) {
        return flightData.segments[segmentIndex].cabinClass?.name
    } else {
        null
    }
}

fun getAnalyticsPnrInfo(flightData: FlightData?): String? {
    var pnrInfo: String? = null
    val creationTime = flightData?.creationTime

    if (flightData != null && creationTime != null) {
        // With a creation time the result is "PNR|date" via formattedDateForMDY; without one it is
        // the PNR alone.
        val creationDate = AADateTimeUtils.formattedDateForMDY(creationTime.getDateTime())
        pnrInfo = "${flightData.pnr}|$creationDate"
    } else flightData?.let {
        pnrInfo = flightData.pnr
    }

    return pnrInfo
}

/**
 * Commas separate segments within a slice and pipes separate slices, e.g. slices of two and one
 * segments give "A,B|C".
 */
private fun getAnalyticsClassNames(slices: List<Slice>): String {
    val classNames = StringBuffer()
    for (slice in slices) {
        for ((segIndex, segment) in slice.segments.withIndex()) {
            val cabinClassName = segment.cabinClass?.name
            if (segIndex == 0) {
                if (slices.first() == slice) {
                    classNames.append(cabinClassName)
                } else {
                    classNames.append("|$cabinClassName")
                }
            } else {
                classNames.append(",$cabinClassName")
            }
        }
    }
    return classNames.toString()

}

fun FlightData?.getAnalyticsCabinClassNames(): String? {
    val flightData = this
    return flightData?.slices?.let {
        return getAnalyticsClassNames(it)
    }
}

/**
 * Colons join operator codes between segments and between slices alike, e.g. slices [AA, AA] and
 * [BA] give "AA:AA:BA"; no slices gives null.
 */
fun FlightData?.getAnalyticsOperatingCarrierCode(): String? {
    val flightData = this
    var code: String? = ""
    flightData?.slices?.let { slices ->
        for ((sliceIndex, slice) in slices.withIndex()) {
            val segments = slice.segments
            for ((segmentIndex, segment) in segments.withIndex()) {
                code = "${code}${segment.operatorCode}"
                if (segments.lastIndex != segmentIndex) {
                    code = "$code:"
                }
            }
            if (slices.lastIndex != sliceIndex) {
                code = "$code:"
            }
        }
    }
    return code.takeUnless { it.isNullOrEmpty() }
}

fun FlightData?.getAnalyticsMarketingCarrierCode(): String? {
    val flightData = this
    var code = ""
    flightData?.slices?.let { slices ->
        for ((sliceIndex, slice) in slices.withIndex()) {
            val segments = slice.segments
            for ((segmentIndex, segment) in segments.withIndex()) {
                // Falls back to the operator code when the marketing code is null or empty.
                code = "$code${segment.marketingCarrierCode.takeUnless { it.isNullOrEmpty() } ?: segment.operatorCode}"
                if (segments.lastIndex != segmentIndex) {
                    code = "$code:"
                }
            }
            if (slices.lastIndex != sliceIndex) {
                code = "$code:"
            }
        }
    }
    return code.takeUnless { it.isEmpty() }
}

fun FlightData?.getCheckInCityPair(): String? {
    val flightData = this
    // Delegates to the CheckInInfo list extension; null data or missing checkInData gives null.
    flightData?.checkInData?.let {
        return it.getCheckInCityPair()
    }
    return null
}
