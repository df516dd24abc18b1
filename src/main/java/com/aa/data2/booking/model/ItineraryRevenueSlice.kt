/*
 * Models one slice of an itinerary revenue response as a tree of Kotlin data classes that Moshi
 * parses from JSON. The slice holds segments, each segment holds legs, and each leg holds product,
 * amenity, aircraft and on-time details. Pricing comes as a list of Price entries plus a single
 * cheapest Price. The types only carry data and have no behaviour apart from the generated id.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi generates the adapter at compile time. Every constructor property is nullable, so JSON
 * that lacks a key still parses, with that field set to null.
 */
@JsonClass(generateAdapter = true)
data class ItineraryRevenueSlice(
    val durationInMinutes: Int?,
    val segments: List<Segment>?,
    val alerts: List<Alert>?,
    val arrivalDateTime: OffsetDateTime?,
    val departureDateTime: OffsetDateTime?,
    val destination: AirportLocation?,
    val origin: AirportLocation?,
    val stops: Int?,
    val connectingCities: List<List<AirportLocation>>?,
    val tripTitle: String?,
    val operationalDisclosure: String?,
    val disclaimer1: String?,
    val disclaimer2: String?,
    val disclaimer3: String?,
    val pricingDetail: List<Price>?,
    val cheapestPrice: Price?,
    val ribbons: List<Ribbons>?,
    val priceLabel: PriceLabel?,
    val mustBookAtAirport: Boolean?,
    val arrivesNextDay: String?,
    val productGroups: List<ProductGroups>?
) {
    /**
     * Groups products under a tab. The cheapest cabin price is kept as a String here, while each
     * product is a full Price.
     */
    data class ProductGroups(
        val tabTitle: String?,
        val emptyCabinMessage: String?,
        val cheapestCabinPrice: String?,
        val products: List<Price>?
    )

    data class Alert(
        val description: String?
    )

    data class PriceLabel(
        val text: String?,
        val type: String?
    )

    data class Ribbons(
        val type: String?,
        val text: String?
    )

    /**
     * Only origin and destination have defaults, so code that builds a Segment by hand may leave
     * them out but must pass every other field.
     */
    data class Segment(
        val flight: Flight?,
        val legs: List<Leg>?,
        val origin: AirportLocation? = null,
        val destination: AirportLocation? = null,
        val arrivalDateTime: OffsetDateTime?,
        val departureDateTime: OffsetDateTime?,
        val throughFlight: Boolean?,
        val changeOfGauge: Boolean?,
        val cabins: List<String>?
    ) {

        data class Flight(
            val carrierCode: String?,
            val carrierName: String?,
            val flightNumber: String?
        )

        /**
         * The leg keeps its own times, duration and connection time next to the segment's. The
         * segment-level values are not derived from the legs in this code.
         */
        data class Leg(
            val aircraft: Aircraft?,
            val arrivalDateTime: OffsetDateTime?,
            val connectionTimeInMinutes: Int?,
            val departureDateTime: OffsetDateTime?,
            val destination: AirportLocation?,
            val durationInMinutes: Int?,
            val onTimePerformance: OnTimePerformance?,
            val origin: AirportLocation?,
            val productDetails: List<ProductDetail>?,
            val amenities: List<Amenity>?,
            val arrivesNextDay: String?
        ) {
            data class ProductDetail(
                val productType: String?,
                val cabinType: String?,
                val bookingCode: String?,
                val meals: Meals?
            ) {
                data class Meals(
                    val label: String?,
                    val values: List<String>?
                )
            }

            data class Amenity(
                val name: String?,
                val description: String?
            )

            data class Aircraft(
                val code: String?,
                val name: String?,
                val shortName: String?
            )

            data class OnTimePerformance(
                val performanceData: PerformanceData?,
                val warningRequired: Boolean?
            ) {
                data class PerformanceData(
                    val cancelRate: String?,
                    val failureRate: String?,
                    val month: String?,
                    val rate: String?
                )
            }
        }
    }

    /**
     * The per-passenger price stays a String, while taxes and fees use Amount. The trip type comes
     * from ItineraryRevenueResponse.TripType.
     */
    data class Price(
        val perPassengerPrice: String?,
        val tripType: ItineraryRevenueResponse.TripType?,
        val perPassengerTaxesAndFees: Amount?,
        val productType: String?,
        val productTitle: String?,
        val tripTitle: String?,
        val solutionID: String?,
        val cabinTitle: String?,
        val seatsRemaining: Int?,
        val productAvailable: Boolean?,
        val flexible: Boolean?,
        val flagshipRiskyConnection: Boolean?,
        val flagship: Boolean?,
        val refundableProducts: List<RefundableProducts>?
    ) {
        data class RefundableProducts(
            val indicator: String?,
            val productType: String?,
            val solutionID: String?,
            val refundTitle: String?,
            val amount: String?
        )
    }

    /**
     * This property is declared in the body, so the data class equals, hashCode and copy ignore
     * it. Each new instance, including one made by copy(), gets a fresh random UUID string, so two
     * slices can be equal yet have different ids.
     */
    val id: String = UUID.randomUUID().toString()
}
