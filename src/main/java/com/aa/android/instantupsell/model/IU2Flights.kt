/*
 * Holds a booking's record locator, locale, trip type, flight segments and charge details, which
 * Moshi converts through IU2FlightsJsonAdapter.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class IU2Flights(
    val recordLocator: String? = null,
    val locale: String? = null,
    val tripType: String? = null,
    var segments: List<IU2Flight> = mutableListOf(),
    var passengersToBeCharged: Int? = null,
    var totalZPTax: BigDecimal? = null,
)
