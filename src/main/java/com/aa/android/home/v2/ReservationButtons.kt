/*
 * Holds four flags saying which reservation action buttons to show.
 */
package com.aa.android.home.v2

data class ReservationButtons(
    val showCheckin: Boolean,
    val showBoardingPass: Boolean,
    val showUpgrade: Boolean,
    val showBasicEconomy: Boolean,
)
