/*
 * Immutable airport record whose five non-null strings Moshi reads and writes through
 * IU2AirportJsonAdapter.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IU2Airport(
    val city: String,
    val state: String,
    val airportCode: String,
    val countryCode: String,
    val country: String,
)
