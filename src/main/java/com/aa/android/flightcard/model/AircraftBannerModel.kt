/*
 * Holds mutable display state for an aircraft banner, defaulting to a shown banner with wifi and
 * no highlight.
 */
package com.aa.android.flightcard.model

import com.aa.android.flightcard.R
import com.google.android.material.datepicker.c

data class AircraftBannerModel(
    var showBanner: Boolean = true,
    var aircraftType: String = "",
    var showWifi: Boolean = true,
    var isAircraftTypeHighlighted: Boolean = false,
    var aircraftTypeTextColor: Int = c.f().getColor(R.color.selector_flight_card_text_color)
)
