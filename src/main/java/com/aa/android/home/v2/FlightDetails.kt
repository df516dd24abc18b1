/*
 * Holds the formatted strings and text color that FlightDetailsUtil builds for one side of a
 * flight card.
 */
package com.aa.android.home.v2

import androidx.annotation.ColorInt

data class FlightDetails(
    val scheduledTime: String?,
    val timeLabel: String,
    @ColorInt
    val timeColor: Int,
    val time: String,
    val gate: String,
    val terminal: String?,
    val column4Label: String?,
    val column4: String?,
)
