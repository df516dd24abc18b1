/*
 * Holds a calendar date parsed by a Moshi-generated adapter; chronology, era and leapYear take
 * defaults when the JSON omits them.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IU2FlightTravelDate(
    val year: Int,
    val month: String,
    val chronology: Int? = null,
    val era: String? = null,
    val monthValue: Int,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val dayOfWeek: String,
    val leapYear: Boolean = false
)
