/*
 * Defines the closed set of flight-change dialog variants. Each variant fixes a message and a
 * button label as string resource ids, and the caller supplies the action the button runs.
 * FlightChangedDialog reads these three properties to build its dialog.
 */
package com.aa.android.drv2.model

import androidx.annotation.StringRes
import com.aa.android.R

sealed class FlightChangeDialogType(
    @StringRes val message: Int,
    @StringRes val buttonTitle: Int,
    val buttonAction: () -> Unit
) {
    data class AmericanAirlines(val action: () -> Unit) : FlightChangeDialogType(
        R.string.check_in_to_your_new_flight_american,
        R.string.check_in,
        buttonAction = action
    )

    /**
     * Unlike the other variants, its button label is Close, but the given action still runs when
     * it is pressed.
     */
    data class AmericanAirlines24(val action: () -> Unit) : FlightChangeDialogType(
        R.string.check_in_24_hours_before_american,
        R.string.close,
        buttonAction = action
    )

    data class BritishAirlines(val action: () -> Unit) : FlightChangeDialogType(
        R.string.check_in_to_your_new_flight_ba,
        R.string.go_to_british_airways_com,
        buttonAction = action
    )

    data class BritishAirlines24(val action: () -> Unit) : FlightChangeDialogType(
        R.string.check_in_24_hours_before_ba,
        R.string.go_to_british_airways_com,
        buttonAction = action
    )
}
