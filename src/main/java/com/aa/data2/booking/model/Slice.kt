/*
 * Describes one slice of an itinerary as a JSON-mapped data class, with its flight segments,
 * times, endpoints, stops, prices and display texts, plus two nested types for price labels and
 * product groups. A random id is created for each instance when it is built.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi generates the adapter from this constructor; because every parameter is nullable, keys
 * missing from the JSON decode as null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class Slice(
        val durationInMinutes: Int?,
        val segments:List<ItineraryResponse.Segment>?,
        val alerts: List<ItineraryResponse.Alert>?,
        val arrivalDateTime : OffsetDateTime?,
        val departureDateTime: OffsetDateTime?,
        val destination: AirportLocation?,
        val origin : AirportLocation?,
        val stops:Int?,
        val connectingCities:List<List<AirportLocation>>?,
        val tripTitle:String?,
        val operationalDisclosure:String?,
        val disclaimer1:String?,
        val disclaimer2:String?,
        val disclaimer3:String?,
        val productBenefits: ProductBenefits?,
        val pricingDetail: List<ItineraryResponse.Price>?,
        val cheapestPrice: ItineraryResponse.Price?,
        val ribbons: List<Ribbons>? ,
        val priceLabel: PriceLabel?,
        val mustBookAtAirport: Boolean?,
        val arrivesNextDay: String?,
        val productGroups: List<ProductGroups>?
) {
    // Generated per instance; not part of equals, hashCode or toString
    val id = UUID.randomUUID().toString()

    /**
     * Pairs a label text with a type string; either may be null.
     */
    data class PriceLabel(
        val text: String?,
        val type: String?
    )

    /**
     * Groups a list of prices under a tab title, with a separate message string.
     */
    data class ProductGroups(
        val tabTitle: String?,
        val emptyCabinMessage: String?,
        val products: List<ItineraryResponse.Price>?
    )
}
