/*
 * Holds one itinerary slice as a flat set of display strings plus optional raw data: time offsets,
 * segments, fare details and an untyped model. The companion builds a placeholder that is marked
 * as loading and carries no flight data.
 */
package com.aa.android.compose_ui.ui.booking

import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.dynamic.modelDr.FlightSegment
import java.time.OffsetDateTime
import kotlin.random.Random

/**
 * Because id defaults to a fresh random Int string, two slices built with equal fields still
 * differ under equals and hashCode unless id is passed. copy keeps the existing id.
 */
data class ItinerarySliceUi(
    val origin: String,
    val originName: String,
    val destination: String,
    val destinationName: String,
    val cardTitle: String,
    val price: String,
    val departureTime: String,
    val arrivalTime: String,
    val travelTime: String,
    val formattedStops: String,
    val numberOfStops: Int? = 0,
    val statusLabel: Pair<String, AileronColorType>? = null,
    val airportCodeStops: String? = null,
    val pricingSubtitle: String? = null,
    val priceLabel: Pair<String, AileronColorType>? = null,
    val operationalDisclosure: String? = null,
    val airlineLogo: String? = null,
    val tags: List<Pair<String, AileronColorType>>? = null,
    val alerts: List<String>? = null,
    val loading: Boolean = false,
    val model: Any? = null,
    val id: String = Random.nextInt().toString(),
    val positiveValue: Boolean = true,
    val mustBookAtAirport: Boolean = false,
    val departureTimeOffset: OffsetDateTime? = null,
    val arrivalTimeOffset: OffsetDateTime? = null,
    val durationInMinutes: Int? = null,
    val flights: List<Int>? = null,
    val cabin: String? = null,
    val displayChevron: Boolean = true,
    val carrierCode: String? = null,
    val arrivesNextDay: String? = null,
    val segmentsDr: List<FlightSegment>? = null,
    val segments: List<BookingSearchRequest.Segment>? = null,
    val productFareDetails: List<List<ProductFareDetail>>? = null,
) {

    /**
     * Describes one fare option for a slice. productFareDetails nests these as a list of lists.
     */
    data class ProductFareDetail(
        val productType: String,
        val solutionId: String,
        val flexible: Boolean,
        val flagship: Boolean,
    )

    companion object {
        /**
         * Every required string is empty, and segments is an empty list rather than null. Each
         * call draws its own random id, so placeholders never compare equal.
         */
        fun loadingItem() = ItinerarySliceUi(
            origin = "",
            originName = "",
            destination = "",
            destinationName = "",
            cardTitle = "",
            price = "",
            departureTime = "",
            arrivalTime = "",
            travelTime = "",
            formattedStops = "",
            numberOfStops = 0,
            loading = true,
            segments = listOf(),
        )
    }
}
