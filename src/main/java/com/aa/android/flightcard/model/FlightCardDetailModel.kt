/*
 * Holds mutable cabin and flight-time text for a flight card detail; both default empty and share
 * one color resource.
 */
package com.aa.android.flightcard.model

import com.aa.android.flightcard.R
import com.google.android.material.datepicker.c

data class FlightCardDetailModel(
        var cabin: String = "",
        var flightTime: String = "",
        var cabinTextColor: Int = c.f().getColor(R.color.selector_flight_card_text_color),
        var flightTimeTextColor: Int = c.f().getColor(R.color.selector_flight_card_text_color)
)
