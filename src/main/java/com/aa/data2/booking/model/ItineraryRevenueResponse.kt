/*
 * Describes the JSON body of an itinerary revenue response as Moshi-decoded data classes, with
 * nested types for metadata, fare detail panels, trip type and alerts.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; footerNotes is the only non-nullable field, so a
 * missing or null footerNotes fails decoding with JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class ItineraryRevenueResponse(
        val error: BookingError?,
        val responseMetadata: ResponseMetadata?,
        val slices: List<ItineraryRevenueSlice>?,
        val utag: Map<String, Any>?,
        val callouts: List<Callout>?,
        val flagshipRiskyConnectionWarning: BookingError?,
        val productBenefits: List<ProductBenefits>?,
        val bookAtAirportWarning: BookingError?,
        val viewFareDetails: List<ViewFareDetails>?,
        val footerNotes: List<String>
) {
    data class ResponseMetadata(
            val searchType: SearchType?,
            val sessionId: String?,
            val solutionSet: String?
    ) {
        /**
         * Moshi matches constants by exact name, so the JSON must say "Award" or "Revenue"; any
         * other string fails decoding.
         */
        enum class SearchType {
            Award, Revenue;
        }
    }

    data class ViewFareDetails(
            val restricted: Boolean?,
            val product: String?,
            val productTitle: String?,
            val productDetails: List<ProductDetail>?
    ) {
        data class ProductDetail(
                val title: String?,
                val type: String?,
                val bullets: List<String>?,
                val links: List<Link>?
        ) {
            data class Link(
                    val link: String?,
                    val linkText: String?
            )
        }
    }

    enum class TripType {
        ONE_WAY, ROUND_TRIP, MULTI_CITY
    }

    data class Alert(
            val description: String?
    )
}
