/*
 * Request body for an eligibility check, carrying four required strings and the flights grouped as
 * a list of lists, which its Moshi adapter reads and writes.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCEligibilityRequest(
    @Json(name = "recordLocator")
    val recordLocator: String,

    @Json(name = "travelerIds")
    val travelerIds: String,

    @Json(name = "productType")
    val productType: String,

    @Json(name = "reservationStatus")
    val reservationStatus: String,

    @Json(name = "flights")
    val flights: List<List<Flight>>
)
