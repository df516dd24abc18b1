/*
 * Models an itinerary search response that Moshi reads from JSON through generated adapters. Every
 * field is nullable, so a missing or null key yields null instead of a parse failure, and callers
 * must null-check each level. Slices, callouts and product benefits hang off the top object, while
 * Price, Segment and TripType are nested here. Amenity identifiers sit in the companion object.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ItineraryResponse(
    val error: BookingError?,
    val responseMetadata: ResponseMetadata?,
    val slices: List<Slice>?,
    val utag: Map<String, Any?>?,
    val callouts: List<Callout>?,
    val flagshipRiskyConnectionWarning: BookingError?,
    val productBenefits: List<ProductBenefits>?,
    val bookAtAirportWarning: BookingError?
) {
    /**
     * Amenity identifier strings; const val inlines each value into its use sites at compile time.
     */
    companion object {
        const val LIVE_TV = "live-tv"
        const val POWER = "power"
        const val USB = "usb"
        const val LIE_FLAT = "lie-flat"
        const val HIGH_SPEED_WIFI = "high-speed-wifi"
        const val PERSONAL_DEVICE = "personal-device"
        const val WIFI = "wifi"
        const val IN_SEAT_VIDEO = "in-seat-video"
        const val APPLE_MUSIC = "apple-music"
    }

    data class Alert(val description: String?)

    /**
     * Per-passenger prices are held as unparsed strings, while taxes and fees use the structured
     * Amount type.
     */
    @JsonClass(generateAdapter = true)
    data class Price(
        /** @deprecated Deprecated by AAFeatureNativeBookingRevenueSearch */
        @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch",
            ReplaceWith("perPassengerPrice"))
        val perPassengerAwardPoints: String?,
        val perPassengerPrice: String?,
        val tripType: TripType?,
        val perPassengerTaxesAndFees: Amount?,
        val productType: String?,
        val productTitle: String?,
        val tripTitle: String?,
        val solutionID: String?,
        /** @deprecated Deprecated by AAFeatureNativeBookingRevenueSearch */
        @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch")
        val webSpecial: Boolean?,
        /** @deprecated Deprecated by AAFeatureNativeBookingRevenueSearch */
        @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("cabinTitle"))
        val productBenefits: String?,
        val cabinTitle: String?,
        val seatsRemaining: Int?,
        val productAvailable: Boolean?,
        val flexible: Boolean?,
        val flagshipRiskyConnection: Boolean?,
        val flagship: Boolean?,
        val refundableProducts: List<RefundableProducts>?,
    ) {
        /**
         * Amount is kept as a string, like the prices above.
         */
        @JsonClass(generateAdapter = true)
        data class RefundableProducts(
            val indicator: String?,
            val productType: String?,
            val solutionID: String?,
            val refundTitle: String?,
            val amount: String?
        )
    }

    /**
     * Reading the two OffsetDateTime fields needs an adapter registered on the Moshi instance,
     * because Moshi has none built in. Fares elements stay untyped Moshi values such as maps,
     * lists, strings or doubles.
     */
    @JsonClass(generateAdapter = true)
    data class Segment(
        val flight: Flight?,
        val legs: List<Leg>?,
        val origin: AirportLocation? = null,
        val destination: AirportLocation? = null,
        val fares: List<Any?>?,
        val arrivalDateTime: OffsetDateTime?,
        val departureDateTime: OffsetDateTime?,
        val throughFlight: Boolean?,
        val changeOfGauge: Boolean?,
        val cabins: List<String>?,
    )

    /**
     * Moshi matches these constant names exactly, so an unmatched tripType string throws
     * JsonDataException.
     */
    enum class TripType {
        ONE_WAY,
        ROUND_TRIP,
        MULTI_CITY
    }

}
