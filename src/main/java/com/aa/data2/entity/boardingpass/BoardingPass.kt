/*
 * Holds a boarding pass result for one traveler, read from JSON by a Moshi-generated adapter.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only pnrTravelerIds and reprint may be absent; the generated adapter rejects JSON missing any
 * other field.
 */
@JsonClass(generateAdapter = true)
data class BoardingPass(
    @Json(name = "pnr") val pnr: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "passengerCompleteCheckins") val passengerCompleteCheckins: List<PassengerCompleteCheckin>,
    @Json(name = "pnrTravelerIds") val pnrTravelerIds: List<String>?,
    @Json(name = "reprint") val reprint: Boolean?
)
