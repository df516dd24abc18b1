/*
 * Holds one slice of a change-trip response as Moshi-deserialized data, with nested types for its
 * endpoints, stops, alerts and disclosures.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails on any non-nullable property that is missing or null in the JSON, so
 * only the String? and List? fields here may be absent.
 */
@JsonClass(generateAdapter = true)
data class SliceInfo(
    val direction: String,
    val trueOrigin: TrueDestination,
    val trueDestination: TrueDestination,
    val chooseClassHeader: String,
    val departureTime: String,
    val arrivalTime: String,
    val arrivalDate: String,
    val departureDate: String,
    val lowestPossibleFare: Int,
    val lowestPossibleFareText: String,
    val lowestPossibleFarePositive: Boolean,
    val totalDurationMinutes: Int,
    val stopText: String,
    val stopCount: Int,
    val stopList: List<StopList>,
    val originalTripType: String,
    val changeTripType: String,
    val changeTripTypeText: String,
    val operationalDisclosure: String?,
    val alerts: List<Alert>,
    val viewDetailsDisclosures: ViewDetailsDisclosures,
    val segments: List<ChangeTripSegment>,
    val amenityLabels: List<String>?,
    val bookAtAirport: Boolean
) {
    /**
     * Used for both trueOrigin and trueDestination, so one shape describes either end of the
     * slice.
     */
    @JsonClass(generateAdapter = true)
    data class TrueDestination(
        val airportCode: String,
        val airportName: String,
        val cityName: String,
        val state: String
    )

    /**
     * Both codes are nullable, so a stop entry may carry neither.
     */
    @JsonClass(generateAdapter = true)
    data class StopList(
        val airportCode: String?,
        val countryCode: String?
    )

    @JsonClass(generateAdapter = true)
    data class Alert(
        val alertText: String
    )

    /**
     * Only amenitiesDisclosure is required; the two performance disclosures may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ViewDetailsDisclosures(
        val performanceDateDisclosure: String?,
        val performanceDataDisclosure: String?,
        val amenitiesDisclosure: String
    )
}
