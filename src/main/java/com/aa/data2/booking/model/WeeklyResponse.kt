/*
 * Holds one weekly booking-search reply: optional metadata, an error, a list of per-day entries
 * and a free-form utag map, each turned to and from JSON by the adapter classes beside it. Every
 * field is nullable, so a key missing from the JSON leaves it null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class WeeklyResponse(
    val responseMetadata: ResponseMetadata?,
    val error: BookingError?,
    val days: List<Day>?,
    val utag: Map<String, Any>?,
) {

    /**
     * One day's entry, with its price kept as text; awardPointsTotal is deprecated in favour of
     * price, but both are still read and written.
     */
    @JsonClass(generateAdapter = true)
    data class Day(
        @Deprecated(
            "Deprecated by AAFeatureNativeBookingRevenueSearch",
            ReplaceWith("price"),
        )
        val awardPointsTotal: String?,
        val date: LocalDate?,
        val price: String?,
        val solutionId: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ResponseMetadata(
        val sessionId: String?,
        val solutionSet: String?,
        val duration: String?,
        val resultId: String?,
        val notifications: List<Any>?,
    )
}
