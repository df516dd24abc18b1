/*
 * Holds five required fields that map one-to-one onto JSON keys of the same names; flights is
 * nested as a list of lists of Flight.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCOffersRequest(
    @Json(name = "recordLocator")
    val recordLocator: String,
    @Json(name = "reservationStatus")
    val reservationStatus: String,
    @Json(name = "offerTypes")
    val offerTypes: List<String>,
    @Json(name = "airTravelers")
    val airTravelers: List<AirTraveler>,
    @Json(name = "flights")
    val flights: List<List<Flight>>,
)
