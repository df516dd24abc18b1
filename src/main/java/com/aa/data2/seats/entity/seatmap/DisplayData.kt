package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Image flags and popup text for a seat.
 * imgSelectable and imgChangeable hold "true" when the flag is set.
 */
@JsonClass(generateAdapter = true)
data class DisplayData(
    @Json(name = "imgSelectable")
    val imgSelectable: String,
    @Json(name = "img")
    val img: String,
    @Json(name = "imgChangeable")
    val imgChangeable: String,
    @Json(name = "popupText")
    val popupText: String
) {
    /**
     * Only the exact, case-sensitive string "true" counts as set, so "True" or "1" return false.
     */
    fun isImageChangeable(): Boolean {
        return "true" == imgChangeable
    }

    fun isImageSelectable(): Boolean {
        return "true" == imgSelectable
    }
}
