package com.aa.android.readytotravelhub.contract

/**
 * A screen that can show the ready-to-travel hub: flight cards tell it whether the trip is
 * eligible, and ReadyToTravelHubUtil.goToTravelHub opens the hub through it.
 */
interface TravelHubHost {
    fun setTravelHubEligible(eligible: Boolean)

    fun goToTravelHub()
}
