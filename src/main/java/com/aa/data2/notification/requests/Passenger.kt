/*
 * Carries one passenger's first and last name, record locator and last travel date as required
 * strings under matching JSON names.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Passenger(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "recordLocator")
    val recordLocator: String,
    @Json(name = "lastTravelDate")
    val lastTravelDate: String,
)
