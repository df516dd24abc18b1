/*
 * Turns a ReaccomFlightInfo into one of three fixed display setups. Each setup has a status label,
 * title and info string resources, and an optional review-and-confirm string. Each subclass sets
 * the colour and the strings, and callers read the results from the base-class properties.
 */
package com.aa.android.drv2.scenarios

import androidx.annotation.StringRes
import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.drv2.model.ReaccomFlightInfo

/**
 * The label text always comes from flightInfo.status, so only its colour depends on the subclass.
 */
sealed class ReaccomScenario(
    val flightInfo: ReaccomFlightInfo,
    val statusLabel: Pair<String, AileronColorType>,
    @StringRes val title: Int,
    @StringRes val info: Int,
    @StringRes val reviewAndConfirmButton: Int?,
) {
    /**
     * This is the only variant with a non-null reviewAndConfirmButton, and it pairs the status
     * with SUCCESS.
     */
    class NoAutoReaccom(
        flightInfo: ReaccomFlightInfo
    ) : ReaccomScenario(
        flightInfo,
        flightInfo.status to AileronColorType.SUCCESS,
        R.string.dr_non_ar_title,
        R.string.dr_non_ar_info,
        R.string.review_and_confirm
    )
    /**
     * It shares dr_canceled_delayed_info with DelayedFlight and differs only in its title and
     * ERROR colour.
     */
    class CanceledFlight(
        flightInfo: ReaccomFlightInfo
    ) : ReaccomScenario(
        flightInfo,
        flightInfo.status to AileronColorType.ERROR,
        R.string.canceled_dr_title,
        R.string.dr_canceled_delayed_info,
        null
    )
    /**
     * Its status uses WARNING, and there is no review-and-confirm string.
     */
    class DelayedFlight(
        flightInfo: ReaccomFlightInfo
    ) : ReaccomScenario(
        flightInfo,
        flightInfo.status to AileronColorType.WARNING,
        R.string.delayed_flight_title,
        R.string.dr_canceled_delayed_info,
        null
    )
}
