package com.aa.android.schedulechange.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Seat reaccomodation request
 */
@JsonClass(generateAdapter = true)
data class SeatReaccomRequest(
    @Json(name = "firstName")
    var firstName: String = "",
    @Json(name = "lastName")
    var lastName: String = "",
    @Json(name = "recordLocator")
    var recordLocator: String = ""
)
