/*
 * Holds the display state for one flight card row: its times, colors, gate, terminal, bag claim or
 * seat, and which parts to show. The default colors and scheduled label come from AALibUtils, so
 * it must be ready before any row is built.
 */
package com.aa.android.flightcard.model

import androidx.annotation.ColorInt
import com.aa.android.aabase.AALibUtils
import com.aa.android.feature.fly.AAFeatureDorvoMex
import com.aa.android.flightcard.R
import com.aa.android.model.reservation.FlightStatus

/**
 * Every field is a var with a default, so callers can set only what they need and change it later.
 */
data class FlightCardRowModel(
    var rowTypeLabel: String = "",
    var rowTime: String = "",
    @ColorInt
    var rowTimeColor: Int = AALibUtils.get().getColor(R.color.flight_card_text_color),
    var airportCity: String = "",
    var airportCityTextColor: Int = AALibUtils.get().getColor(R.color.selector_flight_card_text_color),
    var isTimeHighlighted: Boolean = false,
    var nextDayLabel: String = "",
    var showNextDayLabel: Boolean = false,
    @ColorInt
    var nextDayLabelTextColor: Int = AALibUtils.get().getColor(R.color.selector_flight_card_orange),
    var scheduledTimeLabel: String = AALibUtils.get().getString(R.string.Scheduled),
    var scheduledTime: String = "",
    var showScheduledTime: Boolean = true,
    var gate: String = "",
    var isGateUnderlined: Boolean = false,
    var terminal: String = "",
    var bagClaimOrSeatLabel: String = "",
    var bagClaimOrSeatNum: String = "",
    var showBagClaimColumn: Boolean = true,
    var showTerminalInfo: Boolean = true,
    var airportCode: String = "",
    var showTerminalMap: Boolean = AAFeatureDorvoMex.isEnabled(),
    var flightStatus: FlightStatus? = null,
    var flightNumber: String = "",
    var airportTrueOnd: String = ""
) {
    /**
     * Checks the flag again at call time, so turning it off later hides the map even if
     * showTerminalMap is still true.
     */
    fun isTerminalMapEnabled() = showTerminalMap && AAFeatureDorvoMex.isEnabled()
}
