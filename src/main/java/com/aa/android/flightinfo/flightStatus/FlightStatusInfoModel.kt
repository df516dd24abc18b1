/*
 * Holds the display state of one flight status card in a mutable data class: label texts, status
 * texts with their color ints, and flags saying which parts show. Every property has a default, so
 * a caller can build an empty instance and fill fields later.
 */
package com.aa.android.flightinfo.flightStatus

import com.aa.android.flightinfo.R
import com.aa.android.model.reservation.FlightStatus
import com.google.android.material.datepicker.c

/**
 * The two text color defaults are evaluated on each constructor call that omits them, not once,
 * and viewType stays null until a caller sets it.
 */
data class FlightStatusInfoModel(
        var flightNumberLabel: String = "",
        var operatedByLabel: String = "",
        var showOperatedBy: Boolean = false,
        var oaRecordLocatorLabel: String = "",
        var showTopOARecordLocatorLabel: Boolean = false,
        var bullet: String = "",
        var primaryStatus: String = "",
        var primaryStatusColor: Int = 0,
        var showPrimaryStatus: Boolean = true,
        var secondaryStatus: String = "",
        var secondaryStatusColor: Int = 0,
        var showSecondaryStatus: Boolean = false,
        var showWifi: Boolean = true,
        var flightStatus: FlightStatus = FlightStatus.UNKNOWN,
        var flightNumberLabelTextColor: Int = c.f().getColor(R.color.selector_flight_card_text_color),
        var operatedByLabelTextColor: Int = c.f().getColor(R.color.selector_flight_card_text_color),
        var isOperatedByLabelHighlighted: Boolean = false,
        var isFlightNumberLabelHighlighted: Boolean = false,
        var viewType: FlightStatusInfoTypes? = null
)
