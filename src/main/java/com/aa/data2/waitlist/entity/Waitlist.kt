/*
 * A Moshi-mapped model of one waitlist that renames the JSON keys passengers and position to
 * travelers and positionMessage; the seat fields default to null when absent.
 */
package com.aa.data2.waitlist.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Waitlist(
    val listName: String,
    @Json(name = "passengers") val travelers: List<WaitlistTraveler>,
    @Json(name = "position") val positionMessage: String?,
    @Json(name = "seatsAvailableLabel") val seatsAvailableLabel: String? = null,
    @Json(name = "seatsAvailableValue") val seatsAvailableValue: Int? = null,
    @Json(name = "seatsAvailableSemanticColor") val seatsAvailableSemanticColor: String? = null
) {
    /**
     * This sits outside the constructor, so it starts at 0 and the adapter sets it afterwards.
     */
    var index: Int = 0
}
