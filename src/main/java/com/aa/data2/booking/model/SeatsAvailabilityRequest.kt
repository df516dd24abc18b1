/*
 * Describes a seat-availability request as Moshi-serializable data classes and builds it from an
 * itinerary segment. Both from factories take carrier, carrierName and flightNumber from the
 * segment's flight, and cabins from the segment. They differ in where origin, destination,
 * departure date and merchandisingPOS come from: the first factory uses the segment's first leg
 * and the segment's departure time, and the second uses a leg the caller passes in.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SeatsAvailabilityRequest(
    val requestHeader: RequestHeader? = RequestHeader(),
    val cabins: List<String>?,
    val flightSegment: FlightSegment,
    val merchandisingPOS: String
) {
    @JsonClass(generateAdapter = true)
    data class FlightSegment(
        val carrier: String?,
        val carrierName: String?,
        val flightNumber: String?,
        val origin: String?,
        val destination: String?,
        val departureDate: String?
    )

    @JsonClass(generateAdapter = true)
    data class RequestHeader(
        val clientID: String? = "mobile",
        val transactionID: String? = UUID.randomUUID().toString()
    )

    companion object {

        /**
         * Writes millisecond precision and an ISO offset such as -05:00 or Z; because of the XXX
         * offset field, format throws for a time value that has no offset.
         */
        private val formatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        fun from(segment: ItineraryResponse.Segment): SeatsAvailabilityRequest =
            SeatsAvailabilityRequest(
                flightSegment = FlightSegment(
                    carrier = segment.flight?.carrierCode,
                    carrierName = segment.flight?.carrierName,
                    flightNumber = segment.flight?.flightNumber,
                    origin = segment.legs?.firstOrNull()?.origin?.code,
                    destination = segment.legs?.firstOrNull()?.destination?.code,
                    departureDate = formatter.format(segment.departureDateTime)
                ),
                merchandisingPOS = segment.legs?.firstOrNull()?.origin?.code.orEmpty(),
                cabins = segment.cabins
            )

        /**
         * Takes endpoints and departure time from the given leg instead of the segment's first
         * leg, so one segment can yield a request for each of its legs.
         */
        fun from(segment: ItineraryResponse.Segment, leg: Leg): SeatsAvailabilityRequest {
            return SeatsAvailabilityRequest(
                flightSegment = FlightSegment(
                    carrier = segment.flight?.carrierCode,
                    carrierName = segment.flight?.carrierName,
                    flightNumber = segment.flight?.flightNumber,
                    origin = leg.origin?.code,
                    destination = leg.destination?.code,
                    departureDate = formatter.format(leg.departureDateTime)
                ),
                merchandisingPOS = leg.origin?.code.orEmpty(),
                cabins = segment.cabins
            )
        }
    }
}
