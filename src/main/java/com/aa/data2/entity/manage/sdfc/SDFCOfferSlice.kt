/*
 * Holds one offer slice as an ordered list of flights, together with its category, price-group and
 * item ids, and can be parsed by Moshi and passed as a Parcelable. Its computed getters build
 * display text from the flights: total duration, times and airports at each end, stop count, and
 * carrier. Each getter is recalculated on every access.
 */
package com.aa.data2.entity.manage.sdfc

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SDFCOfferSlice(
    @Json(name = "offerCategory") val offerCategories: List<String>,
    @Json(name = "flights") val flights: List<SDFCOfferFlight>,
    @Json(name = "priceGroupIds") val priceGroupIds: List<String>,
    @Json(name = "itemIds") val itemIds: List<String>,
) : Parcelable {

    /**
     * Not written to the parcel; each instance creates its own formatter, which produces text such
     * as "1:05 PM".
     */
    @IgnoredOnParcel
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")

    /**
     * The flight durations are summed and split by 60; for example, flights of 80 and 55 sum to
     * 135, giving "2h 15m". An empty list gives "0h 0m".
     */
    val duration: String
        get() = "${flights.sumOf { it.duration } / 60}h ${flights.sumOf { it.duration } % 60}m"

    /**
     * This is null when there are no flights or when the first flight has no departDate.
     */
    val departTime: String?
        get() = flights.firstOrNull()?.departDate?.let { dateFormatter.format(it) }

    val arrivalTime: String?
        get() = flights.lastOrNull()?.arrivalDate?.let { dateFormatter.format(it) }

    val origin: String?
        get() = flights.firstOrNull()?.originAirportCode

    val destination: String?
        get() = flights.lastOrNull()?.destinationAirportCode

    val connections: String
        get() = when (flights.size) {
            // With two flights, the single stop is the first flight's destination. Three or more
            // flights give size minus one stops, and zero or one flights give "Nonstop".
            2            -> "1 stop (${flights.first().destinationAirportCode})"
            in 3..Int.MAX_VALUE -> "${flights.size - 1} stops"
            else         -> "Nonstop"
        }

    /**
     * Returns the first carrier name that is neither null nor empty, in flight order, or null if
     * there is no such name.
     */
    val operatingCarrierName: String?
        get() = flights.map { it.operatingCarrierName }.firstOrNull { !it.isNullOrEmpty() }
}
