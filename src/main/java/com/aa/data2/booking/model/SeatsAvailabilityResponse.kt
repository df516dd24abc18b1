/*
 * Models a flight seat-map response that Moshi turns from JSON into typed objects: flight details,
 * aircraft configuration, cabins of seats, a legend and an optional error. Every field is
 * nullable, so a partial payload still parses. Seat availability comes from comparing each seat's
 * image against one shared marker, and allSeats flattens the cabins into one list keyed by cabin
 * class.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class SeatsAvailabilityResponse(
    val flightNumber: String?,
    val originAirportCode: String?,
    val destinationAirportCode: String?,
    val departureDate: LocalDateTime?,
    val aircraftConfiguration: AircraftConfiguration?,
    val cabins: List<Cabin>?,
    val legend: List<LegendEntry>?,
    val error: SeatMapError?
) {

    @JsonClass(generateAdapter = true)
    data class AircraftConfiguration(
        val hostAircraftType: String?,
        val aaAircraftType: String?,
        val aircraftDescription: String?,
        val aeDisplayAircraftType: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Cabin(
        val cabinClass: String?,
        val seats: List<Seat>?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Seat(
            val seatId: String?,
            val image: String? = SEAT_UNAVAILABLE_IMAGE
        ) {
            /**
             * A seat is available only when its image differs from the marker, so an explicit null
             * image counts as available.
             */
            fun isSeatAvailable() = image != SEAT_UNAVAILABLE_IMAGE
        }
    }

    @JsonClass(generateAdapter = true)
    data class LegendEntry(
        val name: String?,
        val imageKey: String?
    )

    @JsonClass(generateAdapter = true)
    data class SeatMapError(
        val code: String?,
        val title: String?,
        val message: String?
    )

    // Every seat paired with its lowercased cabin class; cabins without a class count as "coach"
    val allSeats: List<Pair<String, Cabin.Seat>>? =
        cabins?.flatMap { cabin ->
            cabin.seats?.map { seat -> (cabin.cabinClass?.lowercase() ?: "coach") to seat }
                ?: listOf()
        }

    companion object {
        /**
         * The one image key that marks a seat as unavailable, used both as the default and in the
         * availability check.
         */
        private const val SEAT_UNAVAILABLE_IMAGE = "IMG_SEAT_UNAVAIL"
    }
}
