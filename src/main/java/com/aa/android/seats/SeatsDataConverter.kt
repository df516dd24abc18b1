/*
 * Converts booking itinerary slices and change-trip solution lists into the reservation Slice
 * model used by the seats code. Each public entry point creates a new Slice and fills its segments
 * through a private helper. The itinerary path maps every leg through convertLegFromItinerary,
 * while the solution-list path builds one leg per segment from that segment's own endpoints. Both
 * helpers return new ArrayLists, so callers can modify them.
 */
package com.aa.android.seats

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.SegmentData
import com.aa.data2.booking.model.ItineraryResponse
import com.aa.data2.booking.model.Leg
import com.aa.data2.entity.manage.changetrip.SliceInfo
import com.aa.data2.entity.manage.changetrip.SolutionList
import java.time.format.DateTimeFormatter
import org.joda.time.DateTime

object SeatsDataConverter {

    /**
     * A null slice still yields a Slice, with an empty segments list, because the helper treats
     * null segments as none.
     */
    fun convertSliceFromItinerary(slice: com.aa.data2.booking.model.Slice?): com.aa.android.model.reservation.Slice {
        val convertedSlice = com.aa.android.model.reservation.Slice()
        convertedSlice.segments = convertSegmentFromItinerary(slice?.segments)

        return convertedSlice
    }

    fun convertSolutionList(solutionList: SolutionList): com.aa.android.model.reservation.Slice {
        val slice = com.aa.android.model.reservation.Slice()
        slice.segments = convertSegmentSolutionList(solutionList.sliceInfo)

        return slice
    }

    /**
     * Fields are read here without null checks, so every segment must carry aircraft, origin,
     * destination and departure values.
     */
    private fun convertSegmentSolutionList(info: SliceInfo): MutableList<SegmentData> {
        val convertedSegments = ArrayList<SegmentData>()

        for (segment in info.segments) {
            val convertedSegment = SegmentData()
            convertedSegment.flight = segment.aircraft.flightNumber
            convertedSegment.marketingCarrierCode = segment.aircraft.carrierCode
            convertedSegment.marketingCarrierName = segment.aircraft.carrier

            convertedSegment.originAirportCode = segment.origin.airportCode
            convertedSegment.originCity = segment.origin.cityName

            convertedSegment.destinationAirportCode = segment.destination.airportCode
            convertedSegment.destinationCity = segment.destination.cityName

            // Parsed once and reused for both the scheduled time and the leg's formatted date; a
            // malformed string makes Joda's parse throw, which aborts the whole conversion.
            val departScheduledTime = DateTime.parse(segment.departureDate)
            convertedSegment.rawDepartScheduledTime = AADateTime(departScheduledTime)
            // The clock time comes from a separate field and goes through the app's own
            // time-string parser, not Joda's parse.
            convertedSegment.rawDepartTime = AADateTime(AADateTimeUtils.parseAATimeStr(segment.departureTime))
            // A solution-list segment carries no leg data of its own, so exactly one leg is built,
            // spanning the segment's origin and destination.
            convertedSegment.legs = listOf(
                com.aa.android.model.reservation.Leg(
                    segment.origin.airportCode,
                    segment.destination.airportCode,
                    AADateTimeUtils.formatDate(
                        departScheduledTime,
                        AADateTimeUtils.ISO8601_AA
                    )
                )
            )
            // This path has no cabin information, so an empty list is set.
            convertedSegment.cabins = listOf()
            convertedSegments.add(convertedSegment)
        }

        return convertedSegments
    }

    private fun convertSegmentFromItinerary(segments: List<ItineraryResponse.Segment>?): MutableList<SegmentData> {
        val convertedSegments = ArrayList<SegmentData>()

        segments?.let {
            for (segment in segments) {
                val convertedSegment = SegmentData()
                convertedSegment.flight = segment.flight?.flightNumber
                convertedSegment.marketingCarrierCode = segment.flight?.carrierCode
                convertedSegment.marketingCarrierName = segment.flight?.carrierName
                // Segment-level airports come only from the first leg, so for a segment with legs
                // A→B and B→C the destination recorded here is B, not C.
                convertedSegment.originAirportCode = segment.legs?.firstOrNull()?.origin?.code
                convertedSegment.originCity = segment.legs?.firstOrNull()?.origin?.city
                convertedSegment.destinationAirportCode =
                    segment.legs?.firstOrNull()?.destination?.code
                convertedSegment.destinationCity =
                    segment.legs?.firstOrNull()?.destination?.city
                // The scheduled and actual departure times are both taken from the same
                // departureDateTime value.
                convertedSegment.rawDepartScheduledTime =
                    AADateTime(DateTime.parse((segment.departureDateTime ?: "0").toString()))
                convertedSegment.rawDepartTime =
                    AADateTime(DateTime.parse((segment.departureDateTime ?: "0").toString()))
                convertedSegment.legs = convertLegFromItinerary(segment.legs)
                // Cabins are passed through unchanged from the itinerary segment.
                convertedSegment.cabins = segment.cabins
                convertedSegments.add(convertedSegment)
            }
        }

        return convertedSegments
    }

    private fun convertLegFromItinerary(legs: List<Leg>?): List<com.aa.android.model.reservation.Leg> {
        // The XXX part writes a zone offset, so each leg's departureDateTime must carry an offset,
        // or format throws.
        val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        val convertedLegs = legs?.map {
            com.aa.android.model.reservation.Leg(
                it.origin?.code, it.destination?.code,
                dateFormat.format(it.departureDateTime)
            )
        }

        // Null legs give an empty list rather than null.
        return convertedLegs ?: emptyList()
    }
}
