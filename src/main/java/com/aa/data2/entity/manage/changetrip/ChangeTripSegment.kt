/*
 * Models one travel segment as JSON data classes with Moshi-generated adapters, nesting aircraft,
 * on-time statistics, cabin details and amenities under ChangeTripSegment. Times and dates stay as
 * raw strings, durations as whole minutes, and Amenity.getType maps a raw amenity name onto a
 * fixed AmenityType.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

/**
 * segmentId is the only field with a default, so JSON lacking that key still parses and leaves it
 * null.
 */
@JsonClass(generateAdapter = true)
data class ChangeTripSegment(
    val origin: SliceInfo.TrueDestination,
    val destination: SliceInfo.TrueDestination,
    val departureTime: String,
    val arrivalTime: String,
    val departureDate: String,
    val aircraft: Aircraft,
    val onTimePerformance: OnTimePerformance,
    val durationMinutes: Int,
    val amenities: List<Amenity>,
    val operationalDisclosure: String?,
    val operationalCarrierCode: String?,
    val connectionMinutes: Int,
    val cabinDetails: List<CabinDetail>,
    val segmentId: Int? = null
) {
    @JsonClass(generateAdapter = true)
    data class Aircraft(
        val carrierCode: String,
        val carrier: String,
        val flightNumber: String,
        val code: String,
        val name: String
    )

    /**
     * Every field is nullable, so a segment with no published statistics still parses.
     */
    @JsonClass(generateAdapter = true)
    data class OnTimePerformance(
        val percentOnTime: Int?,
        val percentLate: Int?,
        val updatedMonth: Int?,
        val updatedYear: Int?
    )

    @JsonClass(generateAdapter = true)
    data class CabinDetail(
        val name: String,
        val bookingCode: String,
        val meals: List<String>,
        val cabinClass: String
    )

    @JsonClass(generateAdapter = true)
    data class Amenity(
        val name: String,
        val displayText: String
    ) {
        enum class AmenityType {
            HIGH_SPEED_WIFI,
            WIFI,
            POWER,
            USB,
            IN_SEAT_VIDEO,
            PERSONAL_DEVICE,
            LIVE_TV,
            APPLE_MUSIC,
            LIE_FLAT,
            UNKNOWN
        }

        /**
         * Matching is exact and case-sensitive, so "WiFi" yields UNKNOWN; both "usb" and "power"
         * yield POWER.
         */
        fun getType(): AmenityType =
            when (name) {
                "high-speed-wifi" -> AmenityType.HIGH_SPEED_WIFI
                "wifi" -> AmenityType.WIFI
                "usb","power" -> AmenityType.POWER
                "in-seat-video" -> AmenityType.IN_SEAT_VIDEO
                "personal-device" -> AmenityType.PERSONAL_DEVICE
                "live-tv" -> AmenityType.LIVE_TV
                "apple-music" -> AmenityType.APPLE_MUSIC
                "lie-flat" -> AmenityType.LIE_FLAT
                else -> AmenityType.UNKNOWN
            }
    }
}
