/*
 * Holds one flight segment parsed from JSON: its slice and segment indexes, fare and cabin
 * strings, upgrade flags, travel date, airports and upsell offers. The two var fields,
 * isOtherAirline and upsellOffers, can be changed after parsing.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter. Properties missing from the JSON take their Kotlin
 * defaults. travelDate, origin and destination have no default and cannot be null, so the JSON
 * must supply them.
 */
@JsonClass(generateAdapter = true)
data class IU2Flight(
        val segmentIndex: Int = 0,
        val sliceIndex: Int = 0,
        val segmentId: Int = 1,
        val fareCode: String? = null,
        var isOtherAirline: Boolean = false,
        val upgradeAvailable: Boolean = true,
        val upgraded: Boolean = false,
        val segmentDescription: String? = null,
        val originalCabinType: String? = null,
        val upgradedCabinType: String? = null,
        val seatNumber: String? = null,
        val flightNo: String? = null,
        val seats: String? = null,
        val departDate: String? = null,
        val displayTravelDate: String? = null,
        val cabinType: String? = null,
        val displayCabinType: String? = null,
        val cabinClass: String? = null,
        val travelDate: IU2FlightTravelDate,
        var upsellOffers: List<AvailableUpsellOffer>?,
        val origin: IU2Airport,
        val destination: IU2Airport,
        val otherAirline: Boolean = false
)
